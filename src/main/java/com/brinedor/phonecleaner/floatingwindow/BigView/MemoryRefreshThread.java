/*
 * Polls used memory every 2 s, after a 5 s start delay, and updates the progress ring while the
 * rotating icon is still shown. The poll is skipped while boosting is set, so it does not
 * overwrite the value ProgressAnimTask is animating. Readings above 75 switch the ring to the
 * other colour.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.os.SystemClock;

import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;

class MemoryRefreshThread extends Thread {
	final PhoneBoostView boostView;

	MemoryRefreshThread(PhoneBoostView phoneBoostView) {
		super();
		boostView = phoneBoostView;
	}

	public void run() {
		super.run();
		SystemClock.sleep(5000);
		while (boostView.iconView.isShown()) {
			if (!boostView.boosting) {
					boostView.displayPercent = FloatWindowUtils.getUsedMemoryPercent(boostView.context);
				if (boostView.displayPercent > 75) {
					boostView.progressView.setCricleProgressColor(0xffffb502);
				} else {
					boostView.progressView.setCricleProgressColor(0xff00e4ff);
				}

				boostView.progressView.setProgress(boostView.displayPercent);
			}
			SystemClock.sleep(2000);
		}
	}
}
