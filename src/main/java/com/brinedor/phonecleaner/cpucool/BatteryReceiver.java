/*
 * Turns each battery-changed broadcast into a starting temperature for the activity's CPU
 * temperature measurement.
 */
package com.brinedor.phonecleaner.cpucool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver {
	final CpuCoolActivity activity;

	BatteryReceiver(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			// The extra is in tenths of a degree Celsius, so 315 becomes 31.5; a missing extra
			// gives 0.
			int temperature = intent.getIntExtra("temperature", 0);
			float t = temperature / 10f;
			Log.i("Batterytemp:", "  " + t + "℃");
			// A new sampler starts only while cpuTempScanned is still true; the sampler clears it
			// when done.
			if (activity.cpuTempScanned) {
				activity.measureCpuTemp(t);
			}

		}
	}
}
