/*
 * Performs the same teardown as OverlayViewRemover but for the cache overlay: it removes
 * cacheDesktopLayout from the window manager, clears its children and nulls the field, so a repeat
 * run does nothing.
 */
package com.brinedor.phonecleaner.process;

class SecondOverlayViewRemover implements Runnable {

	final MyAccessibilityService service;

	SecondOverlayViewRemover(MyAccessibilityService accessibilityService) {
		this.service = accessibilityService;
	}

	@Override
	public void run() {
		if (service.windowManager != null && service.cacheDesktopLayout != null) {
			service.windowManager.removeView(service.cacheDesktopLayout);

			service.cacheDesktopLayout.removeAllViews();

			service.cacheDesktopLayout = null;
		}

	}
}
