/*
 * Posted 500 ms into the intro to fade in the first two snowflakes over 2300 and 2000 ms.
 */
package com.brinedor.phonecleaner.cpucool;

class SnowFadeRunnable implements Runnable {
	final CpuCoolActivity activity;

	SnowFadeRunnable(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		activity.fadeView(activity.snowImage, 2300,0,1);
		activity.fadeView(activity.snowImage2, 2000,0,1);
	}
}
