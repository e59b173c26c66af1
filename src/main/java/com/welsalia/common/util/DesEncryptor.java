/*
 * Encrypts a string with DES/CBC/PKCS5Padding and returns single-line Base64; every call builds a
 * fresh key and cipher from a fixed key string and the shared IV.
 */
package com.welsalia.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor {

    private static final IvParameterSpec iv = new IvParameterSpec("".getBytes(StandardCharsets.UTF_8));


    /**
     * Encrypts the UTF-8 bytes in one doFinal and encodes with NO_WRAP so the result has no line
     * breaks; the class lock lets one thread at a time run this step.
     */
    public static String encrypt(String text) throws BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = createCipher();
        String str = null;
        synchronized (DesEncryptor.class) {
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] encoded = Base64.encode(encrypted, Base64.NO_WRAP);
            str = new String(encoded);
        }
        return str;

    }

    /**
     * Any exception while building the key or initialising the cipher is printed and swallowed,
     * and null is returned.
     */
    private static Cipher createCipher() {
        Cipher cipher = null;
        try {
            DESKeySpec keySpec = createKeySpec();
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;

    }

    private static DESKeySpec createKeySpec() throws InvalidKeyException {
        String key = "YOUR_KEY";

        return new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));

    }
}
