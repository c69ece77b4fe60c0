/*
 * Dialog button handler that opens the usage-access settings screen, schedules
 * UsageAccessDialogTipTask 500 ms later to show the usage-access tip over it, and dismisses the
 * dialog.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

/** Opens the usage-access settings page from a dialog and dismisses the dialog. */
class UsageAccessDialogClickListener implements DialogInterface.OnClickListener {
    final AppLockNotificationActivity activity;

    UsageAccessDialogClickListener(AppLockNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(settingsIntent);
            // create a handler to post messages to the main thread
            Handler mHandler = new Handler();
            mHandler.postDelayed(new UsageAccessDialogTipTask(this), 500);
            // Dismissal comes after the launch and the posting, so if either throws, the dialog
            // stays open and the exception is only printed.
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
