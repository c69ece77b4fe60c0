package com.cyroza.engine.common.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * How threat descriptions are kept in the database: Base64 of their UTF-8 bytes. convert(text,
 * true) encodes for storage, convert(stored, false) gives the text back (an encoded "none" comes
 * back as "none"); a stored value that is not Base64 is returned as it is.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String convert(String value, boolean encode) {
        if (value == null) {
            return null;
        }
        try {
            if (encode) {
                return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            return new String(Base64.decode(value, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
