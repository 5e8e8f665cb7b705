/*
 * Shows one video of a VideoRowAdapter as a WatchVideoView tile and, when clicked, opens either
 * the movie detail route or a watch-list detail page. Binding works as in WatchVideoTopViewHolder:
 * the holder builds its own tile, formats an episode label and attribute tag, and stores the
 * sub-position that onClick uses to re-read the entity. Unlike that holder, it sends no analytics,
 * and only type -1 gets separate handling.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoRowAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.WatchVideoView;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WatchVideoViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    // Join point of onClick, handed to the click-filter aspect
    private static JoinPoint.StaticPart onClickJoinPoint;
    Context context;
    VideoRowAdapter rowAdapter;
    View.OnKeyListener keyListener;
    /**
     * Sub-position from the last bind; onClick looks the entity up by it.
     */
    private int currentPosition = 0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WatchVideoViewHolder.java", WatchVideoViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchVideoViewHolder",
                        "android.view.View", "v", "", "void"), 78);
    }

    public WatchVideoViewHolder(View itemView, VideoRowAdapter rowAdapter, View.OnKeyListener keyListener) {
        // The tile is a fresh WatchVideoView; the itemView argument only supplies the context.
        super(new WatchVideoView(itemView.getContext()));
        this.context = itemView.getContext();
        this.rowAdapter = rowAdapter;
        this.keyListener = keyListener;
        ((WatchVideoView) this.itemView).setOnFocusChangeListener(this);
        ((WatchVideoView) this.itemView).setOnKeyListener(this.keyListener);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition p) {
        this.currentPosition = p.getSubPosition();
        WatchListV2VideoEntity videoEntity = rowAdapter.getListItem(currentPosition);
        // These default to empty strings when the entity has no attribute tag.
        String name = "", color_begin = "", color_end = "";
        if (videoEntity.getAttr_tag() != null) {
            name = videoEntity.getAttr_tag().getName();
            color_begin = videoEntity.getAttr_tag().getBackcolor_begin();
            color_end = videoEntity.getAttr_tag().getBackcolor_end();
        }
        String displayTitle = "";
        if (videoEntity.getTv_episode_data() != null) {
            // Example: complete 5 of total 20 gives "更新到5集 ", and complete 20 of total 20 gives
            // "全20集 ". Without episode data the title is empty.
            if (videoEntity.getTv_episode_data().getComplete_episode() == videoEntity.getTv_episode_data().getTotal_episode()) {
                displayTitle = "全" + videoEntity.getTv_episode_data().getTotal_episode() + "集 ";
            } else {
                displayTitle = "更新到" + videoEntity.getTv_episode_data().getComplete_episode() + "集 ";
            }
        }
        ((WatchVideoView) this.itemView).bindData(videoEntity.getCover_x(), displayTitle, name, color_begin, color_end);
        ((WatchVideoView) this.itemView).setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only focus gain notifies the adapter's callback; losing focus does nothing.
            rowAdapter.notifyCallback();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            //进入详情跳转
            WatchListV2VideoEntity videoEntity = rowAdapter.getListItem(currentPosition);
            // Any type other than -1 opens the movie detail by tv_id with an empty source. Type -1
            // opens the watch-list detail page, using tv_id as the list id.
            if (videoEntity.getType() != -1) {
                RapidRouter.with(view.getContext())
                        .uri("movie://detail?id=" + videoEntity.getTv_id() + "&source=")
                        .go();
            } else {
                WatchListDetailActivity.start(context, videoEntity.getTv_id());
            }
        } finally {
            // Placed in finally, so the click-filter aspect sees every click, even when navigation
            // throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
