/*
 * Wraps DesCipher with a shared key so callers can turn strings or bytes into cipher text and
 * back, and adds a URL-encoding helper. getInstance hands out one instance built from defaultKey
 * and its UTF-8 bytes. The two-argument encrypt and decrypt instead derive key bytes from a
 * caller-supplied key on each call. Only the one-argument encrypt and encryptParam turn cipher
 * failures into unchecked exceptions; the other cipher methods throw them to the caller.
 */
package com.dalsaria.statistics.core;

import android.support.annotation.NonNull;

import java.net.URLEncoder;
import java.nio.charset.Charset;

public class Encryptor {

    public static final String defaultKey = "YOUR_KEY";
    private String key;
    private byte[] keyBytes;

    private static Encryptor instance;

    public static Charset getUtf8Charset() {
        return Charset.forName("UTF-8");
    }

    public static Encryptor getInstance() {
        if (null == instance) {
            instance = new Encryptor(defaultKey, defaultKey.getBytes(Encryptor.getUtf8Charset()));
        }
        // Returns the holder's instance, which the JVM creates once, when InstanceHolder is first
        // used.
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static Encryptor instance = new Encryptor(Encryptor.defaultKey, Encryptor.defaultKey.getBytes(Encryptor.getUtf8Charset()));
    }

    private Encryptor(@NonNull String key, @NonNull byte[] keyBytes) {
        this.key = key;
        this.keyBytes = keyBytes;
    }

    /**
     * 加密
     *
     * @param data 需要加密的字符串
     * @return 加密后的字符串
     */
    public String encrypt(String data) {
        // Checked cipher failures become IllegalStateException, so callers need no try block, but
        // a bad key or bad input still ends the call.
        try {
            return DesCipher.encrypt(key, keyBytes, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密
     *
     * @param data 需要解密的字符串
     * @return 解密后的字符串
     */
    public String decrypt(String data) throws Exception {
        return DesCipher.decrypt(key, keyBytes, data);
    }
    /**
     * 使用指定密钥加密
     *
     * @param data 需要加密的字符串
     * @return 加密后的字符串
     */
    public String encrypt(String data, String encryptKey) throws Exception {
        return DesCipher.encrypt(encryptKey, encryptKey.getBytes(getUtf8Charset()), data);
    }
    /**
     * 使用指定密钥解密
     *
     * @param data 需要解密的字符串
     * @return 解密后的字符串
     */
    public String decrypt(String data, String encryptKey) throws Exception {
        return DesCipher.decrypt(encryptKey, encryptKey.getBytes(getUtf8Charset()), data);
    }

    /**
     * bytes 加密
     *
     * @param bytes 需要加密的bytes
     * @return 加密后的bytes
     */
    public String encryptParam(Object param) {
        // Null becomes an empty string and any other object its String.valueOf form, so 42 is
        // encrypted as "42".
        return encrypt(param == null ? "" : String.valueOf(param));
    }

    public byte[] encryptBytes(byte[] bytes) throws Exception {
        return DesCipher.encryptBytes(key, keyBytes, bytes);
    }

    /**
     * 路径编码，失败时返回空字符串
     */
    public String urlEncode(String s) {
        if (s == null) {
            s = "";
        }
        // Starts empty so that an encoding failure returns an empty string rather than null;
        // URLEncoder uses form encoding, so a space becomes a plus sign.
        String encoded = "";
        try {
            encoded = URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }
}
