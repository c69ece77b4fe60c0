package com.cyroza.engine.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers that return upper-case hex, or "" when no digest can be made.
 */
public final class Md5Util {
    /**
     * return a short (16 hex characters) MD5 check sum of given string
     */
    public static String md5Short(String s) {
        // The full digest is 32 hex characters. Taking chars 8 to 23 keeps the middle 16, which
        // are bytes 4 to 11 of the digest.
        String full = md5(s);
        // If md5 fails it returns "", and the short form is then "" too.
        String result = TextUtils.isEmpty(full) ? "" : full.substring(8, 24);
        return result;
    }

    /**
     * return MD5 check sum of given string
     */
    public static String md5(String s) {
        // Stays "" if MD5 is unavailable, so callers get an empty string and no exception.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so non-ASCII input may hash differently across
            // devices.
            md.update(s.getBytes());
            byte[] messageDigest = md.digest();
            if (messageDigest == null) {
                result = "";
            } else {
                // Create a buffer to append the hex chars
                StringBuilder hexString = new StringBuilder(
                        messageDigest.length * 2);
                // Iterate through the messageDigest digest and concatenate
                // the hex chars
                for (int i = 0; i < messageDigest.length; i++) {
                    // Generate each digit individually so we can make sure
                    // we process each with exactly two hex digits
                    int bottomDigit = messageDigest[i] & 0x0f;
                    // The mask and unsigned shift give a value from 0 to 15 even for negative
                    // bytes, e.g. 0xA7 gives 'A' then '7'. A leading zero is kept, so 0x05 gives
                    // "05".
                    int topDigit = messageDigest[i] & 0xf0;
                    topDigit = topDigit >>> 4;
                    hexString.append(HEX_DIGITS[topDigit]);
                    hexString.append(HEX_DIGITS[bottomDigit]);
                }
                result = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Constants
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
