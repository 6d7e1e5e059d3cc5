/*
 * Encrypts and decrypts short strings with AES in CBC mode under the one fixed key held in KEY.
 * encryptByAES draws a fresh IV on each call, so the same input gives a different text each time.
 * It writes that IV in front of the cipher text, and decryptByAES splits the decoded bytes at that
 * point, so it only reads text in the layout encryptByAES produces.
 */
package com.welbedex.shinephone.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC for values the app keeps in its preferences (server URL, remembered account). The
 * text is Base64 of a random IV followed by the cipher text.
 */
public class AESUtils {
    /**
     * Cipher.init rejects a key that is not 16, 24 or 32 bytes long, so the length of this array
     * sets the AES key size.
     */
    private static final byte[] KEY = "shinephone-local".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encryptByAES(String plain) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // For a 3-byte input, PKCS5 padding fills one 16-byte block, so out is 16 + 16 = 32 bytes
        // and the Base64 text is 44 characters.
        byte[] out = new byte[iv.length + enc.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(enc, 0, out, iv.length, enc.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptByAES(String text) throws Exception {
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 decoded bytes are taken as the IV, so input that decodes to fewer bytes
        // throws here. A different key or altered bytes usually fail in doFinal with a padding
        // exception.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}
