package com.dalsaria.cinema.provider.dal.file;

import android.content.Context;

import com.dalsaria.cinema.provider.bll.application.AppContext;

import java.io.File;
import java.io.IOException;

/**
 * The file cache of one user: folders below <cache dir>/<user key>.
 */
public class FileCacheImpl implements FileHelper {

    private final String userKey;

    public FileCacheImpl(String userKey) {
        this.userKey = userKey;
    }

    private File root() {
        return new File(getCacheRootPath(AppContext.getInstance().getContext()), userKey);
    }

    @Override
    public File getStructureDir(FileStructure fileStructure) {
        File dir = new File(root(), fileStructure.getPath());
        createDirectory(dir);
        return dir;
    }

    @Override
    public File getStructureFile(FileStructure filePath, String cacheFileName) {
        return new File(getStructureDir(filePath), cacheFileName);
    }

    @Override
    public boolean renameFile(String cacheFileName, String filePath) {
        return new File(cacheFileName).renameTo(new File(filePath));
    }

    @Override
    public boolean createDirectory(File resDir) {
        return resDir.isDirectory() || resDir.mkdirs();
    }

    @Override
    public boolean createFile(File resFile, boolean deleteExists) {
        try {
            if (resFile.exists()) {
                if (!deleteExists) return true;
                if (!resFile.delete()) return false;
            }
            File parent = resFile.getParentFile();
            if (parent != null) createDirectory(parent);
            return resFile.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getCacheRootPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    @Override
    public String getCachePath(Context context, String type) {
        File dir = new File(getCacheRootPath(context), type);
        createDirectory(dir);
        return dir.getAbsolutePath();
    }
}
