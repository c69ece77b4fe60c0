/*
 * Forwards a click on its view to the locked-apps activity's onBackPressed, so the on-screen back
 * control acts like the system back key.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class AppLockedBackClickListener implements View.OnClickListener {
    final AppLockedActivity lockedActivity;

    AppLockedBackClickListener(AppLockedActivity appLockedActivity) {
        this.lockedActivity = appLockedActivity;
    }

    public void onClick(View v) {
        this.lockedActivity.onBackPressed();
    }
}
