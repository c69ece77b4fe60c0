/*
 * Reads device identifiers for logging, each lower-cased, and returns an empty string when a value
 * is missing, null or cannot be read. It also reports whether a network connection is up.
 */
package com.cyroza.engine.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brinedor.phonecleaner.utils.NetworkUtils;

public final class DeviceInfo {
    public static String getSerial() {
        // Build.SERIAL exists from API level 9 onward, so older devices get an empty string.
        if (Build.VERSION.SDK_INT < 9)
            return "";
        else
            return normalize(Build.SERIAL);
    }

    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        // Without READ_PHONE_STATE the IMEI is not requested at all. Any exception while reading
        // it also yields an empty string.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            return "";

        String imei = "";
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            imei = "";
        }
        return normalize(imei);
    }

    private static String normalize(String s) {
        // Null and empty both become an empty string; other values are lower-cased, e.g. "AB12"
        // becomes "ab12".
        return TextUtils.isEmpty(s) ? "" : s.toLowerCase();
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        return normalize(Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** True when a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
