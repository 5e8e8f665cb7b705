/*
 * Shows one comment row with avatar, nickname, text and time. onBindViewHolder looks up the entity
 * at the holder's adapter position in the adapter given to the constructor, keeps it in entity and
 * fills the views. Focus scales the row and swaps its background. A click opens a comment dialog
 * built from the kept entity and the time text already on screen.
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
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.text.SimpleDateFormat;

public class CommentsViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.commenter_head_pic)
    DBImageView headPic;
    @BindView(R.id.commenter_nickname)
    DBTextView commenterNickname;
    @BindView(R.id.comment)
    DBTextView comment;
    @BindView(R.id.comment_time)
    DBTextView commentTime;

    /**
     * Date-and-time pattern with the default locale and time zone. The bind step appends three
     * zeros to created_time before parsing, so 1500000000 becomes 1500000000000, and text that is
     * not a long throws NumberFormatException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private CommentsAdapter adapter;
    private int position;

    public CommentsViewHolder(ViewGroup parent, CommentsAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * Item from the last bind that found one; onClick reads it.
     */
    WatchListCommentEntity entity;

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // The index comes from getAdapterPosition(), not from seizePosition. If getItem returns
        // null, every view keeps what the previous bind set.
        this.position = getAdapterPosition();
        entity = adapter.getItem(position);
        if (entity != null) {
            // An empty avatar URL starts no load, so the view is reset to the placeholder.
            if (!FormatUtil.isEmpty(entity.getUser().getHeadimgurl())) {
                Monet.getLoader().load(
                        new ImageRequestBuilder(headPic.getContext()).setUrl(entity.getUser().getHeadimgurl())
                                .setShapeMode(ShapeMode.OVAL)
                                .setPlaceholderResId(R.drawable.default_semi_transparent_bg)
                                .setTarget(headPic));
            } else {
                headPic.setImageResource(R.drawable.default_semi_transparent_bg);
            }
            // getUser() is read without a check here and in onClick, so each entity needs a user.
            commenterNickname.setText(entity.getUser().getNickname());
            comment.setText(entity.getContent());
            // created_time is in seconds, the formatter expects milliseconds
            commentTime.setText(dateFormat.format(Long.parseLong(entity.getCreated_time() + "000")));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The 1.1 scale call and the background choice both follow hasFocus, so they change
        // together.
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        v.setBackgroundResource(hasFocus ? R.drawable.default_rectangle_focus_bg : R.drawable.recommend_film_default_bg);
    }

    private MovieDetailCommentDialog dialog;

    @Override
    public void onClick(View v) {
        // The dialog is built once per holder and reused, even after rebinding. Later clicks push
        // the current comment in through updateContent before showing it.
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
