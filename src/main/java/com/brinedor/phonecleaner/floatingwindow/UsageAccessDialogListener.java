/*
 * Dialog button handler that opens the system Usage Access settings screen, then schedules
 * UsageAccessChecker to run 500 ms later.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

class UsageAccessDialogListener implements DialogInterface.OnClickListener {

    final FloatingSetActivity activity;

    UsageAccessDialogListener(final FloatingSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(intent);
            Handler handler = new Handler();
            // The Handler binds to the calling thread's Looper. If startActivity throws, the check
            // is never scheduled and the dialog is not dismissed.
            handler.postDelayed(new UsageAccessChecker(this), 500);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
