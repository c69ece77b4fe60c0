/*
 * Runnable wrapper that lets the service's killNextProcess step be posted and run later.
 */
package com.brinedor.phonecleaner.process;

class ServiceCallbackTask implements Runnable {

	final MyAccessibilityService service;

	ServiceCallbackTask(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void run() {
		service.killNextProcess();
	}
}
