/*
 * Shows one movie in the exit dialog: setData fills cover, title, score, description and a
 * favorite icon from a MainExitContentEntityOne, and binds a click on the play layout. Clicking
 * the play layout logs a MobclickAgent event, hands a movie detail URI to a_2, asks the listener
 * to exit and then sends a StatisticsBuilder record. Focus changes on the play layout toggle its
 * shadow, its background and a pixel-based focus animation.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.views;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.request.ImageLoadRequest;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.base.view.XButton;
import com.dalsaria.cinema.util.FontManager;
import com.dalsaria.cinema.util.SizeUtil;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.cinema.util.analytics.StatisticsBuilder;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.a_2;

/**
 * 退出页面内容，第一个
 */

public class HuluExitContentViewOne extends HuluExitBaseContentView implements View.OnFocusChangeListener {

    private static final String TAG = HuluExitContentViewOne.class.getSimpleName();
    private DBImageView coverImage;
    private DBTextView titleText;
    private DBTextView scoreText;
    private DBTextView descText;
    private ShadowLayout playLayout;
    private View playBackground;
    private XButton favoriteButton;
    private ShadowLayout favoriteLayout;

    /**
     * Local favorite state; it starts from the entity in setData and is flipped only by
     * toggleFavorite, and neither of them reports the change anywhere else.
     */
    private boolean favorited;

    /**
     * Only a Context constructor exists, so the view is built from code and inflates its own
     * layout right away.
     */
    public HuluExitContentViewOne(Context context) {
        super(context);
        initViews();

    }

    private void initViews() {
        inflate(getContext(), R.layout.view_exit_content_type1, this);
        coverImage = (DBImageView) findViewById(R.id.view_exit_content_type1_img_cover);
        titleText = (DBTextView) findViewById(R.id.view_exit_content_type1_title_tv);
        scoreText = (DBTextView) findViewById(R.id.view_exit_content_type1_score_tv);
        descText = (DBTextView) findViewById(R.id.view_exit_content_type1_desc_tv);
        playLayout = (ShadowLayout) findViewById(R.id.view_exit_content_type1_btn_play_sl);
        playBackground = findViewById(R.id.view_exit_content_type1_btn_play_bg);
        favoriteButton = (XButton) findViewById(R.id.view_exit_content_type1_btn_favorite);
        favoriteLayout = (ShadowLayout) findViewById(R.id.view_exit_content_type1_btn_favorite_sl);

        // Only the play layout gets this focus listener, which is why onFocusChange filters on its
        // id.
        playLayout.setOnFocusChangeListener(this);
    }

    public void setData(MainExitContentEntityOne data) {
        // Any exception while binding is logged and the remaining steps are skipped, so an early
        // failure can leave the play layout without its click handler.
        try {
            // Only an enjoy count of exactly 1 counts as favorited; 0, 2 or any other value shows
            // the plain favorite icon.
            favorited = data.getEnjoyNum() == 1;
            favoriteButton.setGonDrawableTop(getResources().getDrawable(favorited ? R.mipmap.favorited : R.mipmap.favorite), 8, 48, 48);
            ImageLoader.getInstance().load(new ImageLoadRequest(getContext())
                    .url(data.getMovieCover())
                    .cornerRadius(8)
                    .placeholder(R.drawable.fragment_recommend_rectangle)
                    .error(R.drawable.fragment_recommend_rectangle)
                    .into(coverImage));
            titleText.setText(data.getTitle());
            descText.setText(data.getDesc());
            scoreText.setText(data.getScore());
            scoreText.setTypeface(FontManager.getInstance().getTypeface());

            // The lambda captures this entity, so a later setData call replaces the handler with
            // one bound to the new movie.
            playLayout.setOnClickListener(v -> onPlayClicked(data, v));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void onPlayClicked(MainExitContentEntityOne data, View view) {
        MobclickAgent.onEvent(getContext(), "pop_end_1");
        int id = data.getMovieId();
        a_2.a(getContext()).a("movie://detail?id=" + id + "&source=exit_app").j();
        if (getExitContentViewListener() != null) {
            getExitContentViewListener().onExit();
        }

        //统计数据
        new StatisticsBuilder()
                .put("model", "self_start")
                .put("function", "end_pop")
                .put("action", "2")
                .send();


    }

    public void toggleFavorite() {
        favorited = !favorited;
        favoriteButton.setGonDrawableTop(getResources().getDrawable(favorited ? R.mipmap.favorited : R.mipmap.favorite), 8, 48, 48);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.view_exit_content_type1_btn_play_sl) {
            playLayout.showShadow(hasFocus);
            playLayout.setRect(true);
            playBackground.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);

            ViewAnimUtil.animateFocusByPixels(playBackground, SizeUtil.scale(16), hasFocus);
        }
    }
}
