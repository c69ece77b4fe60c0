/*
 * Runnable posted by AppLockButtonAnimatorListener that shrinks the button back after the press
 * animation has ended.
 */
package com.brinedor.phonecleaner.applock.views;

class AppLockButtonDelayedRunnable implements Runnable {
	final AppLockButtonAnimatorListener listener;
	
	AppLockButtonDelayedRunnable(AppLockButtonAnimatorListener listener)
	{
		this.listener=listener;
	}

	@Override
	public void run() {
		listener.button.scaleDown();
	}

}
