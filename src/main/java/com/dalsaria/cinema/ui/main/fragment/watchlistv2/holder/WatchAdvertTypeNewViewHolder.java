/*
 * Shows a titled row of adverts taken from one group of the data source. The constructor inflates
 * the row and wires up an AdvertAdapter that is given this holder's key, click and focus methods.
 * bind fills in the title and the advert list and hooks up exposure reporting. A focused advert
 * reports the row's position to the navigation callback, and a clicked advert opens the URL in its
 * tag through RapidRouter.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.AdvertAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class WatchAdvertTypeNewViewHolder extends BaseSeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    ExposureScrollListener exposureTracker;
    private Context context;
    private CTextView titleView;
    private AdvertAdapter advertAdapter;
    private int position;
    private DBHorizontalRecyclerView recyclerView;
    VideoGroupAdapter.VideoGroupCallback navListener;
    VideoGroupAdapter dataSource;

    public WatchAdvertTypeNewViewHolder(ViewGroup parent, VideoGroupAdapter dataSource, VideoGroupAdapter.VideoGroupCallback callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_advert_new, parent, false));
        context = parent.getContext();
        this.dataSource = dataSource;
        navListener = callback;
        titleView = itemView.findViewById(R.id.item_watch_adveat_title);
        recyclerView = itemView.findViewById(R.id.item_watch_adveat_rv);
        advertAdapter = new AdvertAdapter(this::onKey, this::onClick, this::onFocusChange);
        SeizeRecyclerAdapter seizeRecyclerAdapter = new SeizeRecyclerAdapter();
        seizeRecyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{advertAdapter});
        // The 30 design px gap matches the gap AdvertViewHolder subtracts when sizing each advert,
        // so the row still adds up to 1650; change the two together.
        recyclerView.setHorizontalSpacing(AutoLayoutHelper.getInstance().scaleX(30));
        recyclerView.setAdapter(seizeRecyclerAdapter);
    }

    /**
     * Aligns the focused item by fixed pixels. The item offset is 0 with padding counted, and the
     * window offset is 135 design px, scaled for the screen by AutoLayoutHelper.
     */
    public void configureAlignment() {
        recyclerView.setItemAlignmentOffset(0);
        recyclerView.setItemAlignmentOffsetPercent(-1);
        recyclerView.setItemAlignmentOffsetWithPadding(true);
        recyclerView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleX(135));
        recyclerView.setWindowAlignmentOffsetPercent(-1);
        recyclerView.setWindowAlignment(0);
    }

    @Override
    public void bind(SeizeViewHolder holder, SeizePosition seizePosition) {
        position = seizePosition.getSubPosition();
        WatchListV2DataGroupEntity data = dataSource.getItem(position);
        titleView.setText(data.getTitle());
        // setList must come before the notify, because each advert holder reads the list size when
        // it binds in order to compute its width.
        advertAdapter.setList(data.getRecommend_advert());
        advertAdapter.notifyDataSetChanged();
        reportExposure(seizePosition);
    }

    /**
     * One tracker is created per holder and reused across binds. Its callback reads position at
     * the moment items are exposed, not when the tracker was built, so after a rebind it reports
     * the new group's title and adverts. The reported index is 1-based, so position 0 is sent as
     * "1".
     */
    public void reportExposure(SeizePosition seizePosition) {
        if (exposureTracker == null) {
            exposureTracker = new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> dataList) {
                    StatiticsRelHelper.sendMainStatiticsNavDiscoverAdvertShow("nav_content",
                            dataSource.getItem(position).getTitle(), dataSource.getNav(),
                            (position + 1) + "",
                            dataList, dataSource.getItem(position).getRecommend_advert());
                }
            });
        }
        // Set again on every bind, since this holder reuses the same tracker for every group it
        // shows.
        recyclerView.setOnScrollListener(exposureTracker);
        exposureTracker.scheduleCheck();
    }

    @Override
    public void unbind(SeizeViewHolder holder, SeizePosition seizePosition) {
        position = seizePosition.getSubPosition();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any advert that gains focus reports this row's position, not the advert's own.
        if (hasFocus && navListener != null) {
            navListener.onPositionSelected(position);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("WatchAdvertTypeNewViewHolder.java", WatchAdvertTypeNewViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchAdvertTypeNewViewHolder", "android.view.View", "v", "", "void"), 116);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // The tag must be a String; it is the banner URL that AdvertViewHolder stores.
            String url = (String) v.getTag();
            if ("vip://vippay".equals(url)) {
                RapidRouter.with(itemView.getContext()).uri(url + "?source=recommend_ad").go();
                MobclickAgent.onEvent(itemView.getContext(), "");
            } else if (!FormatUtil.isEmpty(url)) {
                RapidRouter.with(itemView.getContext()).uri(url).go();
                MobclickAgent.onEvent(itemView.getContext(), "");
            }
        } finally {
            // Runs in finally so the click hook sees every click, including one whose routing
            // throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                default:
                    break;
            }
        }
        // Returning false for every key leaves all key handling, including focus moves, to the
        // recycler.
        return false;
    }

}
