/*
 * Shows the resources of a watch-together hall as a horizontal list and handles clicks on them.
 * showResources builds a ResourceAdapter whose click listener leads to onItemClicked. It also
 * gives the adapter the focus view that ResourceViewHolder jumps to on DPAD_DOWN. A click on a VIP
 * account opens the film's detail page, a non-VIP click opens the VIP payment page, and an index
 * below 0 only shows a toast. Exposure of items is reported through one ExposureScrollListener
 * made on first use. Focus on the container is passed to the list, and the focused item is
 * restored when the view is attached again.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.ui.watchtogether.adapter.ResourceAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.hjq.toast.ToastUtils;
import com.wangjie.rapidrouter.core.RapidRouter;

import java.util.List;

public class WatchTogetherShowListView extends GonRelativeLayout implements View.OnFocusChangeListener {

    /**
     * Created once by bindExposure and reused by later calls.
     */
    ExposureScrollListener exposureTracker;

    public WatchTogetherShowListView(Context context) {
        super(context);
        // activity is set only here, and only for a WatchTogetherActivity context; the other
        // constructors leave it null, and onItemClicked calls it.
        if (context instanceof WatchTogetherActivity) {
            activity = (WatchTogetherActivity) context;
        }
        initViews();
    }

    public WatchTogetherShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WatchTogetherShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private CHorRecyclerView showRecyclerView;
    private ResourceAdapter adapter;
    private WatchTogetherActivity activity;

    private void initViews() {
        inflate(getContext(), R.layout.watch_together_cur_show_listview, this);
        showRecyclerView = findViewById(R.id.screen_channel_show_rv);
        setClipChildren(false);
        setClipToPadding(false);
        setOnFocusChangeListener(this);
    }

    /**
     * selectedIndex is used both to place the list's selection and, through getSelectedPosition,
     * as the current resource in statistics.
     */
    public void showResources(List<MovieHallDetail.ResourceListBean> selections, int selectedIndex, View focusView) {
        adapter = new ResourceAdapter();
        adapter.setFocusView(focusView);
        // The lambda captures this call's selections, so a click always indexes the list passed in
        // the most recent call.
        adapter.setClickListener(index -> onItemClicked(selections, index));
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
        showRecyclerView.setInterval(100);
        showRecyclerView.setAdapter(adapterWrapper);
        adapter.setData(selections);
        adapter.notifyDataSetChanged();
        bindExposure(selections);
        showRecyclerView.setSelectedPosition(selectedIndex);

    }

    private void onItemClicked(List<MovieHallDetail.ResourceListBean> selections, int index) {
        Log.d(TAG, "onShowItemClicked() called with: index = [" + index + "]");
        // A negative index comes from ResourceViewHolder when the entry's is_jump is not 1; such
        // an item opens no page and only shows a toast that the film cannot be opened.
        if (index >= 0) {
            MovieHallDetail.ResourceListBean resourceListBean = selections.get(index);
            activity.mobEventWatchDetail(resourceListBean);
            if (UserHelper.isVip()) {
                ToastUtils.show("您是葫芦会员用户，可享受点映特权");
                // The statistics position is 1-based: a click at index 2 is sent as "3", with the
                // currently selected resource and the clicked one.
                StatiticsRelHelper.sendMainStatiticsDetailRecommendListClick("recommend", "" + (index + 1), selections.get(showRecyclerView.getSelectedPosition()), resourceListBean);
                RapidRouter.with(getContext())
                        .uri("movie://detail?id=" + resourceListBean.getTv_id() + "&source=" + "complex")
                        .go();
            } else {
                ToastUtils.show("您可以开通会员，以享受点映特权");
                // The pay click is reported with the clicked resource's tv_id as a string, and its
                // title.
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "一起看", "" + resourceListBean.getTv_id(), resourceListBean.getTitle());
                RapidRouter.with(getContext())
                        .uri("vip://vippay")
                        .go();
            }

        } else {
            ToastUtils.show("当前影片不支持跳转");
        }
    }


    private final static String TAG = "a";

    public void bindExposure(List<MovieHallDetail.ResourceListBean> resources) {
        // The callback captures the resources list of the first call; later calls re-register the
        // same tracker and ask it to check again, but exposures are still reported against that
        // first list.
        if (exposureTracker == null) {
            exposureTracker = new ExposureScrollListener(showRecyclerView,
                    new ExposureScrollListener.ExposureCallback() {
                        @Override
                        public void onExposed(List<Integer> positionList) {
                            // Reports the exposed positions with the currently selected resource
                            // and the whole list.
                            StatiticsRelHelper.sendMainStatiticsDetailRecommendListShow
                                    ("recommend", positionList, resources.get(showRecyclerView.getSelectedPosition()), resources);
                        }
                    });
        }
        showRecyclerView.setOnScrollListener(exposureTracker);
        // Asks for an exposure check right after binding, so items that are visible without any
        // scrolling are reported too.
        exposureTracker.scheduleCheck();
    }

    public boolean hasItems() {
        // It is false before showResources runs, as well as for an empty list.
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is forwarded; losing it leaves the list alone.
        if (hasFocus) {
            showRecyclerView.requestFocus();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            // After the view is attached again, focus goes back to the item the adapter last
            // recorded as focused.
            adapter.restoreFocus(adapter.getFocusedIndex());
        }
    }
}
