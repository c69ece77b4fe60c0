/*
 * Handles the update prompt's confirm button: opens this app's market page when the Play Store
 * package is installed, then hides the update layout, stores the latest version as ignored, and
 * logs the click to both analytics loggers.
 */
package com.brinedor.phonecleaner;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

class UpdateVersionClickListener implements View.OnClickListener {
    final PIPCleanerMainActivity activity;

    UpdateVersionClickListener(PIPCleanerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //去market下载更新
        String gp_pkg = CommonUtils.getPackageName2(activity);
        // Without the Play Store package nothing opens, yet the prompt is still hidden and the
        // version still marked ignored below.
        if (CommonUtils.isPackageInstalled(activity, "com.android.vending"))
            CommonUtils.openAppInMarket(gp_pkg, activity);
        activity.updateLayout.setVisibility(View.GONE);
        PrefsUtils.putString(PrefKeys.ignoreVersion, activity.latestVersion);

        try {
            FlurryAgent.logEvent("CLickUpdateVersion");
            EventLogger.logEvent("CLickUpdateVersion");
        } catch (Throwable e) {
        }
    }
}
