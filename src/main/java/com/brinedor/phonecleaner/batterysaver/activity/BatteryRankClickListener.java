/*
 * On click, records an analytics event and then opens BatteryRankActivity from the held
 * BatteryUsageActivity.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;

class BatteryRankClickListener implements View.OnClickListener {
    final BatteryUsageActivity activity;

    BatteryRankClickListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Analytics failures are caught and printed so they never stop the navigation below.
        try {
            FlurryAgent.logEvent("BatteryUsageActivity_一键省电后_查看耗电排行点击");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(activity, BatteryRankActivity.class);
        activity.startActivity(intent);
        // Applied right after startActivity so the new screen scales in from the centre while the
        // current one holds still.
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
