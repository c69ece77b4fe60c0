/*
 * Exposes a Foto native ad through the NativeAdBinder contract. Every call first checks that the
 * ad exists and has loaded. When it has not, titles and descriptions come back as null and view
 * registration is skipped.
 */
package com.brinedor.adbuttonlib;

import android.view.View;

class FotoNativeIconBinder extends NativeAdBinder {
	final FotoNativeIconImpl impl;
	FotoNativeIconBinder(FotoNativeIconImpl impl) {
		this.impl = impl;
	}
    @Override
    public void registerView(View view) {
        if(impl.nativeAd != null && impl.nativeAd.isLoaded()) {
            if(view != null){
                // Registration happens only when both the ad is loaded and the view is non-null;
                // otherwise the call returns quietly.
                impl.nativeAd.registerView(view);
            }
        }
    }
    @Override
    public String getTitle(){
        if(impl.nativeAd != null && impl.nativeAd.isLoaded()){
            return impl.nativeAd.getTitle();
        }
        return null;
    }
    @Override
    public String getDescription(){
        if(impl.nativeAd != null && impl.nativeAd.isLoaded()){
            // The description is the text of the ad's body element.
            return impl.nativeAd.getBody().getText();
        }
        return null;
    }
    @Override
    public void unregisterView(View view) {
    }
}
