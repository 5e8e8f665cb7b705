/*
 * Shows one cinema history entry as a poster card and handles its click and its menu key.
 * onBindViewHolder fills a DBFilmPlayBillViewModule from the entity, with labels and colors chosen
 * by play status, and keeps the entity in the history field. onClick uses that field to show a
 * toast or to open the watch-together or login screen, and it reports the click to the statistics
 * helpers. The menu key opens a delete dialog, created once per holder, whose options forward to
 * the adapter's callback.
 */
package com.dalsaria.cinema.ui.cinemahistory.viewholder;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory.CinemaHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.cinemahistory.adapter.CinemaHistoryAdapter;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CinemaHistoryViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnKeyListener {

    private static final String TAG = "a";

    // Join point of onClick, reported to the click statistics aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CinemaHistoryViewHolder.java", CinemaHistoryViewHolder.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.cinemahistory.viewholder.CinemaHistoryViewHolder",
                        "android.view.View", "v", "", "void"), 89);
    }

    private CinemaHistoryAdapter adapter;

    /**
     * Entity from the last bind; onClick and the dialog listener read it, so they act on whatever
     * row this holder shows at that moment.
     */
    private CinemaHistoryEntity history;

    public CinemaHistoryViewHolder(View parent, CinemaHistoryAdapter adapter) {
        // The item view is always a DBFilmPlayBillHView. onBindViewHolder, onKey and the casts below rely
        // on that.
        super(new DBFilmPlayBillHView(parent.getContext()));
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition positions) {
        // A fresh module on every bind, so module fields set for one item, such as the status-2
        // tag text, do not carry over to the next item.
        DBFilmPlayBillViewModule data = new DBFilmPlayBillViewModule();
        history = adapter.getItem(positions.getSourcePosition());

        ((DBFilmPlayBillHView) holder.itemView).setShowLottieIcon(false);
        ((DBFilmPlayBillHView) holder.itemView).setPlayIconType(-1);
        data.setTxtUrl(history.getCover());
        data.setTxtTitle(history.getTitle());

        // Status 0 adds an R.string.will_play left title and a start time from online_at, 1 adds
        // an R.string.playing left title and clears the score, and 2 puts R.string.play_over in
        // the score slot and a formatted watch count in the tag; any other value leaves only cover
        // and title set.
        switch (history.getPlay_status()) {
            // The card view is recycled, so a tag left by an earlier status-2 row is cleared here
            // and in case 1.
            case 0:
                data.setTxtLeftTitle(itemView.getContext().getResources().getString(R.string.will_play) + history.getTitle_font());
                data.setTxtScore(TimeUtil.formatHourMinute(history.getOnline_at()) + " " + itemView.getContext().getResources().getString(R.string.start));
                ((DBFilmPlayBillHView) holder.itemView).clearTag();
                ((DBFilmPlayBillHView) holder.itemView).setTvScoreBackground(R.color.alpha_60_black);
                break;
            case 1:
                data.setTxtLeftTitle(itemView.getContext().getResources().getString(R.string.playing) + history.getTitle_font());
                ((DBFilmPlayBillHView) holder.itemView).clearTag();
                ((DBFilmPlayBillHView) holder.itemView).clearScore();
                ((DBFilmPlayBillHView) holder.itemView).setTvScoreBackground(R.color.alpha_60_black);
                break;
            case 2:
                data.setTxtScore(itemView.getContext().getResources().getString(R.string.play_over));
                data.setTxtTag(FormatUtil.formatCount(history.getWatch_count()) + itemView.getContext().getResources().getString(R.string.how_many_watched));
                data.setTxtTagColorB("#99000000");
                data.setTxtTagColorE("#99000000");
                data.setTxtScoreColorB("#99000000");
                data.setTxtScoreColorE("#99000000");
                ((DBFilmPlayBillHView) holder.itemView).setTvtagTextColor(R.color.colorWhite);
                ((DBFilmPlayBillHView) holder.itemView).clearLeftTitle();
        }

        ((DBFilmPlayBillHView) holder.itemView).setData(data);
    }

    @Override
    public void onClick(View v) {
        // Built before the try so the finally block below always has it.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        try {
            // Statistics use the item at the current adapter position, while the switch below uses
            // the history field from the last bind.
            StatiticsRelHelper.bindClick(this.itemView, "CinemaHistoryViewHolder", "view_history", StatiticsRelHelper.build(adapter.getItem(this.getAdapterPosition())));
            switch (history.getPlay_status()) {
                case 0:
                    ((BaseActivity) itemView.getContext()).showToast2(itemView.getContext().getResources().getString(R.string.will_be_online));
                    break;
                case 1:
                case 2:
                    // Statuses 1 and 2 both need a signed-in user; without one the login screen
                    // opens instead, and status 0 only shows a toast.
                    if (UserHelper.isLogin()) {
                        Intent intent = new Intent(itemView.getContext(), WatchTogetherActivity.class);
                        // The hall is passed as the entity's movie_hall_channel_id under
                        // "key_tv_hall_id", the same id that deleteItem receives.
                        intent.putExtra("key_tv_hall_id", this.history.getMovie_hall_channel_id());
                        itemView.getContext().startActivity(intent);
                    } else {
                        Intent loginIntent = new Intent(itemView.getContext(), LoginActivity.class);
                        itemView.getContext().startActivity(loginIntent);
                    }
                    break;
            }
        } finally {
            // In finally, so the statistics hook sees every click, whether the switch completes or
            // throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Delete dialog, created on the first menu key press and reused for later presses on this
     * holder.
     */
    private DeleteOptionDialog scoreDialog;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the MENU key's down event is handled; the up event and all other keys return false
        // and go to default handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            if (scoreDialog == null) {
                scoreDialog = DeleteOptionDialog.create(itemView.getContext());
                scoreDialog.setUseMultipleBackgrounds(true);
                // The listener reads history when an option is clicked, not when the listener is
                // created, so a recycled holder deletes the entry it currently shows.
                scoreDialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
                    @Override
                    public void onFirstOptionClick() {
                        adapter.getCallback().deleteItem(history.getMovie_hall_channel_id());
                        scoreDialog.dismiss();
                    }

                    @Override
                    public void onSecondOptionClick() {
                        adapter.getCallback().clearAll();
                        scoreDialog.dismiss();
                    }
                });
            }
            // Anchored to the card's getOutScaleView, which needs the item view type set in the
            // constructor.
            scoreDialog.showAt(((DBFilmPlayBillHView) itemView).getOutScaleView());
            // Returning true consumes the key so nothing else handles it.
            return true;
        }
        return false;
    }
}
