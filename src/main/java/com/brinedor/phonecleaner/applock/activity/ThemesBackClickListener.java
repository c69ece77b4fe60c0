/*
 * Forwards a click on the themes screen's back control to that activity's onBackPressed, matching
 * the system back key.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class ThemesBackClickListener implements View.OnClickListener {
    final AppLockThemesActivity themesActivity;

    ThemesBackClickListener(AppLockThemesActivity appLockThemesActivity) {
        this.themesActivity = appLockThemesActivity;
    }

    public void onClick(View v) {
        this.themesActivity.onBackPressed();
    }
}
