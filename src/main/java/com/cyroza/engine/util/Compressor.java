/*
 * Builds a complete GZIP stream in memory; close writes the trailer, so the bytes are read only
 * after it.
 */
package com.cyroza.engine.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class Compressor {

    private Compressor() {
    }

    /** GZIP of the data; null when it cannot be made. */
    public static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // A null array throws NullPointerException here, which the IOException catch doesn't
            // cover.
            gzip.write(data);
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            // Callers have to check for null before using the result.
            return null;
        }
    }
}
