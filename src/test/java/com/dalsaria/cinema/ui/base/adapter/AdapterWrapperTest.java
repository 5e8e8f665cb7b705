package com.dalsaria.cinema.ui.base.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wangjie.seizerecyclerview.SeizeListAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The screens' lists: a BaseRecyclerAdapter shown through AdapterWrapper binds each row to its item. */
@RunWith(RobolectricTestRunner.class)
public class AdapterWrapperTest {

    static class NameAdapter extends BaseRecyclerAdapter<String> {
        @Override
        public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NameHolder(new TextView(parent.getContext()), this);
        }
    }

    static class NameHolder extends SeizeViewHolder {
        private final NameAdapter adapter;

        NameHolder(View itemView, NameAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
            ((TextView) itemView).setText(adapter.getItem(position.getSubPosition()));
        }
    }

    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    private String rowText(int index) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 2000);
        return ((TextView) recyclerView.getChildAt(index)).getText().toString();
    }

    @Test
    public void rowsShowTheirItemsAndFollowAddedData() {
        NameAdapter adapter = new NameAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList("a", "b")));
        recyclerView.setAdapter(AdapterWrapper.wrap(adapter));
        assertEquals("b", rowText(1));

        adapter.addData(Arrays.asList("c"));
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        assertEquals("c", rowText(2));
    }

    @Test
    public void rowInsertedUnderStableIdsLeavesEachRowOnce() {
        NameAdapter adapter = new NameAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList("Movies", "Series", "Cartoons")));
        AdapterWrapper<NameAdapter> wrapper = AdapterWrapper.wrap(adapter);
        wrapper.setHasStableIds(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(wrapper);
        assertEquals("Cartoons", rowText(2));
        // as the recommend pages insert the history row (RecommendFragment.showHistory)
        adapter.getList().add(1, "Continue watching");
        adapter.notifyItemRangeInserted(1, adapter.getDataSize());
        assertEquals(Arrays.asList("Movies", "Continue watching", "Series", "Cartoons"),
                Arrays.asList(rowText(0), rowText(1), rowText(2), rowText(3)));
    }

    @Test
    public void headerComesFirstAndItemsKeepTheirIndex() {
        NameAdapter adapter = new NameAdapter();
        adapter.setList(new ArrayList<>(Arrays.asList("a", "b")));
        AdapterWrapper<NameAdapter> wrapper = AdapterWrapper.wrap(adapter);
        TextView header = new TextView(recyclerView.getContext());
        header.setText("header");
        wrapper.addHeaderView(header);
        recyclerView.setAdapter(wrapper);
        assertEquals("header", rowText(0));
        assertEquals("a", rowText(1));
        assertEquals(1, wrapper.seizePosition(2).getSubPosition());
    }

    @Test
    public void listAdapterMakesEachRowWithTheFactoryOfItsType() {
        SeizeListAdapter<String> options = new SeizeListAdapter<>();
        options.setViewTypeOf(item -> item.startsWith("#") ? 1 : 2);
        for (final int type : new int[]{1, 2}) {
            options.registerFactory(type, new SeizeViewHolderFactory(recyclerView.getContext()) {
                @Override
                public SeizeViewHolder createViewHolder(ViewGroup parent) {
                    return new SeizeViewHolder(new TextView(parent.getContext())) {
                        @Override
                        public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
                            ((TextView) itemView).setText(type + options.getListItem(position.getSubPosition()));
                        }
                    };
                }
            });
        }
        options.setList(new ArrayList<>(Arrays.asList("#title", "plain")));
        recyclerView.setAdapter(AdapterWrapper.wrap(options));
        assertEquals("1#title", rowText(0));
        assertEquals("2plain", rowText(1));
    }
}
