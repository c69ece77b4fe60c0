/*
 * Opens AppLockSettingLockActivity from the setup screen with a center-scale entry animation while
 * the setup screen holds in place; nothing is stored or returned here.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class SetUpLockSettingsListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpLockSettingsListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AppLockSettingLockActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
