/*
 * Runnable that closes the quick-clean activity by calling finish when it runs.
 */
package com.brinedor.phonecleaner;

class FinishActivityRunnable implements Runnable {
    final QuickCleanActivity activity;

    FinishActivityRunnable(QuickCleanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finish();
    }
}
