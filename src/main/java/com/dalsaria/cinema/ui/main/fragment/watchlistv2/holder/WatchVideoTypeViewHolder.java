/*
 * Renders one watch-list group either as a banner or as a titled horizontal row of videos, chosen
 * per group by its style. The constructor wires a single VideoListAdapter, wrapped in an
 * AdapterWrapper, into the row's recycler view. It also passes the nav from VideoGroupAdapter to
 * both the row adapter and the banner. bind picks the layout, appends a "more" entry to the row's
 * list when needed, pushes the list into the row adapter and starts exposure tracking. The holder
 * also serves as a VideoGroupCallback, forwarding header focus to the outer listener with this
 * group's position.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter.VideoGroupCallback;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoListAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.WatchVideoBannerView;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import java.util.List;

public class WatchVideoTypeViewHolder extends BaseSeizeViewHolder implements View.OnKeyListener, VideoGroupCallback {
    /**
     * Group index from the last bind or bindRest; it is forwarded on header focus and decides
     * whether the first group's title gets the VIP colour.
     */
    private int currentPosition = 0;
    private VideoGroupAdapter dataProvider;
    private CTextView titleView;
    private DBHorizontalRecyclerView recyclerView;
    private WatchVideoBannerView bannerView;
    private Context context;
    private VideoGroupCallback listener;
    private VideoListAdapter rowAdapter;
    /**
     * Created lazily on the first row bind and then reused, so each holder has at most one
     * exposure listener.
     */
    ExposureScrollListener exposureHelper;

    public WatchVideoTypeViewHolder(ViewGroup parent, VideoGroupAdapter dataProvider, VideoGroupCallback listener, boolean isRecommend) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_video_type, parent, false));
        this.context = parent.getContext();
        this.listener = listener;
        this.dataProvider = dataProvider;
        titleView = itemView.findViewById(R.id.item_watch_video_title);
        recyclerView = itemView.findViewById(R.id.item_watch_video_rv);
        bannerView = itemView.findViewById(R.id.view_watch_banner);
        bannerView.setOnKeyListener(this);
        // The banner receives the same nav and outer listener as the row, so both layouts report
        // to the same place.
        bannerView.setNav(dataProvider.getNav());
        bannerView.setWatchViewListener(listener);
        // This holder is passed to the row adapter twice; it implements both OnKeyListener and
        // VideoGroupCallback.
        rowAdapter = new VideoListAdapter(recyclerView, this, this,isRecommend);
        AdapterWrapper wrapper = new AdapterWrapper();
        rowAdapter.setNav(this.dataProvider.getNav());
        wrapper.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{rowAdapter});
        // The gap between tiles is 10 layout units, scaled to the screen by AutoLayoutHelper.
        recyclerView.setHorizontalSpacing(AutoLayoutHelper.getInstance().scale(10));
        recyclerView.setAdapter(wrapper);
    }

    /**
     * Reattaches the exposure listener on each row bind and asks it to check at once, so tiles
     * already on screen are reported without waiting for a scroll.
     */
    public void startExposure(SeizePosition p) {
        if (exposureHelper == null) {
            exposureHelper = new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposureChildren) {
                    // Sends the exposed child indexes together with the row adapter's current
                    // list, so the indexes refer to the list set by the latest bind.
                    StatiticsRelHelper.sendMainStatiticsNavDiscoverShow("nav_content",
                            "专属推荐",
                            dataProvider.getNav(),
                            "1" ,
                           exposureChildren,rowAdapter.getList());
                }
            });
        }
        recyclerView.setOnScrollListener(exposureHelper);
        exposureHelper.scheduleCheck();
    }

    @Override
    public void bind(SeizeViewHolder holder, SeizePosition p) {
        this.currentPosition = p.getSubPosition();
        WatchListV2DataGroupEntity dataEntity = dataProvider.getListItem(currentPosition);
        // Style 1 shows the banner and hands it the whole group while hiding the title and row;
        // any other style shows the title and row and hides the banner.
        if (dataEntity.getStyle() != 1) {
            bannerView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            titleView.setText(dataEntity.getTitle());
            // Only group 0, for a logged-in VIP user, gets the alternate text colour; every other
            // case uses the default colour.
            titleView.setTextColor(
                    currentPosition == 0 ? UserHelper.isLogin() && UserHelper.isVip() ?
                            context.getResources().getColor(R.color.color_watch_list_video_text_1) :
                            context.getResources().getColor(R.color.color_watch_list_video_text) :
                            context.getResources().getColor(R.color.color_watch_list_video_text));
            // A tvlist_id of -1 means no "more" entry is added. Otherwise a type -1 entry carrying
            // tvlist_id as its tv_id is appended to the entity's own list, unless one is already
            // last. Because the stored list is changed, rebinding the same group finds the entry
            // last and adds no second one.
            if (dataEntity.getTvlist_id() != -1) {
                // The recommend list must be non-empty here; with size 0, get(-1) throws
                // IndexOutOfBoundsException.
                int size = dataEntity.getRecommend_list().size();
                if (dataEntity.getRecommend_list().get(size - 1).getType() != -1) {
                    //当前类别不包含进入更多按钮,主动添加
                    WatchListV2VideoEntity watchListV2VideoEntity = new WatchListV2VideoEntity();
                    watchListV2VideoEntity.setTv_id(dataEntity.getTvlist_id());
                    watchListV2VideoEntity.setType(-1);
                    dataEntity.getRecommend_list().add(watchListV2VideoEntity);
                }
            }
            rowAdapter.setList(dataEntity.getRecommend_list());
            // Every item is refreshed because the row adapter may now hold a different group's
            // list.
            rowAdapter.notifyAllItemsChanged();
            startExposure(p);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // The position is set before the data so the banner has it when setData runs.
            bannerView.setPosition(currentPosition);
            bannerView.setData(dataEntity);
        }
    }

    @Override
    public void bindRest(SeizeViewHolder holder, SeizePosition p) {
        // Only the position is refreshed; the visible layout keeps the data from the last full
        // bind.
        this.currentPosition = p.getSubPosition();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are examined, and every path returns false, so this listener never
        // consumes a key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (currentPosition == 0 && listener != null) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onHeaderFocused() {
        if (listener != null) {
            // Header focus is passed upward as this group's position, so the outer listener learns
            // which group was reached.
            listener.onPositionSelected(currentPosition);
        }
    }

    @Override
    public void onPositionSelected(int position) {

    }

    @Override
    public boolean hasMoreData() {
        // Always reports that no more data is available.
        return false;
    }
}
