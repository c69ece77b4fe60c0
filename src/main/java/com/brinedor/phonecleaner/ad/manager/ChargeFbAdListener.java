/*
 * Handles callbacks for the holder's main charge Facebook ad, requested by ChargeFbRequestTask.
 * Errors and loads quit that worker's Looper, and every outcome, clicks included, is posted to the
 * main thread as a task.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ChargeFbAdListener implements AdListener {
    final ChargeFbRequestTask task;

    ChargeFbAdListener(ChargeFbRequestTask task) {
        this.task = task;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        task.looper.quit();
        Handler mainHandler = new Handler(task.context.getMainLooper());
        mainHandler.post(new ChargeFbFailedTask(this));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        task.looper.quit();
        // A load of an ad that is no longer the holder's fbNativeAd is dropped after the quit.
        if (ad == task.holder.fbNativeAd) {
            Handler mainHandler = new Handler(task.context.getMainLooper());
            mainHandler.post(new ChargeFbLoadedTask(this));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Handler mainHandler = new Handler(task.context.getMainLooper());
        mainHandler.post(new ChargeFbClickTask(this));
    }
}
