/*
 * Builds the logging settings from a Context. create computes the log directory, the channel and
 * the upload URL, and it fixes the two file tags and the namespace. toSettings copies every field
 * into a new DefaultLogConfig. A factory made by the constructor has all fields null, so create is
 * the way to get a filled one, and it leaves both provider classes null.
 */
package com.cyroza.engine.log;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.engine.base.util.ConfigUtils;

import java.io.File;

public final class LogConfigFactory {

    private String exceptionTag;

    private String profileTag;

    private String logDir;

    private String namespace;

    private String uploadUrl;

    private String channel;

    private Class deviceInfoClass;

    private Class channelInfoClass;

    public static LogConfigFactory create(final Context context) {

        // The directory is a native_log subfolder of the app-private "avl" directory that getDir
        // returns, and getDir creates that directory if it is absent.
        String productId = context.getDir("avl", Context.MODE_PRIVATE)
                .getAbsolutePath() + File.separator + "native_log";
        String channel = ConfigUtils.getChannel(context);
        String rUri = ConfigUtils.getReportUrl(context);

        String uploadUrl;
        // With no report URL the upload URL stays null; otherwise channel and package are appended
        // as query parameters, with null replaced by an empty string, e.g. rUri "u", channel "c",
        // package "p" give "u?channel=c&pkg=p".
        if (TextUtils.isEmpty(rUri)) {
            uploadUrl = null;
        } else {
            String pkg = context.getPackageName();
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append(rUri)
                    .append("?channel=")
                    .append((channel == null ? "" : channel))
                    .append("&pkg=")
                    .append((pkg == null ? "" : pkg));
            uploadUrl = urlBuffer.toString();
        }

        LogConfigFactory factory = new LogConfigFactory();
        factory.exceptionTag = "EXCEPTION_" + "AVL_LOG";
        factory.profileTag = "PROFILE_" + "AVL_LOG";
        factory.namespace = "com.cyroza.engine";
        factory.logDir = productId;
        factory.uploadUrl = uploadUrl;
        factory.channel = channel;
        return factory;
    }

    /**
     * Each call makes a fresh DefaultLogConfig, so later changes to this factory do not reach
     * settings made earlier.
     */
    public final DefaultLogConfig toSettings() {

        DefaultLogConfig settings = new DefaultLogConfig();
        settings.exceptionTag = exceptionTag;
        settings.profileTag = profileTag;
        settings.logDir = logDir;
        settings.namespace = namespace;
        settings.uploadUrl = uploadUrl;
        settings.channel = channel;
        settings.deviceInfoClass = deviceInfoClass;
        settings.channelInfoClass = channelInfoClass;
        return settings;
    }
}
