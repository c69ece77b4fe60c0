/*
 * Thin static wrappers that read and write typed values in a single preferences file; the getters
 * return defValue for a missing key.
 */
package com.brinedor.phonecleaner.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brinedor.phonecleaner.PhoneCleanerApplication;

/**
 * The app's settings store: the default SharedPreferences of the application context, the same
 * file that code using PreferenceManager directly writes. The plain and "2" getters read the same
 * values.
 */
public class PrefsUtils {

    /**
     * Looked up on every call through the application context, so it works from any component once
     * that context is available.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(PhoneCleanerApplication.getAppContext());
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the values in memory at once, so a following get sees them, and writes the
        // file in the background.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // Reading a key that was stored with another type throws ClassCastException.
        return prefs().getInt(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
