/*
 * Saves the vibration switch state under "ClickPasswordVibrate" and gives haptic feedback from the
 * switch when it turns on.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.widget.CompoundButton;

import com.brinedor.phonecleaner.utils.PrefsUtils;

class VibrationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PasswordTypeHeaderView headerView;

    VibrationCheckListener(PasswordTypeHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        PrefsUtils.putBoolean("ClickPasswordVibrate", z);
        // Feedback plays only on turning on, as a sample of the effect; turning off only saves the
        // preference.
        if (z) {
            this.headerView.vibrationSwitch.performHapticFeedback(1, 3);
        }
    }
}
