/*
 * Holds one horizontal row of the secondary page. Each bind reads a list of search results from
 * the row adapter, sets a fresh item adapter on the inner RecyclerView, and then starts exposure
 * tracking. When inner positions become visible, they are sent to the statistics helper together
 * with the list of the row this holder currently shows.
 */
package com.dalsaria.cinema.ui.children.secondary.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.children.secondary.adapter.ChildrenSecondaryItemAdapter;
import com.dalsaria.cinema.ui.children.secondary.adapter.ChildrenSecondaryRowAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class ChildrenSecondaryRowViewholder extends SeizeViewHolder {


    /**
     * Created on the first bind and reused on every later bind of this holder.
     */
    ExposureScrollListener exposureHelper;
    ChildrenSecondaryRowAdapter dataHolder;
    @BindView(R.id.row_rv)
    DBHorizontalRecyclerView rowRv;
    private ChildrenSecondaryItemAdapter rowAdapter;

    public ChildrenSecondaryRowViewholder(ViewGroup parent, ChildrenSecondaryRowAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_children_secondary, parent, false));
        ButterKnife.bind(this, itemView);
        this.dataHolder = adapter;
    }

    /**
     * 初始化曝光
     */
    public void setupExposure() {
        /**
         * 初始化EXPOSURE
         */
        if (exposureHelper == null) {
            // The callback reads getAdapterPosition() when it fires, not when it is created, so a
            // recycled holder reports its current row. While the holder is unbound the position is
            // -1, and null is sent in place of the list.
            exposureHelper = new ExposureScrollListener(rowRv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedPosition) {
                    /**
                     * 发送曝光
                     */
                    StatiticsRelHelper.sendMainStatiticsSecondChildShow("film_topic", exposedPosition, getAdapterPosition() > -1 ? (List<SearchResultResponse.SearchResultBean>) dataHolder.getItem(getAdapterPosition()) : null);
                }
            });

        }
        // The listener is re-attached after each bind, and scheduleCheck queues an exposure check
        // for the row just bound.
        rowRv.setOnScrollListener(exposureHelper);
        exposureHelper.scheduleCheck();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition currentPosition) {
        // The sub-position, not the adapter position, is the index into the row adapter's data.
        int position = currentPosition.getSubPosition();
        List<SearchResultResponse.SearchResultBean> data = (List<SearchResultResponse.SearchResultBean>) dataHolder.getItem(position);

        // A new adapter on every bind, so no item state carries over from a row this holder showed
        // earlier.
        rowAdapter = new ChildrenSecondaryItemAdapter();

        AdapterWrapper wrapper = AdapterWrapper.wrap(rowAdapter);
        rowRv.setAdapter(wrapper);
        rowAdapter.setList(data);
        // After setList, the whole range from 0 to the data count is marked as changed.
        rowAdapter.notifyRangeChanged(0, rowAdapter.getDataCount());

        setupExposure();

    }

}
