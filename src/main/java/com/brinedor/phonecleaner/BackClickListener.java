/*
 * Forwards a click on the attached view to the screenshot details activity's back-press handling.
 */
package com.brinedor.phonecleaner;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ScreenshotDetialsActivity activity;

    BackClickListener(ScreenshotDetialsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
