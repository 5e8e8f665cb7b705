/*
 * Computes lowercase hexadecimal MD5 digests, 32 characters long, of a string or of a file's
 * contents. md5 returns null if the MD5 algorithm is unavailable. md5File returns "" for a null or
 * missing file, a read error or a missing algorithm, so callers cannot tell these apart from its
 * result. The file digest streams the file through a 10 MiB buffer and closes it in every case.
 */
package com.dalsaria.andes.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressWarnings("WeakerAccess")
public final class Md5Utils {

    private static final String logTag = "c";

    private Md5Utils() {
    }

    /**
     * Hashes str.getBytes() in the platform charset. A null str throws NullPointerException, since
     * only NoSuchAlgorithmException is caught.
     */
    public static String md5(String str) {
        String result = null;
        try {
                /* 获取一个加密对象 */
            MessageDigest instance = MessageDigest.getInstance("MD5");

                /*加密*/
            instance.update(str.getBytes());

                /*获取加密后的字节数组*/
            byte[] digest = instance.digest();

                /*字节转十六进制（加密后的字符串）*/
            StringBuilder sb = new StringBuilder();
            // digest是字节数组 -- byte
            for (byte systemMd5Byte : digest) {

                int temp = 0;

                    /* & 基于二进制的与运算  都为1的情况下才为1 */
                // 此步骤是为了保证当是负数的时候 转换成无符号(正数)
                if (systemMd5Byte < 0) {
                    // Masking maps -128..-1 to 128..255. For example, -1 becomes 255 and prints as
                    // "ff".
                    temp = systemMd5Byte & 0xff;
                } else {
                    temp = systemMd5Byte;
                }
                // Values below 16 get a leading zero, e.g. 10 becomes "0a", so every byte adds
                // exactly two characters.
                if (temp < 0x10) {
                    // 如果不足16进制的值 需要补0处理
                    sb.append("0");
                }
                    /* Integer.toHexString 返回的是十六进制 */
                sb.append(Integer.toHexString(temp));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(logTag, "MD5加密失败, ", e);
        }
        return result;
    }

    public static String md5File(File file) {

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        // A null or absent file gives the same "" as a failure.
        if (file == null) {
            return "";
        }
            if (!file.exists()) {
            return "";
        }

        final int ReadSize = 1024 * 10;
        // 一次读10M
        RandomAccessFile raf = null;

        try {
            raf = new RandomAccessFile(file, "r");

            // 10240 * 1024 = 10,485,760 bytes, allocated anew on every call.
            byte[] buffer = new byte[ReadSize * 1024];
            int len;
            // Only the first len bytes are hashed, so a short final read adds no stale buffer
            // data.
            while ((len = raf.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }

                // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
                // starting with byte 0x0a gives 31 characters before the loop pads it to 32.
                BigInteger bigInt = new BigInteger(1, md5.digest());
                String md = bigInt.toString(16);

                while (md.length() < 32)
                    md = "0" + md;

                return md;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after both the normal return and an IOException, so the file is always
            // released.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
            // Reached only after an IOException.
            return "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
