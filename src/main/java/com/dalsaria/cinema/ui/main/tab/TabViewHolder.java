/*
 * Binds one navigation tab and drives its look from focus and key events. A tab shows either its
 * text title or, when a reverse title image URL is set, two images: titleImg when idle and
 * titleImgFoc on focus. Selection and last focus live in the shared NavTabAdapter, so each holder
 * compares its bound position with the adapter's selected position to decide on the indicator,
 * bold text and white color. Focus gains, clicks and down keys go to the adapter's TabListener.
 * Several updates are posted or delayed by 100 ms, so they read the selected state and selected
 * position as they are when they run, not at the event.
 */
package com.dalsaria.cinema.ui.main.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class TabViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = TabViewHolder.class.getSimpleName();

    public static final int TYPE_TAB = 2;

    /**
     * Sub position from the last bind, compared with the adapter's selected position; unlike
     * getAdapterPosition(), it changes only on bind.
     */
    private int position;
    private NavTabAdapter adapter;

    @BindView(R.id.shadow_sl)
    ShadowLayout mShadowLayout;
    @BindView(R.id.main_tab_item_tv)
    DBTextView tabNameTv;
    @BindView(R.id.main_tab_item_indicator)
    ImageView indicator;
    @BindView(R.id.main_tab_title_img)
    DBImageView titleImg;
    @BindView(R.id.main_tab_title_img_foc)
    DBImageView titleImgFoc;
    @BindView(R.id.main_tab_tag_img)
    DBImageView tagImg;
    @BindView(R.id.main_tab_item_tv_bg)
    DBView tvBg;

    public TabViewHolder(ViewGroup parent, NavTabAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tab, parent, false));
        ButterKnife.bind(this, this.itemView);
        this.adapter = adapter;
        this.itemView.setOnClickListener(this);
        this.itemView.setOnFocusChangeListener(this);
        this.itemView.setOnKeyListener(this);
        mShadowLayout.setRect(true);
    }

    /**
     * For the selected tab the change is posted, so it reads itemView's selected state after the
     * current message: not selected gives white bold text with the indicator, selected hides the
     * indicator and uses normal weight. Other tabs lose the indicator and bold at once; their text
     * color is left as it is.
     */
    public void updateTabState() {
        if (adapter.getSelectedPosition() == position) {
            tabNameTv.post(new Runnable() {
                @Override
                public void run() {
                    if (!itemView.isSelected()) {
                        tabNameTv.setTextColor(ContextCompat.getColor(tabNameTv.getContext(), R.color.white));
                        indicator.setVisibility(View.VISIBLE);
                        tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        indicator.setVisibility(View.GONE);
                        tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            });
        } else {
            indicator.setVisibility(View.GONE);
            tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Returns the tab to its idle look, with the alpha_60_white text and the focus image hidden;
     * the tag false marks the text as unfocused. Any exception is logged, not thrown.
     */
    public void resetTabState() {
        try {
            indicator.setVisibility(View.GONE);
            tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabNameTv.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.alpha_60_white));
            titleImgFoc.setVisibility(View.GONE);
            tabNameTv.setTag(false);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        final Context context = view.getContext();
        int adapterPosition = getAdapterPosition();
        // -1 means the holder is not tied to an adapter item at the moment, so the event is
        // ignored.
        if (adapterPosition < 0) {
            return;
        }
        final NavSecondBean navSecondBean = adapter.getItem(adapterPosition);

        StatiticsRelHelper.bindMainNavFoucs(view, "nav_tab", StatiticsRelHelper.build(navSecondBean, adapterPosition));

        String titleImgUrl = navSecondBean.getNav_title_img();
        String titleImgRverseUrl = navSecondBean.getNav_title_img_reverse();
        if (hasFocus) {
            // Gaining focus makes this tab the selected one and clears the saved row indexes of
            // the three recommend fragments to -1.
            adapter.setSelectedPosition(this.position);
            RecommendFragment.lastFocusRowIndex = -1;
            com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
            HimaxRecommendFragment.sPendingRowIndex = -1;
            Logger.log("jdoe", "onFocusChange   indicator " + this.position);
            indicator.setVisibility(View.GONE);
            // Text tab (no reverse image URL): shows the text, white and bold, and tags it true as
            // focused.
            if (FormatUtil.isEmpty(titleImgRverseUrl)) {
                tabNameTv.setVisibility(View.VISIBLE);
                titleImg.setVisibility(View.GONE);
                tabNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (view.isSelected()) {
                    tabNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                tabNameTv.setTag(true);
                tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (!FormatUtil.isEmpty(titleImgUrl)) {
                titleImg.setVisibility(View.GONE);
                titleImgFoc.setVisibility(View.VISIBLE);
            }
        } else {
            // A text tab is dimmed at once on losing focus; 100 ms later it turns white and bold
            // again only if it is still selected and still the adapter's selected position,
            // otherwise it stays dim with normal weight.
            if (FormatUtil.isEmpty(titleImgRverseUrl)) {
                tabNameTv.setTextColor(ContextCompat.getColor(context, R.color.alpha_60_white));
                tabNameTv.setTag(false);

                tabNameTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.isSelected() && adapter.getSelectedPosition() == position) {
                            tabNameTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                            tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tabNameTv.setTextColor(ContextCompat.getColor(context, R.color.alpha_60_white));
                            tabNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }, 100);

            } else {
                // Image tab: the idle image returns; the focus image is hidden unless the tab
                // stays selected and has no title image URL, in which case it is left as it was.
                titleImg.setVisibility(View.VISIBLE);
                if (view.isSelected() && adapter.getSelectedPosition() == position) {
                    if (!FormatUtil.isEmpty(navSecondBean.getNav_title_img())) {
                        titleImgFoc.setVisibility(View.GONE);
                    }
                } else {
                    titleImgFoc.setVisibility(View.GONE);
                }
            }

            // After 100 ms the indicator shows only if this tab is still the adapter's selected
            // position.
            indicator.postDelayed(new Runnable() {
                @Override
                public void run() {
                    indicator.setVisibility(adapter.getSelectedPosition() == position ? View.VISIBLE : View.GONE);
                }
            }, 100);
            // Records this tab as the last focused one, so the next tab to gain focus can slide
            // its background from here.
            adapter.setFocusedPosition(getAdapterPosition());
        }

        // Only gains are reported, using the sub position from SeizePosition.
        if (adapter.getListener() != null && hasFocus) {
            adapter.getListener().onTabFocused(getSeizePosition().getSubPosition());
        }

        // focusedPosition is the tab that last lost focus. Example: focus goes from tab 3 to tab
        // 4, so focusedPosition is 3, isDownPre is false and the background slides from
        // -scaleWidth(80) to 0; going from 5 to 4 slides it from +scaleWidth(80). First focus
        // (-1), refocusing the same tab and every focus loss go through scalePixelsByFlag instead,
        // and a jump of more than one tab gets no animation.
        try {
            int focusedPosition = adapter.getFocusedPosition();
            boolean isDownPre = focusedPosition > getAdapterPosition();
            tvBg.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (focusedPosition == -1 || focusedPosition == getAdapterPosition() || !hasFocus) {
                AnimationUtil.scalePixelsByFlag(tvBg, 0, hasFocus);
                return;
            }
            // Slide the background in from the neighbouring tab that held focus before
            if (Math.abs(focusedPosition - getAdapterPosition()) == 1) {
                AnimationUtil.translateFromWithInterpolator(tvBg, isDownPre ? ScreenAdapter.scaleWidth(80) : -ScreenAdapter.scaleWidth(80), 0, new DecelerateInterpolator());
            }
        } catch (Exception e) {
            // Animation errors are only logged, so focus handling itself never fails here.
            Log.d(TAG, "onFocusChange: " + e.toString());
        }
    }

    /**
     * requestFocus runs first, so the focus handling can update the tab before the listener hears
     * onTabClicked.
     */
    @Override
    public void onClick(View v) {
        v.requestFocus();
        if (adapter.getListener() != null) {
            adapter.getListener().onTabClicked(getSeizePosition().getSubPosition());
        }
    }

    /**
     * Acts on key-down only; returning false lets the key still reach other handlers and the
     * default focus search.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            // Up marks the tab selected and makes it the adapter's selected position.
            case KeyEvent.KEYCODE_DPAD_UP:
                itemView.setSelected(true);
                adapter.setSelectedPosition(getAdapterPosition());
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down marks the tab selected, shows the indicator unless the shadow layout holds
                // focus, and records a Umeng event with the bound position.
                itemView.setSelected(true);
                if (!mShadowLayout.hasFocus()) {
                    indicator.setVisibility(View.VISIBLE);
                }
                MobclickAgent.onEvent(v.getContext(), "click_navigation_bar", position + "");


                // Maps the item's link type to a nav-select report name; link types not listed
                // report nothing.
                switch (adapter.getItem(getAdapterPosition()).getLink_type()) {
                    case "my":
                        StatReporter.getInstance().reportNavSelect("user");
                        break;
                    case "watch_list":
                        StatReporter.getInstance().reportNavSelect("look");
                        break;
                    case "rank":
                        StatReporter.getInstance().reportNavSelect("ranking");
                        break;
                    case "top_look_around":
                        StatReporter.getInstance().reportNavSelect("watch");
                        break;
                    case "top_screen":
                        StatReporter.getInstance().reportNavSelect("complex");
                        break;
                    case "top_search":
                        StatReporter.getInstance().reportNavSelect("find");
                        break;
                    case "normal":
                        StatReporter.getInstance().reportNavSelect("recommend");
                        break;
                    case "limitedfree":
                        StatReporter.getInstance().reportNavSelect("limit_free");
                        break;

                }
                // With a listener the key is consumed after onTabKeyDown; without one
                // focusedPosition is reset to 0 and the key passes on.
                if (adapter.getListener() != null) {
                    adapter.getListener().onTabKeyDown(position);
                    return true;
                } else {
                    adapter.setFocusedPosition(0);
                }
                break;
            default:
                // Any other key clears the selected state and hides the indicator while keeping
                // its space, as INVISIBLE.
                itemView.setSelected(false);
                indicator.setVisibility(View.INVISIBLE);
                break;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // The sub position is used both to fetch the item and later to match the adapter's
        // selected position.
        this.position = seizePosition.getSubPosition();
        NavSecondBean navSecondBean = adapter.getItem(position);
        // A null item skips all binding; only the indicator check at the end still runs.
        if (navSecondBean != null) {
            Context context = itemView.getContext();
            String titleReverseImageUrl = navSecondBean.getNav_title_img_reverse();
            String titleImgUrl = navSecondBean.getNav_title_img();
            if (FormatUtil.isEmpty(titleReverseImageUrl)) {
                tabNameTv.setVisibility(View.VISIBLE);
                tabNameTv.setText(navSecondBean.getNav_title());
                titleImg.setVisibility(View.GONE);
                titleImgFoc.setVisibility(View.GONE);
                // Size the focus background to the measured width of the item
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // Measuring with UNSPECIFIED gives the width the content wants, ignoring the
                // parent's limit; it is written to tvBg's layout params for the next layout pass.
                itemView.measure(spec, spec);
                int measuredWidth = itemView.getMeasuredWidth();
                tvBg.getLayoutParams().width = measuredWidth;


            } else {
                // Image tab: the text is cleared, the title image URL loads into the focus image
                // and the reverse URL into the idle image.
                tabNameTv.setText("");
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setUrl(titleImgUrl)
                        .setTarget(titleImgFoc));
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setUrl(titleReverseImageUrl)
                        .setTarget(titleImg));

                titleImg.setVisibility(View.VISIBLE);
                titleImgFoc.setVisibility(View.GONE);
                // The background and both title images get the same measured width, so the three
                // layers line up.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                itemView.measure(spec, spec);
                int measuredWidth = itemView.getMeasuredWidth();
                tvBg.getLayoutParams().width = measuredWidth;
                titleImg.getLayoutParams().width = measuredWidth;
                titleImgFoc.getLayoutParams().width = measuredWidth;
            }

            String tagUrl = navSecondBean.getNav_corner();
            // The corner tag shows only when the item has a corner image URL.
            if (FormatUtil.isEmpty(tagUrl)) {
                tagImg.setVisibility(View.GONE);
            } else {
                tagImg.setVisibility(View.VISIBLE);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setUrl(tagUrl)
                        .setTarget(tagImg));
            }
            // Applies the selected look for the tab just bound.
            updateTabState();
        }
        // Runs even for a null item, so a reused holder drops an indicator left from an earlier
        // bind unless it is the selected tab.
        if (adapter.getSelectedPosition() != position) {
            indicator.setVisibility(View.GONE);
        }
    }
}
