package com.evrolor.icam.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    // What a grant QR code carries: AES-128-CBC, key = first 16 bytes of SHA-1(password), zero IV, Base64.
    private static String qrCodeText(String payload, String password) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(password.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void decryptsWhatAQrCodeCarries() throws Exception {
        String payload = "{\"amid\":\"AB1234567\",\"cred\":\"s3cr3t\"}";
        assertEquals(payload, AesCipher.decrypt(qrCodeText(payload, "AB1234567"), "AB1234567"));
    }

    @Test
    public void aWrongKeyGivesNothing() throws Exception {
        assertEquals("", AesCipher.decrypt(qrCodeText("{\"amid\":\"AB1234567\"}", "AB1234567"), "other"));
    }
}
