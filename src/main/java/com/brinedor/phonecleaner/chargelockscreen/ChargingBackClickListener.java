/*
 * Each click on its view calls onBackPressed on the held ChargingLockscreenActivity, which
 * finishes that screen with a fade.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.view.View;

class ChargingBackClickListener implements View.OnClickListener {
    final ChargingLockscreenActivity activity;

    ChargingBackClickListener(ChargingLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
