/*
 * Forwards every click on the setting button to BatterySettingView.notifyBack, whichever view was
 * clicked.
 */
package com.brinedor.phonecleaner.battery.view;

import android.view.View;

/**
 * Setting button click listener
 */
class SettingClickListener implements View.OnClickListener {

    final BatterySettingView view;

    SettingClickListener(BatterySettingView batterySettingView) {
        view = batterySettingView;
    }

    @Override
    public void onClick(View view1) {
        view.notifyBack();
    }
}
