/*
 * Builds one horizontal row of content cards for either the hot or the future channel, with a
 * ContentAdapter wrapped in a SeizeRecyclerAdapter on a horizontal list. The constructor sets the
 * title and wires the adapter once. Each bind reads this row's list from the shared HomeAdapter by
 * sub-position and hands it to the ContentAdapter. It then attaches an exposure listener, created
 * on first use, that reports which cards became visible.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.ContentAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.HomeAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherContentItemView;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

/**
 * 大家都在看 热门、未来频道中的一行
 */

public class TogetherChannelHolder extends SeizeViewHolder {
    private DBHorizontalRecyclerView recyclerView;
    private HomeAdapter channelData;
    private boolean isHot;
    private ContentAdapter channelAdapter;
    private DBTextView titleView;
    /**
     * Created on the first bind and reused on later binds, so each holder keeps a single listener
     * instance.
     */
    ExposureScrollListener scrollListener;

    private Object placeholder;

    public TogetherChannelHolder(ViewGroup parent, HomeAdapter homeAdapter, boolean isHot, TogetherContentItemView.ItemActionListener itemActionListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_content_rv_holder, parent, false));
        this.isHot = isHot;
        this.channelData = homeAdapter;
        this.titleView = itemView.findViewById(R.id.view_together_look_holder_tv);
        // The title text chosen here is also sent as a statistics field in the exposure callback.
        titleView.setText(parent.getContext().getResources().getString(isHot ? R.string.hot_channel : R.string.future_channel));
        this.recyclerView = itemView.findViewById(R.id.view_together_look_holder_rv);
        // isHot is passed to the content adapter as well as being kept here for the statistics
        // flag.
        this.channelAdapter = new ContentAdapter(isHot);
        channelAdapter.setNav(homeAdapter.getNav());
        channelAdapter.setEnabled(true);
        channelAdapter.setItemListener(itemActionListener);
        SeizeRecyclerAdapter beautyAdapter = new SeizeRecyclerAdapter();
        beautyAdapter.setSeizeAdapters(new SeizeAdapter[]{channelAdapter});
        recyclerView.setAdapter(beautyAdapter);
        recyclerView.setHorizontalSpacing(8);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // The sub-position indexes the HomeAdapter's rows, and getListItem returns the raw row
        // list, which is cast without an element type.
        int position = seizePosition.getSubPosition();
        List list = (List) channelData.getListItem(position);
        channelAdapter.setList(list);
        // Announces the whole list as inserted from index 0; for a list of 5 items this is the
        // range 0 to 4.
        channelAdapter.notifyItemRangeInserted(0, list.size());

        attachScrollListener();
    }

    public void attachScrollListener() { // 绑定滚动曝光
        if (scrollListener == null) {
            scrollListener = new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedIndexes) {
                    // The hot row reports "1" and the future row "3"; the up row in
                    // TogetherUpRowHolder reports "2" for the same statistics call family.
                    StatiticsRelHelper.sendMainStatiticsNavKanContentShow(
                            "nav_content", titleView.getText().toString(),
                            channelData.getNav(), isHot ? "1" : "3", exposedIndexes, channelAdapter.getList());
                }
            });
        }
        // Setting the listener replaces any previously set one, so rebinding does not stack
        // listeners on the list.
        recyclerView.setOnScrollListener(scrollListener);
        // Asks the listener to schedule a check right away, so cards already on screen at bind
        // time are reported without waiting for a scroll.
        scrollListener.scheduleCheck();
    }

    public void requestItemFocus() {
        // Focuses the whole row view rather than a specific card inside the list.
        itemView.requestFocus();
    }

}
