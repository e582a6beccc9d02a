/*
 * Encrypts and decrypts strings with AES in CBC mode and carries the ciphertext as Base64 text.
 * Both encrypt and decrypt first call initCipher, which derives a 16-byte key from the key string
 * and rebuilds the single static cipher, and then run doFinal on it. Any failure is printed and
 * returned as an empty string instead of being thrown.
 */
package com.evrolor.icam.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * All callers share this field. Each initCipher call replaces it, so every doFinal depends on
     * the init made just before it.
     */
    private static Cipher cipher;

    public static String encrypt(String text, String key) {
        try {
            initCipher(Cipher.ENCRYPT_MODE, key);
            // PKCS7 padding always adds 1 to 16 bytes, so a 5-byte text becomes one 16-byte block
            // and 24 Base64 characters. Even an empty text yields 24 characters.
            text = Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    public static String decrypt(String text, String key) {

        try {
            initCipher(Cipher.DECRYPT_MODE, key);
            // A wrong key or altered input usually fails the padding check and returns "". Callers
            // cannot tell that apart from decrypting an empty plaintext.
            text = new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    public static void initCipher(int mode, String key)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        // SHA-1 yields 20 bytes, and keeping the first 16 gives an AES-128 key, so the same key
        // string always maps to the same key.
        byte[] keyBytes = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
        keyBytes = Arrays.copyOf(keyBytes, 16);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // The IV is 16 zero bytes in both modes, which lets decrypt reverse encrypt without the IV
        // being sent with the ciphertext.
        byte[] bytes = new byte[16];
        Arrays.fill(bytes, (byte) 0);
        cipher.init(mode, keySpec, new IvParameterSpec(bytes));
    }
}
