/*
 * Shows a single advertisement banner in a recommendation row and reacts to its focus and
 * remote-control keys. Bind callback c fetches the NavRecommendAdvertBean at index f() from the
 * adapter and loads its banner, and b puts the translucent color back. Gaining or losing focus
 * informs the adapter's row focus listener and rescales and resizes the stroke layout; gaining
 * focus also posts a RecommendRowIndexEvent and calls the row listener 30 ms later. Pressing
 * center or enter plays a shrink animation and releasing plays the return animation, whose end
 * logs statistics and routes to the ad's link. Up and down keys read and reset static navigation
 * state on NewRecommendFragment.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.holder;

import android.animation.Animator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.util.BannerLinkChecker;
import com.dalsaria.cinema.provider.support.bus.RxBus;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.config.ImageLoadConfig;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.NewRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendRowAdapter;
import com.dalsaria.cinema.ui.main.fragment.shared.MainFragmentFlags;
import com.dalsaria.cinema.util.AnimUtil;
import com.dalsaria.cinema.util.stat.StatEventBuilder;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.xlog.XLog;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 单个广告
 */

public class RecommendSingleAdViewHolder extends com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder implements View.OnFocusChangeListener,View.OnKeyListener {


    public static final float SCALE_STEP = 0.1F;
    /**
     * Focused scale of the stroke layout; a press shrinks it from here to 0.97, below its normal
     * size, and release grows it back.
     */
    public static final float FOCUS_SCALE = 1.07F;
    private static final String TAG = "RecommendSingleAdViewHolder";
    /**
     * Unfocused picture size captured in the constructor; every focus change derives the stroke
     * size from these, so they must stay the baseline.
     */
    private Integer defaultWidth;
    private Integer defaultHeight;
    private RecommendRowAdapter.RecommendRowListener listener;

    @BindView(R.id.iv_ad_pic)
    GonImageView ivAdPic;
    @BindView(R.id.rl_ad_focus_layout)
    DBRelativeLayout rlAdFocusStroke;
    @BindView(R.id.rl_pic_parent)
    DBRelativeLayout rlPicParent;

    /**
     * Source of the item list, row index and row focus listener; the item at this holder's
     * position must be a NavRecommendAdvertBean, as both binding and click cast it.
     */
    private RecommendRowAdapter adapter;

    public RecommendSingleAdViewHolder(ViewGroup parent, RecommendRowAdapter adapter, RecommendRowAdapter.RecommendRowListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_ad_list_single_item,parent,false));
        ButterKnife.bind(this,a);
        this.adapter = adapter;
        this.listener = listener;
        // Both listeners sit on the stroke layout, so it is the view that must take focus.
        rlAdFocusStroke.setOnFocusChangeListener(this);
        rlAdFocusStroke.setOnKeyListener(this);
        // Taken after ButterKnife has filled the fields, so the sizes come from the freshly
        // inflated layout.
        if (defaultWidth == null) {
            defaultWidth = ivAdPic.getGonWidth();
            Log.d(TAG, "RecommendDoubleAdViewHolder: width = " + defaultWidth);
        }
        if (defaultHeight == null) {
            defaultHeight = ivAdPic.getGonHeight();
            Log.d(TAG, "RecommendDoubleAdViewHolder: height=" + defaultHeight);
        }
    }


    @Override
    public void b(SeizeViewHolder adapter, SeizePosition holderPosition) {
        // Shows the same translucent color that c uses for placeholder and error, replacing
        // whatever image the picture held.
        ivAdPic.setImageResource(R.color.alpha_20_white);
    }

    @Override
    public void c(SeizeViewHolder adapter, SeizePosition holderPosition) {
        // A different item type at index f() makes this cast throw ClassCastException.
        RecommendRowInfo.NavRecommendAdvertBean adInfo = (RecommendRowInfo.NavRecommendAdvertBean) this.adapter.getItems().get(f());
        // The requested size is 1.2 times the picture, truncated by the int cast: a 300 by 169
        // picture asks for 360 by 202.
        ImageLoader.getInstance().load(new ImageLoadConfig(a.getContext())
                .size((int) (ivAdPic.getGonWidth() * 1.2), (int) (ivAdPic.getGonHeight() * 1.2))
                .url(adInfo.getAdvert_banner())
                .centerCrop()
                .placeholder(R.color.alpha_20_white)
                .error(R.color.alpha_20_white)
                .into(ivAdPic));

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The row focus listener is called on both gain and loss, before any visual change.
        adapter.getRowFocusListener().onRowFocusChanged(hasFocus, adapter.getRowIndex());
        // Scaling pivots on the left edge at the vertical middle, so the cell grows to the right;
        // a measured height of 169 gives a pivot of 84 by integer division.
        v.setPivotX(0f);
        v.setPivotY(v.getMeasuredHeight() / 2);
        AnimUtil.scaleOnFocus(v, FOCUS_SCALE, hasFocus); //动画
        // Stroke sizes come from the saved baseline, so they don't drift across focus changes: a
        // 300 by 169 picture gets a 318 by 187 stroke when focused and 312 by 169 otherwise.
        rlAdFocusStroke.setGonWidth(hasFocus ? defaultWidth + 18 : defaultWidth + 12);
        rlAdFocusStroke.setGonHeight(hasFocus ? defaultHeight + 18 : defaultHeight);
        rlAdFocusStroke.setGonMarginRight(hasFocus ? 12 : 0);
        rlAdFocusStroke.setBackgroundResource(hasFocus ? R.color.alpha_20_white : R.color.transparent);
        // A 9 margin on the picture parent while focused insets the image inside the bigger
        // stroke; on loss it goes back to 0 with a left margin of 12.
        rlPicParent.setGonMargin(hasFocus ? 9 : 0);

        if (!hasFocus) {
            rlPicParent.setGonMarginLeft(12);
        }

        if (hasFocus) {
            // Row index and this position are posted at once; the row listener is called 30 ms
            // later and reads f() again at that moment.
            int focusPos = f();
            RxBus.get().post(new RecommendRowIndexEvent(adapter.getRowIndex(), focusPos, null));
            a.postDelayed(() ->
                    notifyRowFocus(hasFocus), 30);
        }

    }

    /**
     * Forwards the item's focus state to the row listener when one was supplied; called only from
     * the delayed post in onFocusChange.
     */
    private void notifyRowFocus(boolean hasFocus) {
        if (listener != null) {
            listener.onItemFocusChanged(f(), hasFocus);
        }
    }

    /**
     * True from the start of the press animation until the release animation ends; blocks a fresh
     * press animation in between.
     */
    boolean animating;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        //增加遥控器监听
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events reach these navigation checks, and the first matching check
            // consumes the key.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // While keys are locked, up is swallowed without moving focus.
                    if (NewRecommendFragment.keyLocked) {
                        return true;
                    }
                    // Either back-to-top flag turns up into a RecommendRowIndexEvent with -2 and
                    // consumes the key.
                    if (NewRecommendFragment.backToTopOnUp) {
                        RxBus.get().post(new RecommendRowIndexEvent(-2));
                        return true;
                    }
                    if (MainFragmentFlags.backToTop) {
                        RxBus.get().post(new RecommendRowIndexEvent(-2));
                        return true;
                    }
                    // On the top row, up posts a RecommendRowIndexEvent with -1 instead of leaving
                    // focus search to the framework.
                    if (adapter.getRowIndex() == 0) {
                        XLog.log("dev", "RecommendRowIndexEvent up : -1");
                        RxBus.get().post(new RecommendRowIndexEvent(-1));
                        return true;
                    }
                    if (adapter.getRowIndex() == 1 && NewRecommendFragment.keyLocked) {
                        return true;
                    }
                    // An up press that gets this far resets the stored focus column and is not
                    // consumed, so focus moves normally.
                    NewRecommendFragment.focusColumn = -1;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down resets the stored focus column too and is never consumed.
                    NewRecommendFragment.focusColumn = -1;
                    break;
                default:
                    break;
            }
        }

        // Key-down of center or enter shrinks the stroke from FOCUS_SCALE to 0.97 with a brighter
        // background, unless a press is already animating.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER||keyCode == KeyEvent.KEYCODE_ENTER)  && !animating) {
            AnimUtil.scale(rlAdFocusStroke, FOCUS_SCALE, 0.97F, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                    rlAdFocusStroke.setBackgroundResource(R.color.alpha_80_white);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER||keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Key-up of center or enter scales back to FOCUS_SCALE without checking animating, and
            // the click is acted on only when this animation ends.
            AnimUtil.scale(rlAdFocusStroke, 0.97F, FOCUS_SCALE, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    rlAdFocusStroke.setBackgroundResource(R.color.alpha_20_white);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reset before the link handling so an early return for a rejected link still
                    // allows the next press.
                    animating = false;

                    // Submitted for every completed release, whether or not the link is then
                    // opened.
                    StatEventBuilder eventBuilder = new StatEventBuilder();
                    eventBuilder.put("model", "self_start")
                            .put("function", "commend_pop")
                            .submit();

                    // The item is looked up again here, when the animation ends, rather than
                    // captured at key press.
                    RecommendRowInfo.NavRecommendAdvertBean adInfo = (RecommendRowInfo.NavRecommendAdvertBean) adapter.getItems().get(f());
                    String broadCastId =adInfo.getBanner_url();
                    // The VIP pay link gets "?source=recommend_ad" appended. Links rejected by
                    // BannerLinkChecker open nothing, and all others are routed unchanged.
                    if ("vip://vippay".equals(broadCastId)){
                        com.wangjie.rapidrouter.core.a_2.a(a.getContext()).a(broadCastId+"?source=recommend_ad").j();
                        MobclickAgent.onEvent(a.getContext(), "open_recommend_ad");
                    }else if (BannerLinkChecker.isInvalid(broadCastId)){
                        return;
                    }else {
                        com.wangjie.rapidrouter.core.a_2.a(a.getContext()).a(broadCastId).j();
                        MobclickAgent.onEvent(a.getContext(), "pop_commend_click");
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        // Never consumes center or enter, so default key handling still gets them; only the up
        // cases above return true.
        return false;
    }
}
