/*
 * Online readiness here means network availability alone: isReady returns exactly what
 * DeviceInfo.isNetworkAvailable reports for the context.
 */
package com.cyroza.engine.base.device;

import android.content.Context;

import com.cyroza.engine.util.DeviceInfo;

/**
 * Whether the device can take part in online work (the cloud lookup) right now.
 */
public final class DeviceState {

    private DeviceState() {
    }

    public static boolean isReady(Context context) {
        return DeviceInfo.isNetworkAvailable(context);
    }
}
