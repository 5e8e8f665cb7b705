/*
 * Shows one UpCinemaEntity as a play-bill card inside a horizontal row, and handles clicks and
 * up/down keys on that card. Binding fills a DBFilmPlayBillViewModule according to the play status
 * and applies it to the card view. It also stores the hall channel id and the status in fields,
 * which onClick later reads. Up/down key presses post a MyCinemaFocusMoveEvent on RxBus instead of
 * moving focus here, so focus crosses rows wherever that event is handled.
 */
package com.dalsaria.cinema.ui.mycinema.viewholder;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.MyCinemaFocusMoveEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.mycinema.adapter.MyCinemaRowAdapter;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyCinemaItemViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnKeyListener {
    private MyCinemaRowAdapter adapter;
    private int tvHallId;
    private int playStatus;

    public MyCinemaItemViewHolder(View view, MyCinemaRowAdapter adapter) {
        // The passed view only supplies a Context. The card view is built in code, not inflated
        // into the parent.
        super(new DBFilmPlayBillHView(view.getContext(),410,294,390,210));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);

    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        DBFilmPlayBillViewModule module = new DBFilmPlayBillViewModule();
        // The sub-position indexes into the row adapter's own list, not into the outer list.
        UpCinemaEntity upCinemaEntity = adapter.getItem(position.getSubPosition());
        ((DBFilmPlayBillHView)holder.itemView).setPlayIconType(-1);
        module.setTxtTitle(upCinemaEntity.getTitle());
        module.setTxtUrl(upCinemaEntity.getCover());

        // A recycled card keeps the state of its last bind, so each branch clears what the other
        // branches set, such as the tag, the score or the left title. A status other than 0, 1 or
        // 2 sets only the title and cover, and the rest of the view stays as it was.
        switch (upCinemaEntity.getPlay_status()){
            case 2://已放映
                module.setTxtScore(itemView.getContext().getResources().getString(R.string.play_over));
                module.setTxtTag(FormatUtil.formatCount(upCinemaEntity.getWatch_count())+itemView.getContext().getResources().getString(R.string.how_many_watched));
                // Android parses these strings as #AARRGGBB, giving semi-transparent black
                // backgrounds for the tag and the score.
                module.setTxtTagColorB("#99000000");
                module.setTxtTagColorE("#99000000");
                module.setTxtScoreColorB("#99000000");
                module.setTxtScoreColorE("#99000000");
                ((DBFilmPlayBillHView)holder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView)holder.itemView).setTvtagTextColor(R.color.colorWhite);
                ((DBFilmPlayBillHView)holder.itemView).clearLeftTitle();

                break;
            case 1://播放中
                ((DBFilmPlayBillHView)holder.itemView).showFocusPlayingIcon();
                module.setEnableShowIcon(true);
                module.setTxtLeftTitle(itemView.getContext().getResources().getString(R.string.playing)+upCinemaEntity.getTitle_font());
                ((DBFilmPlayBillHView)holder.itemView).clearTag();
                ((DBFilmPlayBillHView)holder.itemView).clearScore();
                ((DBFilmPlayBillHView)holder.itemView).setTvScoreBackground(R.color.alpha_60_black);
                break;
            case 0://待播放
                module.setTxtLeftTitle(itemView.getContext().getResources().getString(R.string.will_play)+upCinemaEntity.getTitle_font());
                // The start time is formatted from online_at and followed by the start label, for
                // example "<month-day hour:minute> <start>".
                module.setTxtScore(TimeUtil.formatMonthDayHourMinute(upCinemaEntity.getOnline_at())+" "+itemView.getContext().getResources().getString(R.string.start));
                ((DBFilmPlayBillHView)holder.itemView).setShowLottieIcon(false);
                ((DBFilmPlayBillHView)holder.itemView).clearTag();
                ((DBFilmPlayBillHView)holder.itemView).setTvScoreBackground(R.color.alpha_60_black);
                break;
        }
        ((DBFilmPlayBillHView)holder.itemView).setData(module);
        // These are cached for onClick, so they describe whichever item was bound most recently.
        // Before the first bind they hold their default value 0.
        tvHallId = upCinemaEntity.getMovie_hall_channel_id();
        playStatus = upCinemaEntity.getPlay_status();
    }

    @Override
    public void onClick(View view) {
        // A status of 0 shows a toast and does not navigate. This call needs the item view's
        // Context to be a BaseActivity. A status of 1 or 2 opens the watch-together screen, and
        // any other value does nothing.
        switch (playStatus){
            case 0:
                ((BaseActivity)itemView.getContext()).showToast2(itemView.getContext().getResources().getString(R.string.will_be_online));
                break;
            case 1:
            case 2:
                Intent intent=new Intent(itemView.getContext(), WatchTogetherActivity.class);
                // WatchTogetherActivity reads the hall id from this extra key.
                intent.putExtra("key_tv_hall_id",tvHallId);
                itemView.getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Only ACTION_DOWN of DPAD_DOWN or DPAD_UP is consumed. Left/right keys and key releases
     * return false, so the default focus search still moves focus within the row.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Up/down keys move focus to the neighbouring row
        if (keyEvent.getAction()== KeyEvent.ACTION_DOWN){
            if (i==KeyEvent.KEYCODE_DPAD_DOWN){
                // The event carries the outer row index from the row adapter, this card's index
                // within the row, and the direction, which is +1 for down and -1 for up.
                RxBus.getInstance().post(new MyCinemaFocusMoveEvent(adapter.getRowPosition(),getAdapterPosition(),1));
                return true;
            }
        }

        if (keyEvent.getAction()==KeyEvent.ACTION_DOWN){
            if (i==KeyEvent.KEYCODE_DPAD_UP){
                RxBus.getInstance().post(new MyCinemaFocusMoveEvent( adapter.getRowPosition(),getAdapterPosition(),-1));
                return true;
            }
        }
        return false;
    }
}
