package com.dalsaria.cinema.ui.base.speed;

import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a download speed in a text view: "512KB/s" below 1 MB/s, "1.5MB/s" from there on.
 */
public class SpeedTextHelper {
    private final TextView textView;

    public SpeedTextHelper(TextView textView) {
        this.textView = textView;
    }

    public void showSpeed(long bytesPerSecond) {
        textView.setText(format(bytesPerSecond));
    }

    static String format(long bytesPerSecond) {
        if (bytesPerSecond < 1024 * 1024) {
            return Math.max(0, bytesPerSecond) / 1024 + "KB/s";
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
    }
}
