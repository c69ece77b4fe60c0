/*
 * Reacts to the notification switch on the settings screen. It saves the new state to the
 * notificationSetOpen preference, logs an open or close event, starts or stops
 * NotificationService, and posts a MessageEventBus message on the default EventBus:
 * NotificationOpen with type 8, or NotificationClose with type 9.
 */
package com.brinedor.phonecleaner.residentnotification;

import android.content.Intent;
import android.widget.CompoundButton;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final NotificationSettingActivity activity;

	SwitchCheckedListener(NotificationSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The preference is written before the service is started or stopped, so it already holds
		// the new state by then.
		PrefsUtils.putBoolean(PrefKeys.notificationSetOpen, compoundButton.isChecked());
		if (compoundButton.isChecked()) {
			try {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("switch_state", "open");
				EventLogger.logEventWithAttributes("Notification_通知栏状态", hashMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Starting a service that is already running only reaches onStartCommand, so turning
			// the switch on again does not build a second notification.
			activity.startService(new Intent(activity, NotificationService.class));
			MessageEventBus messageEventBus = new MessageEventBus();
			messageEventBus.receiveName = "NotificationOpen";
			messageEventBus.type = 8;
			EventBus.getDefault().post(messageEventBus);

		} else {
			try {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("switch_state", "close");
				EventLogger.logEventWithAttributes("Notification_通知栏状态", hashMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stopping the service runs its onDestroy, which removes the notification and releases
			// the torch.
			activity.stopService(new Intent(activity, NotificationService.class));
			PrefsUtils.getBoolean2(PrefKeys.notificationSetOpen, false);
			MessageEventBus messageEventBus = new MessageEventBus();
			messageEventBus.receiveName = "NotificationClose";
			messageEventBus.type = 9;
			EventBus.getDefault().post(messageEventBus);
		}
		
	}
}
