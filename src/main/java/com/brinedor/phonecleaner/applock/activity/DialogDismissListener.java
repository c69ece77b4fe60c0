/*
 * Dialog button listener that only dismisses the dialog it is attached to, whichever button was
 * pressed; the held activity reference is never read.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.DialogInterface;

/** Dismisses the dialog. */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final AppLockNotificationActivity activity;

    DialogDismissListener(AppLockNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
