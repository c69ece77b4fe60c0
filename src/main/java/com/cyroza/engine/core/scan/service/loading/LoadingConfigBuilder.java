/*
 * Each setter writes straight into the single LoadingConfig created with the builder and returns
 * the builder for chaining. build returns that same object, so setters called after build still
 * change the returned config.
 */
package com.cyroza.engine.core.scan.service.loading;

import android.graphics.drawable.Drawable;

public final class LoadingConfigBuilder {

    private final LoadingConfig config = new LoadingConfig();

    public LoadingConfigBuilder setIconRes(int iconRes) {
        config.iconRes = iconRes;
        return this;
    }

    public LoadingConfigBuilder setIcon(Drawable icon) {
        config.icon = icon;
        return this;
    }

    public LoadingConfigBuilder setFailText(String text) {
        config.failText = text;
        return this;
    }

    public LoadingConfigBuilder setLoadingText(String text) {
        config.loadingText = text;
        return this;
    }

    public LoadingConfig build() {
        return config;
    }
}
