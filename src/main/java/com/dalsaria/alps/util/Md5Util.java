/*
 * Produces 32-character lowercase hex MD5 digests of a string or of a whole file. The string
 * version returns null if MD5 is unavailable; the file version returns "" for a null or missing
 * file or on any read error.
 */
package com.dalsaria.alps.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public final class Md5Util {
    private static final String TAG = "f";
    private Md5Util(){
        //disable explictly initialized
    }
    /**
     * 将字符串用MD5加密
     * @param text 要加密的内容
     * @return 加密后的内容
     */
    public static String md5(String text){
        String result;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Hashes the bytes in the platform default charset; a null text throws here, since
            // only NoSuchAlgorithmException is caught.
            messageDigest.update(text.getBytes());
            byte[] digestContent = messageDigest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < digestContent.length; i++) {
                // Converts the signed byte to 0..255 and pads single digits, so -1 becomes "ff"
                // and 10 becomes "0a", giving two characters per byte.
                int tmp = digestContent[i];
                if (tmp < 0) {
                    tmp += 256;
                }
                if (tmp < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(tmp));
            }
            result = sb.toString();
        }catch (NoSuchAlgorithmException e){
            result = null;
            Logger.error(TAG, "MD5加密失败, ", e);
        }
        return result;
    }

    /**
     * 获取文件MD5
     * @param file 文件
     */
    public  static String md5File(File file){
        RandomAccessFile randomAccessFile = null;
        // Stays "" unless the whole file was read, because it is assigned only after the loop.
        String ret = "";
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            // Checked after getInstance, so a null file still returns "" without touching the
            // disk.
            if (file == null) return ret;

            if (!file.exists()) return ret;

            randomAccessFile = new RandomAccessFile(file, "r");

            //单次读取内容最大10M
            byte[] buf = new byte[1024 * 1024 * 10];
            int len;
            while ((len = randomAccessFile.read(buf)) != -1) {
                // Feeds only the len bytes actually read, so a short final chunk does not hash
                // stale buffer contents.
                messagedigest.update(buf, 0, len);
            }
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x00 gives 30 characters, and the loop below pads it back to 32.
            BigInteger bi = new BigInteger(1, messagedigest.digest());
            ret = bi.toString(16);
            while (ret.length() < 32) {
                ret = "0" + ret;
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

}
