/*
 * Fills a title block for a today's recommendation: a title image or text, a score, up to three
 * prize slots or one foreshow slot, and a slogan. initLayout looks up the child views once and
 * captures the first prize text's colors. bindInfo resets the score and prize visibility and that
 * color on each call before applying the info, so these parts carry nothing over from a previous
 * bind. The prize and foreshow helpers rely on each slot layout holding an image as child 0 and
 * text as child 1.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.AutoFitTextView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.TimeUtil;

public class RecommendTitleView extends CRelativeLayout {
    public RecommendTitleView(Context context) {
        super(context);
        initLayout();
    }

    public RecommendTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public RecommendTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }


    /**
     * Child views found once in initLayout and reused by every bindInfo call.
     */
    AutoFitTextView titleTextView;
    CImageView titleImageView;
    View scoreLayout;
    CTextView scoreTextView;
    CImageView specialImageView;
    CTextView scoreTagView;
    CRelativeLayout prizeLayout1;
    CRelativeLayout prizeLayout2;
    CRelativeLayout prizeLayout3;
    CTextView descTextView;
    /**
     * Text colors of the first prize slot as inflated, kept so bindInfo can undo the fixed color
     * that loadForeshow sets.
     */
    private ColorStateList prizeTextColors1;

    private void initLayout() {
        inflate(getContext(), R.layout.fragment_title_view, this);
        titleTextView = findViewById(R.id.fragment_recommend_title_tv);
        titleImageView = findViewById(R.id.fragment_recommend_title_iv);
        scoreLayout = findViewById(R.id.fragment_recommend_score_cl);
        scoreTextView = findViewById(R.id.fragment_recommend_score_tv);
        specialImageView = findViewById(R.id.fragment_recommend_special);
        scoreTagView = findViewById(R.id.fragment_recommend_score_tag);
        scoreTextView.setTypeface(FontUtil.getInstance().getItalicTypeface());
        prizeLayout3 = findViewById(R.id.fragment_recommend_title_prize_rl3);
        prizeLayout2 = findViewById(R.id.fragment_recommend_title_prize_rl2);
        prizeLayout1 = findViewById(R.id.fragment_recommend_title_prize_rl1);
        // Assumes child 1 of the first prize slot is a TextView, the same layout contract that
        // loadPrize and loadForeshow rely on.
        prizeTextColors1 = ((TextView) prizeLayout1.getChildAt(1)).getTextColors();
        descTextView = findViewById(R.id.fragment_recommend_desc_tv);
    }

    /**
     * Expects a non-null info, since its getters are called at once. The title image is loaded as
     * preload only, through a listener that sets the view's width to the bitmap's pixel width.
     * With no image URL, the plain title text is shown instead.
     */
    public void bindInfo(RecommendTodayInfo recommendTodayInfo) {
        if (!TextUtils.isEmpty(recommendTodayInfo.getTitle_img())) {
            titleTextView.setVisibility(GONE);
            titleImageView.setVisibility(VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setPreloadOnly().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).setUrl(recommendTodayInfo.getTitle_img()).setListener(new EmptyImageCallback() {
                @Override
                public void onLoaded(@NonNull Bitmap bitmap) {
                    int width = bitmap.getWidth();
                    titleImageView.setGonWidth(width);
                    super.onLoaded(bitmap);
                }
            }).setTarget(titleImageView));
        } else {
            titleTextView.setVisibility(VISIBLE);
            titleImageView.setVisibility(GONE);
            titleTextView.setText(recommendTodayInfo.getTitle_font());
        }
        // Resets the slots on every bind. Prizes become INVISIBLE, so they keep their space, and
        // the first prize text color is restored in case an earlier foreshow bind changed it.
        scoreLayout.setVisibility(GONE);
        prizeLayout1.setVisibility(INVISIBLE);
        prizeLayout2.setVisibility(INVISIBLE);
        prizeLayout3.setVisibility(INVISIBLE);
        ((TextView) prizeLayout1.getChildAt(1)).setTextColor(prizeTextColors1);
        // The score text is filled here, but no branch below makes scoreLayout visible.
        scoreTextView.setText(recommendTodayInfo.getScoreStr() + getContext().getResources().getString(R.string.fen));
        scoreTagView.setText("分");
        // A foreshow takes priority over prizes. Otherwise the prize count chooses the slots: one,
        // two, or three for any list of three or more, so a list of five shows only its first
        // three. A null or empty list leaves all three slots invisible.
        if (recommendTodayInfo.getIs_foreshow() == 1) {
            prizeLayout1.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            //展示预告片
            loadForeshow(recommendTodayInfo.getForeshow_bg(), TimeUtil.formatMonthDayTime(recommendTodayInfo.getForeshow_time()), prizeLayout1);
        } else if (recommendTodayInfo.getTv_prize_list() != null && recommendTodayInfo.getTv_prize_list().size() == 1) {
            prizeLayout1.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            //展示一个奖项
            loadPrize(recommendTodayInfo.getTv_prize_list().get(0), prizeLayout1);
        } else if (recommendTodayInfo.getTv_prize_list() != null && recommendTodayInfo.getTv_prize_list().size() == 2) {
            prizeLayout1.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            prizeLayout2.setVisibility(VISIBLE);
            //显示两个奖项
            loadPrize(recommendTodayInfo.getTv_prize_list().get(0), prizeLayout1);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(1), prizeLayout2);
        } else if (recommendTodayInfo.getTv_prize_list() != null && recommendTodayInfo.getTv_prize_list().size() >= 3) {
            prizeLayout1.setVisibility(VISIBLE);
            scoreLayout.setVisibility(GONE);
            prizeLayout2.setVisibility(VISIBLE);
            prizeLayout3.setVisibility(VISIBLE);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(0), prizeLayout1);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(1), prizeLayout2);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(2), prizeLayout3);

        }
        descTextView.setText(recommendTodayInfo.getSlogan());
    }

    /**
     * Shows the special image and loads it. bindInfo never hides it, so it stays visible for later
     * binds on the same view.
     */
    public void showSpecial(String special_img) {
        specialImageView.setVisibility(VISIBLE);
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(special_img).setTarget(specialImageView));
    }

    /**
     * Loads the prize icon into child 0 of the slot and puts the prize name into child 1.
     */
    private void loadPrize(RecommendTodayInfo.TvPrizeBean prize, ViewGroup viewGroup) {
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(prize.getPath()).setTarget(((ImageView) viewGroup.getChildAt(0))));
        ((TextView) viewGroup.getChildAt(1)).setText(prize.getPrize_name());
    }

    /**
     * Puts the foreshow image and formatted time into the slot and sets a fixed text color, which
     * the next bindInfo undoes from prizeTextColors1.
     */
    private void loadForeshow(String url, String foreshowName, ViewGroup viewGroup) {
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(url).setTarget(((ImageView) viewGroup.getChildAt(0))));
        ((TextView) viewGroup.getChildAt(1)).setText(foreshowName);
        ((TextView) viewGroup.getChildAt(1)).setTextColor(0xffeeeeee);
    }
}
