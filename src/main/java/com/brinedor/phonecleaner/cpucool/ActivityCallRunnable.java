/*
 * Wraps a CpuCoolActivity so that running it, on whatever thread it is posted to, simply calls
 * that activity's fadeOutCover method.
 */
package com.brinedor.phonecleaner.cpucool;

class ActivityCallRunnable implements Runnable {
    final CpuCoolActivity activity;

    ActivityCallRunnable(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.fadeOutCover();
    }
}
