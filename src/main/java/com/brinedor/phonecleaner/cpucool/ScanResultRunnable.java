/*
 * Shows the scan result once the 3-second minimum has passed: stops and hides the scan line and
 * status, fades in the cool button and temperature, picks the text and temperature color by the 52
 * °C threshold and enables the button.
 */
package com.brinedor.phonecleaner.cpucool;

import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

class ScanResultRunnable implements Runnable {
	final CpuCoolHandler handler;

	ScanResultRunnable(CpuCoolHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.scanView.clearAnimation();
		handler.activity.scanView.setVisibility(View.INVISIBLE);
		handler.activity.scanStatusText.setVisibility(View.INVISIBLE);
		handler.activity.fadeView(handler.activity.startCoolBrnt, 1000,0,1);
		handler.activity.fadeView(handler.activity.tempcontainer, 1000, 0,1);
		 if(handler.activity.cpuTemp > 52){
			handler.activity.scanOverText.setText(handler.activity.getResources().getString(R.string.cpu_temp_too_high));
			handler.activity.coverTempText.setTextColor(0xFFFFB502);
		}else{
			handler.activity.scanOverText.setText(handler.activity.getResources().getString(R.string.cpu_temp_fine));
			handler.activity.coverTempText.setTextColor(0xFFFFFFFF);
		}
		handler.activity.coverTempText.setText(handler.activity.cpuTemp+"℃");
		handler.activity.startCoolBrnt.setEnabled(true);
	}
}
