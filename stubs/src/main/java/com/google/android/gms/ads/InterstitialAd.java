// Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here: every load ends
// in one onAdFailedToLoad(ERROR_CODE_NO_FILL), posted to the main looper; nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Unlike Google's class, which throws IllegalStateException when no ad unit id is set,
        // this never checks adUnitId.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad if one is loaded; none ever is. */
    public void show() {
    }
}
