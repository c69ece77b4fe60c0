/*
 * Builds the base address for threat text from ServerSettings.baseUrl on each call. The caller
 * appends the key and ".json", so the trailing slash must stay.
 */
package com.cyroza.engine.common.util;

import android.content.Context;

import com.brinedor.phonecleaner.config.ServerSettings;

/**
 * Where the threat descriptions are fetched from ("<base><key>.json"): the server setting's host
 * with the path "/avl/text/"; null when no server is set.
 */
public final class UrlSettings {

    private UrlSettings() {
    }

    public static String getBaseUrl(Context context) {
        if (ServerSettings.baseUrl == null || ServerSettings.baseUrl.length() == 0) {
            return null;
        }
        return ServerSettings.baseUrl + "/avl/text/";
    }
}
