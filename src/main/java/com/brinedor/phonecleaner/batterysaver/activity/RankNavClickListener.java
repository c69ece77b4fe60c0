/*
 * Opens BatteryRankActivity from BatteryUsageActivity with the same centre-scale-in transition as
 * RankEntryClickListener, but logs nothing.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class RankNavClickListener implements View.OnClickListener {
    final BatteryUsageActivity activity;

    RankNavClickListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, BatteryRankActivity.class));
        this.activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
