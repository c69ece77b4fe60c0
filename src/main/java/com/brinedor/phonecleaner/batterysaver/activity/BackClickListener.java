/*
 * Click listener that makes a tap on its view act like the back key, so BatteryRankActivity runs
 * its own finish and exit animation.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BatteryRankActivity activity;

    BackClickListener(BatteryRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
