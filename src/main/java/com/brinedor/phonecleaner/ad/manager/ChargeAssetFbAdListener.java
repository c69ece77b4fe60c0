/*
 * Handles callbacks for the ad that ChargeAssetFbRequestTask requests. Each error or load quits
 * that task's worker Looper, then posts a failed or loaded task to the main thread.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ChargeAssetFbAdListener implements AdListener {
    final ChargeAssetFbRequestTask task;

    ChargeAssetFbAdListener(ChargeAssetFbRequestTask task) {
        this.task = task;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        task.looper.quit();
        Handler mainHandler = new Handler(task.context.getMainLooper());
        mainHandler.post(new ChargeAssetFbFailedTask(this));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        task.looper.quit();
        // Only a load of the holder's current pendingFbNativeAd is reported; a load of a replaced
        // ad just ends the worker.
        if (ad == task.holder.pendingFbNativeAd) {
            Handler mainHandler = new Handler(task.context.getMainLooper());
            mainHandler.post(new ChargeAssetFbLoadedTask(this));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
