/*
 * Click handler that forwards any click to AppsRecommActivity.onRecommClick. The clicked view is
 * not passed on, so the activity cannot tell which view fired.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class AppsRecommFirstClickListener implements View.OnClickListener {

    private final AppsRecommActivity activity;

    AppsRecommFirstClickListener(AppsRecommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRecommClick();
    }
}
