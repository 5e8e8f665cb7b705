/*
 * A placeholder view for empty or failed states. It inflates a layout holding a looping Lottie
 * animation, a centred hint text and a shadowed button that carries the caller's click listener.
 * The hint, button text, animation name and listener are stored before initViews runs, and by
 * default the button takes focus.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

public class NoDataView extends GonRelativeLayout implements View.OnFocusChangeListener {
    private OnClickListener clickListener;
    /**
     * Set only by the first two constructors; the XML constructors leave them null.
     */
    private String animationName, hintText, buttonText;
    private ShadowLayout shadowLayout;


    /**
     * Same as the six-argument form with the focus request on.
     */
    public NoDataView(Context context, String animationName, OnClickListener clickListener,
                      String hintText, String buttonText) {
        super(context);
        this.animationName = animationName;
        this.clickListener = clickListener;
        this.hintText = hintText;
        this.buttonText = buttonText;
        initViews(true);
    }

    public NoDataView(Context context, String animationName, OnClickListener clickListener,
                      String hintText, String buttonText, boolean isRequestFocus) {
        super(context);
        this.animationName = animationName;
        this.clickListener = clickListener;
        this.hintText = hintText;
        this.buttonText = buttonText;
        initViews(isRequestFocus);
    }

    /**
     * Inflation from XML: initViews runs with the animation name, texts and listener all still
     * null.
     */
    public NoDataView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(true);
    }

    public NoDataView(Context context, AttributeSet attr, int defStyleRes) {
        super(context, attr, defStyleRes);
        initViews(true);
    }


    /**
     * Scales the focused view by a factor of 8 when focus is gained and reverses it when lost,
     * through AnimationUtil. Nothing in this class registers this listener itself.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.scalePixelsByFlag(v, 8, hasFocus);
    }


    /**
     * shadowLayout is assigned in initViews, which every constructor runs, so this method is
     * usable right after construction.
     */
    public void setShadowVisible(boolean show) {
        shadowLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化View
     * isRequestFocus 是否请求焦点
     */
    private void initViews(boolean isRequestFocus) {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.view_default_no_xxx, this);
        DBRelativeLayout noXxxRl = findViewById(R.id.no_xxx_rl);
        LottieAnimationView noXxxIv = findViewById(R.id.no_xxx_iv);
        DBTextView hintTextView = findViewById(R.id.hint);
        shadowLayout = findViewById(R.id.try_again_sl);
        DBTextView tryAgainButton = findViewById(R.id.button_tv);
        /*
         *   设置动画
         */
        noXxxIv.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        noXxxIv.setAnimation(LottiePathUtil.getLottieFilePath(animationName));
        // A repeat count of Integer.MAX_VALUE makes the animation loop in practice without end.
        noXxxIv.setRepeatCount(Integer.MAX_VALUE);
        noXxxIv.playAnimation();

        /*
         *   设置描述性文字以及按钮上的文字
         */
        hintTextView.setText(hintText);
        hintTextView.setGravity(Gravity.CENTER);
        tryAgainButton.setText(buttonText);


        hintTextView.setGravity(Gravity.CENTER);
        // Draws the shadow as a rectangle.
        shadowLayout.setRect(true);
        // The shadow layout, not the inner text view, is the click target.
        shadowLayout.setOnClickListener(clickListener);
        // Takes focus at construction so that key or remote input lands on the button.
        if (isRequestFocus) {
            shadowLayout.requestFocus();
        }
    }
}
