package com.brinedor.phonecleaner.process;

/**
 * Loads the process list off the UI thread, then builds the adapter on the UI thread.
 */
class ProcessLoadThread extends Thread {

	final ProcessListActivity activity;

	ProcessLoadThread(ProcessListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// load the process list, then show it on the UI thread
		activity.allProcesses = ProcessScanner.collectRunningProcesses(activity);

		activity.runOnUiThread(new ProcessListUpdateTask(this));
	}

}
