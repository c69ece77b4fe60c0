/*
 * Sends a click on the back button of the pattern theme drawing screen to the activity's
 * onBackPressed, the same handling the system back key gets.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.view.View;

class PatternThemeDrawBackClickListener implements View.OnClickListener {
    final PatternThemeDrawActivity activity;

    PatternThemeDrawBackClickListener(PatternThemeDrawActivity patternThemeDrawActivity) {
        this.activity = patternThemeDrawActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
