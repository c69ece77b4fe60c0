/*
 * Updates the lock screen's hint during a lockout countdown. A message with a positive what shows
 * the after_to_enter text filled with that number. A zero or negative one restores the normal
 * prompt, clears openTimer and stops the view's refresh timer. The text goes to the pattern view's
 * tipsView when the stored password type is 1, and to tipText otherwise.
 */
package com.brinedor.phonecleaner.applock.views;

import android.os.Handler;
import android.os.Message;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class AppLockHintHandler extends Handler {
	final AppLockView view;
	
	AppLockHintHandler(AppLockView view)
	{
		this.view=view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The type is read again on every message; when it is unset the default -1 falls through
		// to the tipText branch.
		int currentType = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1);
		if (msg.what > 0) {
			if (currentType == 1) {
				// If there is no patternView, a pattern-type message changes nothing on screen.
				if(view.patternView!=null)
				view.patternView.tipsView.setText(String.format(view.getResources().getString(R.string.after_to_enter), String
						.valueOf(msg.what)));
			}else{
				view.tipText.setText(String.format(view.getResources().getString(R.string.after_to_enter),
						String.valueOf(msg.what)));
				
			}
			
		} else {
			if (currentType == 1) {
				if(view.patternView!=null)
				view.patternView.tipsView.setText(view.getResources().getString(R.string.draw_password));
			}else{
				view.tipText.setText(view.getResources().getString(R.string.present_password));
				
			}
			// Clearing openTimer here is what lets keypad taps through again in
			// AppLockButtonClickListener.
			PrefsUtils.putBoolean(PrefKeys.openTimer, false);
			view.stopRefreshTimer();
		}
	}
	
}
