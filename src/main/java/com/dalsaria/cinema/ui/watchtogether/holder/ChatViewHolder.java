/*
 * Shows one chat message as a row with a round avatar and emoji-aware text. The constructor
 * inflates the row and binds its views, and each bind reads the message at the holder's adapter
 * position from the ChatAdapter passed in, then fills both views from it.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.support.text.emoji.EmojiCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletListEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.watchtogether.adapter.ChatAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ChatViewHolder extends SeizeViewHolder {

    @BindView(R.id.chat_user_head_iv)
    DBImageView head;
    @BindView(R.id.chat_content)
    DBTextView message;

    /**
     * Source of the row data; the bind looks items up here by position.
     */
    private ChatAdapter adapter;

    public ChatViewHolder(ViewGroup p, ChatAdapter chatAdapter) {
        // Inflated with attachToRoot false, since the RecyclerView adds the row to its parent
        // itself.
        super(LayoutInflater.from(p.getContext()).inflate(R.layout.item_watch_together_chat, p, false));
        ButterKnife.bind(this, itemView);
        this.adapter = chatAdapter;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // The item comes from the holder's own adapter position, not from the seizePosition
        // argument.
        BulletListEntity.BulletListBean bulletBean = adapter.getItem(getAdapterPosition());
        // A null item returns before any view is touched.
        if (bulletBean == null)
            return;
        String headUrl = bulletBean.getHeadimgurl();
        // With no avatar URL no request is made and the image is cleared.
        if (!FormatUtil.isEmpty(headUrl)) {
            // Oval crop, with the same translucent colour shown while loading and on failure.
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setUrl(headUrl)
                    .setShapeMode(ShapeMode.OVAL)
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setTarget(head));
        } else {
            head.setImageDrawable(null);
        }
        // EmojiCompat.get() throws if EmojiCompat was never initialized, so that has to happen
        // before the first bind.
        message.setText(EmojiCompat.get().process(bulletBean.getBullet_content()));
    }

}
