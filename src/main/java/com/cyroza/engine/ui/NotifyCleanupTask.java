/*
 * run() blocks its calling thread for three seconds and then cancels the notification by id
 * through the manager's own manager, so starting it on the main thread would freeze the interface
 * for that long.
 */
package com.cyroza.engine.ui;

/**
 * Takes a "safe" install scan notification away after a few seconds.
 */
final class NotifyCleanupTask implements Runnable {

    private final AVLNotificationManager notificationManager;
    private final int notificationId;

    NotifyCleanupTask(AVLNotificationManager notificationManager, int notificationId) {
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            // An interrupt during the wait skips the cancel and leaves the notification on screen.
            return;
        }
        notificationManager.manager.cancel(notificationId);
    }
}
