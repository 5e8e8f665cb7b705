package com.dalsaria.cinema.provider.support.monet;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonetTest {

    private static int color(Drawable drawable) {
        return drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor() : 0;
    }

    @Test
    public void urlLoadShowsThePlaceholderThenTheErrorImageWhenTheUrlFails() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        int placeholder = RuntimeEnvironment.getApplication().getColor(R.color.alpha_60_white);
        int error = RuntimeEnvironment.getApplication().getColor(R.color.colorDeepOrange);
        Monet.getLoader().load(new ImageRequestBuilder(view.getContext())
                .setUrl("http://127.0.0.1:1/poster.png")
                .setPlaceholderResId(R.color.alpha_60_white)
                .setErrorResId(R.color.colorDeepOrange)
                .setSize(100, 100)
                .setTarget(view));
        assertEquals(placeholder, color(view.getDrawable()));
        for (int i = 0; i < 100 && color(view.getDrawable()) != error; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(error, color(view.getDrawable()));
    }
}
