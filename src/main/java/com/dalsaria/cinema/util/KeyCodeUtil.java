package com.dalsaria.cinema.util;

import android.view.KeyEvent;

public final class KeyCodeUtil {

    private KeyCodeUtil() {
    }

    /**
     * Back on a TV remote: the back key, or escape from a keyboard.
     */
    public static boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
