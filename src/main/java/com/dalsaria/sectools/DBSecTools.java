package com.dalsaria.sectools;

import android.content.Context;
import android.util.Log;

import java.nio.charset.Charset;

public class DBSecTools {

    static {
        System.loadLibrary("dbsecret");
    }

    public static String encrypt(String source) {
        String encrypted = null;
        if (source != null && source.trim().length() > 0) {
            try {
                String encryptString = getSecString(source);
                byte[] bytes = encryptString.getBytes(Charset.forName("GB18030"));
                encrypted = new String(bytes, "GB18030");
            } catch (Throwable e) {
                Log.e("DBSecTools", "encrypt failed", e);
                encrypted = null;
            }
        }
        return encrypted;
    }

    public static String decrypt(String encrypted) {
        String source = null;
        if (encrypted != null && encrypted.trim().length() > 0) {
            try {
                String sourceString = getSourceString(encrypted);
                byte[] bytes = sourceString.getBytes(Charset.forName("GB18030"));
                source = new String(bytes, "GB18030");
            } catch (Throwable e) {
            }
        }
        return source;
    }

    public static String getKey() {
        try {
            String keyString = getSecKey();
            byte[] bytes = keyString.getBytes(Charset.forName("GB18030"));
            return new String(bytes, "GB18030");
        } catch (Throwable e) {
            Log.e("DBSecTools", "getKey failed", e);
            return null;
        }
    }

    public static void init(Context context) {
        if (context != null) {
            initial(context);
        }
    }


    private static native void initial(Context context);

    private static native String getSecKey();

    private static native String getSecString(String source);

    private static native String getSourceString(String encrypted);
}
