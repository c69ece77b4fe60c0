/*
 * When the dialog's button is pressed, cancels every download held by the number-theme download
 * manager and then closes the dialog.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.DialogInterface;

import com.brinedor.phonecleaner.applock.download.ThemeDownloadManager;

class ThemeDownloadCancelListener implements DialogInterface.OnClickListener {
    final AppLockThemeDetailsActivity themeDetailsActivity;

    ThemeDownloadCancelListener(AppLockThemeDetailsActivity appLockThemeDetailsActivity) {
        this.themeDetailsActivity = appLockThemeDetailsActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A failure to cancel is printed and ignored, so the dialog is still dismissed.
        try {
            ThemeDownloadManager.getInstance().cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
