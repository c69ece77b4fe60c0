/*
 * Runs on the main thread through the service handler and redraws the notification via the task's
 * service.
 */
package com.brinedor.phonecleaner.residentnotification;

class RefreshRunnable implements Runnable {
	final NotificationService.ScheduledRefreshTask task;

	RefreshRunnable(NotificationService.ScheduledRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		System.out.println("刷新数据");
		task.service.refreshNotification();
	}
}
