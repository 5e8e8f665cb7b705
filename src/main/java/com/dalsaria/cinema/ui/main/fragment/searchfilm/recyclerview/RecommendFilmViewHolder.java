/*
 * Drives one recommended-film card in the search screen's recycler list: the constructor inflates
 * the item layout, binds its views and registers this holder as the card's click and focus
 * listener. The overriding method a records the item position and fills the card from the
 * adapter's RecommendFilmEntity at that position. onClick reads the same stored position, so it
 * depends on a having run for the current item. Focus changes only restyle the card, while a click
 * either opens the movie detail screen or, when nobody is logged in, the login screen.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.recyclerview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.v;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendFilmEntity;
import com.dalsaria.cinema.provider.dal.util.LoginState;
import com.dalsaria.cinema.provider.dal.util.PathUtils;
import com.dalsaria.cinema.ui.base.view.CornerBaseRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.moviedetail.MovieDetailActivity;
import com.dalsaria.cinema.util.FocusAnimator;
import com.dalsaria.cinema.util.stat.EventReporter;
import com.dalsaria.gonzalez.ScreenScaler;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendFilmViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = RecommendFilmViewHolder.class.getSimpleName();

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
    @BindView(R.id.recommend_film_tag)
    DBTextView tag;

    /**
     * Baseline bottom margins, read once from the inflated layout so focus changes can compute
     * from them instead of from the current value.
     */
    private int normalMarginBottom, progressBarMarginBottom;
    /**
     * Written by a and read by onClick; it stays 0 until a first runs.
     */
    private int adapterPosition;
    /**
     * Extra bottom margin for the score while the card has focus: 32 layout units converted by
     * ScreenScaler for the current screen.
     */
    private final int focusMarginOffset = ScreenScaler.getInstance().scaleSize(32);

    private RecommendFilmAdapter adapter;
    /**
     * Besides being installed on the card view, whether this is null decides which click event
     * onClick reports.
     */
    private View.OnKeyListener keyListener;

    public RecommendFilmViewHolder(ViewGroup parent, View.OnKeyListener onKeyListener, RecommendFilmAdapter adapter) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_film_recommend, parent, false));
        // Fills the @BindView fields, so it must come before score and mProgressBar are read
        // below.
        ButterKnife.bind(this, a);
        this.adapter = adapter;
        this.keyListener = onKeyListener;
        a.setOnClickListener(this);
        a.setOnFocusChangeListener(this);
        if (keyListener != null) {
            a.setOnKeyListener(keyListener);
        }
        // For example, a layout margin of 10 gives 10 plus the scaled 32 while focused and exactly
        // 10 again when focus leaves.
        normalMarginBottom = score.getGonMarginBottom();
        progressBarMarginBottom = mProgressBar.getGonMarginBottom();

        //矩形阴影及其纵向偏移
        filmNameFocusedSl.setShadowOffsetY(24);
        filmNameFocusedSl.setRect(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Derived from the stored baseline rather than added to the current margin, so repeated
        // focus events never make the offset pile up.
        score.setGonMarginBottom(hasFocus ? normalMarginBottom + focusMarginOffset : normalMarginBottom);

        FocusAnimator.scaleOnFocus(posterRl, 1.1f, hasFocus);
        posterRl.setBackgroundResource(hasFocus ? R.drawable.default_foc : R.drawable.default_transparent_bg);

        filmNameFocusedSl.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        filmNameFocusedSl.showShadow(hasFocus);
        // Gaining focus fades the title box in upward and losing it uses FadeInDown; visibility is
        // set just before, so the loss animation runs on a view already made invisible.
        YoYo.with(hasFocus ? Techniques.FadeInUp : Techniques.FadeInDown).duration(300).playOn(filmNameFocusedSl);
        // The vertical pivot is the icon's own height, so the zoom is anchored at its bottom edge.
        YoYo.with(hasFocus ? Techniques.ZoomIn : Techniques.ZoomOut).pivot(Float.MAX_VALUE, playIcon.getGonHeight()).duration(300).playOn(playIcon);
        playIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        // The focused title scrolls only while the card holds focus, which keeps unfocused cards
        // still.
        if (hasFocus) {
            filmNameFocused.startMarquee();
        } else {
            filmNameFocused.stopMarquee();
        }
    }

    @Override
    public void onClick(View view) {
        // Reporting and navigation happen only for a logged-in user; anyone else is sent to the
        // login screen and no event is recorded.
        if (LoginState.isLoggedIn()) {
            RecommendFilmEntity entity = adapter.getItem(adapterPosition);
            // A missing item ends the click with no report and no navigation.
            if (entity == null) {
                return;
            }
            // The `+ ""` turns the id into the String the reporter takes; reportClick is used when
            // a key listener is set, reportDefaultClick when it is null.
            if (keyListener != null) {
                EventReporter.getInstance().reportClick("recommend", entity.getTv_id() + "", entity.getTitle_font());
            } else {
                EventReporter.getInstance().reportDefaultClick("recommend", entity.getTv_id() + "", entity.getTitle_font());
            }
            // Looks the item up again with the same position, so it resolves to the entity already
            // checked above.
            MovieDetailActivity.startWithWatchList(view.getContext(), null, adapter.getItem(adapterPosition).getTv_id());
        } else {
            LoginActivity.start(view.getContext());
        }
    }

    @Override
    public void a(SeizeViewHolder holder, SeizePosition seizePosition) {
        // Stored for onClick, which has no other way to know which item this card shows.
        adapterPosition = seizePosition.d();
        RecommendFilmEntity entity = adapter.getItem(adapterPosition);
        // When the adapter has no item here, every view keeps what it showed before.
        if (entity != null) {
            RecommendFilmEntity.AttrTagBean attrBean = entity.getAttr_tag();
            if (attrBean != null) {
                tag.setVisibility(View.VISIBLE);
                // Requires the tag's background to be a GradientDrawable; Color.parseColor throws
                // IllegalArgumentException if either color string cannot be parsed.
                GradientDrawable drawable = (GradientDrawable) tag.getBackground();
                drawable.setColors(new int[]{Color.parseColor(attrBean.getBackcolor_begin()), Color.parseColor(attrBean.getBackcolor_end())});
                tag.setText(attrBean.getName());
            } else {
                tag.setVisibility(View.GONE);
            }
            // The concatenation passes setText a String.
            score.setText(entity.getScore() + "");
            filmName.setText(entity.getTitle_font());
            filmNameFocused.setText(entity.getTitle_font());
            String url = entity.getCover_y_img().getPath();
            // The empty-path branch still loads into the poster so a reused card drops the
            // previous film's image and shows the semi-transparent placeholder.
            if (!PathUtils.isEmpty(url)) {
                Glide.with(poster.getContext())
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new v(8)))
                        .apply(RequestOptions.a(R.drawable.default_semi_transparent_bg))
                        .into(poster);
            } else {
                Glide.with(poster.getContext())
                        .load((String) null)
                        .apply(RequestOptions.a(R.drawable.default_semi_transparent_bg))
                        .into(poster);
            }
        }
    }

    /**
     * Changes only the stored field, which affects which event onClick reports; it does not call
     * setOnKeyListener on the card view.
     */
    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
