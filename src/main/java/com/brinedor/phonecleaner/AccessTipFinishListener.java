/*
 * Click handler that ends the held AccessTipActivity with finish. It ignores the clicked view, so
 * any button can share it.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class AccessTipFinishListener implements View.OnClickListener {

    private final AccessTipActivity activity;

    AccessTipFinishListener(AccessTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
