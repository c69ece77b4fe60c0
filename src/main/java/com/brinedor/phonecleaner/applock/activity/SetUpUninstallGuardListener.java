/*
 * Toggles the "PREVENT_INSTALL_UNINSTALL" preference, which counts as false when unset, and sets
 * installUninstallSwitch to the new value. The switch follows the stored flag, so both change
 * together on every click.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import com.brinedor.phonecleaner.utils.PrefsUtils;

class SetUpUninstallGuardListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpUninstallGuardListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final boolean preventInstallUninstall = PrefsUtils.getBoolean2("PREVENT_INSTALL_UNINSTALL", false);
        activity.installUninstallSwitch.setSwitchStatus(!preventInstallUninstall);
        PrefsUtils.putBoolean("PREVENT_INSTALL_UNINSTALL", !preventInstallUninstall);
    }
}
