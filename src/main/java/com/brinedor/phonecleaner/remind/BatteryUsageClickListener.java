/*
 * Click handler that opens the battery usage screen through the owning RemindView's transition
 * helper; the clicked view argument is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.batterysaver.activity.BatteryUsageActivity;

class BatteryUsageClickListener implements View.OnClickListener {
    final RemindView view;

    BatteryUsageClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(BatteryUsageActivity.class);
    }
}
