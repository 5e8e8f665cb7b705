/*
 * Binds one item of the player menu row to a poster view and turns clicks, D-pad presses and focus
 * on it into bus events, callback calls and analytics. onBindViewHolder reads the adapter's
 * momentType and selected index to fill the poster, and remembers the bound item. onClick then
 * sends that item through RxBus as a menu command plus a detail-menu event, and notifies the
 * callback. Up and down key presses go to the callback with the adapter's sourceType, and gaining
 * focus logs an analytics event for the type.
 */
package com.dalsaria.cinema.ui.play.view.moment.viewholder;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PlayDetailMenuEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.play.view.moment.adapter.PlayMenuMomentAdapter;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class PlayMenuMomentViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private PlayMenuMomentAdapter adapter;
    /**
     * Only the field matching momentType is set on bind; onClick reads it, so it refers to the
     * item last bound to this holder.
     */
    private VideoPositiveResponse.VideoPositiveInfo.HighlightListBean highlight;
    private RecommendNextResponse.RecommendNexMovie recommend;
    private Context context;

    public PlayMenuMomentViewHolder(View view, PlayMenuMomentAdapter adapter) {
        // The passed view is used only for its context. The item view is a new poster view created
        // here, and every cast to DBFilmPlayBillHView below relies on that.
        super(new DBFilmPlayBillHView(view.getContext()));
        this.adapter = adapter;
        context = view.getContext();
        // The holder itself handles click, key and focus events for the item view.
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnFocusChangeListener(this);
    }

    /**
     * Fills the poster from the adapter item at seizePosition.getSubPosition() and keeps that item in highlight
     * or recommend, so onClick sends whatever this holder last showed. The casts assume the list
     * holds the type matching momentType; any other type leaves the model empty.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        DBFilmPlayBillViewModule viewModule = new DBFilmPlayBillViewModule();
        if (adapter.getMomentType() == 1) {//精彩片段
            highlight = (VideoPositiveResponse.VideoPositiveInfo.HighlightListBean) adapter.getItem(seizePosition.getSubPosition());
            // The selected item shows the animated icon with play icon type -1; every other item
            // hides it and uses type 0.
            if (adapter.getSelectedIndex() == seizePosition.getSubPosition()){
                ((DBFilmPlayBillHView)holder.itemView).setShowLottieIcon(true);
                ((DBFilmPlayBillHView)holder.itemView).setPlayIconType(-1);
            }else {
                ((DBFilmPlayBillHView)holder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView)holder.itemView).setPlayIconType(0);
            }
            viewModule.setTxtTagColorE("#FFD5A47C");
            viewModule.setTxtTagColorB("#FFF5E1C2");
            // A power of 0 adds a tag text to the poster; any other value leaves the tag unset.
            if (highlight.getPower()==0){
                viewModule.setTxtTag("会员");
            }
            viewModule.setTxtUrl(highlight.getHighlight_img());
            viewModule.setTxtTitle(highlight.getTitle());
            // The viewing time is joined into a string before formatting, because
            // formatMinutesSeconds is given a string.
            viewModule.setTxtEpisode(TimeUtil.formatMinutesSeconds("" + highlight.getViewing_time()));
        } else if (adapter.getMomentType() == 2) {//推荐
            recommend = (RecommendNextResponse.RecommendNexMovie) adapter.getItem(seizePosition.getSubPosition());
            // Recommended items never show the animated icon.
            viewModule.setTxtUrl(recommend.getCover_x_img());
            viewModule.setTxtTitle(recommend.getTitle_font());
            ((DBFilmPlayBillHView)holder.itemView).setShowLottieIcon(false);
            ((DBFilmPlayBillHView)holder.itemView).setPlayIconType(0);
        }
        DBFilmPlayBillHView dbFilmPlayBillHView = (DBFilmPlayBillHView) holder.itemView;

        dbFilmPlayBillHView.setData(viewModule);
    }

    @Override
    public void onClick(View v) {
        // Both events are chosen by momentType; for any other type the method returns before
        // posting or notifying anything.
        MenuDialogCommendEvent menuDialogCommendEvent;
        PlayDetailMenuEvent playDetailMenuEvent;
        switch (adapter.getMomentType()) {
            case 1:
                menuDialogCommendEvent = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.LOOK_POINT);
                MenuDialogCommendEvent.LookPointInfo lookPointInfo = new MenuDialogCommendEvent.LookPointInfo();
                lookPointInfo.setHighlight(highlight);
                menuDialogCommendEvent.setLookPointType(lookPointInfo);
                //设置事件参数
                playDetailMenuEvent = new PlayDetailMenuEvent("nice_look");
                // Keys and values are parallel arrays, so the id, title and index must stay in the
                // same order as their keys.
                playDetailMenuEvent.setKeys(new String[]{"nice_look_id", "nice_look_name", "nice_look_posion"});
                playDetailMenuEvent.setValues(new String[]{highlight.getTv_highlight_id() + "", highlight.getTitle(), highlight.getTv_highlight_index() + ""});
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_highlights");
                break;
            case 2:
                menuDialogCommendEvent = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_MOVIE);
                MenuDialogCommendEvent.RecommendMovieInfo recommendMovieInfo = new MenuDialogCommendEvent.RecommendMovieInfo();
                recommendMovieInfo.setRecommendMovie(recommend);
                menuDialogCommendEvent.setRecommendType(recommendMovieInfo);
                //点击事件
                playDetailMenuEvent = new PlayDetailMenuEvent("play_recommend_you");
                playDetailMenuEvent.setKeys(new String[]{"rec_video_id", "rec_video_name", "rec_video_posion"});
                playDetailMenuEvent.setValues(new String[]{recommend.getTv_id() + "", recommend.getTitle_font(), recommend.getTv_recommend_index() + ""});
                // Only the recommend branch also reports the click, together with the adapter's
                // detail bean.
                StatiticsRelHelper.sendMainStatiticsMediaPlayClick("recommend",StatiticsRelHelper.buildRecommend("1", adapter.getDetailInfoBean(),recommend));
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_recommend");
                break;
            default:
                return;
        }
        // Posts the command event before the analytics event, then tells the callback that the
        // selection changed.
        RxBus.getInstance().post(menuDialogCommendEvent);
        RxBus.getInstance().post(playDetailMenuEvent);
        adapter.getCallback().onSelectionChanged();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of D-pad up or down is consumed and forwarded with the source type.
        // Returning true stops the default focus search, while key-up events and all other keys
        // fall through to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getCallback().onFocusUp(adapter.getSourceType());
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            adapter.getCallback().onFocusDown(adapter.getSourceType());
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is logged, once per type; losing focus does nothing.
        if (hasFocus) {
            switch (adapter.getMomentType()) {
                case 1:
                    //选中焦点事件
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_player_function_highlights");
                    break;
                case 2:
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_player_function_recommend");
                    break;
                default:
                    break;
            }
        }
    }
}
