package com.dalsaria.cinema.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Preview frames of a film: one every 10 s, 30 to a sprite page (300 s), pages numbered from 1
 * in the page image's name.
 */
public final class SpriteUtil {
    private static final int STEP_SECONDS = 10;
    private static final int PAGE_SECONDS = 300;
    private static final Pattern PAGE_NUMBER = Pattern.compile("(\\d+)(\\.\\w+)?$");

    private SpriteUtil() {
    }

    /**
     * The second of each preview frame: 0, 10, 20 ... below the duration.
     */
    public static List<Integer> generateTenStepList(int durationSeconds) {
        List<Integer> seconds = new ArrayList<>();
        for (int s = 0; s < durationSeconds; s += STEP_SECONDS) {
            seconds.add(s);
        }
        return seconds;
    }

    /**
     * The page image holding the frame at the given second: the last number in the first page's
     * name becomes the page number, e.g. second 600 of ".../a_1.jpg" is ".../a_3.jpg".
     */
    public static String replacePageNumber(Integer second, String firstPageUrl) {
        if (firstPageUrl == null || second == null) {
            return firstPageUrl;
        }
        Matcher m = PAGE_NUMBER.matcher(firstPageUrl);
        if (!m.find()) {
            return firstPageUrl;
        }
        String suffix = m.group(2) == null ? "" : m.group(2);
        return firstPageUrl.substring(0, m.start()) + (second / PAGE_SECONDS + 1) + suffix;
    }

    /**
     * The cell at index of a page laid out in rows of cells of the given size; the whole page when
     * the cell lies outside it.
     */
    public static Bitmap cropSpriteCell(Bitmap page, int cellWidth, int cellHeight, int index) {
        int columns = Math.max(1, page.getWidth() / cellWidth);
        int x = index % columns * cellWidth;
        int y = index / columns * cellHeight;
        if (x + cellWidth > page.getWidth() || y + cellHeight > page.getHeight()) {
            return page;
        }
        return Bitmap.createBitmap(page, x, y, cellWidth, cellHeight);
    }
}
