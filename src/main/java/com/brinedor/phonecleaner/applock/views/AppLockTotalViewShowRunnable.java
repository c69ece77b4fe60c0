/*
 * Runnable that, when run, reports a passed check by calling onPasswordChecked(true) on the view's
 * callback.
 */
package com.brinedor.phonecleaner.applock.views;

class AppLockTotalViewShowRunnable implements Runnable {
	final AppLockCustomTotalView view;
	
	AppLockTotalViewShowRunnable(AppLockCustomTotalView view)
	{
		this.view = view;
	}

	@Override
	public void run() {
		this.view.callback.onPasswordChecked(true);
		
	}
}
