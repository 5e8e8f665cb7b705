package com.zenderex.pandora;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenderex.pandora.builder.TranslationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimatorBuilderTest {

    /** setShown animates the view to the range's end, and back to its start when hidden. */
    @Test
    public void animatesTheViewItIsGiven() {
        View view = new View(RuntimeEnvironment.getApplication());
        TranslationBuilder builder = new TranslationBuilder();
        builder.setRange(10, 100);
        builder.setShown(view, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(100f, view.getTranslationY(), 0.01f);
        builder.setShown(view, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(10f, view.getTranslationY(), 0.01f);
    }
}
