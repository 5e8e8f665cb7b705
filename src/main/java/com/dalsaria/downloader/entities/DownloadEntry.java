package com.dalsaria.downloader.entities;

/** A file to download: its id, its url and two fallback urls, the md5 it must have and its size. */
public class DownloadEntry {
    public final String id;
    public final String url;
    public final String reurl;
    public final String reurl2;
    public final String md5;
    public final int size;

    public DownloadEntry(String id, String url, String reurl, String reurl2, String md5, int size) {
        this.id = id;
        this.url = url;
        this.reurl = reurl;
        this.reurl2 = reurl2;
        this.md5 = md5;
        this.size = size;
    }
}
