/*
 * Stores the application context, not the one passed in, so a LoadingInfo kept by the
 * LoadingManager singleton does not hold an activity. Like LoadingConfigBuilder, build returns the
 * one object it has been filling.
 */
package com.cyroza.engine.core.scan.service.loading;

import android.content.Context;

public final class LoadingInfoBuilder {

    private final LoadingInfo info = new LoadingInfo();

    public LoadingInfoBuilder(Context context) {
        info.context = context.getApplicationContext();
    }

    /** An empty configuration, for setConfig to replace. */
    public LoadingInfoBuilder withDefaults() {
        info.config = new LoadingConfig();
        return this;
    }

    public LoadingInfoBuilder setConfig(LoadingConfig config) {
        info.config = config;
        return this;
    }

    public LoadingInfo build() {
        return info;
    }
}
