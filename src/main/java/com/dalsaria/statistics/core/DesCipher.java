/*
 * Static DES helpers in CBC mode with PKCS5 padding: the key is the key string's bytes in the
 * default charset, the IV comes from the caller, and ciphertext travels as Base64 without line
 * breaks. The String pair works on text and the byte pair on raw bytes; each call builds its own
 * Cipher, so no state is shared.
 */
package com.dalsaria.statistics.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>DES加密解密操作工具类</p>
 */
public final class DesCipher {

    /**
     * The IV must be 8 bytes and the key at least 8 bytes, or init throws to the caller. Example:
     * 5 bytes of text pad to one 8-byte block, which Base64 turns into 12 characters.
     */
    public static String encrypt(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }


    public static String decrypt(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);
        // The input must be NO_WRAP Base64 of whole 8-byte blocks; a wrong key or IV typically
        // fails at doFinal with a padding error that is thrown on.
        byte[] decryptedData = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(decryptedData);
    }

    public static byte[] encryptBytes(String key, byte[] iv, byte[] data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
        // Returns the Base64 bytes of the ciphertext, not the raw ciphertext, which is the form
        // decryptBytes decodes.
        return Base64.encode(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public static byte[] decryptBytes(String key, byte[] iv, byte[] data) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);
        return cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
    }

}
