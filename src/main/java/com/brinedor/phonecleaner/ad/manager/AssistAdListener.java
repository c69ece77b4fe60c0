/*
 * Receives the Facebook callbacks for the preload ad that AssistAdRequester asked for. Every load
 * or error first quits the requester's looper so its thread can end. After that, an error goes to
 * the main thread as AssistAdFailedTask, and a load of the current preload goes there as
 * AssistAdLoadedTask.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;

class AssistAdListener implements AdListener {

    final AssistAdRequester requester;

    AssistAdListener(AssistAdRequester mediationLoadAdPommelListener) {
        this.requester = mediationLoadAdPommelListener;
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        // Quitting first lets the worker thread's Looper.loop return, even though no further work
        // happens on that thread.
        requester.looper.quit();
        Handler handler = new Handler(requester.context.getMainLooper());
        handler.post(new AssistAdFailedTask(this));

    }


    @Override
    public void onAdLoaded(Ad ad) {
        requester.looper.quit();
        // requestPreloadFbAd replaces preloadNativeAd on each call, so a callback from an older ad
        // is logged and dropped rather than marking the newer one ready.
        if (ad != requester.manager.preloadNativeAd){
            FlurryAgent.logEvent("AssistNativeAdDif_广告对象不一致");
            EventLogger.logEvent("AssistNativeAdDif_广告对象不一致");
            return;
        }

        Handler handler = new Handler(requester.context.getMainLooper());
        handler.post(new AssistAdLoadedTask(this));
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
