/*
 * Runs 500 ms after a process-kill cancel tap and sends message code 2 to the service handler held
 * by the listener.
 */
package com.brinedor.phonecleaner.process;

import android.os.Message;

class ProcessCancelTask implements Runnable {

	final ProcessCancelListener listener;

	ProcessCancelTask(ProcessCancelListener cancelListener) {
		this.listener = cancelListener;
	}

	@Override
	public void run() {
		Message temp = Message.obtain();

		temp.what = 2;

		listener.service.handler.sendMessage(temp);
	}
}
