/*
 * Shows one watch-list film as a FilmPlayBillView poster. onBindViewHolder clears the poster,
 * fills a DBFilmPlayBillViewModule from the entity at the adapter position with title, cover,
 * score, a tag and episode progress, and records the entity's type. A focus gain sends an
 * analytics event through MobclickAgent. A click sends three statistics and then, by the type
 * recorded at bind, either opens the film's detail page or posts a CountEvent on RxBus.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.CountEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class WatchlistFilmViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "d";

    private WatchlistFilmAdapter adapter;
    private int position;

    private View.OnKeyListener keyListener;

    private int layoutType;

    public WatchlistFilmViewHolder(int layoutType, ViewGroup parent, View.OnKeyListener keyListener, WatchlistFilmAdapter adapter) {
        super(new FilmPlayBillView(parent.getContext()));
        this.adapter = adapter;
        this.keyListener = keyListener;
        this.layoutType = layoutType;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        if (this.keyListener != null) {
            itemView.setOnKeyListener(this.keyListener);
        }
    }

    /**
     * Set only by a bind that finds an item. A row clicked before any such bind sees 0 and takes
     * the RxBus branch.
     */
    private int type;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gains are reported; this holder does no scaling or background change.
        if (hasFocus) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_watch_list_movie");
        }
    }

    @Override
    public void onClick(View v) {
        // The item is fetched again from the current adapter position at click time, not reused
        // from the bind.
        WatchlistFilmEntity entity = adapter.getItem(getAdapterPosition());
        StatReporter.getInstance().reportListDetails("wonderful_point", "" + entity.getTv_id(), entity.getTitle_font());
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_watch_list_movie");
        StatiticsRelHelper.sendMainStatiticsFollowDetailClick("follow_detail", "1",
                getAdapterPosition(), adapter.getResponse(), entity);
        // Type 1 opens the detail route, with the current episode when episode data is present.
        // Any other type only posts the film's tv_id on RxBus.
        if (type == 1) {
            com.wangjie.rapidrouter.core.RapidRouter.with(v.getContext())
                    .uri("movie://detail?id=" + entity.getTv_id()
                            + (entity.getTv_episode_data() != null
                                    ? "&episodeIndex=" + entity.getTv_episode_data().getCurrent_episode() : "")
                            + "&source=look_favorite")
                    .go();
        } else {
            RxBus.getInstance().post(new CountEvent(adapter.getItem(getAdapterPosition()).getTv_id()));
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        this.position = getAdapterPosition();
        WatchlistFilmEntity entity = adapter.getItem(position);
        // A fresh module is built on every bind, and the poster is cleared before the null check.
        // So a null item leaves the recycled row blank instead of showing the previous film.
        DBFilmPlayBillViewModule dbFilmPlayBillViewModule = new DBFilmPlayBillViewModule();
        ((FilmPlayBillView) holder.itemView).clearData();
        if (entity != null) {
            String tagure = "";
            // is_vip equal to 0 gives 免费 and takes precedence. Otherwise, including when is_vip is
            // null, is_hot equal to 1 gives HOT. Anything else leaves the tag empty.
            if (entity.getIs_vip() != null && entity.getIs_vip() == 0) {
                tagure = "免费";
            } else if (entity.getIs_hot() == 1) {
                tagure = "HOT";
            }

            dbFilmPlayBillViewModule.setTxtTitle(entity.getTitle_font());
            dbFilmPlayBillViewModule.setTxtUrl(entity.getCover_pic());
            dbFilmPlayBillViewModule.setTxtScore(entity.getScore() + "");
            dbFilmPlayBillViewModule.setTxtTag(tagure);

            // Without episode data, no episode text is set. With 40 complete of 40 total it reads
            // 全40集; with 12 of 40 it reads 更新到12集.
            if (entity.getTv_episode_data() != null) {
                if (entity.getTv_episode_data().getComplete_episode() == entity.getTv_episode_data().getTotal_episode()) {
                    dbFilmPlayBillViewModule.setTxtEpisode("全" + entity.getTv_episode_data().getTotal_episode() + "集");
                } else {
                    dbFilmPlayBillViewModule.setTxtEpisode("更新到" + entity.getTv_episode_data().getComplete_episode() + "集");
                }
            }

            ((FilmPlayBillView) holder.itemView).setData(dbFilmPlayBillViewModule);
            type = entity.getType();
        }
    }

    /**
     * Only replaces the stored field; the row keeps the listener attached in the constructor.
     */
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
