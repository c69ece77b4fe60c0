/*
 * Turns a password into the Base64 text of its DES encryption, for storing and comparing.
 */
package com.brinedor.phonecleaner.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of the app-lock passwords (key: LockerKeyStore's "PASSWORD_KEY" value). The
 * result is Base64 text; callers strip its line breaks before comparing with the stored password.
 */
public class DesEncryptor {

    /**
     * Returns the Base64 form of the DES-encrypted UTF-8 text, or "" when it cannot be encrypted
     * (no key, a key shorter than 8 bytes, no text).
     */
    public static String encrypt(String key, String text) {
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // ECB is deterministic, so the same key and text always give the same text to compare.
            // With padding to 8-byte blocks, a 4-character PIN is 4 bytes, padded to one block of
            // 8, which gives 12 Base64 characters plus the newline that DEFAULT appends.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
