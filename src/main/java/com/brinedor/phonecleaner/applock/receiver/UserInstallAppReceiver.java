/*
 * Reacts to package install and removal broadcasts. On install, it opens UserInstallAppActivity
 * for the new package, but only when a lock password is set, the locker is on and install
 * notifications are enabled. On removal, it rebuilds the stored semicolon-separated list of locked
 * packages so that only installed packages remain. It then broadcasts "SelectAppForLockDone" so
 * listeners can reload the list.
 */
package com.brinedor.phonecleaner.applock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.phonecleaner.applock.activity.UserInstallAppActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;

public class UserInstallAppReceiver extends BroadcastReceiver {

	private Context context;
	private ArrayList<String> lockedPackages = new ArrayList<>();

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();

		String pkg = "";
		try {
			// Package broadcasts carry data such as "package:com.example.app", and substring(8)
			// drops the eight-character "package:" prefix. If the data is missing, the exception
			// is caught and pkg stays empty.
			pkg = intent.getDataString().substring(8);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("UserInstallAppReceiver", action + "");

		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			boolean isSetPasswd = PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false);
			boolean isLockerOpen = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true);
			boolean notify = PrefsUtils.getBoolean2("OPEN_INSTALLED_NOTIFY", false);

			if (isSetPasswd && isLockerOpen && notify) {
				Intent i = new Intent(this.context, UserInstallAppActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.putExtra("pkg", pkg);
				this.context.startActivity(i);
			}

		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {

			// The stored list has the form ";a;b;". Split gives "", "a" and "b" (trailing empties
			// are dropped), so the empty check skips the leading segment.
			String[] selectedApps = PrefsUtils.getString(PrefKeys.selectedToLocked, "").split(";");
			for (int n = 0; n < selectedApps.length; n++) {
				String app = selectedApps[n];
				if (!app.equals("")) {
					if (CommonUtils.isPackageInstalled(this.context, app)) {
						lockedPackages.add(app);
					}
				}
			}

			// Rebuilds the list with a leading and trailing separator. For example, "a" and "b"
			// give ";a;b;", and with nothing installed the stored value becomes ";".
			String newGotoLocked = ";";
			for (int n = 0; n < lockedPackages.size(); n++) {
				boolean isInstalled = CommonUtils.isPackageInstalled(this.context, lockedPackages.get(n));
				if (isInstalled) {
					newGotoLocked += lockedPackages.get(n) + ";";
				}
			}

			PrefsUtils.putString(PrefKeys.selectedToLocked, newGotoLocked);

			Intent i = new Intent("SelectAppForLockDone");
			this.context.sendBroadcast(i);
		}

	}

}
