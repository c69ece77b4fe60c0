/*
 * decode ignores its argument and always returns an empty string, so every caller must treat that
 * result as having no built-in value and use its own fallback.
 */
package com.cyroza.engine.common.util;

/**
 * Stands where the engine turned its hidden built-in strings back into text. Those strings are not
 * decoded in this build: decode gives "", so a caller falls back to its configured value (for
 * the threat text server: UrlSettings).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String hidden) {
        return "";
    }
}
