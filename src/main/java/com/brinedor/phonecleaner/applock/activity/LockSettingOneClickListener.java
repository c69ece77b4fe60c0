/*
 * Stores lock mode 1 under the appLockMode preference when clicked, then asks the lock-setting
 * screen to refresh its selection. The zero and two listeners differ only in the value they store.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class LockSettingOneClickListener implements View.OnClickListener {
    final AppLockSettingLockActivity settingLockActivity;

    LockSettingOneClickListener(AppLockSettingLockActivity appLockSettingLockActivity) {
        this.settingLockActivity = appLockSettingLockActivity;
    }

    public void onClick(View v) {
        PrefsUtils.putInt(PrefKeys.appLockMode, 1);
        this.settingLockActivity.refreshSelection();
    }
}
