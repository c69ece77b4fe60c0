/*
 * Posted 1500 ms after the cover starts fading, to run scrollToTop.
 */
package com.brinedor.phonecleaner.cpucool;

class ScrollTopRunnable implements Runnable {
	final CpuCoolActivity activity;

	ScrollTopRunnable(CpuCoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollToTop();
	}
}
