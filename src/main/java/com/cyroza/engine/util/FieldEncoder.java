/*
 * Two independent static helpers that share no state.
 */
package com.cyroza.engine.util;

/**
 * Fields of a ';'-separated log record: encode escapes the separator, backslashes and line breaks
 * ("" for null); resolveCharset reads the charset of a Content-Type value (UTF-8 when none).
 */
public final class FieldEncoder {

    private FieldEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        // Backslashes are doubled first so the escapes added later aren't doubled again: a;b
        // becomes a\;b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace(";", "\\;").replace("\r", "\\r").replace("\n", "\\n");
    }

    public static String resolveCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // The first part that starts with charset=, in any case, wins; the value is
                // returned as written, quotes included.
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).trim();
                }
            }
        }
        return "UTF-8";
    }
}
