/*
 * Click handler that opens the charging lock screen through the owning RemindView's transition
 * helper; the clicked view argument is ignored.
 */
package com.brinedor.phonecleaner.remind;

import android.view.View;

import com.brinedor.phonecleaner.chargelockscreen.ChargingLockscreenActivity;

class ChargingLockscreenClickListener implements View.OnClickListener {
    final RemindView view;

    ChargingLockscreenClickListener(RemindView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.view.startActivityWithTransition(ChargingLockscreenActivity.class);
    }
}
