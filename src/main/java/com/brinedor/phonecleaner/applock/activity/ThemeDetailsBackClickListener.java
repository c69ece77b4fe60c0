/*
 * Forwards a click on the theme-details back control to that activity's onBackPressed, so it acts
 * like the system back key.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class ThemeDetailsBackClickListener implements View.OnClickListener {
    final AppLockThemeDetailsActivity themeDetailsActivity;

    ThemeDetailsBackClickListener(AppLockThemeDetailsActivity appLockThemeDetailsActivity) {
        this.themeDetailsActivity = appLockThemeDetailsActivity;
    }

    public void onClick(View v) {
        this.themeDetailsActivity.onBackPressed();
    }
}
