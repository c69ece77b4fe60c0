/*
 * Receives the accessibility service's broadcast, shows the released memory in megabytes, then
 * after 500 ms posts ProcessMemoryRefreshTask to open the remind panel.
 */
package com.brinedor.phonecleaner.process;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class ProcessMemoryReceiver extends BroadcastReceiver {

	final ProcessManagerActivity activity;

	ProcessMemoryReceiver(ProcessManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		// receive broadcast from accessibility service
		String action = intent.getAction();
		if (action.equals("com.brinedor.phonecleaner.MyAccessibilityService")) {

			long curFreeSize = intent.getLongExtra("freesize", 0L);

			// Released is releasedSize minus the freesize extra (0 when absent); for example,
			// 314,572,800 − 104,857,600 = 209,715,200 bytes, which integer division shows as "
			// 200MB ".
			long realReleaseSize = ProcessManagerActivity.releasedSize - curFreeSize;

			activity.realReleaseSizeText.setText(" " + realReleaseSize / 1024 / 1024 + "MB ");

			Handler mhandler = new Handler();
			mhandler.postDelayed(new ProcessMemoryRefreshTask(this), 500);

		}
	}
}
