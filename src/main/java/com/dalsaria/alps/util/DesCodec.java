package com.dalsaria.alps.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密工具类，安卓Java实现
 */
public final class DesCodec {
    private DesCodec(){}

    /**
     * 加密数据
     * @param key key密钥
     * @param iv iv密钥
     * @param plaintext 待加密信息
     * @return 加密后的Base64编码字符串
     * @throws Exception 异常
     */
    public static String encrypt(String key, byte iv[], String plaintext) throws Exception{
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(),"DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, zeroIv);
        byte[] encryptedData = cipher.doFinal(plaintext.getBytes());
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }

    /**
     * 解密数据
     * @param key key密钥
     * @param iv iv密钥
     * @param plaintextBase64 加密的Base64编码字符串
     * @return 待解密信息
     * @throws Exception 异常
     */
    public static String decrypt(String key, byte[] iv, String plaintextBase64) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
        byte[] decryptedData = cipher.doFinal(Base64.decode(plaintextBase64, Base64.NO_WRAP));
        return new String(decryptedData);
    }

    /**
     * 解密数据
     * @param key key密钥
     * @param iv iv密钥
     * @param plaintextBase64Bytes 加密的Base64编码字符串
     * @return 待解密信息
     * @throws Exception 异常
     */
    public static byte[] decryptBytes(String key, byte[] iv, byte[] plaintextBase64Bytes) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
        return cipher.doFinal(Base64.decode(plaintextBase64Bytes, Base64.NO_WRAP));
    }

}
