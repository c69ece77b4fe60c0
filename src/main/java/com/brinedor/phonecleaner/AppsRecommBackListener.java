/*
 * Click handler that sends a click to the activity's onBackPressed, so the control behaves like
 * the system back key.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class AppsRecommBackListener implements View.OnClickListener {

    private final AppsRecommActivity activity;

    AppsRecommBackListener(AppsRecommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
