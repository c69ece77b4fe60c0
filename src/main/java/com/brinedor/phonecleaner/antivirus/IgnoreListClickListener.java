/*
 * Opens the ignore list screen from the antivirus screen with a slide-in-from-right transition,
 * then records an analytics event for the visit.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.cyroza.engine.ui.WhiteListActivity;
import com.flurry.android.FlurryAgent;

class IgnoreListClickListener implements View.OnClickListener {
    
    final AntivirusActivity activity;
    
    IgnoreListClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // 进入忽略清单页面
        activity.startActivity(new Intent(activity.context,
                WhiteListActivity.class));
        // The transition is set right after startActivity so that it applies to this launch.
        activity.overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_left_out);
        // Analytics errors are printed and swallowed, so navigation is unaffected.
        try {
            FlurryAgent.logEvent("Antivirus_ignore_list_"
                    + "杀毒页面_点击进入忽略清单");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
