package com.brinedor.phonecleaner.applock.views;

/**
 * Posted so the password view is reset after a delay.
 */
class AppLockTotalViewResetRunnable implements Runnable {
	final AppLockCustomTotalView.InputKeyListener wrapper;
	
	AppLockTotalViewResetRunnable(AppLockCustomTotalView.InputKeyListener wrapper)
	{
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		this.wrapper.view.reset();
	}
	
	
}
