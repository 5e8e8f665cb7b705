/*
 * Shows one title of the exit recommendation list in a play bill view built in code, filled from
 * the adapter entry at the bind's sub-position. Focus and click are logged as analytics events,
 * and a click also asks the player notice listener to open the chosen title.
 */
package com.dalsaria.cinema.ui.play.dialog.holder;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.ui.play.dialog.adapter.RecommendNextAdapter;
import com.dalsaria.cinema.ui.play.view2.PlayerNoticeListener;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class OutRecommendViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "f";
    private final int padding = AutoLayoutHelper.getInstance().scale(32);
    private RecommendNextAdapter adapter;
    private int position;
    private View.OnKeyListener keyListener;
    private PlayerNoticeListener reporter;
    private int pageIndex;
    private int spareIndex;

    public OutRecommendViewHolder(ViewGroup parent, View.OnKeyListener listener, PlayerNoticeListener reporter, RecommendNextAdapter adapter) {
        // The item view is created directly rather than inflated, which is why onBindViewHolder
        // can cast itemView back to FilmPlayBillView.
        super(new FilmPlayBillView(parent.getContext()));
        this.adapter = adapter;
        keyListener = listener;
        this.reporter = reporter;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        // With a null key listener, the view keeps its default key handling.
        if (keyListener != null) {
            itemView.setOnKeyListener(keyListener);
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // position is kept for onClick, which reads the same adapter entry again.
        position = seizePosition.getSubPosition();
        RecommendNextResponse.RecommendNexMovie data = adapter.getListItem(position);

        // The view is cleared before filling, so a reused holder whose entry is null shows nothing
        // of the previous title.
        DBFilmPlayBillViewModule item = new DBFilmPlayBillViewModule();
        ((FilmPlayBillView) holder.itemView).clearData();
        if (data != null) {
            String name = "";
            String begin = "";
            String end = "";
            // Without an attribute tag, the name and both colours stay empty strings.
            if (data.getAttr_tag() != null) {
                name = data.getAttr_tag().getName();
                begin = data.getAttr_tag().getBackcolor_begin();
                end = data.getAttr_tag().getBackcolor_end();
            }
            item.setTxtTag(name);
            item.setTxtTagColorB(begin);
            item.setTxtTagColorE(end);
            // A finished series shows the total: total 24 and complete 24 gives 全24集. Otherwise
            // the latest episode is shown: total 40 and complete 32 gives 更新至32集. Entries without
            // episode data get an empty string.
            item.setTxtEpisode((data.getTv_episode_data() != null ? (data.getTv_episode_data().getTotal_episode() == data.getTv_episode_data().getComplete_episode() ?
                    "全" + data.getTv_episode_data().getTotal_episode() + "集" : "更新至" + data.getTv_episode_data().getComplete_episode() + "集") : ""));

            // The score becomes text through string concatenation, so a value of 8.5 shows as
            // "8.5".
            item.setTxtScore(data.getScore() + "");
            item.setTxtUrl(data.getCover_y_img());
            item.setTxtTitle(data.getTitle_font());
            ((FilmPlayBillView) holder.itemView).setData(item);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_player_exit_recommend");

        }
    }

    @Override
    public void onClick(View v) {
        RecommendNextResponse.RecommendNexMovie data = adapter.getListItem(position);
        if (reporter != null) {
            // Opens the title with "end_ad" as its source tag; the click event is logged whether
            // or not a reporter was given.
            reporter.openMovie(data.getTv_id(), "end_ad");
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_exit_recommend");
    }

    /**
     * Only the field changes; the listener attached to itemView in the constructor stays in place.
     */
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
