/*
 * Runnable callable from any thread that queues HideViewRunnable onto the main activity's UI
 * thread.
 */
package com.brinedor.phonecleaner;

class UiThreadRunnable implements Runnable {
    final PIPCleanerMainActivity activity;

    UiThreadRunnable(PIPCleanerMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.runOnUiThread(new HideViewRunnable(this));
    }
}
