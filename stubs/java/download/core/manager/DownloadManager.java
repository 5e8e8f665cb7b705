/*
 * Stand-in for the downloader library download.core (not available from any registry): downloads an
 * entry's file into the app's cache folder "downloads", trying its url and then its two fallback urls,
 * and keeps it only when its md5 matches (a wrong or failed download is deleted and the next url tried).
 */
package download.core.manager;

import android.content.Context;

import com.dalsaria.downloader.entities.DownloadEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static DownloadManager instance;
    private final File folder;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DownloadManager(Context context) {
        folder = new File(context.getCacheDir(), "downloads");
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context.getApplicationContext());
        return instance;
    }

    /** Where the entry's file is once downloaded and checked. */
    public File getFile(DownloadEntry entry) {
        return new File(folder, entry.id + ".apk");
    }

    public void add(final DownloadEntry entry) {
        executor.execute(() -> {
            for (String url : new String[]{entry.url, entry.reurl, entry.reurl2}) {
                if (url == null || url.isEmpty()) continue;
                File part = new File(folder, entry.id + ".part");
                try {
                    folder.mkdirs();
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            md5.update(buf, 0, n);
                            out.write(buf, 0, n);
                        }
                    }
                    StringBuilder hex = new StringBuilder();
                    for (byte b : md5.digest()) hex.append(String.format("%02x", b));
                    if (entry.md5 == null || entry.md5.equalsIgnoreCase(hex.toString())) {
                        if (part.renameTo(getFile(entry))) return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                part.delete();
            }
        });
    }
}
