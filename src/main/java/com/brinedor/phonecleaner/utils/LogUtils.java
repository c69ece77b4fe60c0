/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.brinedor.phonecleaner.utils;

public class LogUtils {
    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }
}
