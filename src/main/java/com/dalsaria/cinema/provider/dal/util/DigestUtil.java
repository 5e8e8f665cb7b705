/*
 * Computes MD5 digests as lowercase 32-character hex strings, either of a string's bytes or of a
 * file's contents read in fixed chunks. Failures are swallowed: md5 returns null and md5File
 * returns an empty string.
 */
package com.dalsaria.cinema.provider.dal.util;

import com.dalsaria.xlog.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {
    private static final String TAG = "d";

    private DigestUtil() {
    }

    /**
     * 计算MD5
     */
    public static String md5(String str) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text can hash differently
            // under different charsets. A null str throws inside the try and ends in null.
            algorithm.update(str.getBytes());
            byte[] messageDigest = algorithm.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte md : messageDigest) {
                // Maps the signed byte to 0..255, so -1 becomes 255 (ff). Values below 16 get a
                // leading zero so that each byte is exactly two hex digits.
                int value = md < 0 ? md + 256 : md;
                if (value < 16) {
                    hexString.append('0');
                }
                hexString.append(Integer.toHexString(value));
            }
            return hexString.toString();
        } catch (Exception e) {
            Logger.error(TAG, "MD5加密失败, ", e);
        }
        return null;
    }

    /**
     * 文件的MD5值
     */
    public static String md5File(File file) {
        RandomAccessFile in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null or nonexistent file yields an empty string rather than null.
            if (file == null) {
                return "";
            }
            if (!file.exists()) {
                return "";
            }
            in = new RandomAccessFile(file, "r");
            // Reads up to 10 MiB per pass, so memory use stays fixed however large the file is.
            byte[] buf = new byte[10 * 1024 * 1024];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            // Signum 1 makes the digest a positive number. BigInteger drops leading zeros, so a
            // digest starting 0x0a prints as "a…" and the loop pads it back to 32 digits.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
