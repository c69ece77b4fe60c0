/*
 * Handles a tap on the cache-cleaning cancel control: it logs a Flurry event, then after 500 ms
 * posts CleanCacheCancelTask, which sends message code 3 to the service handler.
 */
package com.brinedor.phonecleaner.process;

import android.os.Handler;
import android.view.View;

import com.flurry.android.FlurryAgent;

class CleanCacheCancelListener implements View.OnClickListener {

	final MyAccessibilityService service;

	CleanCacheCancelListener(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void onClick(View arg0) {
		// A logging failure is caught so the cancel is still scheduled.
		try {
			FlurryAgent.logEvent("JunkCleanActivity_CancelCleanSystemCache_中途取消辅助功能清理系统缓存");

		} catch (Exception e) {
			e.printStackTrace();
		}
		Handler mhandler = new Handler();
		mhandler.postDelayed(new CleanCacheCancelTask(this), 500);
	}
}
