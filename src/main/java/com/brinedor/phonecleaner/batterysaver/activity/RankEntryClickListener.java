/*
 * Opens the battery rank screen from BatteryUsageActivity with a centre-scale-in transition, after
 * logging the tap.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;

class RankEntryClickListener implements View.OnClickListener {
    final BatteryUsageActivity activity;

    RankEntryClickListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A logging failure is caught, so the navigation still happens.
        try {
            FlurryAgent.logEvent("BatteryUsageActivity_查看耗电排行点击");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.startActivity(new Intent(this.activity, BatteryRankActivity.class));
        this.activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
