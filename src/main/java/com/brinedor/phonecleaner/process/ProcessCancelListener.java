/*
 * Handles a tap on the process-kill cancel control: it logs a Flurry event, then after 500 ms
 * posts ProcessCancelTask, which sends message code 2 to the service handler.
 */
package com.brinedor.phonecleaner.process;

import android.os.Handler;
import android.view.View;

import com.flurry.android.FlurryAgent;

class ProcessCancelListener implements View.OnClickListener {

	final MyAccessibilityService service;

	ProcessCancelListener(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void onClick(View arg0) {
		// A logging failure is caught so the cancel is still scheduled.
		try {
			FlurryAgent.logEvent("ProcessActivity_CancelAccessKillingProcess_中途取消辅助功能清理");

		} catch (Exception e) {
			e.printStackTrace();
		}
		Handler mhandler = new Handler();
		mhandler.postDelayed(new ProcessCancelTask(this), 500);

	}
}
