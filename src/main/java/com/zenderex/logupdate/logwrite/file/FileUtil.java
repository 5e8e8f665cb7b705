package com.zenderex.logupdate.logwrite.file;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    /** A log file in the cache folder "log_write", named after the time (or name); a fresh one when asked. */
    public static File createLogCacheFile(Context context, String name, boolean fresh) {
        File folder = new File(context.getCacheDir(), "log_write");
        folder.mkdirs();
        File file = new File(folder, (name != null ? name : new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())) + ".log");
        if (fresh) file.delete();
        return file;
    }
}
