/*
 * Builds the semicolon-separated header line "#HEADER;package;versionName;channel;SDK_INT",
 * leaving a field empty when the version is unknown or the channel is null.
 */
package com.cyroza.engine.log.common;

import android.content.Context;
import android.os.Build;

/**
 * The header line of a new log file: package, app version, channel and Android version.
 */
public class ChannelInfoProvider {

    public String getChannelInfo(Context context, String channel) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        return "#HEADER;" + context.getPackageName() + ";" + version + ";"
                + (channel == null ? "" : channel) + ";" + Build.VERSION.SDK_INT;
    }
}
