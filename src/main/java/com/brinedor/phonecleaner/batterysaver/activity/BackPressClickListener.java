/*
 * Each click on the view it is attached to calls onBackPressed on the held BatteryUsageActivity,
 * making that view act as a back button.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final BatteryUsageActivity activity;

    BackPressClickListener(BatteryUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
