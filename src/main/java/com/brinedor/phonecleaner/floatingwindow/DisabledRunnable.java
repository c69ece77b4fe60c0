/*
 * Removes the small and big windows, then asks FloatWindowUtils to stop the float service.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Context;

/** Floating window switched off: removes every window and stops the service. */
class DisabledRunnable implements Runnable {
    final FloatWindowService.ForegroundCheckTask task;

    DisabledRunnable(FloatWindowService.ForegroundCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Context context = FloatWindowService.getAppContext();
        FloatWindowUtils.removeSmallWindow(context);
        FloatWindowUtils.removeBigWindow(context);
        // Runs last, after both windows are gone, and stops the service only when the
        // floatingEmploy preference is off.
        FloatWindowUtils.stopFloatService(context);
    }
}
