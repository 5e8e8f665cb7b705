/*
 * Dumps the device log buffer once per start request and writes it to a timestamped file under the
 * app cache directory. start launches the service. onHandleIntent runs on the IntentService worker
 * thread and passes captureLogcat's text to saveLog, which removes folders from earlier days
 * before writing. Each capture also clears the log buffer, so consecutive files hold only the
 * lines logged since the previous capture.
 */
package com.dalsaria.cinema.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalsaria.cinema.provider.support.util.AppChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * log日志捕获
 */
public class LogCaptureService extends IntentService {

    public LogCaptureService() {
        super("LogCaptureService");
    }

    public static void start(Context context) {
        // Any failure while starting the service is printed and swallowed, so callers carry on.
        try {
            Intent intent = new Intent(context, LogCaptureService.class);
            context.startService(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        saveLog(captureLogcat());
    }

    /**
     * 捕获当前设备的日志
     */
    private String captureLogcat() {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            Log.i("LogCaptureService", AppChannel.getChannel());
            // The -d flag makes logcat print the current buffer and exit, so the read loop below
            // ends at end of stream.
            process = Runtime.getRuntime().exec("logcat -d");
            bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {

                }
            }
            if (process != null) {
                process.destroy();
            }
            try {
                // Clearing runs in finally, after either a successful or a failed read, so the
                // next capture starts from an empty buffer.
                Runtime.getRuntime().exec("logcat -c");
            } catch (Exception e) {

            }
        }
        // Reached only when capture threw; saveLog then still writes a file that contains just the
        // trailing newline.
        return "";
    }

    /**
     * 保存到本地
     */
    private void saveLog(String log) {
        if (null == log) {
            return;
        }
        try {
            Date now = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            File dir = new File(getCacheDir(), "log_capture");
            // Pruning runs only when the root folder already existed; a freshly created folder has
            // nothing to remove.
            if (!dir.exists()) {
                dir.mkdir();
            } else {
                deleteExpiredFiles(dir, formatter.format(now));
            }
            dir = new File(dir, formatter.format(now));
            if (!dir.exists()) {
                dir.mkdir();
            }
            formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            // Files are nested as log_capture/<yyyyMMdd>/<yyyyMMddHHmmss>.log, so runs in
            // different seconds get separate files inside the day's folder.
            File file = new File(dir, formatter.format(now) + ".log");
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file);
                 OutputStreamWriter out = new OutputStreamWriter(fos, "UTF-8")) {
                out.write(log);
                out.write("\n");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除过期的缓存数据
     *
     * @param file  目录或文件
     * @param today 当天的目录名
     */
    private void deleteExpiredFiles(File file, String today) {
        try {
            if (file.isDirectory()) {
                // Today's folder and everything in it are kept; every other folder is emptied
                // recursively and then removed.
                if (!file.getName().equals(today)) {
                    File[] files = file.listFiles();
                    for (File tem : files) {
                        deleteExpiredFiles(tem, today);
                    }

                    // The root folder is recursed into but is never deleted itself.
                    if (!file.getName().equals("log_capture")) {
                        file.delete();
                    }
                }
            } else {
                file.delete();
            }
        } catch (Exception e) {

        }
    }
}
