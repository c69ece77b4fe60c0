/*
 * Opens the scan log screen from the antivirus screen with a right-to-left slide transition and
 * records an analytics event.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;

class VirusLogClickListener implements View.OnClickListener {
    
    final AntivirusActivity activity;

    VirusLogClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 进入查杀日志页面
        activity.startActivity(new Intent(activity.context,
                AntivirusLogActivity.class));
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
        // A failing analytics call is printed and ignored after the new screen has already been
        // launched.
        try {
            FlurryAgent.logEvent("Antivirus_fast_scan_"
                    + "杀毒页面_点击进入查杀日志");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
