/*
 * DES in CBC mode with PKCS5 padding, exchanged as Base64 with NO_WRAP. Each call builds its own
 * Cipher, so the calls share no state. Strings become bytes, and bytes become strings again, with
 * the platform default charset.
 */
package com.dalsaria.andes.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtils {

    public static String encrypt(String key, byte[] iv, String data) throws Exception {
        // DES works on 8-byte blocks, so the IV must be exactly 8 bytes or cipher.init throws.
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // Padding rounds up to a multiple of 8. A 5-byte input gives 8 bytes, and an 8-byte input
        // gives 16, which Base64 turns into 24 characters.
        byte[] bytes = cipher.doFinal(data.getBytes());
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // Bad Base64 throws here. A wrong key or IV usually shows up as a padding error from
        // doFinal.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        bytes = cipher.doFinal(bytes);
        return new String(bytes);
    }

    public static byte[] decryptBytes(String key, byte[] iv, byte[] data) throws Exception {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // Input bytes are Base64 text and are decoded before decryption. The output is the raw
        // plaintext.
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        return cipher.doFinal(bytes);
    }

}
