/*
 * Click handler whose onClick does nothing, so a view it is set on takes clicks without any
 * effect.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class AppsRecommNoOpListener implements View.OnClickListener {

    private final AppsRecommActivity activity;

    AppsRecommNoOpListener(AppsRecommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
