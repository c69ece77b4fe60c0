/*
 * Handles the actions sent when local or online push notifications are clicked or dismissed. It
 * first sets up crash reporting, then removes the notification whose id arrives in the "type"
 * extra, and then runs the branch that matches the intent action. Click actions open the main
 * screen, this app's store page or a web page. Every branch records an analytics event, and each
 * online click and cancel pair sends the same event name, with value "click" or "cancel", to both
 * Flurry and EventLogger.
 */
package com.brinedor.phonecleaner.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.utils.CommonUtils;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A failure here is only printed, so the notification is still handled without crash
		// reporting.
		try {
			Fabric.with(context, new Crashlytics());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String intentAction = intent.getAction();
		// -1 marks a missing id. An intent carrying type=3 cancels notification 3, while an intent
		// without the extra cancels nothing.
		int notType = intent.getIntExtra("type", -1);
		if(notType != -1){
			NotificationManager notManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notManager.cancel(notType);
		}
        if (intentAction.equals("local_notification_clicked")) {
			Intent pintent = new Intent(context, PIPCleanerMainActivity.class);
			// A receiver context is not an activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			pintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pintent);
			Log.i("NotificationReceiver", "用户点击了，进入主页");
			try {
				FlurryAgent.logEvent("local_notificationClicked_"+"用户点击了内容进入主页");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (intentAction.equals("local_notification_cancelled")) {
			//手动删除通知栏的本地推送；
			try {
				FlurryAgent.logEvent("local_notificationCancel_"+"_用户点击删除，撤销通知");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i("NotificationReceiver", "用户删除了");
		}
		// These checks are separate ifs rather than else-ifs, but every action string differs, so
		// at most one branch runs for each intent.
		if (intentAction.equals("online_notice_open_app_click")) {
	        try {

				Intent pintent = new Intent(context, PIPCleanerMainActivity.class);
				pintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(pintent);

				HashMap<String,String> map = new HashMap<String,String>();
				map.put("value","click");
				FlurryAgent.logEvent("online_notification_open_app_谷歌推送_默认",map);
				EventLogger.logEventWithAttributes("online_notification_open_app_谷歌推送_默认",map);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		if (intentAction.equals("online_notice_open_app_cancel")) {
	        try {

	    		HashMap<String,String> map = new HashMap<String,String>();
	    		map.put("value","cancel");
	    		FlurryAgent.logEvent("online_notification_open_app_谷歌推送_默认",map);
	    		EventLogger.logEventWithAttributes("online_notification_open_app_谷歌推送_默认",map);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
		if (intentAction.equals("online_notice_update_app_click")) {
	        try {
		        // Opens the store listing for this app's own package name, which is read at run
		        // time.
		        String packageName = CommonUtils.getPackageName2(context);
		    	CommonUtils.startMarketApp(packageName, context);

				HashMap<String,String> map = new HashMap<String,String>();
				map.put("value","click");
				FlurryAgent.logEvent("online_notification_update_app_谷歌推送_升级",map);
				EventLogger.logEventWithAttributes("online_notification_update_app_谷歌推送_升级",map);
			} catch (Exception e) {
				e.printStackTrace();
			}


	    }
		if (intentAction.equals("online_notice_update_app_cancel")) {
	        try {
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("value","cancel");
				FlurryAgent.logEvent("online_notification_update_app_谷歌推送_升级",map);
				EventLogger.logEventWithAttributes("online_notification_update_app_谷歌推送_升级",map);
			} catch (Exception e) {
				e.printStackTrace();
			}


	    }
		if (intentAction.equals("online_notice_open_url_click")) {
	        try {

				String webUriString = intent.getStringExtra("webUriString");
				// With no URL the method returns before logging, so a click on an empty link
				// records no event.
				if (TextUtils.isEmpty(webUriString)) {
					return;
				}
				CommonUtils.openWebPage(context, webUriString);

				HashMap<String,String> map = new HashMap<String,String>();
				map.put("value","click");
				FlurryAgent.logEvent("online_notification_open_url_谷歌推送_链接",map);
				EventLogger.logEventWithAttributes("online_notification_open_url_谷歌推送_链接",map);
			} catch (Exception e) {
				e.printStackTrace();
			}


	    }
		if (intentAction.equals("online_notice_open_url_cancel")) {
	        try {
				HashMap<String,String> map = new HashMap<String,String>();
				map.put("value","cancel");
				FlurryAgent.logEvent("online_notification_open_url_谷歌推送_链接",map);
				EventLogger.logEventWithAttributes("online_notification_open_url_谷歌推送_链接",map);
			} catch (Exception e) {
				e.printStackTrace();
			}


	    }
	}
}
