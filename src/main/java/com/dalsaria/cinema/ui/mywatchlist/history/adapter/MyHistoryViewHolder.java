/*
 * Renders one watch-history entry as a poster card and reacts to focus, click and the menu key on
 * it. Binding reads the entity at the bound position from the adapter and fills a view module with
 * the title, cover, tag colours, progress, score and an episode label. A click routes to the
 * film's detail page with the episode to resume. The menu key opens a delete dialog whose choices
 * post DeleteFilmEvent on RxBus for whoever owns the list to act on. Each click is wrapped in a
 * join point that goes to the click interceptor aspect after the handler body runs.
 */
package com.dalsaria.cinema.ui.mywatchlist.history.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.DeleteFilmEvent;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc MyHistoryViewHolder
 */
public class MyHistoryViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "b";
    // static part of the onClick join point handed to the click interceptor aspect
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Source of items; binding and the event handlers both look entries up in it by position.
     */
    private MyHistoryAdapter adapter;

    private int position;

    static {
        initJoinPoints();
    }

    /**
     * Builds the onClick static join point once, from the class static block, so every click
     * reuses it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyHistoryViewHolder.java", MyHistoryViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.history.adapter.MyHistoryViewHolder",
                        "android.view.View", "v", "", "void"), 57);
    }

    /**
     * The item view is always a new FilmPlayBillView, which lets later code cast itemView to that
     * type; this holder listens to its clicks, keys and focus changes.
     */
    public MyHistoryViewHolder(ViewGroup parent, MyHistoryAdapter adapter) {
        super(new FilmPlayBillView(parent.getContext()));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Sends the same analytics event id that onClick sends after routing.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_history_movie");
        }
    }


    @Override
    public void onClick(View v) {
        // The join point is built before the handler body and passed to clickFilterHook in
        // finally, so the hook still runs if routing throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // getAdapterPosition reads the row's current position rather than the one stored at
            // bind time.
            MyHistoryEntity myHistoryEntity = adapter.getItem(getAdapterPosition());
            MyHistoryEntity.TvEpisodeData episodeData = myHistoryEntity.getTv_episode_data();
            StatiticsRelHelper.bindClick(itemView, "MyHistoryViewHolder", "view_history", StatiticsRelHelper.build(myHistoryEntity));
            com.wangjie.rapidrouter.core.RapidRouter.with(v.getContext())
                    .uri("movie://detail?id=" + myHistoryEntity.getTv_id()
                            + "&source=" + "my_watch_history"
                            + "&episodeId=" + myHistoryEntity.getTv_episode_id()
                            + "&episodeIndex=" + (episodeData == null ? "0" : episodeData.getCurrent_episode()))
                    .go();
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_history_movie");
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // The sub-position is the index inside this adapter and is used to fetch the entity.
        this.position = position.getSubPosition();
        MyHistoryEntity myHistoryEntity = adapter.getItem(this.position);
        DBFilmPlayBillViewModule viewModule = new DBFilmPlayBillViewModule();
        String type = "";
        String color1 = "";
        String color2 = "";
        ((FilmPlayBillView) holder.itemView).clearData();
        if (myHistoryEntity != null) {
            if (myHistoryEntity.getAttr_tag() != null) {
                type = myHistoryEntity.getAttr_tag().getName();
                color1 = myHistoryEntity.getAttr_tag().getBackcolor_begin();
                color2 = myHistoryEntity.getAttr_tag().getBackcolor_end();
            }

            // Watched share as a percent of viewing_time: end_time 30 with viewing_time 120 gives
            // 25. Values below 1 are raised to 1 so a started entry always shows some progress.
            float progress = myHistoryEntity.getEnd_time() / (float) myHistoryEntity.getViewing_time() * 100;
            progress = progress < 1 ? 1 : progress;
            String episodeText = "";
            if (myHistoryEntity.getTv_episode_data() != null) {
                // A current episode above 0 gives "watched to episode N". Otherwise a series whose
                // total equals its completed count reads "all N episodes", and any other series
                // reads "updated to episode N" using the completed count.
                episodeText = myHistoryEntity.getTv_episode_data().getCurrent_episode() > 0
                        ? "观看至" + myHistoryEntity.getTv_episode_data().getCurrent_episode() + "集"
                        : myHistoryEntity.getTv_episode_data().getTotal_episode() == myHistoryEntity.getTv_episode_data().getComplete_episode()
                        ? "全" + myHistoryEntity.getTv_episode_data().getTotal_episode() + "集" : "更新至" + myHistoryEntity.getTv_episode_data().getComplete_episode() + "集";

            }
            String score = myHistoryEntity.getScore();
            viewModule.setTxtTitle(myHistoryEntity.getTitle_font());
            viewModule.setTxtUrl(myHistoryEntity.getCover_y_img());
            viewModule.setTxtTag(type);
            viewModule.setTxtTagColorB(color1);
            viewModule.setTxtTagColorE(color2);
            viewModule.setProgress((int) progress);
            viewModule.setTxtScore(score);
            viewModule.setTxtEpisode(episodeText);
            ((FilmPlayBillView) holder.itemView).setPlayIconType(1);
            ((FilmPlayBillView) holder.itemView).setData(viewModule);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the menu key is handled; every other key returns false so normal navigation and
        // clicks go on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // The down event is consumed even when no user is logged in, in which case no
                // dialog opens; the matching up event falls through and returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (UserHelper.isLogin()) {
                        DeleteOptionDialog dialog = DeleteOptionDialog.create(itemView.getContext());
                        dialog.setOnDismissListener(dismissed -> onDialogDismiss(dismissed));
                        dialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
                            @Override
                            public void onFirstOptionClick() {
                                // Posts the entry's history id with its current adapter position,
                                // so the list owner can delete the entry and remove that row.
                                RxBus.getInstance().post(new DeleteFilmEvent(adapter.getItem(getAdapterPosition()).getTv_history_id(), getAdapterPosition()));
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_history_movie_delete");
                            }

                            @Override
                            public void onSecondOptionClick() {
                                // Posts 0 in place of a history id and is tracked under the
                                // delete-all analytics event.
                                RxBus.getInstance().post(new DeleteFilmEvent(0, getAdapterPosition()));
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_history_movie_delete_all");
                            }
                        });
                        dialog.setUseMultipleBackgrounds(true);
                        // The dialog is anchored to the card's scaled outer view.
                        dialog.showAt(((FilmPlayBillView) itemView).getOutScaleView());
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private static void onDialogDismiss(DialogInterface dialog) {
    }
}
