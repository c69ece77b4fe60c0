/*
 * Broadcast receiver that drives the charge lock screen from screen and power events. When power
 * connects, it logs the charging status and starts the battery core service with a power_state
 * flag. When the screen turns on, it opens the lock screen activity if both the showLockScreen
 * setting and the charge-lock preference are true. When power disconnects, it unregisters itself.
 */
package com.brinedor.phonecleaner.battery.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.brinedor.phonecleaner.battery.core.BatteryCoreService;
import com.brinedor.phonecleaner.battery.core.BatteryPrefs;
import com.brinedor.phonecleaner.battery.core.LockScreenActivity;
import com.brinedor.phonecleaner.chargelockscreen.OpenChargeDialogService;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

public class LockScreenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {

		// The preferences are read again on every broadcast, and MODE_MULTI_PROCESS asks Android
		// to reload values written by another process.
		SharedPreferences pref = context.getSharedPreferences("battery_setting", Context.MODE_MULTI_PROCESS);
		boolean showlockscreen = pref.getBoolean("showLockScreen", false);
        boolean needChargeLock = PrefsUtils.getBoolean2(PrefKeys.chargeLockNeedChargeLock,false);
		Log.i("LockScreenReceiver", "onReceive: " + intent.getAction() +
				",showlockscreen " +
				"");

		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
		}
		else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			if (showlockscreen && needChargeLock) {
				startLockScreenActivity(context);
			}
		}
		else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
			// Removes this receiver's dynamic registration, so screen-on stops opening the lock
			// screen once the charger is unplugged.
			context.unregisterReceiver(this);
		}
		else if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
			BatteryPrefs.logChargingStatus(context);
			// A power_state of true makes the core service register screen listeners and open the
			// lock screen, provided its own showLockScreen setting is on.
			Intent intent2 = new Intent(context,BatteryCoreService.class);
			intent2.putExtra("power_state",true);
			context.startService(intent2);
			// Once, while the charge lock screen is off, the overlay offers to turn it on.
			if (needChargeLock && !BatteryPrefs.isBatteryOptionEnabled(context, "showLockScreen")
					&& !PrefsUtils.getBoolean2(PrefKeys.chargeLockscreenDialog, false)) {
				PrefsUtils.putBoolean(PrefKeys.chargeLockscreenDialog, true);
				context.startService(new Intent(context, OpenChargeDialogService.class));
			}
		}
	}

	private void startLockScreenActivity(Context context) {
		Intent intent = new Intent(context, LockScreenActivity.class);
		// NEW_TASK is needed to start an activity from a receiver context. CLEAR_TASK clears any
		// existing task of the activity, so a fresh lock screen starts.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
