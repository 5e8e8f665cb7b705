/*
 * Shows a single-movie recommendation in the exit dialog: cover, title, score, description, a play
 * button and a favorite button. The constructor inflates the layout and caches its child views.
 * setData then fills those views and binds the play click, which logs analytics, routes to the
 * movie detail page and calls the inherited listener's onRetry. Focus on the play layout toggles
 * its shadow, background and scale. The favorite icon follows the favorited flag, which setData
 * seeds from the entity and toggleFavorite flips.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.view;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.base.view.XButton;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

/**
 * 单条推荐
 */
public class ExitContentType1View extends ExitContentView implements View.OnFocusChangeListener {

    private static final String TAG = "b";

    private ShadowLayout playLayout;
    private DBImageView coverImage;
    private DBTextView titleText;
    private DBTextView scoreText;
    private DBTextView descText;
    private ShadowLayout favoriteLayout;
    private XButton favoriteButton;
    /**
     * True only when the entity's enjoy number is exactly 1; 0, 2 or any other value shows the
     * unfavorited icon.
     */
    private boolean favorited;
    private View playBackground;

    public ExitContentType1View(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_exit_content_type1, this);
        coverImage = findViewById(R.id.view_exit_content_type1_img_cover);
        titleText = findViewById(R.id.view_exit_content_type1_title_tv);
        scoreText = findViewById(R.id.view_exit_content_type1_score_tv);
        descText = findViewById(R.id.view_exit_content_type1_desc_tv);
        playLayout = findViewById(R.id.view_exit_content_type1_btn_play_sl);
        playBackground = findViewById(R.id.view_exit_content_type1_btn_play_bg);
        favoriteButton = findViewById(R.id.view_exit_content_type1_btn_favorite);
        favoriteLayout = findViewById(R.id.view_exit_content_type1_btn_favorite_sl);
        // Only the play layout gets a focus listener in this class; the favorite layout and button
        // get none here.
        playLayout.setOnFocusChangeListener(this);
    }

    public void setData(MainExitContentEntityOne data) {
        // Any exception while binding, for example from a null data argument, is logged. Steps
        // that already ran are not undone, and later views keep what they showed before.
        try {
            favorited = 1 == data.getEnjoyNum();
            favoriteButton.setGonDrawableTop(getResources().getDrawable(favorited ? R.mipmap.favorited : R.mipmap.favorite), 8, 48, 48);
            Monet.getLoader().load(
                    new ImageRequestBuilder(getContext())
                            .setUrl(data.getMovieCover())
                            .setRoundRadius(8)
                            .setErrorResId(R.drawable.fragment_recommend_rectangle)
                            .setPlaceholderResId(R.drawable.fragment_recommend_rectangle)
                            .setTarget(coverImage));
            titleText.setText(data.getTitle());
            descText.setText(data.getDesc());
            scoreText.setText(data.getScore());
            scoreText.setTypeface(FontUtil.getInstance().getItalicTypeface());
            // The lambda captures data, so each setData call replaces the click listener with one
            // bound to the newest entity.
            playLayout.setOnClickListener(view -> {
                MobclickAgent.onEvent(getContext(), "pop_end_1");
                //跳转播放详情
                int movieId = data.getMovieId();
                RapidRouter.with(getContext()).uri("movie://detail?id=" + movieId + "&" + "source=" + "exit_app").go();
                //关闭推荐
                if (getExitContentViewListener() != null) {
                    getExitContentViewListener().onRetry();
                }
                new ClickRecord().addParam("model", "self_start")
                        .addParam("function", "end_pop")
                        .addParam("action", "2").send();
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * 切换喜欢状态
     */
    public void toggleFavorite() {
        favorited = !favorited;
        // Uses the same icon call as setData, so the icon matches the flag after each toggle. The
        // new state is only kept in this view.
        favoriteButton.setGonDrawableTop(getResources().getDrawable(favorited ? R.mipmap.favorited : R.mipmap.favorite), 8, 48, 48);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The id check limits the shadow and scale handling to the play layout.
        if (v.getId() == R.id.view_exit_content_type1_btn_play_sl) {
            playLayout.showShadow(hasFocus);
            playLayout.setRect(true);
            playBackground.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
            // The scale amount comes from ScreenAdapter.scaleWidth(16), so it follows whatever
            // width scaling that adapter applies.
            AnimationUtil.scalePixelsByFlag(playBackground, ScreenAdapter.scaleWidth(16), hasFocus);
        }
    }
}
