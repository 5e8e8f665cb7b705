package com.dalsaria.cinema.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

/** Back closes screens and dialogs: the remote's back key and a keyboard's escape, no other key. */
public class KeyCodeUtilTest {
    @Test
    public void backAndEscapeAreBack() {
        assertTrue(KeyCodeUtil.isBackKey(KeyEvent.KEYCODE_BACK));
        assertTrue(KeyCodeUtil.isBackKey(KeyEvent.KEYCODE_ESCAPE));
        assertFalse(KeyCodeUtil.isBackKey(KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(KeyCodeUtil.isBackKey(KeyEvent.KEYCODE_DEL));
    }
}
