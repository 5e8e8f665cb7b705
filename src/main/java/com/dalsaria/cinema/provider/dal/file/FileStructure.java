package com.dalsaria.cinema.provider.dal.file;

/**
 * A folder of the file cache, by its path below the cache root.
 */
public class FileStructure {
    private final String path;

    public FileStructure(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
