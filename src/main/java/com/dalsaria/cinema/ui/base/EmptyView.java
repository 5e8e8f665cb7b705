package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.LottiePathUtil;

/**
 * Empty state of a page: a Lottie picture, a hint and one button that runs the given listener.
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context, String lottieFile, View.OnClickListener listener, String hint, String button) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GonLottieAnimationView picture = new GonLottieAnimationView(context);
        picture.setAnimation(LottiePathUtil.getLottieFilePath(lottieFile));
        addView(picture, new LayoutParams(200, 200));
        TextView hintView = new TextView(context);
        hintView.setText(hint);
        hintView.setTextColor(getResources().getColor(R.color.white));
        addView(hintView);
        CTextView buttonView = new CTextView(context);
        buttonView.setText(button);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(getResources().getColor(R.color.white));
        buttonView.setBackgroundResource(R.drawable.c_selector_option_item_bg);
        buttonView.setFocusable(true);
        buttonView.setOnClickListener(listener);
        addView(buttonView, new LayoutParams(300, 80));
        picture.playAnimation();
    }
}
