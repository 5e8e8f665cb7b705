package com.dalsaria.andes.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtils {

    public static String encrypt(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec keySpec = new IvParameterSpec(iv);

        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, spec, keySpec);
        byte[] bytes = cipher.doFinal(data.getBytes());
        data = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return data;
    }

    public static String decrypt(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec keySpec = new IvParameterSpec(iv);

        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, spec, keySpec);
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        bytes = cipher.doFinal(bytes);
        data = new String(bytes);
        return data;
    }

    public static byte[] decryptBytes(String key, byte[] iv, byte[] data) throws Exception {
        IvParameterSpec keySpec = new IvParameterSpec(iv);

        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, spec, keySpec);
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        return cipher.doFinal(bytes);
    }

}
