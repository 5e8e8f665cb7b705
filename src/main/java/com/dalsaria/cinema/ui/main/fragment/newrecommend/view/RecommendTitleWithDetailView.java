/*
 * Fills a detailed title block for a today's recommendation: a title image or text, a score, an
 * optional hi-max icon, up to two prize slots or one foreshow slot, a description and a tag line.
 * initLayout finds the child views once and sets their typefaces. bindInfo resets the prize slots
 * and the score visibility on each call, then applies the info. buildTagText joins region, tags,
 * release year and viewing minutes into one string. The prize helpers rely on each slot holding an
 * image as child 0 and text as child 1.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.view;

import android.content.Context;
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
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.palaemon.view.DBImageView;

public class RecommendTitleWithDetailView extends CRelativeLayout {
    public RecommendTitleWithDetailView(Context context) {
        super(context);
        initLayout();
    }

    public RecommendTitleWithDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public RecommendTitleWithDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }


    /**
     * Child views found once in initLayout and reused by every bindInfo call.
     */
    CTextView titleTextView;
    CImageView titleImageView;
    CTextView scoreTextView;
    DBImageView himaxImageView;
    CRelativeLayout prizeLayout1;
    CRelativeLayout prizeLayout2;
    CTextView tagTextView;
    CTextView descTextView;

    private void initLayout() {
        inflate(getContext(), R.layout.fragment_title_with_detial_view, this);
        titleTextView = findViewById(R.id.fragment_recommend_title_tv);
        titleImageView = findViewById(R.id.fragment_recommend_title_iv);
        scoreTextView = findViewById(R.id.fragment_recommend_score_tv);
        himaxImageView = findViewById(R.id.fragment_recommend_himax_tv);
        tagTextView= findViewById(R.id.fragment_recommend_tag_tv);
        // The score and tag texts share one typeface from FontUtil.
        scoreTextView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        tagTextView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        prizeLayout2 = findViewById(R.id.fragment_recommend_title_prize_rl2);
        prizeLayout1 = findViewById(R.id.fragment_recommend_title_prize_rl1);
        descTextView = findViewById(R.id.fragment_recommend_desc_tv);
    }

    /**
     * A null info leaves the view exactly as it was.
     */
    public void bindInfo(RecommendTodayInfo recommendTodayInfo) {
        if (recommendTodayInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(recommendTodayInfo.getTitle_img())) {
            titleTextView.setVisibility(GONE);
            titleImageView.setVisibility(VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setPreloadOnly().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).setUrl(recommendTodayInfo.getTitle_img()).setListener(new EmptyImageCallback() {
                @Override
                public void onLoaded(@NonNull Bitmap bitmap) {
                    // The title image view gets two thirds of the bitmap's pixel width, truncated:
                    // a 300 px bitmap gives 200, and a 100 px one gives 66.
                    int width = (int) (bitmap.getWidth() * 0.6666667f);
                    titleImageView.setGonWidth(width);
                    super.onLoaded(bitmap);
                }
            }).setTarget(titleImageView));
        } else {
            titleTextView.setVisibility(VISIBLE);
            titleImageView.setVisibility(GONE);
            titleTextView.setText(recommendTodayInfo.getTitle_font());
        }
        // Every bind resets the prize slots to INVISIBLE, so they keep their space, and makes the
        // score visible.
        prizeLayout1.setVisibility(INVISIBLE);
        prizeLayout2.setVisibility(INVISIBLE);
        scoreTextView.setVisibility(VISIBLE);
        scoreTextView.setText(recommendTodayInfo.getScoreStr() + getContext().getResources().getString(R.string.fen));
        // The hi-max icon shows only when the is_4k flag is 1 and a non-empty icon URL is stored
        // in preferences; otherwise it is hidden.
        if (recommendTodayInfo.getIs_4k() == 1) {
            String hiMax = SpUtil.getString(SpUtil.SpKey.KEY_HI_MAX_ICON, "");
            if (!FormatUtil.isEmpty(hiMax)) {
                himaxImageView.setVisibility(VISIBLE);
                Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(hiMax).setTarget(himaxImageView));
            } else {
                himaxImageView.setVisibility(GONE);
            }
        } else {
            himaxImageView.setVisibility(GONE);
        }
        // A foreshow takes priority over prizes. Otherwise one prize fills one slot, and two or
        // more fill both, so a list of three or more shows only its first two. A null or empty
        // list leaves both slots invisible.
        if (recommendTodayInfo.getIs_foreshow() == 1) {
            prizeLayout1.setVisibility(VISIBLE);
            //展示预告片
            loadForeshow(recommendTodayInfo.getForeshow_bg(), TimeUtil.formatMonthDayTime(recommendTodayInfo.getForeshow_time()), prizeLayout1);
        } else if (recommendTodayInfo.getTv_prize_list() != null && recommendTodayInfo.getTv_prize_list().size() == 1) {
            prizeLayout1.setVisibility(VISIBLE);
            //展示一个奖项
            loadPrize(recommendTodayInfo.getTv_prize_list().get(0), prizeLayout1);
        } else if (recommendTodayInfo.getTv_prize_list() != null && recommendTodayInfo.getTv_prize_list().size() == 2) {
            prizeLayout1.setVisibility(VISIBLE);
            prizeLayout2.setVisibility(VISIBLE);
            //显示两个奖项
            loadPrize(recommendTodayInfo.getTv_prize_list().get(0), prizeLayout1);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(1), prizeLayout2);
        } else if (recommendTodayInfo.getTv_prize_list() != null && recommendTodayInfo.getTv_prize_list().size() >= 3) {
            prizeLayout1.setVisibility(VISIBLE);
            prizeLayout2.setVisibility(VISIBLE);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(0), prizeLayout1);
            loadPrize(recommendTodayInfo.getTv_prize_list().get(1), prizeLayout2);
        }
        // Falls back to the description when the slogan is null or empty.
        if (TextUtils.isEmpty(recommendTodayInfo.getSlogan())) {
            descTextView.setText(recommendTodayInfo.getDesc());
        } else {
            descTextView.setText(recommendTodayInfo.getSlogan());
        }

        tagTextView.setText(buildTagText(recommendTodayInfo));
    }

    /**
     * Example: region "R", tags "A" and "B" and viewing_time 7260 give "R   A / B   ", then the
     * formatted release year, two spaces and "121分钟". The minutes use integer division by 60. A
     * null region or tag list is skipped, but the year and minutes are always appended.
     */
    private String buildTagText(RecommendTodayInfo recommendTodayInfo) {
        if (recommendTodayInfo == null) {
            return "";
        }
        StringBuffer tagTextBuilder = new StringBuffer();
        if (recommendTodayInfo.getRegion_info() != null) {
            tagTextBuilder.append(recommendTodayInfo.getRegion_info() + "   ");
        }
        if (recommendTodayInfo.getTv_tag_list() != null) {
            // An empty tag list appends nothing, so the region's trailing spaces sit directly
            // before the year.
            for (int i = 0; recommendTodayInfo.getTv_tag_list().size() > i; i++) {
                if (i==recommendTodayInfo.getTv_tag_list().size()-1) {
                    tagTextBuilder.append(recommendTodayInfo.getTv_tag_list().get(i).getName());
                    tagTextBuilder.append("   ");
                }else {
                    tagTextBuilder.append(recommendTodayInfo.getTv_tag_list().get(i).getName());

                    tagTextBuilder.append(" / ");
                }
            }
        }
        tagTextBuilder.
                append(TimeUtil.formatYear(recommendTodayInfo.getRelease_time())).
                append("  ").
                append(recommendTodayInfo.getViewing_time() / 60).
                append("分钟");
        return tagTextBuilder.toString();
    }

    /**
     * Loads the prize icon into child 0 of the slot and puts the prize name into child 1.
     */
    private void loadPrize(RecommendTodayInfo.TvPrizeBean prize, ViewGroup viewGroup) {
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(prize.getPath()).setTarget(((ImageView) viewGroup.getChildAt(0))));
        ((TextView) viewGroup.getChildAt(1)).setText(prize.getPrize_name());
    }

    /**
     * Shows the foreshow image and formatted time in the slot, with a fixed color on the time
     * text.
     */
    private void loadForeshow(String url, String foreshowName, ViewGroup viewGroup) {
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(url).setTarget(((ImageView) viewGroup.getChildAt(0))));
        ((TextView) viewGroup.getChildAt(1)).setText(foreshowName);
        ((TextView) viewGroup.getChildAt(1)).setTextColor(0xffeeeeee);
    }

}
