/*
 * Work handed on by FloatWindowService.ForegroundCheckTask; both removals use the service's
 * application context rather than a view's context.
 */
package com.brinedor.phonecleaner.floatingwindow;

/** An app came over the launcher: removes the small and the big window. */
class LeaveHomeRunnable implements Runnable {
    final FloatWindowService.ForegroundCheckTask task;

    LeaveHomeRunnable(FloatWindowService.ForegroundCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FloatWindowUtils.removeSmallWindow(FloatWindowService.getAppContext());
        FloatWindowUtils.removeBigWindow(FloatWindowService.getAppContext());
    }
}
