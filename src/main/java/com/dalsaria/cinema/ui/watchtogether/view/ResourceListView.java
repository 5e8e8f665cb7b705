/*
 * Hosts a horizontal list of watch-together resources. showResources builds a fresh adapter for
 * each list, selects the current item and binds exposure reporting. Exposure uses a single scroll
 * listener that is reused and reads whichever list was bound last. Item clicks go to the hosting
 * WatchTogetherActivity and then branch on vip status. Members get a toast, a click statistic and
 * a detail route; others get a pay statistic and the vip pay route. Focus that arrives on this
 * container is moved to the inner recycler view.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.helper.VipHelper;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.ui.watchtogether.adapter.ResourceAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.hjq.toast.ToastUtils;
import com.wangjie.rapidrouter.core.a_2;

import java.util.List;

/**
 * @des 一起看，资源列表
 */
public class ResourceListView extends GonRelativeLayout implements View.OnFocusChangeListener {

    private static final String logTag = ResourceListView.class.getSimpleName();
    private CHorRecyclerView resourceRecyclerView;
    private ResourceAdapter resourceAdapter;
    private WatchTogetherActivity activity;

    public ResourceListView(Context context) {
        super(context);

        // The activity is recorded only when the context is a WatchTogetherActivity.
        // initView records it the same way for the other constructors.
        if (context instanceof WatchTogetherActivity) {
            activity = (WatchTogetherActivity) context;
        }
        initView();
    }

    public ResourceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResourceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by the constructors. The activity is only taken from the context when it is a
     * WatchTogetherActivity; otherwise the field stays as it was.
     */
    private void initView() {
        if (getContext() instanceof WatchTogetherActivity) {
            activity = (WatchTogetherActivity) getContext();
        }
        inflate(getContext(), R.layout.watch_together_cur_show_listview, this);
        resourceRecyclerView = findViewById(R.id.screen_channel_show_rv);
        setClipChildren(false);
        setClipToPadding(false);

        // Registers itself so onFocusChange can pass focus on to the recycler view.
        setOnFocusChangeListener(this);
    }

    /**
     * 展示剧集
     */
    public void showResources(List<MovieHallDetail.ResourceListBean> channelShowEntities, int cur_item, View headView) {
        // Each call replaces the adapter and its wrapper, so the earlier click lambda and its list
        // are dropped with them.
        resourceAdapter = new ResourceAdapter();
        resourceAdapter.setHeadView(headView);
        // The lambda captures this call's list, so clicked positions are looked up in the list
        // passed here.
        resourceAdapter.setOnItemClickListener(position -> onItemClicked(channelShowEntities, position));
        AdapterWrapper adapterWrapper = AdapterWrapper.create(resourceAdapter);
        resourceRecyclerView.setInterval(100);
        resourceRecyclerView.setAdapter(adapterWrapper);
        // Data is set after the adapter is attached, and notifyDataChanged then refreshes the
        // display.
        resourceAdapter.setDataList(channelShowEntities);
        resourceAdapter.notifyDataChanged();
        bindExposure(channelShowEntities);
        // cur_item becomes the selected position. The click and exposure statistics later read it
        // back as the current item.
        resourceRecyclerView.setSelectedPosition(cur_item);

    }

    /**
     * A negative index means there is no resource to open. The raw List is cast element by element
     * to ResourceListBean.
     */
    private void onItemClicked(List channelShowEntities, int index) {
        Log.d(logTag, "onShowItemClicked() called with: index = [" + index + "]");
        if (index >= 0) {
            MovieHallDetail.ResourceListBean entity = (MovieHallDetail.ResourceListBean) channelShowEntities.get(index);
            activity.onResourceItemClicked(entity);
            if (VipHelper.isVip()) {
                ToastUtils.show("您是葫芦会员用户，可享受点映特权");
                // The position is reported 1-based, so index 0 is sent as "1". The currently
                // selected item is passed alongside the clicked entity.
                StatiticsRelHelper.sendMainStatiticsDetailRecommendListClick(
                        "recommend",
                        String.valueOf(index + 1),
                        (MovieHallDetail.ResourceListBean) channelShowEntities.get(resourceRecyclerView.getSelectedPosition()), entity);
                a_2.a(getContext()).a("movie://detail?id=" + entity.getTv_id() + "&source=complex").j();
            } else {
                ToastUtils.show("您可以开通会员，以享受点映特权");
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "一起看", entity.getTv_id() + "", entity.getTitle());
                //跳转到会员购买页面
                a_2.a(getContext()).a("vip://vippay").j();
            }

        } else {
            ToastUtils.show("当前影片不支持跳转");
        }
    }

    /**
     * Created on the first bind and reused after that. Later binds only change exposureEntities,
     * so the callback always reads the most recent list.
     */
    ExposureScrollListener exposureListener;
    private List<MovieHallDetail.ResourceListBean> exposureEntities;

    public void bindExposure(List<MovieHallDetail.ResourceListBean> channelShowEntities) {
        exposureEntities = channelShowEntities;

        if (exposureListener == null) {
            exposureListener = new ExposureScrollListener(resourceRecyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> observeItemList) {
                    StatiticsRelHelper.sendMainStatiticsDetailRecommendListShow(
                            "recommend",
                            observeItemList, (MovieHallDetail.ResourceListBean) exposureEntities.get(resourceRecyclerView.getSelectedPosition()), exposureEntities);
                }
            });
        }

        resourceRecyclerView.setOnScrollListener(exposureListener);
        // Called on every bind, including when the listener is reused, after the listener is
        // attached to the recycler view.
        exposureListener.scheduleCheck();
    }


    /**
     * False before the first showResources, and also for an empty list.
     */
    public boolean hasItems() {
        if (resourceAdapter != null && resourceAdapter.getDataCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; losing it does nothing.
        if (hasFocus) {
            resourceRecyclerView.requestFocus();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattach, refreshes only the adapter's current item. Does nothing if no list has been
        // shown yet.
        if (resourceAdapter != null) {
            resourceAdapter.notifyItemRefresh(resourceAdapter.getCurrentPosition());
        }
    }
}
