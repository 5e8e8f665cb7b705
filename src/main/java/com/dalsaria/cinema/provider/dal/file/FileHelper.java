/*
 * Declares the file operations the cache layer relies on: resolving a directory, or a named file
 * inside it, from a FileStructure; renaming files; creating directories and files; and building
 * cache paths from an Android Context.
 */
package com.dalsaria.cinema.provider.dal.file;

import android.content.Context;

import java.io.File;

public interface FileHelper {

    /**
     * 根据FileStructure获取相应的文件夹
     */
    File getStructureDir(FileStructure fileStructure);

    /**
     * 根据一级目录获取该目录下的文件
     */
    File getStructureFile(FileStructure filePath, String cacheFileName);

    /**
     * 重命名文件的方法
     */
    boolean renameFile(String cacheFileName, String filePath);

    boolean createDirectory(File resDir);

    boolean createFile(File resFile, boolean deleteExists);

    String getCacheRootPath(Context context);

    /**
     * 获取缓存目录路径
     */
    String getCachePath(Context context, String type);
}
