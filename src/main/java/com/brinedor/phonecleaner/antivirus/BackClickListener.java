/*
 * Click handler that sends a tap on its view to the antivirus screen's back handling, just as if
 * the Back key had been pressed.
 */
package com.brinedor.phonecleaner.antivirus;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    
    final AntivirusActivity activity;
    
    BackClickListener(AntivirusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
