package com.brinedor.phonecleaner.pager;

import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * Click handler for the memory ring on PagerOne.
 */
class PagerOneClickListener implements View.OnClickListener {
    final PagerOne pager;

    PagerOneClickListener(final PagerOne pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View paramView) {

        // The screen is opened before the analytics call, so a logging failure cannot stop
        // navigation.
        this.pager.openProcessManager();

        try {
            FlurryAgent.logEvent("MainActivity_PhoneBoost_首页内存占用环");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
