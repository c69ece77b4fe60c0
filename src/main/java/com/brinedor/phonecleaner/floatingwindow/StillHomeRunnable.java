/*
 * Counterpart to LeaveHomeRunnable, handed on by FloatWindowService.ForegroundCheckTask; it only
 * updates the figure and leaves both windows in place.
 */
package com.brinedor.phonecleaner.floatingwindow;

/** Still on the launcher: refreshes the memory percentage on the ball. */
class StillHomeRunnable implements Runnable {
    final FloatWindowService.ForegroundCheckTask task;

    StillHomeRunnable(FloatWindowService.ForegroundCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        FloatWindowUtils.updateUsedPercent(FloatWindowService.getAppContext());
    }
}
