/*
 * Opens the app-lock setup screen when its view is clicked on the locked-apps screen, using a
 * slide-in-from-right transition. The listener only keeps a reference to the activity that owns
 * it.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class AppLockSetUpNavListener implements View.OnClickListener {
    final AppLockedActivity lockedActivity;

    AppLockSetUpNavListener(AppLockedActivity appLockedActivity) {
        this.lockedActivity = appLockedActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.lockedActivity, AppLockSetUpActivity.class);
        this.lockedActivity.startActivity(intent);
        this.lockedActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
