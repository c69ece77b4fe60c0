/*
 * Handles taps and dismissals of the app's notifications. It removes the notification whose id
 * arrives in the "type" extra, opens the main cleaner screen on a tap, and counts dismissals in
 * preferences.
 */
package com.brinedor.phonecleaner.applock.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.applock.AppLockNoticeService;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int type = intent.getIntExtra("type", -1);
		if (type != -1) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(type);
		}

		if (action.equals("notification_clicked")) {
			Intent i = new Intent(context, PIPCleanerMainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			FlurryAgent.logEvent("notificationClicked_用户点击通知栏消息");
		}

		if (action.equals("notification_cancelled")) {
			int mIndex = PrefsUtils.getInt2(PrefKeys.cancelNoticeCount, 0);
			// The stored count runs 0, 1, 2. The dismissal that finds 2 is the third in a row, so
			// it stops the notice service and resets the count to 0 instead of incrementing it.
			if (mIndex == 2) {
				AppLockNoticeService.stop(context);
				mIndex = 0;
			} else {
				mIndex++;
			}
			
			PrefsUtils.putInt(PrefKeys.cancelNoticeCount, mIndex);
			FlurryAgent.logEvent("notificationCancel_用户删除通知栏消息");
		}
	}
}
