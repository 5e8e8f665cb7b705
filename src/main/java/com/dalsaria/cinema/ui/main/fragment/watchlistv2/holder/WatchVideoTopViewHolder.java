/*
 * Shows one video entry of a VideoListAdapter row as a WatchVideoView tile, sends focus and click
 * analytics, and routes clicks to either a movie detail page or a watch-list detail page. The
 * holder builds its own WatchVideoView and uses the passed view only for its context. Focus, key
 * and click listeners are all attached to that new tile. onBindViewHolder records the
 * sub-position, which the focus and click handlers use to re-read the entity from the adapter. The
 * entity type picks the behaviour: -2 is ignored on click, -1 is a "more" entry, and any other
 * value is a single title. isRecommend selects which analytics event names are sent.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoListAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.WatchVideoView;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WatchVideoTopViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = WatchVideoTopViewHolder.class.getName();
    // Join point of onClick, handed to the click-filter aspect
    private static JoinPoint.StaticPart onClickJoinPoint;
    Context context;
    VideoListAdapter rowProvider;
    View.OnKeyListener keyListener;
    /**
     * Sub-position from the last bind; the focus and click handlers read the entity at this index.
     */
    private int currentPosition = 0;
    /**
     * Fixed at construction. True sends per-position recommend events; false sends the watch-list
     * movie events.
     */
    private boolean isRecommend;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WatchVideoTopViewHolder.java", WatchVideoTopViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchVideoTopViewHolder",
                        "android.view.View", "v", "", "void"), 100);
    }

    public WatchVideoTopViewHolder(View itemView, VideoListAdapter rowAdapter, View.OnKeyListener keyListener,boolean isRecommend) {
        // The tile is a fresh WatchVideoView; the itemView argument is only read for its context.
        super(new WatchVideoView(itemView.getContext()));
        this.isRecommend=isRecommend;
        this.context = itemView.getContext();
        this.rowProvider = rowAdapter;
        this.keyListener = keyListener;
        ((WatchVideoView) this.itemView).setOnFocusChangeListener(this);
        ((WatchVideoView) this.itemView).setOnKeyListener(this.keyListener);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition p) {
        this.currentPosition = p.getSubPosition();
        WatchListV2VideoEntity videoEntity = rowProvider.getListItem(currentPosition);
        // These stay empty strings when the entity has no attribute tag, so bindData always
        // receives non-null text.
        String name = "", color_begin = "", color_end = "";
        if (videoEntity.getAttr_tag() != null) {
            name = videoEntity.getAttr_tag().getName();
            color_begin = videoEntity.getAttr_tag().getBackcolor_begin();
            color_end = videoEntity.getAttr_tag().getBackcolor_end();
        }

        String displayTitle = "";
        if (videoEntity.getTv_episode_data() != null) {
            // Example: complete 12 of total 12 gives "全12集 ", and complete 8 of total 12 gives
            // "更新到8集 ". With no episode data the title stays empty.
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
            // The adapter callback is notified on focus gain before any analytics is sent.
            rowProvider.notifyCallback();
            // The lookup and event calls are wrapped, so a failure while reading the entity is
            // only logged and focus handling carries on.
            try {
                if (rowProvider.getListItem(currentPosition).getType() != -1) {
                    //数据埋点-除了更多外都埋点
                    if (isRecommend) {
                        // The event name uses the one-based position; for example, sub-position 2
                        // sends select_discovery_recommend_3.
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_discovery_recommend_" + (currentPosition + 1));
                    } else {
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_discovery_watch_list_movie");
                    }
                } else {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_discovery_watch_list_more");
                }
            } catch (Exception e) {
                Logger.log(TAG, "WatchVideoTopViewHolder: " + e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            //进入详情跳转
            WatchListV2VideoEntity videoEntity = rowProvider.getListItem(currentPosition);
            // Type -2 entries do nothing on click; only the hook in finally runs for them.
            if(videoEntity.getType()!=-2){
                // Click statistics are sent for both single titles and "more" entries, before the
                // type decides where to navigate.
                StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content",
                        StatiticsRelHelper.build(rowProvider.getNav().getNavId(),
                                rowProvider.getNav().getNavName(),
                                rowProvider.getNav().getNavPos(),
                                "发现",
                                "1",
                                currentPosition + "",

                                videoEntity));

                if (videoEntity.getType() != -1) {
                    // Opens the movie detail route with the entity's tv_id and an empty source
                    // parameter.
                    RapidRouter.with(view.getContext())
                            .uri("movie://detail?id=" + videoEntity.getTv_id() + "&source=")
                            .go();
                    //数据埋点-除了更多外都埋点
                    if (isRecommend) {
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_discovery_recommend_" + (currentPosition + 1));
                    } else {
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_discovery_watch_list_movie");
                    }
                } else {
                    // For a type -1 entry, tv_id holds a list id, such as the tvlist_id that
                    // WatchVideoTypeViewHolder.bind stores in its appended entry.
                    WatchListDetailActivity.start(context, videoEntity.getTv_id());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_discovery_watch_list_more");
                }
            }
        } finally {
            // The click-filter hook runs after every click, including ignored -2 entries and
            // clicks whose handling threw.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
