/*
 * Routes a click on the back button of the password settings screen to the activity's
 * onBackPressed, so it takes the same path as the system back key.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class NumberPasswordBackClickListener implements View.OnClickListener {
    final NumberPasswordSetActivity activity;

    NumberPasswordBackClickListener(NumberPasswordSetActivity numberPasswordSetActivity) {
        this.activity = numberPasswordSetActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
