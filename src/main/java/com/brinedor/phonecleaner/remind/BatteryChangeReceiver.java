/*
 * Reacts to a battery-changed broadcast only while view.enabled is true, and then starts the
 * view's progress animation from the battery temperature in degrees.
 */
package com.brinedor.phonecleaner.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * First battery broadcast after the view is built: the battery temperature (tenths of a degree)
 * is the base of the CPU temperature estimate shown in the CPU panel.
 */
class BatteryChangeReceiver extends BroadcastReceiver {
    final RemindView view;

    BatteryChangeReceiver(RemindView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()) && view.enabled) {
            // Cleared before the animation starts, so later battery broadcasts are ignored.
            view.enabled = false;
            // An extra of 312 gives 31.2f, and a missing extra gives 0.0f.
            view.startProgressAnimation(intent.getIntExtra("temperature", 0) / 10.0f);
        }
    }
}
