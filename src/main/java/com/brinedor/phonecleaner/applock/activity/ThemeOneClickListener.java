/*
 * Opens AppLockThemesActivity with THEME_TYPE 1 from the locked-app screen, plays a centre
 * scale-in transition while the current screen holds, and logs a number-theme click.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockAnalytics;

class ThemeOneClickListener implements View.OnClickListener {
    final AppLockedActivity activity;

    ThemeOneClickListener(AppLockedActivity appLockedActivity) {
        this.activity = appLockedActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AppLockThemesActivity.class);
        intent.putExtra("THEME_TYPE", 1);
        // overridePendingTransition has to follow startActivity to apply to this launch.
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
        AppLockAnalytics.logNumberThemeClicked();
    }
}
