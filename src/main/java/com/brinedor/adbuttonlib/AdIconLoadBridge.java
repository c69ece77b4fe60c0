/*
 * Forwards an ad-ready callback to the icon, which redraws itself from the delivered ad item.
 */
package com.brinedor.adbuttonlib;

class AdIconLoadBridge implements TAdIcon.AdListener2 {
	final AdIconsAdapter adapter;
	final TAdIcon icon;
	AdIconLoadBridge(AdIconsAdapter adapter, TAdIcon icon) {
		this.adapter = adapter;
		this.icon = icon;
	}
    @Override
    public void onAdReady(AdItem adInfo) {
        icon.updateView(adInfo);
    }
}
