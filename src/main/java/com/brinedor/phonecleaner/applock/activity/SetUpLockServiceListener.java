/*
 * Flips the lockerOpenKey preference, which counts as true when unset, updates switchView to match
 * and drives AppLockService from the new value.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class SetUpLockServiceListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpLockServiceListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean lockerOpen = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true);
        activity.switchView.setSwitchStatus(!lockerOpen);
        PrefsUtils.putBoolean(PrefKeys.lockerOpenKey, !lockerOpen);
        // lockerOpen is the value before the flip, so true means the lock was just turned off and
        // the service is only stopped; otherwise it is stopped and then started, so any running
        // instance is restarted.
        if (lockerOpen) {
            AppLockService.stop(activity);
        } else {
            AppLockService.stop(activity);
            AppLockService.start(activity);
        }
    }
}
