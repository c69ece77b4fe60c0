package com.cyroza.engine.http.config;

public final class TimeoutSettings {

    /**
     * set connection timeout.
     */
    public static void setConnectTimeout(ConnectionConfig connectionConfig, int timeoutInMillis) {
        // The value is stored as its decimal string and parsed back with Integer.valueOf when the
        // config is applied.
        connectionConfig.setInt("CONNECT_TIMEOUT", timeoutInMillis);
    }

    /**
     * set read timeout.
     */
    public static void setReadTimeout(ConnectionConfig connectionConfig, int timeoutInMillis) {
        connectionConfig.setInt("READ_TIMEOUT", timeoutInMillis);
    }

}
