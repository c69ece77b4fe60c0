/*
 * Closes the dialog it is attached to when its button is pressed, and does nothing else on the
 * theme-details screen.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AppLockThemeDetailsActivity themeDetailsActivity;

    DismissDialogListener(AppLockThemeDetailsActivity appLockThemeDetailsActivity) {
        this.themeDetailsActivity = appLockThemeDetailsActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
