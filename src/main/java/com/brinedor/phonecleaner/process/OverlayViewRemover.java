/*
 * Detaches the service's desktop overlay from the window manager, clears its children and drops
 * the reference; the null checks then make a second run do nothing.
 */
package com.brinedor.phonecleaner.process;

class OverlayViewRemover implements Runnable {

	final MyAccessibilityService service;

	OverlayViewRemover(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void run() {
		if (service.windowManager != null && service.desktopLayout != null) {
			service.windowManager.removeView(service.desktopLayout);

			service.desktopLayout.removeAllViews();

			service.desktopLayout = null;
		}

	}
}
