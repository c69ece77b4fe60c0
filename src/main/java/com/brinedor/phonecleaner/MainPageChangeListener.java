/*
 * Reacts to main pager page selection: logs the shown page to Flurry as Clean, Tools or Setting
 * for positions 0 to 2, hides the tools red dot when the Tools page opens, then records the
 * position and highlights its tab.
 */
package com.brinedor.phonecleaner;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final PIPCleanerMainActivity activity;

    MainPageChangeListener(PIPCleanerMainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {

        // Any failure in logging or the red-dot update is swallowed, so the page state below is
        // still updated.
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // Positions beyond 2 log the event with an empty map.
            if (position == 0) {
                map.put("fragment", "Clean");
            } else if (position == 1) {
                map.put("fragment", "Tools");
                activity.toolRedDot.setVisibility(View.INVISIBLE);
            } else if (position == 2) {
                map.put("fragment", "Setting");
            }
            FlurryAgent.logEvent("主页ViewPager_Fragment,展示页比例", map);

        } catch (Throwable t) {

        }

        activity.currentPage = position;
        activity.highlightTab(activity.currentPage);
    }
}
