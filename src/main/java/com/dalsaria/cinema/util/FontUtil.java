package com.dalsaria.cinema.util;

import android.graphics.Typeface;

/**
 * The typefaces of the screens, made once.
 */
public final class FontUtil {
    private static final FontUtil INSTANCE = new FontUtil();

    private final Typeface dinMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    private final Typeface italic = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);

    private FontUtil() {
    }

    public static FontUtil getInstance() {
        return INSTANCE;
    }

    public Typeface getDinMediumTypeface() {
        return dinMedium;
    }

    public Typeface getItalicTypeface() {
        return italic;
    }

    public Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getHurmeTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getTicketTitleTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
