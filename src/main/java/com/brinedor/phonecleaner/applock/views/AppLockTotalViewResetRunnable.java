/*
 * Runnable that calls reset on the given AppLockCustomTotalView, so the reset can run later from a
 * message queue.
 */
package com.brinedor.phonecleaner.applock.views;

class AppLockTotalViewResetRunnable implements Runnable {
	final AppLockCustomTotalView view;
	
	AppLockTotalViewResetRunnable(AppLockCustomTotalView view)
	{
		this.view = view;
	}

	@Override
	public void run() {
		this.view.reset();
	}
	
	
}
