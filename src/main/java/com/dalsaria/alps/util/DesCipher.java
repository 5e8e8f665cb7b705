package com.dalsaria.alps.util;

import android.support.annotation.NonNull;

/**
 * DES加密解密
 */
public final class DesCipher {
    /**
     * 默认的key
     */
    public static final String DEFAULT_KEY = "CHANGEME";

    private static DesCipher instance;

    public static DesCipher getInstance(){
        if(instance == null){
            instance = new DesCipher(DEFAULT_KEY, DEFAULT_KEY.getBytes());
        }
        return instance;
    }

    private byte iv[];
    private String key;

    private DesCipher(@NonNull String key, @NonNull byte iv[]) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * 加密数据
     * @param plaintext 待加密信息
     * @return 加密后的Base64编码字符串
     * @throws Exception 异常
     */
    public String encrypt(String plaintext) throws Exception {
        return DesCodec.encrypt(key, iv, plaintext);
    }

    /**
     * 解密数据
     * @param plaintextBase64 加密的Base64编码字符串
     * @return 待解密信息
     * @throws Exception 异常
     */
    public String decrypt(String plaintextBase64) throws Exception {
        return DesCodec.decrypt(key, iv, plaintextBase64);
    }

    /**
     * 解密数据
     * @param cipherDataBase64 加密的Base64编码字符串字节数组
     * @return 待解密信息
     * @throws Exception
     */
    public byte[] decryptBytes(byte[] cipherDataBase64) throws Exception {
        return DesCodec.decryptBytes(key, iv, cipherDataBase64);
    }

}
