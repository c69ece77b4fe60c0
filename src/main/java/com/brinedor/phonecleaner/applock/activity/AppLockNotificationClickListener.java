/*
 * Handles the click that ends the app-lock setup guide. When the usage-stats check passes, it logs
 * the event, stores the setup flags, starts the lock service and opens the locked-apps screen. It
 * also closes the earlier guide screens. Otherwise it asks the notification activity to show its
 * dialog. It reaches the two guide activities through their static instance fields, which can be
 * null, so each is checked before use.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.UsageStatsUtils;

class AppLockNotificationClickListener implements View.OnClickListener {
    final AppLockNotificationActivity notificationActivity;

    AppLockNotificationClickListener(AppLockNotificationActivity appLockNotificationActivity) {
        this.notificationActivity = appLockNotificationActivity;
    }

    public void onClick(View v) {
        // If hasUsageAccessSettings is false, hasUsageStats is never called and the click counts
        // as authorized. Otherwise the result is whatever hasUsageStats returns.
        boolean hasAuth = UsageStatsUtils.hasUsageAccessSettings(this.notificationActivity) ? UsageStatsUtils.hasUsageStats(this.notificationActivity) : true;
        if (hasAuth) {
            try {
                // Logs the select mode of the live DefaultToSelectActivity, or 0 when there is
                // none. Any exception from logging is swallowed so it cannot stop the setup steps
                // that follow.
                AppLockAnalytics.logGuideFinishedWithAuth(DefaultToSelectActivity.instance == null ? 0 : DefaultToSelectActivity.instance.selectMode);
            } catch (Exception e) {
            }
            // Marks setup done both in memory and in the two preferences before the lock service
            // is started.
            PhoneCleanerApplication.appLockSetupDone = true;
            PrefsUtils.putBoolean(PrefKeys.applockInitSet, true);
            PrefsUtils.putBoolean(PrefKeys.lockerOpenKey, true);
            AppLockService.start(this.notificationActivity);
            this.notificationActivity.startActivity(new Intent(this.notificationActivity, AppLockedActivity.class));
            // The guide screens are finished through their static instances, and then this
            // activity is finished. Back navigation from the locked-apps screen therefore does not
            // return into the guide.
            if (GuideSetupPasswordActivity.instance != null) {
                GuideSetupPasswordActivity.instance.finish();
            }
            if (DefaultToSelectActivity.instance != null) {
                DefaultToSelectActivity.instance.finish();
            }
            this.notificationActivity.finish();
            this.notificationActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            return;
        }
        // Reached only when the usage-stats check fails; none of the setup flags are written on
        // this path.
        this.notificationActivity.showNotificationDialog();
    }
}
