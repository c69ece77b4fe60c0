package com.brinedor.phonecleaner.process;

import com.brinedor.phonecleaner.model.ProcessInfo;

/**
 * Moves each checked process onto the whitelist and out of the visible list.
 */
class ProcessRemoveTask implements Runnable {

	final ProcessListActivity activity;

	ProcessRemoveTask(ProcessListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// add to white list and remove from process list
		for (ProcessInfo info : activity.checkedProcesses) {
			// remove from process list adapter
			try {
				// The adapter is refreshed after every removal; failures here are ignored, but the
				// package is still whitelisted.
				activity.allProcesses.remove(info);
				if (null != activity.adapter) {
					activity.adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
			}

			activity.whiteDao.addWhitePackage(info.getPackName());
		}
		activity.updateAddButton();
	}
}
