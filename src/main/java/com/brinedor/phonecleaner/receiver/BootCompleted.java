/*
 * Runs at boot. It always starts the local push service and the app-lock notice service. It then
 * starts the app-lock service only when app lock has been set up and the locker switch is on, and
 * the floating-window service only when its flag is set.
 */
package com.brinedor.phonecleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.phonecleaner.applock.AppLockNoticeService;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.FloatWindowService;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.service.LocalPushService;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * 开机广播，启动相关的服务
 *
 */
public class BootCompleted extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		LocalPushService.startLocalPushService(context);
		// The app-lock notice shows once after a boot, then every 72 hours on screen on.
		PrefsUtils.putBoolean(PrefKeys.justBootCompleted, true);
		context.startService(new Intent(context, AppLockNoticeService.class));
		// 在启动的时候启动加锁服务
		boolean applockOpen = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey,
				true);
		// Both flags are needed. A missing init flag counts as false, while a missing locker
		// switch counts as true, so the locker switch alone never starts the service.
		if (PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false) && applockOpen) {
			AppLockService.start(context);
		}
		if(PrefsUtils.getBoolean2(PrefKeys.floatingEmploy,false)){
			Intent startIntent = new Intent(context, FloatWindowService.class);
			context.startService(startIntent);
		}
	}
}
