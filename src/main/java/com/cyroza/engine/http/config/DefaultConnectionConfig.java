package com.cyroza.engine.http.config;

import java.net.HttpURLConnection;

/**
 * Unset keys fall back to 5000 ms connect, 3000 ms read, no redirects and no caches.
 */
public final class DefaultConnectionConfig extends AbstractConnectionConfig {

    /**
     * apply settings.
     */
    @Override
    public final void apply(HttpURLConnection desc) {
        desc.setConnectTimeout(super.getInt("CONNECT_TIMEOUT", 5000));
        desc.setReadTimeout(super.getInt("READ_TIMEOUT", 3000));
        // process-wide redirect setting
        HttpURLConnection.setFollowRedirects(super.getBoolean("OVERALL_REDIRECTS", false));
        desc.setUseCaches(super.getBoolean("USE_CACHES", false));
    }

}
