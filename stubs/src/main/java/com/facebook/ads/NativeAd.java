// Stand-in for Facebook Audience Network's NativeAd. There is no ad network here: every load
// ends in one "no fill" error callback, the ad is never loaded and its assets are null.
// Obfuscated names kept where the callers use only those: a() load, c() isAdLoaded,
// s() unregisterView, e() icon, f() cover image, h() title, j() body, k() call to action.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    /** An ad image (icon or cover). */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: the answer, posted to the main looper, is always one "no fill" error. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean c() {
        return false;
    }

    /**
     * Facebook's version tracks clicks and impressions on the view; this stub ignores it.
     */
    public void registerViewForInteraction(View view) {
    }

    public void s() {
    }

    public Image e() {
        return null;
    }

    public Image f() {
        return null;
    }

    public String h() {
        return null;
    }

    public String j() {
        return null;
    }

    public String k() {
        return null;
    }

    /** Shows the image in the view; an ad that never loads has no image, so the view stays as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }
}
