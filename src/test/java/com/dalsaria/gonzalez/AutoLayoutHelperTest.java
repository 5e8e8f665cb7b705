package com.dalsaria.gonzalez;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.GonTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Design sizes (1920x1080) are scaled to the screen, here 960x540 pixels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class AutoLayoutHelperTest {

    @Test
    public void scalesDesignUnitsToTheScreenKeepingOnePixel() {
        AutoLayoutHelper scaler = AutoLayoutHelper.getInstance();
        assertEquals(960, scaler.scaleX(1920));
        assertEquals(540, scaler.scaleY(1080));
        assertEquals(15, scaler.scaleTextSize(30));
        assertEquals(1, scaler.scaleX(1));
        assertEquals(-1, scaler.scaleY(-1));
        assertEquals(0, scaler.scaleX(0));
    }

    @Test
    public void gonSettersWritePixelsAndGettersReadDesignUnits() {
        GonTextView view = new GonTextView(RuntimeEnvironment.getApplication());
        view.setGonSize(160, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setGonMarginLeft(40);
        view.setGonPaddingTop(20);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(80, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(20, params.leftMargin);
        assertEquals(10, view.getPaddingTop());
        assertEquals(160, view.getGonWidth());
        assertEquals(40, view.getGonMarginLeft());
        assertEquals(20, view.getGonPaddingTop());
    }
}
