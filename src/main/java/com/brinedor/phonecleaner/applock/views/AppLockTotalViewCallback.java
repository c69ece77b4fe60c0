/*
 * Connects the password view's callbacks to the lock screen. A passing check asks the lock's
 * listener to dismiss and reports the lock as visible. Too many failed tries set openTimer, start
 * the AppLockManager timer and the view's countdown refresh, and show the intruder photo window.
 * The save and message callbacks do nothing.
 */
package com.brinedor.phonecleaner.applock.views;

import com.brinedor.phonecleaner.applock.intruder.IntruderPhotoWindow;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class AppLockTotalViewCallback implements AppLockCustomTotalView.PasswordCallback {
	final AppLockView view;
	
	AppLockTotalViewCallback(AppLockView view)
	{
		this.view=view;
	}

	@Override
	public void onPasswordChecked(boolean showing) {
		if(showing){
			if (view.listener != null) {
				view.listener.onDismissRequested(true);
				view.listener.onLockVisibilityChanged(true);
				view.listener.onLockVisibilityChanged(true);
			  }
				
		}else{
			if (view.listener != null) {
			}
		}
	}

	@Override
	public void onPasswordSaved(String password) {
	}

	@Override
	public void onShowMessage(String password) {
	}

	@Override
	public void onTooManyAttempts() {
		// Setting openTimer makes keypad taps be ignored from now on, until AppLockHintHandler
		// clears it at the end of the countdown.
		PrefsUtils.putBoolean(PrefKeys.openTimer, true);
		AppLockManager.startTimer();
		view.startRefreshTimer();
		// Too many wrong tries: photograph whoever is trying.
		new IntruderPhotoWindow(view.getContext()).show();
	}

}
