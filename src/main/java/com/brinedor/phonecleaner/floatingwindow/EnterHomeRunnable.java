/*
 * Shows the small floating window; it does nothing if that window is already showing.
 */
package com.brinedor.phonecleaner.floatingwindow;

/** The launcher came to the front: shows the small ball. */
class EnterHomeRunnable implements Runnable {
    final FloatWindowService.ForegroundCheckTask task;

    EnterHomeRunnable(FloatWindowService.ForegroundCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FloatWindowUtils.createSmallWindow(FloatWindowService.getAppContext());
    }
}
