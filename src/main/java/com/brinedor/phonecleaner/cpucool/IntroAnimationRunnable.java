/*
 * Posted 1500 ms into the intro animation to start the snowflake sequence.
 */
package com.brinedor.phonecleaner.cpucool;

class IntroAnimationRunnable implements Runnable {
	final CpuCoolActivity activity;

	IntroAnimationRunnable(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showSnowflakes();
	}
}
