/*
 * Turns a string into its MD5 digest as 32 lowercase hex digits, encoding the string with the
 * platform default charset.
 */
package com.dalsaria.unitpay.base.http;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * utility which generate md5 by string.
 */
public final class MD5Util {

    private static final String TAG = MD5Util.class.getSimpleName();

    private MD5Util() {
    }

    public static String md5(String msg) {
        // Stays null, after a log entry, if MD5 is unavailable; a null msg throws
        // NullPointerException.
        String ret = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(msg.getBytes());
            byte[] bytes = messageDigest.digest();

            StringBuilder md5 = new StringBuilder();
            for (byte b : bytes) {
                int i = b;
                // Maps a signed byte to 0 to 255 and pads values below 16 with a zero, so byte -1
                // becomes "ff" and byte 10 becomes "0a".
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    md5.append('0');
                }
                md5.append(Integer.toHexString(i));
            }
            ret = md5.toString();
        } catch (NoSuchAlgorithmException ex) {
            Log.e(TAG, "MD5加密失败, ", ex);
        }

        return ret;
    }
}
