package com.cyroza.engine.http.config;

import java.net.HttpURLConnection;

/**
 * Key/value settings that are later pushed onto one HttpURLConnection.
 */
public interface ConnectionConfig {

    void setInt(String key, int value);

    void setBoolean(String key, boolean value);

    void apply(HttpURLConnection param);
}
