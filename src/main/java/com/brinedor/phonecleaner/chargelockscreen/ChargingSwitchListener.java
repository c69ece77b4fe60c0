/*
 * Switch listener that writes the switch state into the showLockScreen battery option, logging an
 * analytics event only when the switch is turned off.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.util.Log;
import android.widget.CompoundButton;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.battery.core.BatteryPrefs;

class ChargingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ChargingLockscreenActivity activity;

    ChargingSwitchListener(ChargingLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches store isChecked; they differ only in the off-event logged here.
        if (!isChecked) {
            try {
                FlurryAgent.logEvent("SuperCleaner_LockScreenActivity_setting开关被关闭了");
                Log.i("BatterySettingView", "onCheckedChanged: " + false);
                BatteryPrefs.setBatteryOption(activity, "showLockScreen", false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                Log.i("BatterySettingView", "onCheckedChanged: " + isChecked);
                BatteryPrefs.setBatteryOption(activity, "showLockScreen", isChecked);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
