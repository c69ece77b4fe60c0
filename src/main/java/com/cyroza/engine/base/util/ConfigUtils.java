/*
 * Static settings read by the engine's log reporting. The upload address is built from the shared
 * ServerSettings.baseUrl on each call, so a later change to that field takes effect at once.
 */
package com.cyroza.engine.base.util;

import android.content.Context;

import com.brinedor.phonecleaner.config.ServerSettings;

/**
 * Reporting settings of the engine: the app's channel, and where logs are uploaded (the server
 * setting's host, path "/avl/log/report"; null, so no upload, when no server is set).
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static String getChannel(Context context) {
        // The context is not used; every caller gets the same channel.
        return "default";
    }

    public static String getReportUrl(Context context) {
        if (ServerSettings.baseUrl == null || ServerSettings.baseUrl.length() == 0) {
            return null;
        }
        return ServerSettings.baseUrl + "/avl/log/report";
    }
}
