/*
 * Forwards a click on the lock-setting screen's back control to that activity's onBackPressed,
 * giving the same result as the system back key.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class LockSettingBackClickListener implements View.OnClickListener {
    final AppLockSettingLockActivity settingLockActivity;

    LockSettingBackClickListener(AppLockSettingLockActivity appLockSettingLockActivity) {
        this.settingLockActivity = appLockSettingLockActivity;
    }

    public void onClick(View v) {
        this.settingLockActivity.onBackPressed();
    }
}
