package com.dalsaria.hqplayer.layout;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerFrameLayoutTest {

    /** A layout given its radius by the setter, not by the attribute, lays out and rounds its corners. */
    @Test
    public void radiusSetInCodeRoundsTheCorners() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RoundCornerFrameLayout layout = new RoundCornerFrameLayout(RuntimeEnvironment.getApplication());
        layout.setRoundCorner(8);
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new FrameLayout.LayoutParams(100, 100));
        parent.addView(layout, new FrameLayout.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }
}
