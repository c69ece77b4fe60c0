/*
 * Runs 500 ms after ProcessMemoryReceiver shows the released size and opens the activity's remind
 * panel.
 */
package com.brinedor.phonecleaner.process;

class ProcessMemoryRefreshTask implements Runnable {

	final ProcessMemoryReceiver receiver;

	ProcessMemoryRefreshTask(ProcessMemoryReceiver processMemoryReceiver) {
		this.receiver = processMemoryReceiver;
	}

	@Override
	public void run() {
		receiver.activity.showRemindPanel();
	}
}
