/*
 * Lazily created singleton that delegates to DesUtils with the default key, using the bytes of
 * that key as the IV. The WithKey variants use the caller's key string both as key and as IV
 * instead. DES/CBC needs an 8-byte IV, so a key string must encode to exactly 8 bytes.
 */
package com.dalsaria.andes.util;

import android.support.annotation.NonNull;

public final class DesCipher {
    public static final String defaultKey = "CHANGEME";

    private static DesCipher instance;

    private String key;
    private byte[] iv;

    public static DesCipher getInstance() {
        if (instance == null) {
            // Key and IV come from the same string, so the platform charset encoding must give 8
            // bytes.
            instance = new DesCipher(defaultKey, defaultKey.getBytes());
        }
        return instance;
    }

    private DesCipher(@NonNull String key, @NonNull byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public String encrypt(String data) throws Exception {
        return DesUtils.encrypt(key, iv, data);
    }

    public String encryptWithKey(String key, String data) throws Exception {
        // A key whose bytes are not 8 long fails when DesUtils initialises the cipher.
        return DesUtils.encrypt(key, key.getBytes(), data);
    }

    public String decrypt(String data) throws Exception {
        return DesUtils.decrypt(key, iv, data);
    }

    public String decryptWithKey(String key, String data) throws Exception {
        return DesUtils.decrypt(key, key.getBytes(), data);
    }

    public byte[] decryptBytesWithKey(String key, byte[] data) throws Exception {
        // data is Base64 text as bytes, not raw ciphertext. DesUtils decodes it first.
        return DesUtils.decryptBytes(key, key.getBytes(), data);
    }

    public byte[] decryptBytes(byte[] data) throws Exception {
        return DesUtils.decryptBytes(key, iv, data);
    }

}
