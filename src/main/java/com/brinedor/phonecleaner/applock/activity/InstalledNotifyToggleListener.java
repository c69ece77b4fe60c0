/*
 * Flips the OPEN_INSTALLED_NOTIFY preference on each click and shows the new value on the setup
 * screen's switch.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import com.brinedor.phonecleaner.utils.PrefsUtils;

class InstalledNotifyToggleListener implements View.OnClickListener {
    final AppLockSetUpActivity settingsActivity;

    InstalledNotifyToggleListener(AppLockSetUpActivity appLockSetUpActivity) {
        this.settingsActivity = appLockSetUpActivity;
    }

    public void onClick(View v) {
        boolean openInstalledNotify = PrefsUtils.getBoolean2("OPEN_INSTALLED_NOTIFY", false);
        // The switch and the stored value both use the negation of one read, which defaults to
        // false, so the first click turns the option on.
        this.settingsActivity.installedNotifySwitch.setSwitchStatus(!openInstalledNotify);
        PrefsUtils.putBoolean("OPEN_INSTALLED_NOTIFY", !openInstalledNotify);
    }
}
