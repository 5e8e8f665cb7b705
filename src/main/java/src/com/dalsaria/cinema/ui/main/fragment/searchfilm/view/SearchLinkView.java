/*
 * Shows a focusable image tile whose inner body view receives the focus, key and click events and
 * turns them into scale animations. bind stores the image address and tag, then loads the picture
 * into the background view at its focused size. On focus, the background and outer stroke grow by
 * focusScale and the shadow grows by shadowScale. DPAD center or Enter plays a press animation on
 * key-down and a release animation on key-up, and the end of the release calls the registered
 * click listener at most once per 300 ms. Listeners set on this view are kept in fields and called
 * from the body's callbacks.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.request.ImageLoadRequest;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.gonzalez.ScreenAdapter;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchLinkView extends DBRelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener{
    private View itemView;
    private DBImageView shadowView;
    private DBRelativeLayout outStroke;
    private DBRelativeLayout inStroke;
    private DBRelativeLayout body;
    private DBImageView bgView;
    private Context context;
    private ScreenAdapter scaler;

    /**
     * Scale for the background and outer stroke on focus; loadImage also requests the image at
     * this multiple of the background size.
     */
    private float focusScale = 1.2f;
    private float shadowScale = 1.6f;

    /**
     * Multiplier applied on top of focusScale while pressed: 1.2 × 0.98 = 1.176, so the background
     * shrinks slightly from its focused size.
     */
    private float pressScale = 0.98f;
    /**
     * Read once in initViews through getGonWidth/getGonHeight, from inside the constructor and
     * before any layout pass.
     */
    private float bodyWidth = 0;
    private float bodyHeight = 0;
    private float bgHeight = 0;
    private float bgWidth = 0;
    private String imageUrl;
    private String tag;
    private String extra;

    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnKeyListener keyListener;

    /**
     * Tracks the running background focus animation so that the next focus change can cancel it
     * before starting another.
     */
    private boolean animating = false;
    private Animator focusAnimator;

    /**
     * Set when the press animation starts and cleared when the release animation ends; onKey skips
     * a new press while it is true, so repeated key-down events do not restart the press.
     */
    private boolean pressed = false;

    /**
     * Time at which the last release animation ended, used to drop clicks that come within 300 ms
     * of each other.
     */
    private long lastClickTime = 0;

    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    // static join point for onClick, handed to the click interceptor aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SearchLinkView.java", SearchLinkView.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.searchfilm.view.SearchLinkView"
                        , "android.view.View", "v", "", "void"), 174);
    }

    public SearchLinkView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SearchLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public SearchLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and makes the inner body, not this layout, the receiver
     * of key, click and focus events; every constructor calls it, so the child views and sizes
     * exist before bind.
     */
    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        scaler = ScreenAdapter.getInstance();
        // With clipping off, the scaled-up background, stroke and shadow can draw outside this
        // layout's bounds.
        setClipChildren(false);
        itemView = layoutInflater.inflate(R.layout.item_search_link, this);
        body = findView(itemView, R.id.serch_link_body);
        body.setOnKeyListener(this::onKey);
        body.setOnClickListener(this::onClick);
        body.setOnFocusChangeListener(this::onFocusChange);
        bodyWidth = body.getGonWidth();
        bodyHeight = body.getGonHeight();
        shadowView = findView(itemView, R.id.serch_link_shadown);
        outStroke = findView(itemView, R.id.serch_link_out_stroke);
        inStroke = findView(itemView, R.id.serch_link_in_stroke);
        bgView = findView(itemView, R.id.serch_link_iv_bg);
        bgWidth = bgView.getGonWidth();
        bgHeight = bgView.getGonHeight();
    }

    /**
     * The focus-up target goes to body because body is the view that holds the focus listeners;
     * the parameter named left is the up target.
     */
    @Override
    public void setNextFocusUpId(int left) {
        body.setFocusUpId(left);
        body.setNextFocusUpId(left);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // Registered on this layout as well as stored, so the listener hears this layout's own
        // focus changes and, through onFocusChange, the body's focus changes.
        super.setOnFocusChangeListener(onFocusChangeListener);
        focusListener = onFocusChangeListener;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        // Stored only; onKey passes each body key event to it with this view as the source and
        // returns its result.
        keyListener = l;
    }

    /**
     * The image loads at once, and the tag string becomes this view's View tag.
     */
    public void bind(String imageUrl, String tag, String extra) {
        this.imageUrl = imageUrl;
        this.tag = tag;
        this.extra = extra;
        loadImage();
    }

    private void loadImage() {
        ImageLoadRequest request = new ImageLoadRequest(context);
        request.url(imageUrl);
        // Requests the image at the focused size, matching the 1.2 scale: a 300×200 background
        // gives a 360×240 request. The placeholder and error images are both the translucent white
        // color.
        request.options().override((int) (bgWidth * focusScale), (int) (bgHeight * focusScale))
                .placeholder(R.color.alpha_20_white)
                .error(R.color.alpha_20_white)
                .into(this.bgView);
        ImageLoader.getInstance().load(request);
        setTag(tag);
    }

    private <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Body clicks go only to the click-filter aspect, through a join point built from the static
     * clickJoinPoint with this view as the target; the stored clickListener is not called here.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);//转化为切点
        InterceptClickAOP aspectOf = InterceptClickAOP.aspectOf();//获取到切面
        aspectOf.clickFilterHook(joinPoint);
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        // A focus change during a running animation cancels that animation first, so two
        // background focus animations never run at once.
        if (animating && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            animating = false;
        }
        ViewAnimUtil.animateFocusScale(bgView, focusScale, focusScale, focus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The animator is captured at start so that a later focus change can cancel it.
                animating = true;
                focusAnimator = animation;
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
        animateShadow(focus);
        // The outer stroke uses the same scale as the background, so the two grow together.
        ViewAnimUtil.animateFocusScale(outStroke, focusScale, focusScale, focus, null);
        // The external listener runs after the animations start, with the body passed as v.
        if (focusListener != null) {
            focusListener.onFocusChange(v, focus);
        }
    }

    private void animateShadow(boolean focus) {
        ViewAnimUtil.animateFocusScale(shadowView, shadowScale, shadowScale, focus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The shadow is shown as the focus-in animation starts and hidden only after the
                // focus-out animation ends, so it stays visible while it shrinks.
                if (focus) {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!focus) {
                    shadowView.setVisibility(View.INVISIBLE);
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

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A press plays only on the first ACTION_DOWN of DPAD center or Enter while not already
        // pressed; every matching ACTION_UP plays the release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !pressed) {
            // press
            playPressAnimation();
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // up
            playReleaseAnimation();
        }

        // Every key event, handled or not, is then forwarded; returning false when no listener is
        // set lets the body's default key handling continue.
        if (keyListener != null) {
            return keyListener.onKey(this, keyCode, event);
        }
        return false;
    }

    // 播放按下时的动画
    private void playPressAnimation() {
        Logger.log("SearchLinkView","按下时候的背景动画");
        // The inner stroke grows from 1.0 to 1.045 and from 1.0 to 1.069, while the background
        // goes from 1.2 to 1.176.
        ViewAnimUtil.animateScale(inStroke, 1.0f, 1.045f, 1.0f, 1.069f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // pressed is set when the animation actually starts, not when it is requested.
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
        ViewAnimUtil.animateScale(bgView, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
    }

    // 播放弹起时的动画
    private void playReleaseAnimation() {
        Logger.log("SearchLinkView","弹起时候的背景动画");
        // Reverses the press: the inner stroke returns to 1.0 and the background goes from 1.176
        // back to 1.2.
        ViewAnimUtil.animateScale(inStroke, 1.045f, 1.0f, 1.069f, 1.0f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A release that ends within 300 ms of the previous one is dropped, and
                // lastClickTime moves forward even then. For releases ending at t, t+200 and
                // t+450, only t calls the listener, since the gaps are 200 and 250.
                if (System.currentTimeMillis() - lastClickTime > 300 && clickListener != null) {
                    clickListener.onClick(SearchLinkView.this);
                }
                lastClickTime = System.currentTimeMillis();
                // Clearing pressed here lets the next key-down start a new press.
                pressed = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ViewAnimUtil.animateScale(bgView, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
    }
}
