/*
 * Shows one watchlist card in the exit dialog's row: setData loads the cover, play count, author
 * and title from an ExitContentEntityTwoUnit and binds a click on the root layout. A click logs a
 * MobclickAgent event, sends a StatisticsBuilder record, hands a watchlist detail URI to a_2 and
 * asks the listener to exit. Focus on the root layout restyles the title and cover, scales the
 * card and zooms an extra frame in or out.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.views;

import android.content.Context;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.TextUtil;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.request.ImageLoadRequest;
import com.dalsaria.cinema.util.NumberUtil;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.cinema.util.analytics.StatisticsBuilder;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.a_2;

/**
 * 文件描述：电影作者推荐位
 */

public class HuluExitContentViewTwoItem extends HuluExitBaseContentView implements View.OnFocusChangeListener {
    private static final String TAG = HuluExitContentViewTwoItem.class.getSimpleName();
    private DBImageView coverImage;
    private DBTextView numberText;
    private DBTextView authorText;
    private DBTextView nameText;
    private DBRelativeLayout rootLayout;
    private DBFrameLayout coverLayout;
    private DBFrameLayout contentFrame;


    public HuluExitContentViewTwoItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_exit_content_type2, this);
        coverImage = (DBImageView) findViewById(R.id.item_exit_content_type2_cover_iv);
        numberText = (DBTextView) findViewById(R.id.item_exit_content_type2_number_tv);
        authorText = (DBTextView) findViewById(R.id.item_exit_content_type2_author_tv);
        nameText = (DBTextView) findViewById(R.id.item_exit_content_type2_name_tv);
        rootLayout = (DBRelativeLayout) findViewById(R.id.item_exit_content_type2_root_layout);
        coverLayout = (DBFrameLayout) findViewById(R.id.item_exit_content_type2_cover_layout);
        contentFrame = (DBFrameLayout) findViewById(R.id.item_exit_content_type2_fl);
        // Only rootLayout gets the focus listener, so onFocusChange reacts to the card as a whole
        // and its view argument is always that layout.
        rootLayout.setOnFocusChangeListener(this);
    }

    public void setData(ExitContentEntityTwoUnit data) {
        // toString is called on the entity first, so a null entity throws before anything is
        // bound.
        Logger.log(TAG, "HuluExitContentViewTwoItem--->setData--->" + data.toString());
        //处理数据
        String coverImageUrl = data.getImgCover();

        // An empty URL skips the load, so the view keeps whatever image it already showed.
        if (!(TextUtil.isEmpty(coverImageUrl))) {
            ImageLoader.getInstance().load(new ImageLoadRequest(getContext())
                    .url(coverImageUrl)
                    .placeholder(R.drawable.fragment_recommend_rectangle)
                    .error(R.drawable.fragment_recommend_rectangle)
                    .into(coverImage));
        }
        long clickCount = data.getPlay_count();
        // An exception in any text step is logged and the remaining text steps are skipped, but
        // the click handler below is still bound.
        try {
            // INVISIBLE rather than GONE keeps the count's space in the layout when the play count
            // is zero or negative.
            numberText.setVisibility(clickCount > 0 ? View.VISIBLE : View.INVISIBLE);
            numberText.setText(NumberUtil.formatCount(data.getPlay_count()));
            // For example, a nickname value abc is shown as by abc.
            authorText.setText(String.format("by %s", data.getNickname()));
            nameText.setText(data.getTitle());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        final int listId = data.getListId();
        rootLayout.setOnClickListener(v -> onItemClick(listId, v));

    }

    private void onItemClick(int id, View v) {

        MobclickAgent.onEvent(getContext(), "pop_end_1");

        new StatisticsBuilder()
                .put("model", "self_start")
                .put("function", "end_pop")
                .put("action", "2")
                .send();

        a_2.a(getContext()).a("watchlist://detail?watchlist_id=" + id).j();
        if (getExitContentViewListener() != null) {
            getExitContentViewListener().onExit();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            nameText.startMarquee();
            // The author line's top margin switches between 330 when focused and 345 otherwise.
            authorText.setGonMarginTop(330);
        } else {
            nameText.stopMarquee();
            authorText.setGonMarginTop(345);
        }
        coverLayout.setBackground(getContext().getResources().getDrawable(hasFocus?R.drawable.foc:R.color.transparent));
        nameText.setTextColor(getContext().getResources().getColor(hasFocus? R.color.colorBlack: R.color.colorWhite));
        nameText.setBackground(getContext().getResources().getDrawable(hasFocus? R.drawable.shape_bg_white_r_8:R.color.transparent));
        // The scale targets v, which is the root layout, so the whole card grows to 1.1.
        ViewAnimUtil.animateFocusByScale(v, 1.1f, hasFocus);

        // The frame is shown before the 300 ms zoom-in and hidden after the zoom-out ends.
        if (hasFocus) {
            contentFrame.setVisibility(VISIBLE);
        }
        YoYo.with(hasFocus? Techniques.ZoomIn:Techniques.ZoomOut)
                .pivot(Float.MAX_VALUE, contentFrame.getGonHeight())
                .duration(300l)
                .onEnd(animator -> {
                    // Checking rootLayout.hasFocus() again at the end keeps the frame visible if
                    // focus came back during the 300 ms zoom-out, for example after a quick move
                    // away and back.
                    if (!hasFocus && !rootLayout.hasFocus()) {
                        contentFrame.setVisibility(GONE);
                    }
                })
                .playOn(contentFrame);
    }
}
