/*
 * Stores lock mode 0 under the appLockMode preference when clicked, then asks the lock-setting
 * screen to refresh. The refresh runs after the write, so it sees the new value.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class LockSettingZeroClickListener implements View.OnClickListener {
    final AppLockSettingLockActivity settingLockActivity;

    LockSettingZeroClickListener(AppLockSettingLockActivity appLockSettingLockActivity) {
        this.settingLockActivity = appLockSettingLockActivity;
    }

    public void onClick(View v) {
        PrefsUtils.putInt(PrefKeys.appLockMode, 0);
        this.settingLockActivity.refreshSelection();
    }
}
