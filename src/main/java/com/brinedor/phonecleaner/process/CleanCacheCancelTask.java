/*
 * Runs 500 ms after a cache-cancel tap and sends message code 3 to the service handler held by the
 * listener.
 */
package com.brinedor.phonecleaner.process;

import android.os.Message;

class CleanCacheCancelTask implements Runnable {

	final CleanCacheCancelListener listener;

	CleanCacheCancelTask(CleanCacheCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Message temp = Message.obtain();

		temp.what = 3;

		listener.service.handler.sendMessage(temp);
	}
}
