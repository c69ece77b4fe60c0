/*
 * Runs on the UI thread after ProcessLoadThread has filled allProcesses; it hides the loading view
 * and installs a fresh adapter so the list shows the new data.
 */
package com.brinedor.phonecleaner.process;

import android.view.View;

class ProcessListUpdateTask implements Runnable {

	final ProcessLoadThread thread;

	ProcessListUpdateTask(ProcessLoadThread processLoadThread) {
		this.thread = processLoadThread;
	}

	@Override
	public void run() {
		// update process list, hide loading layout

		thread.activity.loadingLayout.setVisibility(View.INVISIBLE);
		thread.activity.adapter = thread.activity.new ProcessCheckAdapter();
		thread.activity.processList.setAdapter(thread.activity.adapter);
	}

}
