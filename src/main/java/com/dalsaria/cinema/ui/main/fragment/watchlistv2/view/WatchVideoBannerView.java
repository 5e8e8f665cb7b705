/*
 * A focusable banner card for a group of videos. setData fills in the title, description, three
 * copies of the banner image and a gradient background. initViews routes focus, click and key
 * events of the inner banner layout to this class. Gaining focus reports the position to the group
 * callback, starts an endless diagonal scroll of the banner container and scales up the
 * background, outer stroke and shadow; losing focus stops the scroll and reverses those scales.
 * Center or Enter plays a press and release animation that ends in the external click listener,
 * while the inner layout's own click sends statistics and opens the list detail screen.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.AttrTagBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 万能追看横版类型视频分组
 */

public class WatchVideoBannerView extends DBFrameLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    // join point of onClick handed to the click filter aspect
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT = createClickJoinPoint();

    private DBFrameLayout bannerBackground;
    private DBTextView titleText;
    private DBTextView descText;
    private DBLinearLayout bannerContainer;
    private DBImageView bannerImage;
    private Nav nav;
    private DBImageView bannerImageBack;
    private DBImageView bannerImageFront;
    private DBImageView shadowImage;
    /**
     * focusAnimating and focusAnimator track the running focus animation so the next focus change
     * can cancel it first. scrolling keeps startScroll from restarting a scroll that is marked as
     * running.
     */
    private boolean focusAnimating = false;
    private boolean scrolling = false;
    private Animator focusAnimator;
    private DBRelativeLayout outStrokeLayout;
    /**
     * focusScale applies to the background and outer stroke, and shadowScale to the shadow. During
     * a press, pressScale multiplies focusScale: 1.04 * 0.98 = 1.0192.
     */
    private float focusScale = 1.04f;
    private float shadowScale = 1.44f;
    private TranslateAnimation scrollAnimation;
    /**
     * tvlistId is what onClick opens. position is reported to the group callback on focus and,
     * plus one, to statistics.
     */
    private int tvlistId;
    private VideoGroupAdapter.VideoGroupCallback watchViewListener;
    private int position;
    private AttrTagBean bgColorTag;
    /**
     * External listeners are stored by the overridden setters and invoked from this class's own
     * handlers instead of by the framework.
     */
    private View.OnClickListener externalClickListener;
    private WatchListV2DataGroupEntity groupData;
    private View.OnKeyListener externalKeyListener;
    private View.OnFocusChangeListener externalFocusListener;
    private DBRelativeLayout inStrokeLayout;
    private float pressScale = 0.98f;
    private boolean pressed = false;

    /**
     * Built once, when the class loads, as the static description of the public void onClick(View
     * view) execution that onClick wraps into a join point.
     */
    private static JoinPoint.StaticPart createClickJoinPoint() {
        Factory factory = new Factory("WatchVideoBannerView.java", WatchVideoBannerView.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.WatchVideoBannerView",
                        "android.view.View", "view", "", "void"), 152);
    }

    /**
     * The one- and two-argument constructors delegate here, so initViews runs once on every
     * construction path.
     */
    public WatchVideoBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private long lastClickTime = 0;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }


    public WatchVideoBannerView(Context context) {
        this(context, null);
    }

    public WatchVideoBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setWatchViewListener(VideoGroupAdapter.VideoGroupCallback watchViewListener) {
        this.watchViewListener = watchViewListener;
    }

    /**
     * The layout is inflated under this view. The listeners are set on the inner banner layout,
     * not on this view, so the inner layout is the one that must take focus. Because they are set
     * on it directly, they do not pass through the overridden setters below.
     */
    private void initViews() {
        inflate(getContext(), R.layout.item_watch_video_banner, this);
        DBFrameLayout bannerLayout = findViewById(R.id.fl_watch_banner);
        titleText = findViewById(R.id.tv_watch_banner_title);
        descText = findViewById(R.id.tv_watch_banner_des);
        bannerContainer = findViewById(R.id.ll_watch_banner);
        bannerImage = findViewById(R.id.iv_watch_banner);
        bannerImageBack = findViewById(R.id.iv_watch_banner0);
        bannerImageFront = findViewById(R.id.iv_watch_banner1);
        bannerBackground = findViewById(R.id.fl_watch_banner_bg);
        outStrokeLayout = findViewById(R.id.rl_watch_banner_out_stroke);
        inStrokeLayout = findViewById(R.id.rl_watch_banner_in_stroke);
        shadowImage = findViewById(R.id.iv_watch_banner_shadown);
        bannerLayout.setOnFocusChangeListener(this);
        bannerLayout.setOnClickListener(this);
        bannerLayout.setOnKeyListener(this);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * data and its bgcolor must be non-null. The gradient runs end, begin, end from left to right,
     * so the begin color sits in the middle and fades to the end color at both edges.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setData(final WatchListV2DataGroupEntity data) {

        this.groupData = data;

        titleText.setText(data.getTitle());
        descText.setText(data.getDesc());
        // The same banner URL is loaded into all three image views.
        Monet.getLoader().load(new ImageRequestBuilder(getContext())
                .setUrl(data.getBanner())
                .setTarget(bannerImage));
        Monet.getLoader().load(new ImageRequestBuilder(getContext())
                .setUrl(data.getBanner())
                .setTarget(bannerImageBack));
        Monet.getLoader().load(new ImageRequestBuilder(getContext())
                .setUrl(data.getBanner())
                .setTarget(bannerImageFront));
        tvlistId = data.getTvlist_id();
        bgColorTag = data.getBgcolor();
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(bgColorTag.getBackcolor_end()), Color.parseColor(bgColorTag.getBackcolor_begin()), Color.parseColor(bgColorTag.getBackcolor_end())});
        bannerBackground.setBackground(gradientDrawable);
    }

    /**
     * This handles a click on the inner banner layout, and nav must already be set. Statistics get
     * the 1-based position, so position 0 is sent as "1". The finally block hands the join point
     * to the click filter hook even if sending statistics or starting the activity throws.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
        try {
            StatiticsRelHelper.sendMainStatiticsNavDataClick(
                    "nav_content", StatiticsRelHelper.build(
                            nav.getNavId(), nav.getNavName(), nav.getNavPos(),
                            "专题", "1", (position + 1) + "", groupData));
            WatchListDetailActivity.start(getContext(), tvlistId);
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * On focus loss the scroll is cancelled and cleared from the container, which returns it to
     * its untranslated place. Unlike the advert view, the outside focus listener receives the
     * inner view v rather than this view.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            if (watchViewListener != null) {
                watchViewListener.onPositionSelected(position);
            }
            // scrolling is reset to false at each 30 s repeat, so a later focus gain starts a
            // fresh scroll from the starting position.
            if (!scrolling) {
                startScroll();
            }
        } else {
            scrollAnimation.cancel();
            bannerContainer.clearAnimation();
            scrolling = false;
        }
        if (externalFocusListener != null) {
            externalFocusListener.onFocusChange(v, hasFocus);
        }

        // A focus animation still running from the previous change is cancelled first, so two
        // scale animators never drive the background at once. The flags are reset here because the
        // cancel callback below does nothing.
        if (focusAnimating && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            focusAnimating = false;
        }

        AnimationUtil.scaleAnchoredByFlag(bannerBackground, focusScale, focusScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                focusAnimating = true;
                focusAnimator = animation;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                focusAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animateShadow(hasFocus);

        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, focusScale, focusScale, hasFocus, null);
    }

    /**
     * The shadow becomes visible when it starts growing and invisible only after it finishes
     * shrinking, so it stays on screen for the whole shrink.
     */
    private void animateShadow(final boolean show) {
        AnimationUtil.scaleAnchoredByFlag(shadowImage, shadowScale, shadowScale, show, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(show){
                    shadowImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(!show){
                    shadowImage.setVisibility(INVISIBLE);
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

    public void startScroll() {

        scrollAnimation = new TranslateAnimation(0, (float) (-ScreenAdapter.scaleWidth(474) * Math.sin(Math.PI / 6)),
                0, (float) (-ScreenAdapter.scaleHeight(474) * Math.cos(Math.PI / 6)));

        scrollAnimation.setInterpolator(new LinearInterpolator());
        scrollAnimation.setRepeatMode(Animation.RESTART);
        scrollAnimation.setRepeatCount(Animation.INFINITE);
        scrollAnimation.setDuration(30000);
        bannerContainer.startAnimation(scrollAnimation);
        scrollAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                scrolling = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrolling = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                scrolling = false;
            }
        });


    }

    /**
     * Left and right key-downs are only logged. Center and Enter follow the advert view: downs
     * repeated by a held key are ignored while pressed, and the key-up starts the release whose
     * end delivers the click. The event then goes to the outside key listener with this view as
     * the source.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.log("XYZ", "按了左键或者右键");
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (!pressed) {
                animatePress();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            animateRelease();
        }

        if (externalKeyListener != null) {
            return externalKeyListener.onKey(this, keyCode, event);
        }
        return false;
    }

    /**
     * The inner stroke stretches far more vertically than horizontally, 1.048 against 1.008. The
     * background shrinks from 1.04 to 1.0192.
     */
    private void animatePress() {
        Logger.log("SearchLinkView", "按下时候的背景动画");
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1, 1 + 0.008f, 1, 1 + 0.048f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                pressed = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimationUtil.scaleFromToWithListener(bannerBackground, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
    }

    /**
     * Reverses both press scales exactly, so after the release the background is back at
     * focusScale.
     */
    private void animateRelease() {
        Logger.log("SearchLinkView", "弹起时候的背景动画");
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1 + 0.008f, 1, 1 + 0.048f, 1, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The click fires only if more than 300 ms have passed since the previous release;
                // the timestamp is updated even when the click is skipped.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (externalClickListener != null) {
                        externalClickListener.onClick(WatchVideoBannerView.this);
                    }
                }
                lastClickTime = System.currentTimeMillis();
                pressed = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimationUtil.scaleFromToWithListener(bannerBackground, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
    }

    /**
     * The listener is stored rather than registered and runs only from animateRelease. The inner
     * layout's own onClick handler is separate and stays registered.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        externalClickListener = l;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        externalKeyListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        externalFocusListener = l;
    }
}
