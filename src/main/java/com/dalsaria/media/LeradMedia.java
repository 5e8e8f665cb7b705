package com.dalsaria.media;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Media checks beside the player: whether an .iso image holds a Blu-ray disc (a BDMV folder). */
public class LeradMedia {
    private static final LeradMedia instance = new LeradMedia();
    private static final byte[] BDMV = "BDMV".getBytes(StandardCharsets.US_ASCII);
    private static final int SCAN_BYTES = 8 * 1024 * 1024;

    public static LeradMedia getInstance() {
        return instance;
    }

    /** 1 when the image's file system (within its first 8 MB) names a BDMV folder, 0 when not, -1 when it can't be read. */
    public int checkBluray(String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[SCAN_BYTES];
            int length = 0;
            for (int n; length < buf.length && (n = in.read(buf, length, buf.length - length)) > 0; ) length += n;
            for (int i = 0; i + BDMV.length <= length; i++) {
                if (buf[i] == BDMV[0] && buf[i + 1] == BDMV[1] && buf[i + 2] == BDMV[2] && buf[i + 3] == BDMV[3]) return 1;
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public int probeBluray(String path) {
        return checkBluray(path);
    }
}
