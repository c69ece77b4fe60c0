// Stand-in for Facebook Audience Network's InterstitialAd. There is no ad network here: every
// load ends in one "no fill" error callback and there is never anything to show.
// Obfuscated names kept (the callers use only those): a(listener) setAdListener, a() loadAd,
// c() isAdLoaded, d() show, b() destroy.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void a(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: the answer, posted to the main looper, is always one "no fill" error. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean c() {
        return false;
    }

    /** Shows the ad if one is loaded; none ever is. */
    public boolean d() {
        return false;
    }

    public void b() {
        listener = null;
    }
}
