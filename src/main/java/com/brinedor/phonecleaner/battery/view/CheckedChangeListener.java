/*
 * Saves the lock-screen switch of a BatterySettingView into BatteryPrefs under the key
 * showLockScreen and logs each change; it also sends an analytics event when the switch is turned
 * off.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;

import com.brinedor.phonecleaner.battery.core.BatteryPrefs;
import com.flurry.android.FlurryAgent;

/**
 * Switch Checked changed listener
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final BatterySettingView settingView;
    final Context context;

    CheckedChangeListener(BatterySettingView settingView1, Context context1) {
        settingView = settingView1;
        context = context1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The off case has its own path so the analytics event is sent only then; it stores false
        // and returns before the general branch.
        if (!b) {
            try {
                FlurryAgent.logEvent("SuperCleaner_LockScreenActivity_setting开关被关闭了");
                Log.i("BatterySettingView", "onCheckedChanged: false");
                BatteryPrefs.setBatteryOption(context, "showLockScreen", false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }

        // Failures are printed and swallowed, so the switch keeps its new state even when the
        // write threw.
        try {
            Log.i("BatterySettingView", "onCheckedChanged: " + b);
            BatteryPrefs.setBatteryOption(context, "showLockScreen", b);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
