/*
 * Back-button listener that calls SetPasswordActivity.onBackPressed, so a tap behaves like the
 * system back key.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

/** Handles a click on the back button. */
class SetPasswordBackListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    SetPasswordBackListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
