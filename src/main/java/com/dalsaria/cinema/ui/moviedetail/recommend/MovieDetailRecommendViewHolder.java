/*
 * Card for one recommended title on the movie detail page. The constructor inflates the item
 * layout and wires focus, click and key listeners to the root layout. onBindViewHolder fills the
 * cover, score, title and tag from the adapter item at the sub-position and remembers its tv id.
 * Focus enlarges the card and swaps the title styling. A click reports statistics and passes the
 * tv id to the adapter's comment listener, and DPAD_UP triggers the adapter presenter's action.
 */
package com.dalsaria.cinema.ui.moviedetail.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm.MovieDetailRecommendVM;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailRecommendAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.widget.DBTagTextView;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieDetailRecommendViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private DBImageView coverImage;
    private DBTextView scoreText;
    private DBTextView nameText;
    private DBTagTextView tagText;
    private DBRelativeLayout recommendLayout;
    private DBFrameLayout labelLayout;
    private DBFrameLayout focusRectLayout;
    private Context context;
    /**
     * Tv id of the bound item, or 0 when the item was null; onClick reports and forwards this
     * value.
     */
    private int tvId;
    /**
     * Supplies items in onBindViewHolder, plus the selected id, comment listener and presenter
     * used by the event handlers.
     */
    private MovieDetailRecommendAdapter adapter;

    public MovieDetailRecommendViewHolder(View parentView, MovieDetailRecommendAdapter adapter) {
        // Inflated against the parent so it gets layout params, but not attached; the recycler
        // adds it itself.
        super(LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_movie_detail_recommend, (ViewGroup) parentView, false));
        context = parentView.getContext();
        this.adapter = adapter;
        bindViews();
        setListeners();
    }

    private void bindViews() {
        recommendLayout = (DBRelativeLayout) itemView.findViewById(R.id.item_movie_detail_rl_recommend);
        coverImage = (DBImageView) itemView.findViewById(R.id.item_movie_detail_v_recommend);
        scoreText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_recommend_score);
        nameText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_recommend_name);
        tagText = (DBTagTextView) itemView.findViewById(R.id.item_movie_detail_tv_recommend_label);
        labelLayout = (DBFrameLayout) itemView.findViewById(R.id.item_movie_detail_fl_recommend);
        focusRectLayout = (DBFrameLayout) itemView.findViewById(R.id.item_movie_detail_fl_recommend_iv_rect);
    }

    private void setListeners() {
        recommendLayout.setOnFocusChangeListener(this);
        recommendLayout.setOnClickListener(this);
        recommendLayout.setOnKeyListener(this);
    }

    public void requestItemFocus() {
        recommendLayout.requestFocus();
    }

    @Override
    @SuppressLint("")
    public void onBindViewHolder(SeizeViewHolder baseViewHolder, SeizePosition pull) {
        // Items are indexed by the sub-position within this section, not by the overall position.
        MovieDetailRecommendVM vm = adapter.getItem(pull.getSubPosition());
        if (null != vm) {
            // A cover load into coverImage through Monet is started only when the item has a
            // vertical cover.
            if (null != vm.getCover_y_img()) {
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setUrl(vm.getCover_y_img().getPath())
                        .setListener(new EmptyImageCallback() {
                            @Override
                            public void onLoaded(@NonNull Bitmap bitmap) {
                                // Clears the focusRectLayout background when the cover arrives;
                                // onFocusChange sets it again on the next focus gain.
                                focusRectLayout.setBackground(null);
                                super.onLoaded(bitmap);
                            }
                        })
                        .setTarget(coverImage));
            }
        }
        // A null item shows 0; the score becomes text by string concatenation.
        scoreText.setText((null != vm ? vm.getScore() : 0) + "");
        nameText.setText(null != vm ? vm.getTitle_font() : null);
        // An is_vip of 0 always hides the tag. A null or other is_vip shows attr_tag with its two
        // background colors when its name is not empty, and hides the tag otherwise. Both hide
        // paths also clear the text, because holders are reused.
        if (null != vm && null != vm.getIs_vip() && vm.getIs_vip() == 0) {
            tagText.setText(null);
            tagText.setVisibility(View.GONE);
        } else {
            if (null != vm && null != vm.getAttr_tag() && !FormatUtil.isEmpty(vm.getAttr_tag().getName())) {
                tagText.setTagWithColorStrings(vm.getAttr_tag().getName(), vm.getAttr_tag().getBackcolor_begin(), vm.getAttr_tag().getBackcolor_end());
                tagText.setVisibility(View.VISIBLE);
            } else {
                tagText.setText(null);
                tagText.setVisibility(View.GONE);
            }
        }
        tvId = null != vm ? vm.getTv_id() : 0;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Scales the card to 1.1 on focus gain and back on focus loss.
        AnimationUtil.scaleByFlag(view, 1.1f, b);
        if (b) {
            // Both branches set the same fields to paired values: title height 64 vs 40, title
            // margin 351 vs 391, score margin 307 vs 339. Any change must be mirrored in the other
            // branch.
            focusRectLayout.setBackground(context.getResources().getDrawable(R.drawable.rec_stroke_black_blue_4));
            labelLayout.setVisibility(View.VISIBLE);
            nameText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white_r_8));
            nameText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            nameText.startMarquee();
            nameText.setGonHeight(64);
            nameText.setGonMarginTop(351);
            scoreText.setGonMarginTop(307);
        } else {
            focusRectLayout.setBackground(null);
            labelLayout.setVisibility(View.GONE);
            nameText.setBackground(null);
            nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            nameText.stopMarquee();
            nameText.setGonHeight(40);
            nameText.setGonMarginTop(391);
            scoreText.setGonMarginTop(339);
        }
    }

    // Join point handed to the click filter aspect
    private static JoinPoint.StaticPart CLICK_JOIN_POINT;

    /**
     * Builds the static join point once at class load; onClick combines it with each call for the
     * click filter aspect.
     */
    private static void initClickJoinPoints() {
        Factory JoinPointFactory = new Factory("MovieDetailRecommendViewHolder.java", MovieDetailRecommendViewHolder.class);
        CLICK_JOIN_POINT = JoinPointFactory.makeSJP("method-execution", JoinPointFactory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.moviedetail.viewholder.MovieDetailRecommendViewHolder", "android.view.View", "", "", "void"), 154);
    }

    static {
        initClickJoinPoints();
    }

    @Override
    public void onClick(View view) {
        JoinPoint JoinPointFactory = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
        try {//                                                                                                        |-----> When click recommendLayout
            // Reports the click to analytics and StatReporter before the listener call, all with
            // the bound tvId. The hook in finally runs even if one of them throws.
            MobclickAgent.onEvent(context, "click_detail_media_recommend", tvId + "");
            StatReporter.getInstance().reportDetailMedia("recommend", "" + tvId, adapter.getSelectedId());
            adapter.getCommentListener().onPosition(tvId);
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(JoinPointFactory);
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning false lets the key continue to normal handling, so DPAD_UP still moves focus
        // after the presenter's onAction.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    adapter.getPresenter().onAction();
                    break;
            }
        }
        return false;
    }
}
