package com.dalsaria.cinema.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The player's preview strip: a frame every 10 s, 30 frames to a numbered sprite page. */
@RunWith(RobolectricTestRunner.class)
public class SpriteUtilTest {
    @Test
    public void framesEveryTenSecondsBelowTheDuration() {
        assertEquals(Arrays.asList(0, 10, 20), SpriteUtil.generateTenStepList(30));
        assertEquals(0, SpriteUtil.generateTenStepList(0).size());
    }

    @Test
    public void pageOfASecondReplacesTheLastNumberOfTheName() {
        assertEquals("http://h/v12/a_1.jpg", SpriteUtil.replacePageNumber(299, "http://h/v12/a_1.jpg"));
        assertEquals("http://h/v12/a_3.jpg", SpriteUtil.replacePageNumber(600, "http://h/v12/a_1.jpg"));
        assertEquals("http://h/v12/a", SpriteUtil.replacePageNumber(600, "http://h/v12/a"));
    }

    @Test
    public void cellIsCutFromItsRowAndColumn() {
        Bitmap page = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        page.setPixel(25, 15, 0xffff0000);
        Bitmap cell = SpriteUtil.cropSpriteCell(page, 10, 10, 5);
        assertEquals(0xffff0000, cell.getPixel(5, 5));
        assertSame(page, SpriteUtil.cropSpriteCell(page, 10, 10, 6));
    }
}
