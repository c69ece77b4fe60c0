/*
 * Marks the ad image as loaded, then shows the ad only when it is not yet shown and the view is
 * active.
 */
package com.brinedor.adbuttonlib;

class HomewallLoadCallback implements ImageLoadCallback {
	final THomewallView view;
	final HomewallAd listener;
	HomewallLoadCallback(THomewallView view, HomewallAd listener) {
		this.view = view;
		this.listener = listener;
	}
	@Override
	public void onImageLoaded() {
		listener.imageLoaded = true;
		if((!listener.shown) && view.active){
			view.showAd();
		}
	}
}
