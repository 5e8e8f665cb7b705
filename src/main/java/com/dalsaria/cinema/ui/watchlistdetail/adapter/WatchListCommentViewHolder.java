/*
 * Renders one watch-list comment: oval avatar, user name, text and a date-only time.
 * onBindViewHolder takes the entity at seizePosition's sub-position from the owning adapter and
 * keeps it for onClick. onClick sends a "view comments" statistic and then shows a comment dialog
 * built from that entity and the time text on screen. Focus scales the row by 1.1 and swaps its
 * background, and the adapter's key listener, when present, receives the row's key events.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListCommentEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.moviedetail.dialog.MovieDetailCommentDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WatchListCommentViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.watch_list_comment_head_pic)
    DBImageView headPic;
    @BindView(R.id.watch_list_comment_user_name)
    DBTextView userName;
    @BindView(R.id.watch_list_comment_content)
    DBTextView comment;
    @BindView(R.id.watch_list_comment_time)
    DBTextView commentTime;

    /**
     * Only year, month and day are shown, in the Chinese locale and the default time zone. The
     * bind step turns created_time 1500000000 into 1500000000000 before formatting, and a
     * non-numeric value throws NumberFormatException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private WatchListCommentAdapter adapter;
    private int position;
    private View.OnKeyListener keyListener;

    public WatchListCommentViewHolder(ViewGroup parent, WatchListCommentAdapter adapter, View.OnKeyListener keyListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watchlist_detail_comment, parent, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.keyListener = keyListener;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        // With a null listener, no key listener is set on the row.
        if (this.keyListener != null) {
            itemView.setOnKeyListener(this.keyListener);
        }
    }

    /**
     * Item from the last bind that found one; onClick reads it.
     */
    WatchListCommentEntity entity;

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // The sub-position, not getAdapterPosition(), indexes the adapter. If getItem returns
        // null, the row keeps the previous bind's content.
        this.position = seizePosition.getSubPosition();
        entity = adapter.getItem(position);
        if (entity != null) {
            if (!FormatUtil.isEmpty(entity.getUser().getHeadimgurl())) {
                // The avatar request height follows headPic's getGonHeight(). An empty URL skips
                // the load and clears the view.
                Monet.getLoader().load(
                        new ImageRequestBuilder(headPic.getContext()).setUrl(entity.getUser().getHeadimgurl())
                                .height(headPic.getGonHeight())
                                .setShapeMode(ShapeMode.OVAL)
                                .setTarget(headPic));
            } else {
                headPic.setImageDrawable(null);
            }
            // getUser() is read unchecked here and in onClick, so each entity needs a user.
            userName.setText(entity.getUser().getNickname());
            comment.setText(entity.getContent());
            // created_time is in seconds, the formatter expects milliseconds
            commentTime.setText(dateFormat.format(Long.parseLong(entity.getCreated_time() + "000")));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        v.setBackgroundResource(hasFocus ? R.drawable.default_rectangle_focus_bg : R.drawable.recommend_film_default_bg);
    }

    /**
     * One dialog per holder, made on the first click. Later clicks update it with the current
     * comment before showing it.
     */
    private MovieDetailCommentDialog dialog;

    @Override
    public void onClick(View v) {
        // Sent on every click, before the dialog opens, with empty second and third arguments.
        StatReporter.getInstance().reportListDetails("view comments", "", "");
        if (dialog == null) {
            dialog = new MovieDetailCommentDialog(v.getContext(), entity.getUser().getHeadimgurl(),
                    entity.getUser().getNickname(), commentTime.getText().toString(), entity.getContent());
            dialog.show();
        } else {
            dialog.updateContent(entity.getUser().getHeadimgurl(), entity.getUser().getNickname(),
                    commentTime.getText().toString(), entity.getContent());
            dialog.show();
        }
    }
}
