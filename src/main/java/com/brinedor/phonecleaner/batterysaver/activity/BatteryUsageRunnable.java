/*
 * Runnable that, when run, scrolls the held BatteryUsageActivity back to its top through
 * scrollToTop.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

class BatteryUsageRunnable implements Runnable {
	final BatteryUsageActivity activity;

    BatteryUsageRunnable(BatteryUsageActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		this.activity.scrollToTop();
	}
}
