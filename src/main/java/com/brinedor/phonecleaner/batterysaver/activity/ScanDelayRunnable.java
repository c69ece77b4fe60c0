/*
 * Delayed task, posted by ScanAnimatorListener, that scrolls BatteryUsageActivity back to the top.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

class ScanDelayRunnable implements Runnable {
    final ScanAnimatorListener listener;

    ScanDelayRunnable(ScanAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.scrollToTop();
    }
}
