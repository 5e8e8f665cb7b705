/*
 * A focusable search-link tile that loads one background image and animates its parts on focus and
 * on key presses. initViews inflates the layout into this view and routes key, click and focus
 * events of the inner body layout to this class's handlers; bind stores the data and starts the
 * image load. On focus the background and outer stroke scale by focusScale and the shadow by
 * shadowScale. A center or enter key runs a press-down and then a press-up animation, and the
 * external click listener is called only when press-up ends. Click and key listeners set from
 * outside are stored and called from these handlers.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.link;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchLinkView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Scale of the background and outer stroke while focused; loadImage also requests the image at
     * this enlarged size.
     */
    private float focusScale = 1.2f;
    /**
     * Scale the shadow reaches while focused.
     */
    private float shadowScale = 1.6f;
    /**
     * Factor applied on top of focusScale while pressed: 1.2 × 0.98 = 1.176 for the background.
     */
    private float pressScale = 0.98f;
    private float bodyWidth = 0;
    private float bodyHeight = 0;
    private float bgHeight = 0;
    private float bgWidth = 0;

    private View itemView;
    private DBImageView shadowView;
    private DBRelativeLayout bodyLayout;
    private DBRelativeLayout outStrokeLayout;
    private DBRelativeLayout inStrokeLayout;
    private DBImageView bgImageView;


    private Context context;
    private AutoLayoutHelper gonHelper;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnKeyListener keyListener;
    private String imageUrl;
    private String tag;
    private String title;
    /**
     * Last focus animation of the background, captured when it starts so onFocusChange can cancel
     * it; focusAnimating is true between its start and its end.
     */
    private Animator focusAnimator;
    private boolean focusAnimating = false;
    /**
     * True from the start of the press-down animation until the press-up animation ends, so
     * repeats of a held key do not restart press-down.
     */
    private boolean pressed = false;
    /**
     * Time the last press-up animation ended, used to drop clicks that come within 300 ms of it.
     */
    private long lastClickTime = 0;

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
     * 初始化页面
     */
    public void initViews() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gonHelper = AutoLayoutHelper.getInstance();

        // Children are scaled past this view's bounds (up to 1.6 for the shadow), so clipping is
        // turned off to let them draw outside.
        setClipChildren(false);

        // Inflating with this as root attaches the layout to this view and returns this view, so
        // itemView is the view itself.
        itemView = inflater.inflate(R.layout.item_search_link, this);//链接 界面

        bodyLayout = findView(itemView, R.id.serch_link_body);//链接 界面->焦点区域

        // The body is the part that takes focus and keys, so its events are sent to this class's
        // handlers.
        bodyLayout.setOnKeyListener(this::onKey);
        bodyLayout.setOnClickListener(this::onClick);
        bodyLayout.setOnFocusChangeListener(this::onFocusChange);
        bodyWidth = bodyLayout.getGonWidth();
        bodyHeight = bodyLayout.getGonHeight();


        shadowView = findView(itemView, R.id.serch_link_shadown);//阴影区域

        outStrokeLayout = findView(itemView, R.id.serch_link_out_stroke);//描边区域

        inStrokeLayout = findView(itemView, R.id.serch_link_in_stroke);//背景区域
        bgImageView = findView(itemView, R.id.serch_link_iv_bg);//背景图区域

        // Base size of the background, read once after inflation and used by loadImage to size the
        // request.
        bgWidth = bgImageView.getGonWidth();
        bgHeight = bgImageView.getGonHeight();
    }


    /**
     * 设置向上切换焦点的id
     *
     * @param nextFocusUpId 向上焦点的id
     */
    @Override
    public void setNextFocusUpId(int nextFocusUpId) {
        // Forwarded to the body because it, not this container, holds focus.
        bodyLayout.setFocusUpId(nextFocusUpId);
        bodyLayout.setNextFocusUpId(nextFocusUpId);
    }

    /**
     * 公开点击监听
     *
     * @param listener 点击监听
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Stored instead of passed to super: the listener is called from animatePressUp after the
        // press animation ends, not by the view's own click handling.
        clickListener = listener;
    }


    /**
     * 公开焦点监听
     *
     * @param l 焦点监听
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Registered on this view and also stored, so focus changes of the inner body are
        // forwarded to it from onFocusChange.
        super.setOnFocusChangeListener(l);
        focusListener = l;
    }


    /**
     * 公开key监听
     *
     * @param listener key监听
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        // Stored and called from onKey with this view as the source; its result becomes onKey's
        // result.
        keyListener = listener;
    }

    /**
     * 绑定数据,并加载相关数据
     *
     * @param imageUrl 图片地址
     * @param tag      标记
     * @param title    标题
     */
    public void bind(String imageUrl, String tag, String title) {
        this.imageUrl = imageUrl;
        this.tag = tag;
        this.title = title;
        //各种图加载.
        loadImage();
    }

    /**
     * 图片加载
     */
    private void loadImage() {
        ImageRequestBuilder builder = new ImageRequestBuilder(context);
        builder.setUrl(imageUrl);
        // Requests the image at the focused size, e.g. a 300×200 background gives (int)360.0 ×
        // (int)240.0 = 360×240; the translucent white color serves both while loading and on
        // failure.
        builder.setPreloadOnly()
                .setSize((int) (bgWidth * focusScale), (int) (bgHeight * focusScale))
                .setErrorResId(R.color.alpha_20_white)
                .setPlaceholderResId(R.color.alpha_20_white)
                .setTarget(bgImageView);
        Monet.getLoader().load(builder);
        // The tag goes on this view, not on the image.
        setTag(tag);
    }

    /**
     * find View
     */
    private <T extends View> T findView(View itemView, int resId) {
        return itemView.findViewById(resId);
    }


    @Override
    public void onClick(View v) {
        // Builds a join point from the static part made in initAspect and hands the click to the
        // InterceptClickAOP hook; the external click listener is not called here.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(clickJoinPoint);
    }


    /**
     * 焦点事件相关
     *
     * @param v        焦点变化的view
     * @param hasFocus 是否获得焦点
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // A focus change while the previous background animation runs cancels it first, so the old
        // and new scale animations do not overlap.
        if (focusAnimating && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            focusAnimating = false;
        }
        // hasFocus is passed as the flag, so the same call serves both gaining and losing focus.
        AnimationUtil.scaleAnchoredByFlag(bgImageView, focusScale, focusScale, hasFocus, new Animator.AnimatorListener() {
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


        //阴影
        animateShadow(hasFocus);

        //缩放描边
        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, focusScale, focusScale, hasFocus, null);

        //透出焦点事件
        if (focusListener != null) {
            // The body view v is passed on, not this view.
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 进行阴影效果
     *
     * @param hasFocus 是否获得焦点
     */
    private void animateShadow(final boolean hasFocus) {
        AnimationUtil.scaleAnchoredByFlag(shadowView, shadowScale, shadowScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When gaining focus the shadow is shown at the start so its growth is visible;
                // when losing it, it is hidden only at the end so the shrink can play out.
                if (hasFocus) {
                    shadowView.setVisibility(VISIBLE);
                }
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                if (!hasFocus) {
                    shadowView.setVisibility(INVISIBLE);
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

    /**
     * 进行点击动画
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only center and enter keys animate; every key, these included, still reaches the
        // external key listener below.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // A held key sends repeated ACTION_DOWN events; pressed stops each one from restarting
            // the press-down animation.
            if (!pressed) {
                //按下时点背景动画
                animatePressDown();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER)) {

            //弹起时点背景动画
            animatePressUp();

        }
        if (keyListener != null) {
            // Returning false when no listener is set leaves the event unconsumed, so default key
            // handling continues.
            return keyListener.onKey(this, keyCode, event);
        }
        return false;
    }

    /**
     * 弹起的时候背景点击
     */
    private void animatePressUp() {
        Logger.log("SearchLinkView", "弹起时候的背景动画");

        // Stroke layout returns from its pressed scale to 1.0, the reverse of animatePressDown.
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1.045f, 1.0f, 1.069f, 1.0f,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Debounce: with a previous end at 1000 ms, an end at 1250 ms gives 250,
                        // not above 300, so no click; lastClickTime still moves to 1250, so a
                        // steady run of quick presses keeps being dropped.
                        if (System.currentTimeMillis() - lastClickTime > 300) {
                            if (clickListener != null) {
                                clickListener.onClick(SearchLinkView.this);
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
        // Background returns from 1.176 to its focused scale of 1.2.
        AnimationUtil.scaleFromToWithListener(bgImageView, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
    }

    /**
     * 按下时候的背景动画
     */
    private void animatePressDown() {
        Logger.log("SearchLinkView", "按下时候的背景动画");
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1.0f, 1.045f, 1.0f, 1.069f,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // pressed is set when the animation starts, not when the key goes down.
                        pressed = true;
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
        // Background shrinks from 1.2 to 1.176 while the key is down.
        AnimationUtil.scaleFromToWithListener(bgImageView, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
    }


    /**
     * 初始化AOP
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        // Runs once when the class loads; onClick depends on joinPoint having been set here.
        initAspect();
    }

    private static void initAspect() {
        Factory joinPointUtil =
                new Factory("SearchLinkView.java", SearchLinkView.class);
        joinPoint = joinPointUtil.makeSJP("method-execution",
                joinPointUtil.makeMethodSig(
                        "1", "onClick"
                        , "com.dalsaria.cinema.ui.main.fragment.searchfilm.view.SearchLinkView", "android.view.View", "v", "", "void"), 169);
    }


}
