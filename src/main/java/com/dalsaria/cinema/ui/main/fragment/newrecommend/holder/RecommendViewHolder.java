/*
 * Binds one recommended title into a card of a horizontal row and drives the card's focus, key and
 * press animations for D-pad input. bind fills the cover, tag, progress bar and episode label from
 * the adapter's list, then shows or fades out cards past the fifth according to whether the row is
 * selected. onFocusChange resizes the body and enlarges the card, using one animator listener that
 * widens bodyLayout on each frame, and reports the focused item to the adapter's listeners. onKey
 * stores each key code so the next focus report carries it. It consumes vertical and back keys
 * while static loading or playback flags read from several fragments are set, and turns an Enter
 * or center press and release into a squeeze animation and a click.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.holder;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendTodayAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.LoadingBlock;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.SlideType;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.widget.DBTagTextView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendViewHolder extends com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Multiplier for the requested cover image size on devices that are not low on memory; a
     * 300-wide cover is requested at 360, or at 240 with the low-memory factor of 0.8.
     */
    private static final float FOCUS_SCALE = 1.2f;
    /**
     * Target scale of recommendLayout when focused; it also sets how far the tag and episode label
     * move and is the maximum used by onEnlargeUpdate.
     */
    private float enlargeScale = 1.4f;
    /**
     * Created once by getEnlargeListener and shared by the scale-up and scale-down animations.
     */
    private ValueAnimator.AnimatorUpdateListener enlargeListener;
    public static float sharedScale;

    RecommendTodayAdapter recommendAdapter;
    DBRelativeLayout bodyLayout;
    GonImageView coverImage;
    DBProgressBar progressBar;
    DBRelativeLayout recommendLayout;
    DBRelativeLayout outsideLayout;
    DBRelativeLayout innerLayout;
    DBTagTextView tagView;
    DBTextView episodeText;

    RecommendTodayInfo recommendInfo;
    RecommendTodayAdapter.TodayItemListener itemClickListener;
    /**
     * dataIndex is the wrapped index into the adapter list; truePosition is the raw source
     * position, used to decide visibility past the fifth card.
     */
    int dataIndex;
    int truePosition;

    /**
     * Written on every key event, so when focus lands here it holds the key that moved focus,
     * which onItemFocused receives.
     */
    int lastKeyCode;
    /**
     * Set on the first Enter or center key down and cleared on key up, so auto-repeated downs do
     * not restart the press animation.
     */
    boolean keyPressed;
    /**
     * Written from onFocusChange and cleared in onKey when a vertical key is swallowed during
     * playback.
     */
    volatile boolean focused;

    public RecommendViewHolder(ViewGroup parent, RecommendTodayAdapter recommendAdapter, RecommendTodayAdapter.TodayItemListener itemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fragment_recommend_item, parent, false));
        this.recommendAdapter = recommendAdapter;
        this.itemClickListener = itemClickListener;

        bodyLayout = itemView.findViewById(R.id.rl_recommend_body);
        coverImage = itemView.findViewById(R.id.iv);
        progressBar = itemView.findViewById(R.id.pb);
        recommendLayout = itemView.findViewById(R.id.rec);
        outsideLayout = itemView.findViewById(R.id.outside);
        innerLayout = itemView.findViewById(R.id.inner);
        tagView = itemView.findViewById(R.id.recommend_film_tag);
        episodeText = itemView.findViewById(R.id.tv_show_tv);

        episodeText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

        // Only bodyLayout gets the listeners, so focus and key handling of the card all flow
        // through this one view.
        bodyLayout.setOnFocusChangeListener(this);
        bodyLayout.setOnKeyListener(this);
    }

    public DBRelativeLayout getBodyLayout() {
        return this.bodyLayout;
    }

    public void setBodyLayout(DBRelativeLayout bl) {
        this.bodyLayout = bl;
    }

    @Override
    public void bind(SeizeViewHolder seizeViewHolder, SeizePosition position) {
        // The modulo keeps dataIndex inside the list from getList(), so larger values wrap round; with 6
        // items, 8 reads item 2.
        dataIndex = position.getSourcePosition() % recommendAdapter.getList().size();
        truePosition = position.getSourcePosition();
        // Hidden first because a recycled holder may still show the label from its previous item;
        // later branches turn it back on when there is episode data.
        episodeText.setVisibility(View.GONE);
        recommendInfo = (RecommendTodayInfo) recommendAdapter.getList().get(dataIndex);
        // Clears any cover left from the previous item before the loader runs.
        coverImage.setImageResource(R.color.alpha_20_white);
        Logger.d("dbg", "onLazyBindViewHolder:" + dataIndex + "，truePosition：" + truePosition);
        if (recommendInfo.getAttr_tag() != null) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setTagWithColorStrings(recommendInfo.getAttr_tag().getName(), recommendInfo.getAttr_tag().getBackcolor_begin(), recommendInfo.getAttr_tag().getBackcolor_end());
        } else {
            tagView.setVisibility(View.GONE);
        }
        if (!recommendInfo.isLocal()) {
            // Remote items load cover_x_img by URL and local items load their local background
            // resource; both request the scaled size described for FOCUS_SCALE.
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setSize((int) (coverImage.getGonWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8 : FOCUS_SCALE)), (int) (coverImage.getGonHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8 : FOCUS_SCALE)))
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setDisableCache()
                    .setUrl(recommendInfo.getCover_x_img())
                    .setTarget(coverImage));
        } else {
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setSize((int) (coverImage.getGonWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8 : FOCUS_SCALE)), (int) (coverImage.getGonHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8 : FOCUS_SCALE)))
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setDisableCache()
                    .setResourceId(recommendInfo.getLocalBg())
                    .setTarget(coverImage));
        }

        // A positive end_time means the item has a watch record and gets a progress bar; otherwise
        // the episode label shows release status instead.
        if (recommendInfo.getEnd_time() > 0) {
            if (recommendInfo.getTv_type() == 0) {
                progressBar.setVisibility(View.VISIBLE);
                // The bar runs from 0 to 10000, with progress end_time / viewing_time scaled to
                // that range; end_time 30 with viewing_time 120 gives 2500, a quarter bar.
                progressBar.setMax(10 * 1000);
                int progress = (int) ((recommendInfo.getEnd_time() * 1.0f / recommendInfo.getViewing_time()) * 10000);
                progressBar.setProgress(progress);
            } else {
                RecommendTodayInfo.TvEpisodeData data = recommendInfo.getTv_episode_data();
                // For series the bar stays hidden unless episode data is present.
                progressBar.setVisibility(View.GONE);
                if (data != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMax(10 * 1000);
                    int progress = (int) ((recommendInfo.getEnd_time() * 1.0f / recommendInfo.getViewing_time()) * 10000);
                    progressBar.setProgress(progress);
                    episodeText.setVisibility(View.VISIBLE);
                    // The finished label needs the current episode to be the last one and more
                    // than 95 percent watched; 96 of 100 qualifies, while 95 of 100 or a middle
                    // episode shows the watched-up-to label.
                    if (data.getTotal_episode() == data.getCurrent_episode() && (recommendInfo.getEnd_time() * 1.0f / recommendInfo.getViewing_time()) * 100 > 95) {
                        episodeText.setText("已观看完");
                    } else {
                        episodeText.setText("观看至" + data.getCurrent_episode() + "集");
                    }
                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
            if (recommendInfo.getTv_episode_data() != null) {
                RecommendTodayInfo.TvEpisodeData data = recommendInfo.getTv_episode_data();
                episodeText.setVisibility(View.VISIBLE);
                // Without a watch record, a series whose complete episode count equals its total
                // shows the full-count label; otherwise it shows the episode it is updated to.
                if (data.getTotal_episode() == data.getComplete_episode()) {
                    episodeText.setText("全" + data.getTotal_episode() + "集");
                } else {
                    episodeText.setText("更新至" + data.getComplete_episode() + "集");
                }
            }

        }


        // truePosition 0 to 4 are the first five cards, which stay fully visible whatever the row
        // state.
        if (truePosition <= 4) {
            itemView.setAlpha(1f);
            itemView.setVisibility(View.VISIBLE);
        }
        // Items after the first five follow the row's expanded state: fade in, or fade out and hide
        if (recommendAdapter.getInfoAdapter().isSelected()) {
            if (truePosition > 4) {
                itemView.setAlpha(0f);
                itemView.setVisibility(View.VISIBLE);
                AnimationUtil.fadeWithDuration(itemView, 0, 1.0f, 200);
            }
        } else {
            if (truePosition > 4) {
                AnimationUtil.fadeWithDuration(itemView, 1.0f, 0, 200);
                // The check runs again after the 200 ms fade because the row may have been
                // selected again, or this holder rebound to an early position, during the fade.
                itemView.postDelayed(() -> {
                    if (truePosition > 4 && !recommendAdapter.getInfoAdapter().isSelected()) {
                        itemView.setVisibility(View.GONE);
                    }
                }, 200);
            }
        }

    }

    /**
     * Builds the listener lazily and reuses it, so each focus change passes the same instance to
     * the animation helpers.
     */
    private ValueAnimator.AnimatorUpdateListener getEnlargeListener() {
        if (enlargeListener == null) {
            enlargeListener = animation -> onEnlargeUpdate(animation);
        }
        return enlargeListener;
    }

    /**
     * Widens bodyLayout on each animation frame in step with the card's scale, so the row makes
     * room for the enlarged card.
     */
    private void onEnlargeUpdate(ValueAnimator animator) {
        try {
            Logger.d("enlarge:", "update:" + animator.getAnimatedValue());
            float scale = (float) animator.getAnimatedValue();
            float maxScale = enlargeScale;
            float mMaxDiff = maxScale - 1f;
            // With maxScale 1.4 this equals scale minus 1, so margin goes from 0 at scale 1 to 123
            // at scale 1.4; a scale of 1.2 gives 61, and with focus a width of 412.
            float diff = (0.4f - (maxScale - scale));
            int margin = (int) (diff / mMaxDiff * 123);
            Logger.d("enlarge:", "margin:" + margin);
            boolean isFocus = bodyLayout.hasFocus();
            // A focused body starts from 351 and an unfocused one from 338, so the same scale
            // yields a 13-unit wider body while focused.
            bodyLayout.setGonWidth(margin + (isFocus ? 351 : 338));
            bodyLayout.requestLayout();
            bodyLayout.invalidate();
        } catch (Exception e) {
            Logger.e("AnimatorUpdateListener", e);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The row focus listener is told first, on both gain and loss, with the adapter's selected
        // row.
        recommendAdapter.getFocusListener().onRowFocusChanged(hasFocus, recommendAdapter.getSelectedPosition());
        // Pivots are placed left of and near the vertical middle of the card, so scaling grows it
        // rightward and outward around that point.
        recommendLayout.setPivotX(-10);
        recommendLayout.setPivotY(v.getMeasuredHeight() / 2f + 20);

        outsideLayout.setPivotX(0);
        outsideLayout.setPivotY(v.getMeasuredHeight() / 2f + 30);

        focused = hasFocus;

        outsideLayout.setBackgroundResource(hasFocus ? R.color.transparent : 0);
        // On focus the body grows from 180 to 200 and margins widen from 6 to 11, and the label's
        // margin goes from 6 to 8; losing focus restores the smaller values.
        if (hasFocus) {
            bodyLayout.setGonHeight(200);
            recommendLayout.setGonMarginLeft(11);
            recommendLayout.setGonMarginRight(11);
            episodeText.setGonMarginLeft(8);

            recommendAdapter.setOffset(dataIndex);
            // Listener errors are caught and printed so the layout changes and animations that
            // follow still run.
            try {
                if (recommendAdapter.getRowIndexListener() != null) {
                    recommendAdapter.getRowIndexListener().onRowIndexChanged(new RecommendRowIndexEvent(recommendAdapter.getSelectedPosition(),
                            dataIndex,
                            R.id.rl_recommend_body == v.getId(),
                            recommendInfo));
                }

                itemClickListener.onItemFocused(recommendInfo, dataIndex, lastKeyCode, recommendAdapter.getSelectedPosition());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            bodyLayout.setGonHeight(180);
            recommendLayout.setGonMarginLeft(6);
            recommendLayout.setGonMarginRight(6);
            episodeText.setGonMarginLeft(6);
        }
        // Both distances come from the card size times enlargeScale - 1, about 40 percent, and are
        // converted by AutoLayoutHelper to screen pixels; the vertical one is half of that share
        // of the height.
        int horizontalDistance = AutoLayoutHelper.getInstance().scaleX((int) (recommendLayout.getGonWidth() * (enlargeScale - 1)));
        int verticalDistance = AutoLayoutHelper.getInstance().scaleY((int) (recommendLayout.getGonHeight() * (enlargeScale - 1) / 2));
        if (tagView.getVisibility() == View.VISIBLE) {
            // On focus the tag moves up and right to sit on the enlarged card's corner; on blur
            // the same offsets run in reverse back to zero.
            AnimationUtil.translateYTo(tagView, hasFocus ? 0 : -verticalDistance - AutoLayoutHelper.getInstance().scaleY(10), hasFocus ? -verticalDistance - AutoLayoutHelper.getInstance().scaleY(10) : 0);

            AnimationUtil.translateFrom(tagView, hasFocus ? 0 : horizontalDistance, hasFocus ? horizontalDistance : 0);
        }
        if (episodeText.getVisibility() == View.VISIBLE) {
            AnimationUtil.translateYTo(episodeText, hasFocus ? 0 : verticalDistance - AutoLayoutHelper.getInstance().scaleY(18), hasFocus ? verticalDistance - AutoLayoutHelper.getInstance().scaleY(18) : 0);

            AnimationUtil.translateFrom(episodeText, hasFocus ? 0 : AutoLayoutHelper.getInstance().scaleX(7), hasFocus ? AutoLayoutHelper.getInstance().scaleX(7) : 0);
        }
        // Growing uses a uniform scale and shrinking an anchored one; both feed getEnlargeListener
        // so bodyLayout width follows either way.
        if (hasFocus) {
            AnimationUtil.scaleUniformWithUpdate(recommendLayout, enlargeScale, getEnlargeListener());
        } else {
            AnimationUtil.scaleAnchoredWithUpdate(recommendLayout, enlargeScale, getEnlargeListener());
        }
        AnimationUtil.scaleByFlag(outsideLayout, enlargeScale, hasFocus);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        // Horizontal key downs only report a slide direction and then fall through to the checks
        // below.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            itemClickListener.onSlideTypeChanged(SlideType.LEFT_SLIDE);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            itemClickListener.onSlideTypeChanged(SlideType.RIGHT_SLIDE);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While loading is blocked, a reload is pending or the other fragment is playing, Up
            // is consumed and focus stays on this card.
            if (LoadingBlock.isLoadingBlocked
                    || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sPendingReload
                    || HimaxRecommendFragment.sIsPlaying
            ) {
                return true;
            }
            // During any of these play modes, Up posts row index -2 on the bus and is consumed.
            if (RecommendFragment.isVideoPlaying
                    || LimitedFreeFragment.playModeActive
                    || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sInPlayMode
                    || HimaxRecommendFragment.sInPlayMode
                    ) {
                RxBus.getInstance().post(new RecommendRowIndexEvent(-2));
                return true;
            }
            // On the first row Up posts row index -1 and is consumed instead of moving focus.
            if (recommendAdapter.getSelectedPosition() == 0) {
                RxBus.getInstance().post(new RecommendRowIndexEvent(-1));
                return true;
            }
            if (recommendAdapter.getSelectedPosition() == 1) {
                if (LoadingBlock.isLoadingBlocked
                        || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sPendingReload
                        || HimaxRecommendFragment.sIsPlaying
                ) {
                    return true;
                }
            }
        } else if ((KeyCodeUtil.isBackKey(keyCode)) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back keys follow the same blocking rules as Up; in play mode the posted event also
            // carries index 0 and the first list item.
            if (LoadingBlock.isLoadingBlocked
                    || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sPendingReload
                    || HimaxRecommendFragment.sIsPlaying
            ) {
                return true;
            }

            if (RecommendFragment.isVideoPlaying
                    || LimitedFreeFragment.playModeActive
                    || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sInPlayMode
                    || HimaxRecommendFragment.sInPlayMode
                    ) {
                RxBus.getInstance().post(new RecommendRowIndexEvent(-2, 0, R.id.rl_recommend_body == view.getId(), (RecommendTodayInfo) recommendAdapter.getList().get(0)));
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
            // On the first row, vertical keys are consumed while any loading or playing flag is
            // set.
            if (recommendAdapter.getSelectedPosition() == 0) {
                if (LoadingBlock.isLoadingBlocked
                        || com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sPendingReload
                        || HimaxRecommendFragment.sIsPlaying
                ) {
                    return true;
                }
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down on the last row of the info adapter is consumed so focus does not leave the
                // list.
                if (recommendAdapter.getSelectedPosition() == recommendAdapter.getInfoAdapter().getList().size() - 1) {
                    return true;
                }
            }
            if (RecommendFragment.isVideoPlaying) {
                RxBus.getInstance().post(new RecommendRowIndexEvent(-2));
                // focused is cleared here because the key is consumed while playback continues.
                focused = false;
                return true;
            }
            if (com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sInPlayMode) {
                RxBus.getInstance().post(new RecommendRowIndexEvent(-2));
                focused = false;
                return true;
            }
            if (HimaxRecommendFragment.sInPlayMode) {
                RxBus.getInstance().post(new RecommendRowIndexEvent(-2));
                focused = false;
                return true;
            }
            // A vertical move that gets this far resets the remembered row indices of all three
            // fragments to -1.
            RecommendFragment.lastFocusRowIndex = -1;
            com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
            HimaxRecommendFragment.sPendingRowIndex = -1;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // The press squeezes the card: innerLayout grows to 1.045 by 1.069 and the cover
            // shrinks to 0.98, and key up runs both in reverse.
            if (!keyPressed) {
                AnimationUtil.scaleFromToWithListener(innerLayout, 1, 1.045f, 1, 1.069f, null);
                keyPressed = true;

                AnimationUtil.scaleFromToWithListener(coverImage, 1f, 0.98f, 1f, 0.98f, null);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER)) {
            AnimationUtil.scaleFromToWithListener(innerLayout, 1.045f, 1, 1.069f, 1, null);
            keyPressed = false;

            AnimationUtil.scaleFromToWithListener(coverImage, 0.98f, 1f, 0.98f, 1f, null);
            // A release within 300 ms of the previous click only plays the animation and does not
            // call onItemClick.
            if (!FastClickUtil.isFastClickWithin(300)) {
                itemClickListener.onItemClick(view, recommendInfo, dataIndex, recommendAdapter.getSelectedPosition());
            }
        }
        // Returning false lets the system handle every key not consumed above, including normal
        // focus moves.
        return false;
    }

    /**
     * All binding is done in bind; this second bind pass leaves the view unchanged.
     */
    @Override
    public void bindRest(SeizeViewHolder viewHolder, SeizePosition position) {

    }
}
