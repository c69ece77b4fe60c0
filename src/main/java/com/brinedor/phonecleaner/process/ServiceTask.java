/*
 * Runnable wrapper that lets the service's killNextCache step be posted and run later.
 */
package com.brinedor.phonecleaner.process;

class ServiceTask implements Runnable {

	final MyAccessibilityService service;

	ServiceTask(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void run() {
		service.killNextCache();
	}
}
