/*
 * Watches system dialog-close broadcasts for the accessibility service and, when the reason extra
 * is "homekey", cancels whichever overlay is active. The service's layoutType picks the message: 1
 * sends code 2 and logs the process-kill cancel event, 2 sends code 3 and logs the cache-clean
 * cancel event, and any other value does nothing.
 */
package com.brinedor.phonecleaner.process;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;

class HomeKeyReceiver extends BroadcastReceiver {

	final MyAccessibilityService service;

	String reasonKey = "reason";
	String homeKeyValue = "homekey";

	HomeKeyReceiver(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// get action and reason of the broadcast
		String action = intent.getAction();
		String stringExtra = intent.getStringExtra(reasonKey);
		// TextUtils.equals returns false for a missing reason extra instead of throwing.
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
				// home key events
				&& TextUtils.equals(stringExtra, homeKeyValue)) {

			if (service.layoutType == 1) {
				Message temp = Message.obtain();

				temp.what = 2;

				service.handler.sendMessage(temp);
				try {
					FlurryAgent.logEvent("ProcessActivity_CancelAccessKillingProcess_中途取消辅助功能清理");

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (service.layoutType == 2) {

				Message temp = Message.obtain();

				temp.what = 3;

				service.handler.sendMessage(temp);
				try {
					FlurryAgent.logEvent("JunkCleanActivity_CancelCleanSystemCache_中途取消辅助功能清理系统缓存");

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
