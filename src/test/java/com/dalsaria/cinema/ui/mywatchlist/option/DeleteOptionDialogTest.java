package com.dalsaria.cinema.ui.mywatchlist.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalsaria.cinema.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The delete menu that lists, favourites, history and follows open with MENU: the first row
 * deletes the entry, the second deletes all, and either closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteOptionDialogTest {

    @Test
    public void rowsDeleteOneOrAll() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View anchor = new View(activity);
        activity.setContentView(anchor, new FrameLayout.LayoutParams(200, 100));
        List<String> picked = new ArrayList<>();
        DeleteOptionDialog dialog = DeleteOptionDialog.create(activity);
        dialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
            @Override
            public void onFirstOptionClick() {
                picked.add("one");
            }

            @Override
            public void onSecondOptionClick() {
                picked.add("all");
            }
        });
        dialog.showAt(anchor);
        ShadowLooper.idleMainLooper();

        RecyclerView rows = dialog.findViewById(R.id.dialog_auto_location_list_option_rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        assertEquals("删除全部", ((TextView) second.itemView.findViewById(R.id.item_auto_location_option_tv)).getText().toString());
        second.itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("all", picked.get(0));
        assertFalse(dialog.isShowing());

        dialog.showAt(anchor);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("one", picked.get(1));
    }
}
