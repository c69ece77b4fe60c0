/*
 * Click handler that, like the first-click handler, calls AppsRecommActivity.onRecommClick on
 * every click and ignores which view was pressed.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class AppsRecommSecondClickListener implements View.OnClickListener {

    private final AppsRecommActivity activity;

    AppsRecommSecondClickListener(AppsRecommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRecommClick();
    }
}
