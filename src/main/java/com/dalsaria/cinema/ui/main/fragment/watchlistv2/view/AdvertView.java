/*
 * A focusable advert tile for D-pad navigation. initView inflates view_advert into this layout and
 * routes focus and key events from the inner root view back to this class, and setData loads an
 * image URL into the background image. On each focus change the background image and outer stroke
 * scale up or back, using factors recomputed from the image's current size. Center or Enter plays
 * a press animation, and the release animation then runs the caller's click listener. The key
 * handler and the animation callbacks share pressed and lastClickTime, which ignore held-key
 * repeats and clicks less than 300 ms apart.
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

/**
 * 广告位置View
 */

public class AdvertView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    // join point of onClick handed to the click filter aspect
    private static final JoinPoint.StaticPart CLICK_JOIN_POINT = createClickJoinPoint();

    private View inflatedView;
    private DBRelativeLayout rootView;
    private DBRelativeLayout outStrokeLayout;
    private DBRelativeLayout inStrokeLayout;
    private DBImageView bgImage;
    private int bgWidth;
    private int bgHeight;
    /**
     * These are defaults only; onFocusChange overwrites all six scale factors from the image size
     * on every call.
     */
    private float focusScale = 1.20f;
    private float outScaleX = 1.6f;
    private float outScaleY = 1.6f;
    private float bgPressScale = 0.98f;
    private float strokePressScaleX = 0.98f;
    private float strokePressScaleY = 0.98f;
    private Context context;
    private AutoLayoutHelper autoLayoutHelper;
    /**
     * Listeners passed to the overridden setters are kept here, because the real events arrive on
     * the inner root view and are re-dispatched from there.
     */
    private View.OnClickListener clickListener;
    private View.OnKeyListener keyListener;
    /**
     * pressed runs from the start of the press animation to the end of the release animation.
     * lastClickTime holds the time of the last release and drives the 300 ms debounce.
     */
    private boolean pressed = false;
    private long lastClickTime = 0;
    private View.OnFocusChangeListener focusChangeListener;

    /**
     * Built once, when the class loads, as the static description of the public void onClick(View
     * v) execution that onClick wraps into a join point.
     */
    private static JoinPoint.StaticPart createClickJoinPoint() {
        Factory factory = new Factory("AdvertView.java", AdvertView.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.AdvertView",
                        "android.view.View", "v", "", "void"), 135);
    }

    public AdvertView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public AdvertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }





    /**
     * Every constructor calls this before anything else, because every other method dereferences
     * the views found here. Passing this as parent attaches the layout under this view.
     * setClipChildren(false) lets scaled-up children draw past its bounds. Focus and key events
     * are taken from the inner root view, so that view must hold focus.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        autoLayoutHelper = AutoLayoutHelper.getInstance();
        setClipChildren(false);
        inflatedView = inflater.inflate(R.layout.view_advert, this);
        rootView = findView(inflatedView, R.id.item_advert_root_view);
        outStrokeLayout = findView(inflatedView, R.id.item_advert_out_stroke);
        inStrokeLayout = findView(inflatedView, R.id.item_advert_in_stroke);
        bgImage = findView(inflatedView, R.id.item_advert_bg);
        rootView.setOnFocusChangeListener(this::onFocusChange);
        rootView.setOnKeyListener(this::onKey);
    }

    /**
     * The width goes to the inner root view rather than to this container.
     */
    @Override
    public void setGonWidth(int width) {
        rootView.setGonWidth(width);
    }

    /**
     * A null or empty URL leaves the current image unchanged. Otherwise the image loader targets
     * the background image.
     */
    public void setData(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Monet.getLoader().load(new ImageRequestBuilder(context)
                .setUrl(imgUrl)
                .setTarget(bgImage)
        );
    }


    /**
     * Stores the listener instead of registering it, so the framework never calls it directly. It
     * runs only at the end of the release animation in endPressAnimation.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    /**
     * onKey forwards every key event to this listener after its own press handling, with this view
     * as the source.
     */
    @Override
    public void setOnKeyListener(OnKeyListener l) {
        this.keyListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    /**
     * Only builds a join point for this call and passes it to the click filter hook; the stored
     * click listener is not invoked here.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(CLICK_JOIN_POINT, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

    /**
     * The scale factors come from the background image's current size, so the image must already
     * be measured. Example, assuming scaleX and scaleY return their input: a 600x300 image gives
     * focusScale 720/600 = 1.2, outScaleX 744/600 = 1.24, outScaleY (360+24)/300 = 1.28 and
     * bgPressScale (720-12)/720 ≈ 0.983. The outer stroke therefore ends 24 units larger than the
     * image on each axis.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.log("xyz", "广告位置获焦：" + hasFocus);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, hasFocus);
        }
        bgWidth = bgImage.getWidth();
        bgHeight = bgImage.getHeight();

        focusScale = (float) (bgWidth + AutoLayoutHelper.getInstance().scaleX(120)) / (float) bgWidth;
        outScaleX = (float) (bgWidth + AutoLayoutHelper.getInstance().scaleX(144)) / (float) bgWidth;
        outScaleY = (bgHeight * focusScale + AutoLayoutHelper.getInstance().scaleY(24)) / (float) bgHeight;
        bgPressScale = (bgWidth * focusScale - AutoLayoutHelper.getInstance().scaleX(12)) / (bgWidth * focusScale);
        // The stroke press factors grow rather than shrink. With outScaleX 1.24, (int)(12*1.24) =
        // 14, so the 744-unit stroke grows to 758, about 1.019; vertically, (int)(14*1.28) = 17
        // takes 384 to 401, about 1.044.
        strokePressScaleX = (bgWidth * outScaleX + autoLayoutHelper.scaleX((int) (12 * outScaleX))) / (bgWidth * outScaleX);
        strokePressScaleY = (bgHeight * outScaleY + autoLayoutHelper.scaleY((int) (14 * outScaleY))) / (bgHeight * outScaleY);
        // Only the image and the outer stroke react to focus; the inner stroke is scaled only by
        // the press animations.
        AnimationUtil.scaleAnchoredByFlag(bgImage, focusScale, focusScale, hasFocus, null);

        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, outScaleX, outScaleY, hasFocus, null);
    }

    /**
     * A center or Enter key-down starts the press only when none is in progress, so repeated downs
     * from a held key do nothing. The matching key-up always runs the release. The event then goes
     * to the outside key listener, whose result is returned so it can consume keys; without one,
     * false lets the framework go on.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (!pressed) {
                startPressAnimation();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            endPressAnimation();
        }
        if (keyListener != null) {
            return keyListener.onKey(this, keyCode, event);
        }

        return false;
    }

    /**
     * pressed is set in the start callback rather than here. The inner stroke grows by the stroke
     * press factors and switches to the pressed drawable. The image shrinks from focusScale to
     * focusScale * bgPressScale, e.g. 1.2 to about 1.18.
     */
    private void startPressAnimation() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1, strokePressScaleX, 1, strokePressScaleY, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                pressed = true;
                inStrokeLayout.setBackground(getResources().getDrawable(R.drawable.item_playbill_stroke_press));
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

        AnimationUtil.scaleFromToWithListener(bgImage, focusScale, focusScale * bgPressScale, focusScale, focusScale * bgPressScale, null);
    }

    /**
     * Reverses both press scales and restores the selected stroke drawable before delivering the
     * click.
     */
    private void endPressAnimation() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, strokePressScaleX, 1, strokePressScaleY, 1, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                inStrokeLayout.setBackground(getResources().getDrawable(R.drawable.item_playbill_stroke_select));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The click fires only if more than 300 ms have passed since the previous release.
                // lastClickTime is updated even when the click is skipped, so releases less than
                // 300 ms apart keep suppressing clicks.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (clickListener != null) {
                        clickListener.onClick(AdvertView.this);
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

        AnimationUtil.scaleFromToWithListener(bgImage, focusScale * bgPressScale, focusScale, focusScale * bgPressScale, focusScale, null);
    }


    /**
     * Lets the assignment target choose the view type, and returns whatever findViewById returns,
     * which is null for an absent id.
     */
    private <T extends View> T findView(View v, int viewId) {
        return v.findViewById(viewId);
    }
}
