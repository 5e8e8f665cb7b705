/*
 * Reads and writes whole text files, creating a missing file first. Both methods return null for
 * an empty path and print any exception instead of throwing it.
 */
package com.dalsaria.alps.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件读写工具类
 */
public class FileUtil {

    /**
     * 读文件内容
     * @param pathStr 文件全路径
     * @return 文件内容
     */
    public static String readFile(String pathStr){

        if(StringUtils.isEmpty(pathStr)) return null;

        FileInputStream fileInputStream = null;
        String ret = null;
        try {
            File file = new File(pathStr);
            if(!file.exists()){
                // A missing file is created empty, so reading it returns "" rather than null; if
                // the parent directory does not exist, creation throws and the result is null.
                file.createNewFile();
            }

            fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream sBuffer = new ByteArrayOutputStream();
            int len=0;
            byte[] buf = new byte[1024];
            while((len = fileInputStream.read(buf)) != -1){
                sBuffer.write(buf, 0, len);
            }
            // Closed here and again in finally; the second close on an already closed stream does
            // nothing.
            fileInputStream.close();
            // Decoded with the platform default charset.
            ret = sBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when opening or reading failed, otherwise the file text.
        return ret;
    }


    /**
     * 写文件
     * @param pathStr 保存文件路径（包括文件名），不存在则创建
     * @param content 文本内容
     * @param append 是否追加（否则覆盖）
     */
    public static String writeFile(String pathStr, String content, boolean append){

        if(StringUtils.isEmpty(pathStr)) return null;

        FileWriter fw = null;
        String ret = null;
        try {
            File file = new File(pathStr);
            if(!file.exists()){
                file.createNewFile();
            }

            // append true adds to the end; false replaces the existing text.
            fw = new FileWriter(file, append);
            fw.write(content);
            fw.flush();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(fw != null){
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // ret is never assigned, so every path returns null; success is not reported through the
        // return value.
        return ret;
    }
    
}
