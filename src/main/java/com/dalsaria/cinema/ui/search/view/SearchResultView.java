/*
 * Shows one search result as a poster card with an optional coloured tag, a score, a title, a play
 * icon and a shadowed title strip, and animates the card when its focus changes. Each constructor
 * calls initView, which inflates the layout into this view, binds the fields and records the
 * score's bottom margin as a baseline. bind stores the result and fills the texts, the tag
 * background and the poster image. onFocusChanged derives every focus-dependent property from the
 * baseline and the new state, so it needs initView to have run first.
 */
package com.dalsaria.cinema.ui.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.v;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.FocusAnimator;
import com.dalsaria.cinema.provider.dal.util.PathUtils;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.base.view.CornerBaseRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.gonzalez.GonScreenAdapter;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;

public class SearchResultView extends GonRelativeLayout {
    /**
     * Score bottom margin as inflated, read once in initView; focus adds focusMarginOffset to it
     * and losing focus restores it exactly.
     */
    private int baseMarginBottom;
    private int progressMarginBottom;
    @BindView(R.id.recommend_film_tag)
    DBTextView tagView;
    @BindView(R.id.recommend_film_score)
    DBTextView score;
    @BindView(R.id.recommend_film_poster)
    DBImageView poster;
    @BindView(R.id.recommend_film_name)
    DBTextView filmName;

    @BindView(R.id.film_play_icon)
    DBImageView playIcon;

    @BindView(R.id.recommend_film_name_focused)
    DBTextView filmNameFocused;
    @BindView(R.id.recommend_film_name_focused_sl)
    ShadowLayout filmNameFocusedSl;
    @BindView(R.id.recommend_film_poster_rl)
    CornerBaseRelativeLayout posterRl;

    @BindView(R.id.pb)
    DBProgressBar mProgressBar;

    /**
     * 32 scaled by GonScreenAdapter for the current screen, computed once per instance during
     * field initialisation.
     */
    private final int focusMarginOffset = GonScreenAdapter.getInstance().scale(32);
    /**
     * Last result passed to bind; it is replaced on each call.
     */
    SearchResultResponse.SearchResultBean searchResult;

    public SearchResultView(Context context) {
        super(context);
        initView();
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SearchResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The bound fields stay null until ButterKnife.bind runs, and the margin baselines must be
     * read from the freshly inflated layout before any focus change alters them.
     */
    public void initView() {
        inflate(getContext(), R.layout.search_result_view, this);
        ButterKnife.bind(this);
        baseMarginBottom = score.getGonMarginBottom();
        progressMarginBottom = mProgressBar.getGonMarginBottom();
        // Shadow settings are applied once here because they do not change with focus.
        filmNameFocusedSl.setShadowOffsetY(24);
        filmNameFocusedSl.setRect(true);
    }

    /**
     * A null searchResult fails on the first getter call; a result without a tag hides the tag
     * view.
     */
    public void bind(SearchResultResponse.SearchResultBean searchResult) {
        this.searchResult = searchResult;
        if (searchResult.getAttr_tag() != null) {
            tagView.setText(searchResult.getAttr_tag().getName());
            // The gradient runs from the bottom-right corner (begin colour) to the top-left (end
            // colour); Color.parseColor throws IllegalArgumentException if either string is not a
            // recognised colour, which makes bind fail.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, new int[]{Color.parseColor(searchResult.getAttr_tag().getBackcolor_begin()), Color.parseColor(searchResult.getAttr_tag().getBackcolor_end())});
            drawable.setCornerRadius(GonScreenAdapter.getInstance().scale(8));
            tagView.setBackground(drawable);
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setVisibility(GONE);
        }
        // Appending an empty string turns the score into its text form, for example a score of 8.5
        // displays as "8.5".
        score.setText(searchResult.getScore() + "");
        filmName.setText(searchResult.getTitle_font());
        // The focused copy of the title sits inside the shadow strip that onFocusChanged shows on
        // focus.
        filmNameFocused.setText(searchResult.getTitle_font());
        // With a missing cover or an empty path, the poster falls back to the default background.
        String path = searchResult.getCover_y_img() != null ? searchResult.getCover_y_img().getPath() : null;
        // Glide.with on the poster's context ties the request to that context's lifecycle, and
        // into(poster) replaces any earlier request for the same view, so a reused card does not
        // receive a stale image.
        Glide.with(poster.getContext())
                .load(path == null || PathUtils.isEmpty(path) ? null : path)
                .apply(RequestOptions.bitmapTransform(new v(8)))
                .apply(RequestOptions.a(R.drawable.default_semi_transparent_bg).h(R.drawable.default_semi_transparent_bg))
                .into(poster);
    }

    /**
     * Every property is set from the flag rather than toggled, so repeated calls with the same
     * state leave the layout the same, although the animations play again.
     */
    public void onFocusChanged(View view, boolean focused) {
        // Example: with a baseline of 20 and an offset that scales to 32, focus gives 52 and
        // losing focus returns to 20.
        score.setGonMarginBottom(focused ? baseMarginBottom + focusMarginOffset : baseMarginBottom);
        FocusAnimator.scale(posterRl, focused ? 1.1f : 1f);
        posterRl.setBackgroundResource(focused ? R.drawable.default_foc : R.drawable.default_transparent_bg);
        // INVISIBLE rather than GONE keeps the strip's space in the layout, so neighbouring views
        // do not shift when focus changes.
        filmNameFocusedSl.setVisibility(focused ? VISIBLE : View.INVISIBLE);
        filmNameFocusedSl.setFocused(focused);
        YoYo.with(focused ? Techniques.FadeInUp : Techniques.FadeInDown).duration(300)
                .playOn(filmNameFocusedSl);
        // A y pivot at the icon's height anchors the zoom at the icon's bottom edge.
        YoYo.with(focused ? Techniques.ZoomIn : Techniques.ZoomOut).pivot(Float.MAX_VALUE, playIcon.getGonHeight())
                .duration(300)
                .playOn(playIcon);
        playIcon.setVisibility(focused ? VISIBLE : View.INVISIBLE);

        // The title scrolls only while the card is focused.
        if (focused) {
            filmNameFocused.startMarquee();
        } else {
            filmNameFocused.stopMarquee();
        }

    }

}
