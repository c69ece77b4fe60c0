/*
 * Subclasses supply the binder; isLoaded is the flag TAdButton checks before handing itself to
 * that binder.
 */
package com.brinedor.adbuttonlib;

import android.app.Activity;

/**
 * A native-ad icon that a TAdButton may show in place of its own ads once it has loaded.
 */
public abstract class FotoNativeIcon {
    public int index;
    public Activity activity;
    public boolean isLoaded = false;

    public abstract NativeAdBinder getBinder();
}
