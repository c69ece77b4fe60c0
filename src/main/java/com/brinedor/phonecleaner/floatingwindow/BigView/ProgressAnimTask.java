/*
 * Animates the memory ring in three passes. While boosting, it counts down to 10. It then counts
 * up, re-reading memory on each step, to two above the reading, and finally settles back to just
 * under it. At the end it re-enables the boost button and clears boosting.
 */
package com.brinedor.phonecleaner.floatingwindow.BigView;

import android.os.SystemClock;

import com.brinedor.phonecleaner.floatingwindow.FloatWindowUtils;

class ProgressAnimTask implements Runnable {
	final PhoneBoostView boostView;

	ProgressAnimTask(PhoneBoostView phoneBoostView) {
		boostView = phoneBoostView;
	}

	public void run() {
		while (boostView.displayPercent > 10 && boostView.boosting) {
			boostView.displayPercent--;
			if (boostView.displayPercent > 75) {
				boostView.progressView.setCricleProgressColor(0xffffb502);
			} else {
				boostView.progressView.setCricleProgressColor(0xff00e4ff);
			}
			boostView.progressView.setProgress(boostView.displayPercent);
			SystemClock.sleep(20);
		}

		// Example: starting at 0 with a 60 % reading, the first loop is skipped. This loop stops
		// at 63 after 63 steps of 30 ms, and the next loop steps down to 59 in four steps of 60
		// ms.
		while (boostView.displayPercent <= boostView.memoryPercent + 2) {
			boostView.memoryPercent = FloatWindowUtils.getUsedMemoryPercent(boostView.context);
			boostView.displayPercent++;
			boostView.progressView.setProgress(boostView.displayPercent);
					if (boostView.displayPercent > 75) {
						boostView.progressView.setCricleProgressColor(0xffffb502);
					} else {
						boostView.progressView.setCricleProgressColor(0xff00e4ff);
			}
			SystemClock.sleep(30);
		}

		while (boostView.displayPercent >= boostView.memoryPercent) {
			boostView.displayPercent--;
			boostView.progressView.setProgress(boostView.displayPercent);
			if (boostView.displayPercent > 75) {
				boostView.progressView.setCricleProgressColor(0xffffb502);
			} else {
				boostView.progressView.setCricleProgressColor(0xff00e4ff);
			}
			SystemClock.sleep(60);
		}
		boostView.boostButton.setClickable(true);
		boostView.boosting = false;
	}
}
