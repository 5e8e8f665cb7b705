/*
 * Shows the chat messages of a watch-together room in a vertical list, with an empty-state view
 * and a QR code. setMessages installs a new ChatAdapter over the given list. onNewMessage and
 * notifyDataChanged then refresh it, scroll to the last item and toggle the empty view. Both
 * refresh calls do nothing until setMessages has run, which hasAdapter reports.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletListEntity;
import com.dalsaria.cinema.ui.base.view.BlurVerticalRecyclerView;
import com.dalsaria.cinema.ui.watchtogether.adapter.ChatAdapter;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

public class WatchTogetherChatListView extends GonRelativeLayout {


    public WatchTogetherChatListView(Context context) {
        super(context);
        initViews();
    }

    public WatchTogetherChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WatchTogetherChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private ChatAdapter chatAdapter;
    private GonRelativeLayout emptyView;
    private DBImageView qrCodeView;
    private BlurVerticalRecyclerView chatRecyclerView;

    /**
     * Each call replaces the adapter and the recycler's adapter with new ones, so it is meant for
     * loading the full history; later messages go through onNewMessage.
     */
    public void setMessages(List<BulletListEntity.BulletListBean> messages) {
        chatAdapter = new ChatAdapter();
        SeizeRecyclerAdapter seizeAdapter = new SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new SeizeAdapter[]{chatAdapter});
        chatRecyclerView.setAdapter(seizeAdapter);
        chatAdapter.setData(messages);
        chatAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public boolean hasAdapter() {
        return chatAdapter != null;
    }

    /**
     * The new message must already be in the data the adapter shows, because the count is read
     * afterwards. For example, a count of 4 marks position 3 as inserted and scrolls to it.
     */
    public void onNewMessage() {
        if (chatAdapter != null) {
            chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            updateEmptyView();
        }
    }

    public void notifyDataChanged() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            // The list jumps to the last message after each full refresh, keeping the newest
            // message in view.
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            updateEmptyView();
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_watch_together_chat_list, this);
        qrCodeView = findViewById(R.id.chat_room_qrcode);
        chatRecyclerView = findViewById(R.id.chat_list);
        emptyView = findViewById(R.id.no_chat_history_viewgroup);
        // The container itself can take focus, so it can receive focus even when the list is
        // empty.
        setFocusable(true);
    }

    /**
     * chatAdapter must be non-null here; every caller either creates it first or checks for null.
     * The visibility changes only when it disagrees with the item count.
     */
    private void updateEmptyView() {
        if (chatAdapter.getItemCount() > 0 && emptyView.getVisibility() == VISIBLE) {
            emptyView.setVisibility(INVISIBLE);
        } else if (chatAdapter.getItemCount() == 0 && emptyView.getVisibility() != VISIBLE) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void showQrCode(String url) {
        // The bitmap is square and its edge is qrCodeView's width, drawn black on white.
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCodeWithHints(url, qrCodeView.getGonWidth(),
                qrCodeView.getGonWidth(), "UTF-8", "L",
                "0", Color.BLACK, Color.WHITE);
        qrCodeView.setImageBitmap(qrCodeBitmap);
    }
}
