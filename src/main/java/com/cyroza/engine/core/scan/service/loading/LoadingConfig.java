/*
 * The fields are package-private, so only LoadingConfigBuilder sets them. Unset fields read as
 * null or 0, and LoadingManager falls back from icon to iconRes.
 */
package com.cyroza.engine.core.scan.service.loading;

import android.graphics.drawable.Drawable;

/**
 * What a list row shows while, or instead of, an app's own label and icon.
 */
public final class LoadingConfig {

    int iconRes;
    Drawable icon;
    String failText;
    String loadingText;

    public int getIconRes() {
        return iconRes;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getFailText() {
        return failText;
    }

    public String getLoadingText() {
        return loadingText;
    }
}
