package com.dalsaria.cinema.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A poster in a row: the focused one grows its cover, which shrinks back when focus moves on. */
@RunWith(RobolectricTestRunner.class)
public class DBFilmPlayBillHViewTest {

    @Test
    public void focusGrowsTheCoverAndLosingItShrinksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        DBFilmPlayBillHView first = new DBFilmPlayBillHView(activity);
        DBFilmPlayBillHView second = new DBFilmPlayBillHView(activity);
        DBFilmPlayBillViewModule data = new DBFilmPlayBillViewModule();
        data.setTxtTitle("Film");
        first.setData(data);
        second.setData(data);
        row.addView(first);
        row.addView(second);
        activity.setContentView(row);
        ShadowLooper.idleMainLooper();

        View body = first.findViewById(R.id.view_playbill_v_body);
        View cover = first.findViewById(R.id.view_playbill_v_iv_bg);
        body.requestFocusFromTouch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1.2f, cover.getScaleX(), 0.01f);

        second.findViewById(R.id.view_playbill_v_body).requestFocusFromTouch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1.0f, cover.getScaleX(), 0.01f);
    }
}
