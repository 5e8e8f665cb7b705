/*
 * Shows one video card, a background image with an optional tag and episode label, and animates it
 * for remote-control focus and presses. bindData stores the strings, and updateViews loads the
 * image and sets the labels. A focus change goes first to an external focus listener, then scales
 * the image, shadow and outer stroke and shifts the labels outward so they follow the enlarged
 * image. Enter or center key-down plays a press animation and key-up a release animation; when the
 * release ends, the stored click listener gets this view, after a 300 ms guard. Every key event is
 * then passed on to an external key listener.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.widget.DBTagTextView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

public class WatchVideoView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private Context context;
    private View inflatedView;
    private AutoLayoutHelper gonzalezHelper;
    /**
     * External listeners are held here instead of being registered; bodyLayout's events come to
     * this view's handlers, which call these.
     */
    private View.OnClickListener onClickListener;
    private View.OnFocusChangeListener onFocusChangeListener;
    private View.OnKeyListener onKeyListener;
    private DBRelativeLayout bodyLayout;
    private DBImageView shadowImage;
    private DBRelativeLayout outStroke;
    private DBRelativeLayout inStroke;
    private DBImageView bgImage;
    private DBTagTextView tagText;
    private DBTextView episodeText;

    /**
     * focusScale is the focused size of the image and outer stroke, and shadowScale the focused
     * size of the shadow. pressScale shrinks the focused image further while pressed: 1.2 × 0.98 =
     * 1.176.
     */
    private float focusScale = 1.2f;
    private float shadowScale = 1.6f;
    private float pressScale = 0.98f;

    private float gonWidth = 0;
    private float gonHeight = 0;
    /**
     * bgWidth and bgHeight are read in initView and size both the image request and the label
     * offsets.
     */
    private float bgHeight = 0;
    private float bgWidth = 0;

    private String imageUrl, tagName, episode, tagColor, tagBackground;
    /**
     * The running focus scale animation, captured when it starts, so the next focus change can
     * cancel it first.
     */
    private Animator animator;
    /**
     * animating tracks that focus animation; pressing is true from the start of the press
     * animation until the release animation ends.
     */
    private boolean animating = false;
    private boolean pressing = false;

    //仅用在防止用户连点
    private long lastClickTime = 0;

    private static org.aspectj.lang.JoinPoint.StaticPart JOIN_POINT;

    static {
        initJoinPoints();
    }

    /**
     * Runs once at class load and builds the static description of onClick that onClick later
     * passes to the click filter hook.
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WatchVideoView.java", WatchVideoView.class);
        JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.WatchVideoView", "android.view.View", "v", "", "void"), 192);
    }

    /**
     * Every constructor stores the context and runs initView, so all child views exist before
     * bindData.
     */
    public WatchVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WatchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WatchVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public WatchVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Inflates item_search_link into this layout and routes bodyLayout's key, click and focus
     * events to this view; bodyLayout is the child that takes focus.
     */
    public void initView() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gonzalezHelper = AutoLayoutHelper.getInstance();

        // With clipping off, the enlarged image, shadow and stroke can draw past this view's
        // bounds.
        this.setClipChildren(false);
        inflatedView = inflate.inflate(R.layout.item_search_link, this);
        bodyLayout = findView(inflatedView, R.id.serch_link_body);
        bodyLayout.setOnKeyListener(this::onKey);
        bodyLayout.setOnClickListener(this::onClick);
        bodyLayout.setOnFocusChangeListener(this::onFocusChange);

        gonWidth = bodyLayout.getGonWidth();
        gonHeight = bodyLayout.getGonHeight();

        shadowImage = findView(inflatedView, R.id.serch_link_shadown);
        outStroke = findView(inflatedView, R.id.serch_link_out_stroke);
        inStroke = findView(inflatedView, R.id.serch_link_in_stroke);
        bgImage = findView(inflatedView, R.id.serch_link_iv_bg);
        tagText = findView(inflatedView, R.id.serch_link_tv_tag);
        episodeText = findView(inflatedView, R.id.serch_link_tv_episode);

        bgWidth = bgImage.getGonWidth();
        bgHeight = bgImage.getGonHeight();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    /**
     * Replaces all five strings and redraws at once; a null or empty value hides or replaces the
     * matching part.
     */
    public void bindData(String imageUrl,
                         String episode,
                         String tagName,
                         String tagColor,
                         String tagBackground) {
        this.imageUrl = imageUrl;
        this.episode = episode;
        this.tagName = tagName;
        this.tagColor = tagColor;
        this.tagBackground = tagBackground;
        updateViews();
    }

    private void updateViews() {
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context);
        // The image is requested at the focused size, so a 200×100 background asks for 240×120.
        // The 20% white color serves as both placeholder and error image.
        if (!FormatUtil.isEmpty(imageUrl)) {
            imageRequestBuilder.setUrl(imageUrl);
            imageRequestBuilder.setPreloadOnly().setSize((int) (bgWidth * focusScale), (int) (bgHeight * focusScale)).setErrorResId(R.color.alpha_20_white).setPlaceholderResId(R.color.alpha_20_white).setTarget(bgImage);
            Monet.getLoader().load(imageRequestBuilder);
        } else {
            // With no URL, the local img_find_list_more drawable is shown and nothing is loaded.
            bgImage.setImageResource(R.drawable.img_find_list_more);
        }

        // The tag takes its colors from strings. An empty tag is cleared and made INVISIBLE, so it
        // keeps its space, while an empty episode becomes GONE.
        if (!FormatUtil.isEmpty(tagName)) {
            tagText.setTagWithColorStrings(tagName, tagColor, tagBackground);
            tagText.setVisibility(VISIBLE);
        } else {
            tagText.setTagByText("");
            tagText.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(episode)) {
            episodeText.setText(episode);
            episodeText.setVisibility(VISIBLE);
        } else {
            episodeText.setVisibility(GONE);
        }
    }

    private <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        //连点保护
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(JOIN_POINT, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(linkClosureAndJoinPoint);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug("abc", "WatchVideoView焦点状态：" + hasFocus);
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }
        // A focus animation still running from the previous change is cancelled before the new one
        // starts; state is reset only when an animator was captured.
        if (animating) {
            if (animator != null) {
                animator.cancel();
                animator = null;
                animating = false;
            }
        }
        // The listener records the animator at start, so the next focus change can cancel it.
        AnimationUtil.scaleAnchoredByFlag(bgImage, focusScale, focusScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                WatchVideoView.this.animator = animation;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animateShadow(hasFocus);
        animateTextOffset(hasFocus);
        AnimationUtil.scaleAnchoredByFlag(outStroke, focusScale, focusScale, hasFocus, null);
    }

    private void animateShadow(final boolean hasFocus) {
        // The shadow is shown when the grow animation starts and hidden only when the shrink
        // animation ends, so it stays visible while shrinking.
        AnimationUtil.scaleAnchoredByFlag(
                shadowImage,
                shadowScale,
                shadowScale,
                hasFocus,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (hasFocus) {
                            shadowImage.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!hasFocus) {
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

    private void animateTextOffset(boolean hasFocus) {
        // Each label shifts by half the size the image gains: scaled size × (1.2 − 1) / 2, so a
        // scaled width of 300 gives 30. The tag moves by −offsetY through translateYTo and
        // +offsetX through translateFrom, the episode by the opposite signs, and both return to 0
        // on blur. Hidden labels are not moved.
        float offsetX = gonzalezHelper.scaleWidth((int) bgWidth) * (focusScale - 1) / 2;
        float offsetY = gonzalezHelper.scaleHeight((int) bgHeight) * (focusScale - 1) / 2;
        if (tagText.getVisibility() == VISIBLE) {
            AnimationUtil.translateYTo(tagText,
                    hasFocus ? 0 : -offsetY,
                    hasFocus ? -offsetY : 0);
            AnimationUtil.translateFrom(tagText,
                    hasFocus ? 0 : offsetX,
                    hasFocus ? offsetX : 0);
        }
        if (episodeText.getVisibility() == VISIBLE) {
            AnimationUtil.translateYTo(episodeText,
                    hasFocus ? 0 : offsetY,
                    !hasFocus ? 0 : offsetY);
            AnimationUtil.translateFrom(episodeText,
                    hasFocus ? 0 : -offsetX,
                    hasFocus ? -offsetX : 0);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Left and right keys are only logged.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.debug("ABC", "按了左键或者右键");
            }
        }

        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_DPAD_CENTER == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Auto-repeat key-downs are ignored while pressing, so holding the key plays the
                // press animation once.
                if (!pressing) {
                    startPressAnimation();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                endPressAnimation();
            }
        }

        // Every key, Enter and center included, is passed on with this view as the source; with no
        // listener, nothing is consumed.
        if (onKeyListener != null) {
            return onKeyListener.onKey(this, keyCode, event);
        }
        return false;
    }

    private void startPressAnimation() {
        // inStroke grows by the fixed factors 1.045 and 1.069, bgImage shrinks from 1.2 to 1.176,
        // and the labels move inward to match. pressing is set when the stroke animation starts.
        Logger.debug("SearchLinkView", "按下时候的背景动画");
        AnimationUtil.scaleFromToWithListener(inStroke, 1.0f, 1.045f, 1.0f, 1.069f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                pressing = true;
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
        AnimationUtil.scaleFromToWithListener(bgImage, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
        animateTexts(true);
    }

    private void endPressAnimation() {
        // Reverses the press: inStroke returns to 1.0, bgImage to 1.2 and the labels to their
        // focused offsets.
        Logger.debug("SearchLinkView", "弹起时候的背景动画");
        AnimationUtil.scaleFromToWithListener(inStroke, 1.045f, 1.0f, 1.069f, 1.0f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A release within 300 ms of the previous one is dropped, and lastClickTime is
                // refreshed either way; releases at 1000 and 1250 ms are 250 ms apart, so the
                // second does nothing.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (onClickListener != null) {
                        // The listener receives this view, not bodyLayout.
                        onClickListener.onClick(WatchVideoView.this);
                    }
                }
                lastClickTime = System.currentTimeMillis();
                pressing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimationUtil.scaleFromToWithListener(bgImage, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
        animateTexts(false);
    }


    /**
     * Moves the visible labels between the focused offset and the pressed offset over 300 ms, with
     * the pressed offset based on 1.176. With a scaled width of 300, the tag's x goes from 30 to
     * 26.4 on press and back on release.
     */
    private void animateTexts(boolean pressing) {
        float offsetX = gonzalezHelper.scaleWidth((int) bgWidth) * (focusScale - 1) / 2;
        float offsetY = gonzalezHelper.scaleHeight((int) bgHeight) * (focusScale - 1) / 2;
        float pressOffsetX = gonzalezHelper.scaleWidth((int) bgWidth) * (focusScale * pressScale - 1) / 2;
        float pressOffsetY = gonzalezHelper.scaleHeight((int) bgHeight) * (focusScale * pressScale - 1) / 2;
        if (tagText.getVisibility() == VISIBLE) {
            AnimationUtil.translateYToWithDuration(tagText,
                    pressing ? -offsetY : -pressOffsetY,
                    pressing ? -pressOffsetY : -offsetY,
                    300);
            AnimationUtil.translateFromWithDuration(tagText,
                    pressing ? offsetX : pressOffsetX,
                    pressing ? pressOffsetX : offsetX,
                    300);
        }
        if (episodeText.getVisibility() == VISIBLE) {
            AnimationUtil.translateYToWithDuration(episodeText,
                    pressing ? offsetY : pressOffsetY,
                    !pressing ? offsetY : pressOffsetY,
                    300);
            AnimationUtil.translateFromWithDuration(episodeText,
                    pressing ? -offsetX : -pressOffsetX,
                    pressing ? -pressOffsetX : -offsetX,
                    300);
        }
    }
}
