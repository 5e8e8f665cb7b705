/*
 * Renders one scheduled screening as a play-bill card and handles a click according to the
 * screening's play status. onBindViewHolder copies the status, hall channel id and title font into
 * fields, and onClick later reads them, so a click acts on the item bound last. Status 0 shows a
 * coming-soon title and the start time, and status 1 shows a now-playing title with the score
 * cleared. Status 2 shows an ended label and a watch count in translucent black. A click on status
 * 0 only shows a toast. Statuses 1 and 2 send a statistics event, then open the watch-together
 * screen if the user is logged in, or the login route otherwise.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.DBFilmPlayBillHView;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class CinemaViewHolder extends SeizeViewHolder implements View.OnClickListener {
    private CinemaAdapter adapter;
    /**
     * Holds the status from the last bind; a value other than 0, 1 or 2 leaves the status-specific
     * card text unset and makes a click do nothing.
     */
    private int playStatus;
    private int hallChannelId;
    private String titleFont;

    public CinemaViewHolder(View itemview, View.OnKeyListener keyListener, CinemaAdapter adapter) {
        // The item view is always a new DBFilmPlayBillHView built from the passed view's context,
        // and the passed view itself is not kept.
        super(new DBFilmPlayBillHView(itemview.getContext()));
        this.adapter = adapter;
        // The same key listener from the adapter is shared by every row it creates.
        itemView.setOnKeyListener(keyListener);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // A fresh module is built on every bind, so text set for one status never carries over
        // through the module; view-level state such as the tag and score is reset inside each case
        // instead.
        DBFilmPlayBillViewModule dbFilmPlayBillViewModule = new DBFilmPlayBillViewModule();
        // The item is looked up by its sub position within the seize section, not by the adapter
        // position.
        UpCinemaEntity upCinemaEntity = adapter.getItem(seizePosition.getSubPosition());
        playStatus = upCinemaEntity.getPlay_status();
        hallChannelId = upCinemaEntity.getMovie_hall_channel_id();
        titleFont = upCinemaEntity.getTitle_font();

        ((DBFilmPlayBillHView) holder.itemView).setShowLottieIcon(false);
        ((DBFilmPlayBillHView) holder.itemView).setPlayIconType(-1);
        // Title and cover are set whatever the status; only the left title, score and tag differ
        // below.
        dbFilmPlayBillViewModule.setTxtTitle(upCinemaEntity.getTitle());
        dbFilmPlayBillViewModule.setTxtUrl(upCinemaEntity.getCover());
        switch (playStatus) {
            case 0://0 未上映
                dbFilmPlayBillViewModule.setTxtLeftTitle(itemView.getContext().getResources().getString(R.string.will_play) + upCinemaEntity.getTitle_font());
                // The score slot holds the online time formatted by TimeUtil.formatHourMinute, a
                // space, then the localized start text.
                dbFilmPlayBillViewModule.setTxtScore(TimeUtil.formatHourMinute(upCinemaEntity.getOnline_at()) + " " +itemView.getContext().getResources().getString(R.string.start));
                ((DBFilmPlayBillHView) holder.itemView).clearTag();
                ((DBFilmPlayBillHView) holder.itemView).setTvScoreBackground(R.color.alpha_60_black);
                break;
            case 1://1 上映中
                // A screening that is playing has no start time, so the score slot is cleared and
                // only the prefixed title font remains.
                dbFilmPlayBillViewModule.setTxtLeftTitle(itemView.getContext().getResources().getString(R.string.playing) +  upCinemaEntity.getTitle_font());
                ((DBFilmPlayBillHView) holder.itemView).clearTag();
                ((DBFilmPlayBillHView) holder.itemView).clearScore();
                ((DBFilmPlayBillHView) holder.itemView).setTvScoreBackground(R.color.alpha_60_black);

                break;
            case 2://2 已结束
                dbFilmPlayBillViewModule.setTxtScore(itemView.getContext().getResources().getString(R.string.play_over));
                dbFilmPlayBillViewModule.setTxtTag(FormatUtil.formatCount(upCinemaEntity.getWatch_count()) + itemView.getContext().getResources().getString(R.string.how_many_watched));
                // Prepending "#99" to "000000" gives the ARGB string "#99000000", black at alpha
                // 0x99 (153 of 255, about 60%), used for both ends of the tag and score colors.
                dbFilmPlayBillViewModule.setTxtTagColorB("#99" + "000000");
                dbFilmPlayBillViewModule.setTxtTagColorE("#99" + "000000");
                dbFilmPlayBillViewModule.setTxtScoreColorB("#99" + "000000");
                dbFilmPlayBillViewModule.setTxtScoreColorE("#99" + "000000");
                ((DBFilmPlayBillHView) holder.itemView).setTvtagTextColor(R.color.colorWhite);
                ((DBFilmPlayBillHView) holder.itemView).clearLeftTitle();
                break;
        }
        ((DBFilmPlayBillHView) holder.itemView).setData(dbFilmPlayBillViewModule);
    }

    @Override
    public void onClick(View v) {
        // The status comes from the last bind, not from the clicked position, and a status outside
        // 0 to 2 matches no case.
        switch (playStatus) {
            // The context must be a BaseActivity here; any other context makes the cast throw
            // ClassCastException.
            case 0:
                ((BaseActivity) itemView.getContext()).
                        showToast2(itemView.getContext().getResources().getString(R.string.will_be_online));
                break;
            case 1:
            case 2:
                // The reported position is 1-based, so the third row sends "3", together with the
                // owner entity and the clicked item.
                StatiticsRelHelper.sendMainStatiticsSecondDataClick("follow_detail", "click",
                        StatiticsRelHelper.build("1","" +(getAdapterPosition() +1), "1",adapter.getOwnerEntity(),adapter.getItem(getAdapterPosition())));
                // Logged-in users go straight to the watch-together screen for the stored hall
                // channel; others are routed to the login URI and are not returned here.
                if (UserHelper.isLogin()) {
                    WatchTogetherActivity.start(itemView.getContext(), hallChannelId, titleFont);

                } else {
                    RapidRouter.with(itemView.getContext())
                            .uri("login://userlogin")
                            .go();
                }

                break;
        }
    }
}
