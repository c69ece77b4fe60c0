/*
 * Toggles the showPatternLine preference, which counts as true when unset, and sets showLineSwitch
 * to the new value. The switch is driven from the stored value, not from its own state.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class SetUpInstallGuardListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpInstallGuardListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean showLine = PrefsUtils.getBoolean2(PrefKeys.showPatternLine, true);
        activity.showLineSwitch.setSwitchStatus(!showLine);
        PrefsUtils.putBoolean(PrefKeys.showPatternLine, !showLine);
    }
}
