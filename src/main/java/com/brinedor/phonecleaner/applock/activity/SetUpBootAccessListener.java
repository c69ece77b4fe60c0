/*
 * Opens the boot-start settings through AccessSettingsHelper and, 500 ms later on the current
 * looper, runs SetUpBootAccessTipTask to show the matching tip over that screen. If opening fails,
 * the exception is printed and no tip is scheduled.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.os.Handler;
import android.view.View;

import com.brinedor.phonecleaner.utils.AccessSettingsHelper;

/** Opens boot-start access settings, then shows the boot-start tip. */
class SetUpBootAccessListener implements View.OnClickListener {
    final AppLockSetUpActivity activity;

    SetUpBootAccessListener(AppLockSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            AccessSettingsHelper.openBootStartSettings(activity);
            Handler mHandler = new Handler();
            mHandler.postDelayed(new SetUpBootAccessTipTask(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
