/*
 * Carries one video source: a path, a dpi string, a MIME type, an int language code and a second
 * path, path_cn. All are plain fields with getters and setters and no checks, so empty or null
 * values pass through unchanged.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class VideoEntity implements Serializable {
    private String path;
    private String dpi;
    private String mime_type;
    private int language;
    private String path_cn;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDpi() {
        return dpi;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getPath_cn() {
        return path_cn;
    }

    public void setPath_cn(String path_cn) {
        this.path_cn = path_cn;
    }
}
