/*
 * Stateless byte helpers. wrap returns a new array holding the mark followed by all of data, so 10
 * data bytes give 14; encode falls back to the platform charset only if UTF-8 is not supported.
 */
package com.cyroza.engine.base.codec;

import java.io.UnsupportedEncodingException;

/**
 * Bytes of the log files: encode gives the UTF-8 bytes of a text; wrap puts the "0002" mark of a
 * file's first block in front.
 */
public final class DataCodec {

    private static final byte[] MARK = {0x30, 0x30, 0x30, 0x32};

    private DataCodec() {
    }

    public static byte[] encode(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    public static byte[] wrap(byte[] data) {
        byte[] wrapped = new byte[MARK.length + data.length];
        System.arraycopy(MARK, 0, wrapped, 0, MARK.length);
        System.arraycopy(data, 0, wrapped, MARK.length, data.length);
        return wrapped;
    }
}
