package com.brinedor.phonecleaner.applock.views;

/**
 * Posted so the show callback runs later on the handler thread.
 */
class AppLockTotalViewShowRunnable implements Runnable {
	final AppLockCustomTotalView.InputKeyListener wrapper;
	
	AppLockTotalViewShowRunnable(AppLockCustomTotalView.InputKeyListener wrapper)
	{
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		// Always reports showing=true.
		this.wrapper.view.callback.onLockToggled(true);
		
	}
}
