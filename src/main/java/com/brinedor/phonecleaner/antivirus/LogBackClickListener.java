/*
 * Click handler that routes a tap on the log screen's back view to the activity's normal back
 * handling.
 */
package com.brinedor.phonecleaner.antivirus;

import android.view.View;

class LogBackClickListener implements View.OnClickListener {
    
    final AntivirusLogActivity activity;
    
    LogBackClickListener(AntivirusLogActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
