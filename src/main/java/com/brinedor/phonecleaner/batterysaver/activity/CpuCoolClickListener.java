/*
 * Opens the CPU cooling screen from the battery rank screen with a hold-and-fade transition, then
 * records the tap with two analytics services.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;

class CpuCoolClickListener implements View.OnClickListener {
    final BatteryRankActivity activity;

    CpuCoolClickListener(BatteryRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, CpuCoolActivity.class));
        // Applied right after startActivity so the new screen uses the hold animation while this
        // one fades.
        this.activity.overridePendingTransition(R.anim.hold, R.anim.fade_out);
        // Logging failures are caught and printed, so they cannot undo the navigation that has
        // already started.
        try {
            FlurryAgent.logEvent("BatteryUsageActivity_耗电排行_试试给手机降温点击");
            AppLockAnalytics.logEvent("Goto_CpuCool_from_BatteryRank_进入手机降温页面_耗电排行");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
