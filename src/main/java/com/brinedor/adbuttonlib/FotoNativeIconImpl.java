/*
 * Pairs an optional IconNativeAd with a FotoNativeIconBinder that is given this object and reads
 * nativeAd and context through it.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.view.View;

/**
 * Native icon backed by an icon ad network's native ad. No such network is linked into this app,
 * so nativeAd stays null and the icon never counts as loaded.
 */
public class FotoNativeIconImpl extends FotoNativeIcon {

    /** What the binder reads from an icon ad network's native ad. */
    public interface IconNativeAd {
        interface Text {
            String getText();
        }

        boolean isLoaded();

        void registerView(View view);

        String getTitle();

        Text getBody();
    }

    final Context context;
    /**
     * Package-private so the binder in this package can read it directly.
     */
    IconNativeAd nativeAd;
    /**
     * Built in the field initializer, so getBinder returns the same binder for the whole life of
     * the icon.
     */
    private final NativeAdBinder binder = new FotoNativeIconBinder(this);

    public FotoNativeIconImpl(Context context) {
        this.context = context;
    }

    @Override
    public NativeAdBinder getBinder() {
        return binder;
    }
}
