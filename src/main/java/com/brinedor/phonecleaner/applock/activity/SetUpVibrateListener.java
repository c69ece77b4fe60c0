/*
 * Toggles the "ClickPasswordVibrate" preference, which counts as true when unset, and shows the
 * new value on vibrationSwitch.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.brinedor.phonecleaner.utils.PrefsUtils;

class SetUpVibrateListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpVibrateListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean vibrate = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
        activity.vibrationSwitch.setSwitchStatus(!vibrate);
        PrefsUtils.putBoolean("ClickPasswordVibrate", !vibrate);
        // vibrate holds the old value, so this runs only when vibration has just been turned on.
        // The two flags make the haptic pulse play even when system or view haptics are disabled.
        if (!vibrate) {
            activity.vibrationSwitch.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING |
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
            );
        }
    }
}
