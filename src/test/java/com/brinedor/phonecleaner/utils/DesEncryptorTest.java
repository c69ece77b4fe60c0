/*
 * Checks that the native-backed key lookup is stable and specific to each name, and that
 * DesEncryptor output is deterministic and differs by input. It also confirms the output is Base64
 * of DES/ECB/PKCS5 ciphertext under the key's UTF-8 bytes, by decrypting it with the plain JCE
 * API.
 */
package com.brinedor.phonecleaner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.brinedor.phonecleaner.LockerKeyStore;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesEncryptorTest {

    @Test
    public void passwordEncryptedWithTheNativeKeyDecryptsBack() throws Exception {
        String key = LockerKeyStore.getApiValue("PASSWORD_KEY");
        assertEquals(key, LockerKeyStore.getApiValue("PASSWORD_KEY"));
        assertNotEquals(key, LockerKeyStore.getApiValue("OTHER_KEY"));

        // ECB uses no IV, so equal input and key give equal output, which the next assert relies
        // on.
        String encrypted = DesEncryptor.encrypt(key, "1234");
        assertEquals(encrypted, DesEncryptor.encrypt(key, "1234"));
        assertNotEquals(encrypted, DesEncryptor.encrypt(key, "1235"));

        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        assertEquals("1234", new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8"));
    }
}
