/*
 * When the user unlocks the device, starts the app-lock service, but only if a lock password has
 * been set and the locker switch is on. The switch counts as on when it was never stored. Any
 * exception while reading preferences or starting the service is swallowed.
 */
package com.brinedor.phonecleaner.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.PrefsUtils;

public class UserPresentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		Log.v("UserPresentReceiver", "UserPresentReceiver onReceive");
		try {
			boolean isSetPasswd = PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false);
			boolean isLockerOpen = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true);
			if (isSetPasswd && isLockerOpen && Intent.ACTION_USER_PRESENT.equals(paramIntent.getAction())) {
				AppLockService.start(PhoneCleanerApplication.getAppContext());
			}
		} catch (Exception e) {

		}
	}
}
