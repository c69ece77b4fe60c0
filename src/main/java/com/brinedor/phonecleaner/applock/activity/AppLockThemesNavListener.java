/*
 * Opens the themes screen from the locked-apps screen with a centre-scale transition, then records
 * a pattern-theme click in analytics.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockAnalytics;

class AppLockThemesNavListener implements View.OnClickListener {
    final AppLockedActivity lockedActivity;

    AppLockThemesNavListener(AppLockedActivity appLockedActivity) {
        this.lockedActivity = appLockedActivity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.lockedActivity, AppLockThemesActivity.class);
        // Every launch from here passes a THEME_TYPE extra of 0 to the themes screen.
        intent.putExtra("THEME_TYPE", 0);
        this.lockedActivity.startActivity(intent);
        this.lockedActivity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
        AppLockAnalytics.logPatternThemeClicked();
    }
}
