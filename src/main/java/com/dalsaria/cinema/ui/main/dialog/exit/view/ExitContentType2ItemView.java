/*
 * Renders one playlist card; ExitContentType2View creates three of them. setData loads the cover,
 * play count, author and title, and binds a click that logs analytics, routes to the watchlist
 * detail page for the entity's list id and calls the inherited listener's onRetry. Focus changes
 * on the root layout start or stop a title marquee, swap colors and backgrounds, scale the card
 * and zoom an inner content layout in or out. The listener is copied in by ExitContentType2View
 * during its setData.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.view;

import android.content.Context;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

/**
 * 视频列表推荐
 */
public class ExitContentType2ItemView extends ExitContentView implements View.OnFocusChangeListener {

    private static final String TAG = "e";

    private DBRelativeLayout rootLayout;
    private DBFrameLayout contentLayout;
    private DBFrameLayout coverLayout;
    private DBImageView coverImage;
    private DBTextView numberText;
    private DBTextView authorText;
    private DBTextView nameText;

    public ExitContentType2ItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_exit_content_type2, this);
        coverImage = findViewById(R.id.item_exit_content_type2_cover_iv);
        numberText = findViewById(R.id.item_exit_content_type2_number_tv);
        authorText = findViewById(R.id.item_exit_content_type2_author_tv);
        nameText = findViewById(R.id.item_exit_content_type2_name_tv);
        rootLayout = findViewById(R.id.item_exit_content_type2_root_layout);
        coverLayout = findViewById(R.id.item_exit_content_type2_cover_layout);
        contentLayout = findViewById(R.id.item_exit_content_type2_fl);
        rootLayout.setOnFocusChangeListener(this);
    }

    public void setData(ExitContentEntityTwoUnit contentEntityTwoUnit) {
        // toString runs outside any try, so a null unit throws here before anything is shown.
        Logger.debug(TAG, "HuluExitContentViewTwoItem--->setData--->" + contentEntityTwoUnit.toString());
        String imgCover = contentEntityTwoUnit.getImgCover();
        // When FormatUtil.isEmpty reports the URL empty, no load starts and coverImage keeps
        // whatever it held before.
        if (!FormatUtil.isEmpty(imgCover)) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(imgCover)
                    .setErrorResId(R.drawable.fragment_recommend_rectangle)
                    .setPlaceholderResId(R.drawable.fragment_recommend_rectangle)
                    .setTarget(coverImage));
        }
        long playCount = contentEntityTwoUnit.getPlay_count();
        try {
            // A count of 0 or less hides the number with INVISIBLE rather than GONE, so its space
            // is kept and the layout does not shift.
            numberText.setVisibility(playCount > 0 ? View.VISIBLE : View.INVISIBLE);
            // The long count is cast to int before formatting, so values above Integer.MAX_VALUE
            // wrap; for example, 2147483648 becomes -2147483648.
            numberText.setText(FormatUtil.formatCount((int) contentEntityTwoUnit.getPlay_count()));
            // String.format prints a null nickname as the text null, giving "by null".
            authorText.setText(String.format("by %s", contentEntityTwoUnit.getNickname()));
            nameText.setText(contentEntityTwoUnit.getTitle());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        // The id is read once here, so the click uses the value from the latest setData.
        int listId = contentEntityTwoUnit.getListId();
        rootLayout.setOnClickListener(v -> onItemClick(listId, v));
    }

    private void onItemClick(int id, View v) {
        MobclickAgent.onEvent(getContext(), "pop_end_1");
        new ClickRecord().addParam("model", "self_start")
                .addParam("function", "end_pop")
                .addParam("action", "2").send();
        RapidRouter.with(getContext()).uri("watchlist://detail?watchlist_id=" + id).go();
        //关闭推荐
        if (getExitContentViewListener() != null) {
            getExitContentViewListener().onRetry();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The author text's top margin is 330 when focused and 345 otherwise, so it moves up 15
        // units on focus.
        if (hasFocus) {
            nameText.startMarquee();
            authorText.setGonMarginTop(330);
        } else {
            nameText.stopMarquee();
            authorText.setGonMarginTop(345);
        }
        coverLayout.setBackground(getContext().getResources().getDrawable(hasFocus ? R.drawable.foc : R.color.transparent));
        nameText.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorBlack : R.color.colorWhite));
        nameText.setBackground(getContext().getResources().getDrawable(hasFocus ? R.drawable.shape_bg_white_r_8 : R.color.transparent));
        // v is the root layout, the only view this listener is attached to in this class; it
        // scales to 1.1 on focus.
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);

        // The view is shown before the ZoomIn starts and hidden after the ZoomOut ends.
        if (hasFocus) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        // Each focus change starts a new 300 ms zoom on contentLayout, with the pivot set from
        // Float.MAX_VALUE and the layout's height.
        YoYo.with(hasFocus ? Techniques.ZoomIn : Techniques.ZoomOut)
                .pivot(Float.MAX_VALUE, contentLayout.getGonHeight())
                .duration(300)
                .onEnd(animator -> {
                    // The end callback rechecks rootLayout.hasFocus(). If focus returned during
                    // the ZoomOut, the content stays visible instead of being hidden under the
                    // newer ZoomIn.
                    if (!hasFocus && !rootLayout.hasFocus()) {
                        contentLayout.setVisibility(View.GONE);
                    }
                })
                .playOn(contentLayout);
    }
}
