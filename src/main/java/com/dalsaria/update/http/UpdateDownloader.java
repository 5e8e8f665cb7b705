/*
 * Queues an update package with the download manager, taking URLs, md5, size and app id either
 * from the nested dangbeimarket bean or from the top-level UpdateInfo fields.
 */
package com.dalsaria.update.http;

import download.core.manager.DownloadManager;

import android.content.Context;

import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.update.bean.UpdateInfo;

public class UpdateDownloader {
    public static boolean startDownload(Context context, UpdateInfo combo, boolean main) {
        // main selects the nested bean's fields, whose primary URL is dbsc_downurl; otherwise
        // apk_url is used.
        if(main) {
            UpdateInfo.DangbeimarketBean dangbeimarket = combo.dangbeimarket;
            int intSize = dangbeimarket.content_length;
            DownloadEntry dlEntry = new DownloadEntry(dangbeimarket.appid, dangbeimarket.dbsc_downurl, dangbeimarket.reurl, dangbeimarket.reurl2, dangbeimarket.md5v, intSize);
            DownloadManager.getInstance(context).add(dlEntry);
        } else {
            int intSize = combo.content_length;
            DownloadEntry dlEntry = new DownloadEntry(combo.appid, combo.apk_url, combo.reurl, combo.reurl2, combo.md5v, intSize);
            DownloadManager.getInstance(context).add(dlEntry);
        }
        // The result is true on every path, even if the add fails silently.
        return true;
    }
}
