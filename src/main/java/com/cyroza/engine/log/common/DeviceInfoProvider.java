/*
 * Builds the line "#DEVICE;manufacturer;model;release;androidId" from Build fields and the Android
 * ID taken from DeviceInfo.
 */
package com.cyroza.engine.log.common;

import android.content.Context;
import android.os.Build;

import com.cyroza.engine.util.DeviceInfo;

/**
 * The device description sent with each log upload.
 */
public class DeviceInfoProvider {

    public String getDeviceInfo(Context context) {
        return "#DEVICE;" + Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE
                + ";" + DeviceInfo.getAndroidId(context);
    }
}
