/*
 * Background service that posts one app notification after a boot flag is set. It posts it again
 * on screen-on whenever more than 72 hours have passed since it was last shown. The show time
 * stored in preferences is the state that showNotification and the screen receiver share. Flurry
 * sessions bracket the service's lifetime.
 */
package com.brinedor.phonecleaner.applock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.applock.receiver.NotificationReceiver;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

public class AppLockNoticeService extends Service {
	private static AppLockNoticeService instance = null;

	private BroadcastReceiver screenReceiver = null;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A start intent with this action stops the service instead of keeping it running.
		if (intent != null && intent.getAction() != null && intent.getAction().equals("stopAppLockNoticeService")) {
			stopSelf();
		}

		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	public static void stop(Context context) {
		Intent intent = new Intent(context, AppLockNoticeService.class);

		intent.setAction("stopAppLockNoticeService");
		context.stopService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerScreenReceiver();

		// Clearing the flag before showing means the boot notification appears once per time the
		// flag is set, even if the service is recreated.
		boolean justBootCompleted = PrefsUtils.getBoolean2(PrefKeys.justBootCompleted, false);
		if (justBootCompleted){
			PrefsUtils.putBoolean(PrefKeys.justBootCompleted,false);

			showNotification();
		}

		FlurryAgent.onStartSession(this);
		FlurryAgent.logEvent("startNoticeService_通知栏服务启动");
	}

	/**
	 * 注册全局唤醒广播
	 */
	private void registerScreenReceiver() {
		if (screenReceiver == null) {
			IntentFilter localIntentFilter = new IntentFilter();
			// Screen on/off broadcasts reach only receivers registered at runtime, so this cannot
			// move to the manifest. The null check prevents a second registration.
			localIntentFilter.setPriority(1000);
			localIntentFilter.addAction("android.intent.action.SCREEN_ON");
			localIntentFilter.addAction("android.intent.action.SCREEN_OFF");
			screenReceiver = new ScreenReceiver();
			registerReceiver(screenReceiver, localIntentFilter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
		FlurryAgent.logEvent("stopNoticeService_通知栏服务结束");
		FlurryAgent.onEndSession(this);
	}



	public void showNotification() {

		Intent clickIntent = new Intent(this, NotificationReceiver.class);
		clickIntent.setAction("notification_clicked");
		clickIntent.putExtra("type",1);
		// Both PendingIntents use request code 0 and the same receiver class, but their different
		// actions keep them distinct. FLAG_ONE_SHOT lets each one fire once.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, clickIntent, PendingIntent.FLAG_ONE_SHOT);

		Intent cancelIntent = new Intent(this, NotificationReceiver.class);
		cancelIntent.setAction("notification_cancelled");
		cancelIntent.putExtra("type",1);
		PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.superclean_icon)
				.setContentTitle(getString(R.string.my_app_name))
				.setContentIntent(pendingIntent)
				.setDeleteIntent(pendingIntentCancel);



		boolean applockInitSet = PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false);
		if (applockInitSet) {
		}


		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed ID 1 makes a repeat call replace the shown notification rather than add
		// another.
		mNotificationManager.notify(1, mBuilder.build());

		PrefsUtils.putLong(PrefKeys.noticeShowTimeStamp,System.currentTimeMillis());
	}


	/**
	 * 全局的唤醒广播
	 */
	private class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
				long currentTimeMillis = System.currentTimeMillis();
				// With no stored time, the default 0 makes the gap huge, so the first screen-on
				// shows the notification. 72*60*60*1000 is 259,200,000 ms, which fits in an int.
				long lastShowTime = PrefsUtils.getLong2(PrefKeys.noticeShowTimeStamp, 0l);
				boolean todo = (currentTimeMillis-lastShowTime) > 72*60*60*1000;  //72小时
				if (todo){
					showNotification();
				}

			} else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
			}
		}
	}
}
