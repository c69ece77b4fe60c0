/*
 * Static accessors: isLogEnabled returns true in every case, and getImei reads the device IMEI
 * through DeviceInfo with the context from UiHelper.
 */
package com.cyroza.engine.sdk;

import com.cyroza.engine.ui.UiHelper;
import com.cyroza.engine.util.DeviceInfo;

/**
 * Settings of the engine SDK as the host app set it up.
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    /** Logs are uploaded only where an upload address is set (see ConfigUtils). */
    public static boolean isLogEnabled() {
        return true;
    }

    public static String getImei() {
        return DeviceInfo.getImei(UiHelper.getContext());
    }
}
