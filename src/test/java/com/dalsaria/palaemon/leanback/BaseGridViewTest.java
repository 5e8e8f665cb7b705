package com.dalsaria.palaemon.leanback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A row selects the item that D-pad focus reaches, and focus coming back lands on it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class BaseGridViewTest {

    private View decor;

    private void press(int keyCode) {
        long now = SystemClock.uptimeMillis();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A row of ten focusable items 150 px wide. */
    private static DBHorizontalRecyclerView row(Activity activity) {
        DBHorizontalRecyclerView row = new DBHorizontalRecyclerView(activity);
        row.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setFocusable(true);
                item.setLayoutParams(new ViewGroup.LayoutParams(150, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        return row;
    }

    /** Records each position the row reports selected. */
    private static List<Integer> selections(DBHorizontalRecyclerView row) {
        List<Integer> selected = new ArrayList<>();
        row.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                selected.add(position);
            }
        });
        return selected;
    }

    /** Shows the row below a button, in a focused window, and returns the button. */
    private Button showBelowAButton(ActivityController<Activity> controller, DBHorizontalRecyclerView row) {
        Activity activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        Button above = new Button(activity);
        root.addView(above, new LinearLayout.LayoutParams(200, 60));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        activity.setContentView(root);
        controller.windowFocusChanged(true);
        decor = activity.getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        return above;
    }

    @Test
    public void dpadSelectsItemsAndFocusReturnsToTheSelectedOne() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        DBHorizontalRecyclerView row = row(controller.get());
        List<Integer> selected = selections(row);
        Button above = showBelowAButton(controller, row);
        above.requestFocus();

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, row.getSelectedPosition());
        assertEquals(2, (int) selected.get(selected.size() - 1));

        press(KeyEvent.KEYCODE_DPAD_UP);
        assertSame(above, decor.findFocus());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertSame(row.findViewHolderForAdapterPosition(2).itemView, decor.findFocus());
    }

    @Test
    public void rightPastTheLaidOutItemsScrollsOnAndSelectsTheNextOne() {
        // a row that shows one item, in a pager: the pager looks for the next focus among the views
        // laid out before any focus search and would turn its page
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        DBHorizontalRecyclerView row = row(activity);
        List<Integer> selected = selections(row);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = position == 0 ? row : new Button(activity);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(150, 120));
        controller.windowFocusChanged(true);
        decor = activity.getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        row.getChildAt(0).requestFocusFromTouch();

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, row.getSelectedPosition());
        assertEquals(2, (int) selected.get(selected.size() - 1));
        assertSame(row.findViewHolderForAdapterPosition(2).itemView, decor.findFocus());
        controller.destroy();
    }

    @Test
    public void aPositionSelectedBeforeTheItemsArriveIsScrolledToAndTakesFocusWhenItEnters() {
        // a screen selects an item of a row before the row's list has loaded; the item lies past
        // the first screen
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        DBHorizontalRecyclerView row = row(controller.get());
        RecyclerView.Adapter<?> items = row.getAdapter();
        row.setAdapter(null);
        List<Integer> selected = selections(row);
        Button above = showBelowAButton(controller, row);
        // the remote's first key leaves touch mode
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        above.requestFocus();
        row.setSelectedPosition(8);
        ShadowLooper.idleMainLooper();

        row.setAdapter(items);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(8), selected);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertSame(row.findViewHolderForAdapterPosition(8).itemView, decor.findFocus());
        controller.destroy();
    }
}
