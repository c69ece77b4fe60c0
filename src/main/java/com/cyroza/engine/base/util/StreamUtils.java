/*
 * Reads a whole InputStream into a String. The raw bytes are collected first and decoded once at
 * the end, so a multi-byte character split across two reads still decodes intact.
 */
package com.cyroza.engine.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    private StreamUtils() {
    }

    /** Reads the whole stream as text in the given charset and closes it. */
    public static String readString(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, and the finally block still closes the stream.
            return out.toString(charset);
        } finally {
            in.close();
        }
    }
}
