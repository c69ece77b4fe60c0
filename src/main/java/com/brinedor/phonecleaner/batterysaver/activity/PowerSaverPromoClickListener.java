/*
 * Click handler for a promotion: it records an analytics event, then launches a fixed app if that
 * package is installed, otherwise opens a fixed web address if a second fixed package is present.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.utils.CommonUtils;

class PowerSaverPromoClickListener implements View.OnClickListener {
    final BatteryUsageActivity activity;

    PowerSaverPromoClickListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            FlurryAgent.logEvent("BatteryUsageActivity_二次进入_省电大师推广点击");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When neither package is installed the click does nothing beyond the logging.
        if (CommonUtils.isPackageInstalled(activity.context, "cm.du.go.battery.saver")) {
            CommonUtils.launchApp(activity.context, "cm.du.go.battery.saver");
        } else if (CommonUtils.isPackageInstalled(activity.context, "com.android.vending")) {
            CommonUtils.openWebPage(activity.context, "https://ad.apps.fm/RX0QF7aJH_3W4G58t_-zCaxsiyXYDKqCWbGo6dDpMMmi2YeLOaRg3pGQAih3Bj_Ijg9jdZeMFGqFWooPstzLJ4lksUQU4RMYINKJPSJoqWeccfWnq0KGIh-f1TiimxjS");
        }
    }
}
