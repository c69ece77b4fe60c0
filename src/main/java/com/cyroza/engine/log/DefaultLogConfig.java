/*
 * Holds the logging settings that LogConfigFactory.toSettings copies into its package-private
 * fields and returns each through a ReporterSettings getter. The two getters that take a Context
 * build a provider object from a configured Class by reflection. They fall back to a new default
 * provider when that class is null, is not a subtype of the provider type, or cannot be
 * instantiated. The provider then computes the string that is returned.
 */
package com.cyroza.engine.log;

import android.content.Context;

import com.cyroza.engine.log.common.ChannelInfoProvider;
import com.cyroza.engine.log.common.DeviceInfoProvider;

public final class DefaultLogConfig implements ReporterSettings {

    /**
     * the exception file tag
     */
    String exceptionTag;

    /**
     * the profile file tag
     */
    String profileTag;

    /**
     * the log dir
     */
    String logDir;

    /**
     * the namespace
     */
    String namespace;

    /**
     * the upload url
     */
    String uploadUrl;

    /**
     * the channel
     */
    String channel;

    /**
     * the device info
     */
    Class deviceInfoClass;

    /**
     * the channel info
     */
    Class channelInfoClass;

    /**
     * Returns profileTag, which LogFileWriter uses as its profile log tag.
     */
    @Override
    public final String getFilesDirPath() {
        return profileTag;
    }

    @Override
    public final String getFilesDir(Context context) {

        ChannelInfoProvider deviceInfoImpl = null;
        // A class that is not a ChannelInfoProvider subtype is skipped rather than cast, so no
        // ClassCastException can occur; newInstance needs an accessible no-argument constructor.
        if (channelInfoClass != null) {
            boolean assignableParent = ChannelInfoProvider.class.isAssignableFrom(channelInfoClass);
            if (assignableParent) {
                try {
                    deviceInfoImpl = (ChannelInfoProvider) channelInfoClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on a null class, a class of the wrong type, or a failed instantiation, so a
        // provider always exists at the return.
        if (deviceInfoImpl == null) {
            deviceInfoImpl = new ChannelInfoProvider();
        }
        return deviceInfoImpl.getChannelInfo(context, channel);
    }

    /**
     * Returns exceptionTag, which LogFileWriter uses to name and to pick out exception logs.
     */
    @Override
    public final String getLogDirPath() {
        return exceptionTag;
    }

    @Override
    public final String getLogDir(Context context) {

        DeviceInfoProvider deviceInfoImpl = null;
        if (deviceInfoClass != null) {
            boolean assignableParent = DeviceInfoProvider.class.isAssignableFrom(deviceInfoClass);
            if (assignableParent) {
                try {
                    deviceInfoImpl = (DeviceInfoProvider) deviceInfoClass.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        if (deviceInfoImpl == null) {
            deviceInfoImpl = new DeviceInfoProvider();
        }
        // LogFileWriter calls this once in its constructor and sends the result as the header of
        // every upload.
        return deviceInfoImpl.getDeviceInfo(context);
    }

    /**
     * Returns logDir, the native_log directory path that LogConfigFactory.create builds.
     */
    @Override
    public final String getProductId() {
        return logDir;
    }

    @Override
    public final String getLicensePath() {
        return namespace;
    }

    @Override
    public final String getDeviceKey() {
        return uploadUrl;
    }
}
