/*
 * The fields are set only by LoadingInfoBuilder. LoadingManager uses the context to reach
 * PackageManager and the config for its fallbacks.
 */
package com.cyroza.engine.core.scan.service.loading;

import android.content.Context;

/**
 * The loading setup of one screen: its context and what rows show.
 */
public final class LoadingInfo {

    Context context;
    LoadingConfig config;

    public Context getContext() {
        return context;
    }

    public LoadingConfig getConfig() {
        return config;
    }
}
