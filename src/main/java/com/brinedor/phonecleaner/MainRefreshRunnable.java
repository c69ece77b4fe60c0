/*
 * Runnable that runs the main activity's photo-info scan on whichever thread executes it.
 */
package com.brinedor.phonecleaner;

class MainRefreshRunnable implements Runnable {
    final PIPCleanerMainActivity activity;

    MainRefreshRunnable(PIPCleanerMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.scanPhotoInfo();
    }
}
