/*
 * Handles a tap on one key of the lock keypad, but only while the openTimer preference is off. It
 * scales the key up, gives haptic feedback when the parent view allows it, reports the key text
 * and color to the parent's listener, and starts the explosion effect when that is enabled.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class AppLockButtonClickListener implements View.OnClickListener {
	final AppLockCusotmButtonView view;
	final AppLockCustomButton button;
	
	AppLockButtonClickListener(AppLockCusotmButtonView view,AppLockCustomButton button)
	{
		this.view=view;
		this.button=button;
	}

	@Override
	public void onClick(View v) {
		boolean openTimer = PrefsUtils
				.getBoolean2(
						PrefKeys.openTimer,
						false);
		// While openTimer is true the whole tap is ignored, so no key input reaches the listener
		// during a lockout.
		if (!openTimer) {

			button.scaleUp();

			if (view.isTactileFeedbackEnabled()) {
				// The two flags make the vibration fire even when the system or view haptic
				// settings are turned off.
				button.performHapticFeedback(
						HapticFeedbackConstants.VIRTUAL_KEY,
						HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
								| HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
			}

			if (view.clickListener != null) {
				String buttonText = button.getDefaultText();
				int color = button.getButtonColor();
				view.clickListener
						.onButtonClicked(buttonText, color);
			}

			if (view.explosionEnabled) {
				view.explodeButton(button
						.getDefaultText());
			}

		}

	}
	
	
	
	
}
