/*
 * On a click, opens the system usage-access settings screen from the notification activity and
 * posts a UsageAccessTipTask on the current looper to show the usage-access tip. Any failure, such
 * as no activity handling the settings action, is printed and swallowed.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

/** Opens the usage-access settings page, then shows the usage-access tip. */
class AccessNotificationClickListener implements View.OnClickListener {
    final AppLockNotificationActivity activity;

    AccessNotificationClickListener(AppLockNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View view) {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(settingsIntent);
            // create a handler to post messages to the main thread
            Handler mHandler = new Handler();
            // The 500 ms delay lets the settings screen open first, so the tip lands on top of it.
            mHandler.postDelayed(new UsageAccessTipTask(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
