/*
 * Handles the promotional row on the rank screen. If the package named in the code is installed,
 * it launches that package. Otherwise it opens a web link, but only when com.android.vending is
 * installed. With neither package present, the tap does nothing beyond logging.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.utils.CommonUtils;

class RankShareClickListener implements View.OnClickListener {
    final BatteryRankActivity activity;

    RankShareClickListener(BatteryRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A logging failure is caught, so the launch or link still follows.
        try {
            FlurryAgent.logEvent("BatteryRankActivity_省电大师推广点击");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CommonUtils.isPackageInstalled(this.activity.context, "cm.du.go.battery.saver")) {
            CommonUtils.launchApp(this.activity.context, "cm.du.go.battery.saver");
        } else if (CommonUtils.isPackageInstalled(this.activity.context, "com.android.vending")) {
            CommonUtils
                    .openWebPage(this.activity.context, "https://ad.apps.fm/RX0QF7aJH_3W4G58t_-zCaxsiyXYDKqCWbGo6dDpMMmi2YeLOaRg3pGQAih3Bj_Ijg9jdZeMFGqFWooPstzLJ4lksUQU4RMYINKJPSJoqWeccfWnq0KGIh-f1TiimxjS");
        }
    }
}
