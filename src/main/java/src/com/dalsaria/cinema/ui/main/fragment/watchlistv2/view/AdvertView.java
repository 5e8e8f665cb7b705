/*
 * Shows a focusable advert image whose root view receives focus and key events and turns them into
 * scale animations. setData loads an image address into the background view and ignores empty
 * input. On each focus change, the code reads the background's current pixel size and derives the
 * focus scales for the background and outer stroke, along with the press scales that the press and
 * release animations reuse. DPAD center or Enter plays a press on key-down and a release on
 * key-up, and the end of the release calls the registered click listener at most once per 300 ms.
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

public class AdvertView extends DBRelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnKeyListener {
    private View itemView;
    private DBRelativeLayout outStroke;
    private DBRelativeLayout inStroke;
    private DBImageView bgView;
    private Context context;
    private ScreenAdapter scaler;

    /**
     * Starting values only; onFocusChange replaces all six ratios from the background's measured
     * size on every focus change.
     */
    private float focusScale = 1.2f;
    private float focusWidthScale = 1.6f;
    private float focusHeightScale = 1.6f;
    private float bgPressRatio = 0.98f;
    private float inPressScaleX = 0.98f;
    private float inPressScaleY = 0.98f;
    private int bgWidth;
    private int bgHeight;

    private View.OnClickListener clickListener;
    private View.OnKeyListener keyListener;
    private View.OnFocusChangeListener focusListener;

    /**
     * Set when the press animation starts and cleared when the release ends, so repeated key-down
     * events do not restart the press.
     */
    private boolean pressed = false;
    private long lastClickTime = 0;
    private DBRelativeLayout rootView;
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    // static join point for onClick, handed to the click interceptor aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("AdvertView.java", AdvertView.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.AdvertView"
                        , "android.view.View", "v", "", "void"), 138);
    }

    public AdvertView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public AdvertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this layout and wires the root child, not this layout, for focus and key
     * events; no click listener is attached here.
     */
    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        scaler = ScreenAdapter.getInstance();
        setClipChildren(false);
        itemView = layoutInflater.inflate(R.layout.view_advert, this);
        rootView = findView(itemView,R.id.item_advert_root_view);
        outStroke = findView(itemView, R.id.item_advert_out_stroke);
        inStroke = findView(itemView, R.id.item_advert_in_stroke);
        bgView = findView(itemView, R.id.item_advert_bg);
        rootView.setOnFocusChangeListener(this::onFocusChange);
        rootView.setOnKeyListener(this::onKey);
    }

    /**
     * The width is applied to the root child rather than to this layout.
     */
    @Override
    public void setGonWidth(int width){
        rootView.setGonWidth(width);
    }


    /**
     * A null or empty url returns early and leaves the current image in place; otherwise the image
     * loads with no size override.
     */
    public void setData(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        ImageLoader.getInstance().load(new ImageLoadRequest(context).url(url).into(bgView));

    }


    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Called only from the end of the release animation, with this view as the source.
        clickListener = l;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        keyListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        // Stored only, not passed to super; onFocusChange reports the root's focus changes to it
        // with this view as the source.
        focusListener = onFocusChangeListener;
    }

    private <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Builds a join point from the static clickJoinPoint with this view as the target and hands it
     * to the click-filter aspect; clickListener is not called here.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);//转化为切点
        InterceptClickAOP aspectOf = InterceptClickAOP.aspectOf();//获取到切面
        aspectOf.clickFilterHook(joinPoint);
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        Logger.log("zdd","广告位置获焦："+focus);
        // The external listener is told before the scales are recomputed and the animations start.
        if (focusListener != null) {
            focusListener.onFocusChange(this, focus);
        }
        // The laid-out pixel size is read on every focus change, so the ratios follow the view's
        // current size; since they divide by that width and height, the background must already be
        // laid out.
        bgWidth = bgView.getWidth();
        bgHeight = bgView.getHeight();
        // Each ratio adds a screen-scaled margin to a size and divides by the base size. With a
        // 300×200 background and scaleX/scaleY returning their input, focusScale = 420/300 = 1.4,
        // focusWidthScale = 444/300 = 1.48 and focusHeightScale = (280 + 24)/200 = 1.52.
        focusScale = (bgWidth + ScreenAdapter.getInstance().scaleX(120)) /(float) bgWidth;
        focusWidthScale = (bgWidth + ScreenAdapter.getInstance().scaleX(144)) /(float) bgWidth;
        focusHeightScale = (bgHeight * focusScale + ScreenAdapter.getInstance().scaleY(24)) / (float)bgHeight;
        // The press ratio takes 12 off the focused width: (420 − 12)/420 ≈ 0.971, so a pressed
        // background ends at about 1.4 × 0.971 ≈ 1.36.
        bgPressRatio = (bgWidth * focusScale - ScreenAdapter.getInstance().scaleX(12)) / (float) (bgWidth * focusScale);
        // The inner-stroke press scales grow bgWidth × focusWidthScale and bgHeight ×
        // focusHeightScale by margins proportional to those scales. Continuing the example, X =
        // (444 + 17)/444 ≈ 1.038 and Y = (304 + 21)/304 ≈ 1.069, since (int)(1.48 × 12) = 17 and
        // (int)(1.52 × 14) = 21.
        inPressScaleX = (bgWidth * focusWidthScale + scaler.scaleX((int) (focusWidthScale * 12))) / (bgWidth * focusWidthScale);
        inPressScaleY = (bgHeight * focusHeightScale+ scaler.scaleY((int) (focusHeightScale * 14))) / (bgHeight * focusHeightScale);
        ViewAnimUtil.animateFocusScale(bgView, focusScale, focusScale, focus, null);
        // The outer stroke scales unevenly: by focusWidthScale across and by focusHeightScale
        // down.
        ViewAnimUtil.animateFocusScale(outStroke, focusWidthScale, focusHeightScale, focus, null);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A press plays only on the first matching ACTION_DOWN while not pressed; every ACTION_UP
        // of DPAD center or Enter plays the release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !pressed) {
            // press
            playPressAnimation();
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // up
            playReleaseAnimation();
        }

        // Every key event is forwarded; returning false when no listener is set lets the root's
        // default key handling continue.
        if (keyListener != null) {
            return keyListener.onKey(this, keyCode, event);
        }
        return false;
    }

    // 播放按下时的动画
    private void playPressAnimation() {
        ViewAnimUtil.animateScale(inStroke, 1.0f, inPressScaleX, 1.0f, inPressScaleY, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                pressed = true;
                // The press drawable is swapped in as the press starts, and the release start puts
                // the select drawable back.
                inStroke.setBackground(getResources().getDrawable(R.drawable.item_playbill_stroke_press));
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
        // The background goes from focusScale to focusScale × bgPressRatio, for example from 1.4
        // to about 1.36.
        ViewAnimUtil.animateScale(bgView, focusScale, focusScale * bgPressRatio, focusScale, focusScale * bgPressRatio, null);
    }

    // 播放弹起时的动画
    private void playReleaseAnimation() {
        ViewAnimUtil.animateScale(inStroke, inPressScaleX, 1.0f, inPressScaleY, 1.0f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                inStroke.setBackground(getResources().getDrawable(R.drawable.item_playbill_stroke_select));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A release that ends within 300 ms of the previous one is dropped, and the
                // timestamp still moves forward, so a quick run of presses yields a single click.
                if (System.currentTimeMillis() - lastClickTime > 300 && clickListener != null) {
                    clickListener.onClick(AdvertView.this);
                }
                lastClickTime = System.currentTimeMillis();
                // Clearing pressed here lets the next key-down start a new press.
                pressed = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ViewAnimUtil.animateScale(bgView, focusScale * bgPressRatio, focusScale, focusScale * bgPressRatio, focusScale, null);
    }
}
