/*
 * Main-thread handler driving the screen's steps: message 0 starts the scan animation, 1 shows the
 * scan result, 2 starts cooling. Message 1 does nothing while cpuTempScanned is true or cpuinfos
 * is null. The result is held back so the scan shows for at least 3 seconds, e.g. a result ready
 * 1200 ms after starttime waits another 1800 ms in ScanResultRunnable.
 */
package com.brinedor.phonecleaner.cpucool;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class CpuCoolHandler extends Handler {
	final CpuCoolActivity activity;

	CpuCoolHandler(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.startScanAnimation();
			break;
		case 1:
			if(!activity.cpuTempScanned && activity.cpuinfos !=null){
				Log.i("CpuCoolActivity", "cpuinfos: "
						+ activity.cpuinfos.size());
				activity.endtime = System.currentTimeMillis();
				long delaytime = activity.endtime - activity.starttime;
				if (delaytime < 3000) {
					new Handler().postDelayed(new ScanResultRunnable(this),
							3000 - delaytime);
				} else {
					activity.scanView.clearAnimation();
					activity.scanView.setVisibility(View.INVISIBLE);
					activity.scanStatusText.setVisibility(View.INVISIBLE);
					activity.fadeView(activity.startCoolBrnt, 1000,0,1);
					activity.fadeView(activity.tempcontainer, 1000, 0,1);
					activity.startCoolBrnt.setEnabled(true);
					// Above 52 °C the warning text and color are used, otherwise the normal text
					// in white.
					if (activity.cpuTemp > 52) {
						activity.scanOverText.setText(activity.getResources()
								.getString(R.string.cpu_temp_too_high));
						activity.coverTempText.setTextColor(0xFFFFB502);
						activity.scanOverText.setTextColor(0xFFFFB502);					
					} else {
						activity.scanOverText.setText(activity.getResources()
								.getString(R.string.cpu_temp_fine));
						activity.coverTempText.setTextColor(0xFFFFFFFF);
						activity.scanOverText.setTextColor(0xFFFFFFFF);	
					}
					activity.coverTempText.setText(activity.cpuTemp + "℃");
				}
			}
			break;
		case 2:
			activity.startCooling();
			break;
		default:
			break;
		}
	}
}
