/*
 * Shows one user as a round avatar with an optional message bubble. Bind reads the user at the
 * holder's adapter position from InstantChatAdapter. A missing or failing avatar falls back to a
 * default user icon, and the arrow and text appear only when the user has a non-empty message,
 * with the text sliding in.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.support.text.emoji.EmojiCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.watchtogether.adapter.InstantChatAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class InstantChatViewHolder extends SeizeViewHolder {

    @BindView(R.id.watch_together_user_icon)
    DBImageView header;
    @BindView(R.id.chat_arrow)
    DBView arrow;
    @BindView(R.id.watch_together_chat_content)
    DBTextView mTextView;
    private InstantChatAdapter adapter;

    public InstantChatViewHolder(ViewGroup p, InstantChatAdapter instantAdapter) {
        super(LayoutInflater.from(p.getContext()).inflate(R.layout.item_watch_together_user_header, p, false));
        ButterKnife.bind(this, itemView);
        this.adapter = instantAdapter;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // Looked up through getUser by the holder's adapter position rather than by seizePosition.
        MovieHallDetail.UserListBean userBean = adapter.getUser(getAdapterPosition());
        String headUrl = userBean.getHeadimgurl();
        if (!FormatUtil.isEmpty(headUrl)) {
            // The error image is the same default icon used when no URL is given, so a failed load
            // and a missing URL look alike.
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setUrl(headUrl)
                    .setShapeMode(ShapeMode.OVAL)
                    .setErrorResId(R.mipmap.icon_user_b)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setTarget(header));
        } else {
            header.setImageResource(R.mipmap.icon_user_b);
        }
        String message = userBean.getInstantMessage();
        if (!FormatUtil.isEmpty(message)) {
            arrow.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(EmojiCompat.get().process(message));
            // Passes the text's measured width, 0f and 300 ms; on a view not yet measured that
            // width is 0.
            AnimationUtil.translateFromWithDuration(mTextView, mTextView.getMeasuredWidth(), 0f, 300);
        } else {
            // INVISIBLE rather than GONE, so the row keeps the space of the hidden bubble.
            arrow.setVisibility(View.INVISIBLE);
            mTextView.setVisibility(View.INVISIBLE);
            // Cleared so that a recycled row shows no earlier message.
            mTextView.setText("");
        }
    }
}
