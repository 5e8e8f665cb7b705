/*
 * Lets the user pick a score with minus and plus controls and submit it to a listener. Clicks and
 * focus changes on the three shadow wrappers all come back to this view. Clicks change the count
 * and push it to the rating bar, while focus scales the wrapper and swaps the inner button's
 * background. Key events on the wrappers go to the listener passed in, and the focus queries let
 * outside code check which control is active.
 */
package com.dalsaria.cinema.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.common.dialog.ScoreDialogListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.widget.DBRatingBar;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBButton;
import com.dalsaria.palaemon.view.DBImageButton;

/**
 * 描述：评分View
 */
public class ScoreView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private DBRatingBar ratingBar;
    private ShadowLayout subShadow, addShadow, submitShadow;
    private DBImageButton subButton, addButton;
    private DBButton submitButton;

    // 评分，默认为7
    private int rating = 7;

    private Context context;
    // 点击提交回调
    private ScoreDialogListener callback;
    // 按键回调
    private View.OnKeyListener keyListener;

    public ScoreView(Context context, ScoreDialogListener callback,
                     View.OnKeyListener keyListener) {
        this(context, null, callback, keyListener);
    }

    public ScoreView(Context context, AttributeSet attrs, ScoreDialogListener callback,
                     View.OnKeyListener keyListener) {
        this(context, attrs, 0, callback, keyListener);
    }


    public ScoreView(Context context, AttributeSet attrs, int defStyle, ScoreDialogListener callback,
                     View.OnKeyListener keyListener) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.dialog_score, this);
        this.context = context;
        this.callback = callback;
        this.keyListener = keyListener;
        initViews();
        bindListeners();
    }


    private void initViews() {
        ratingBar = (DBRatingBar) findViewById(R.id.dialog_score_rb_score);
        subShadow = (ShadowLayout) findViewById(R.id.dialog_score_shadow_sub);
        addShadow = (ShadowLayout) findViewById(R.id.dialog_score_shadow_add);
        submitShadow = (ShadowLayout) findViewById(R.id.dialog_score_shadow_submit);
        subButton = (DBImageButton) findViewById(R.id.dialog_score_ib_sub);
        addButton = (DBImageButton) findViewById(R.id.dialog_score_ib_add);
        submitButton = (DBButton) findViewById(R.id.dialog_score_bt_submit);

        subShadow.setRect(false);
        addShadow.setRect(false);
        submitShadow.setShadowRadius(40);
        // The bar shows the starting value of 7 before any click.
        ratingBar.setRating(rating);
    }

    private void bindListeners() {
        subShadow.setOnFocusChangeListener(this);
        addShadow.setOnFocusChangeListener(this);
        submitShadow.setOnFocusChangeListener(this);
        // Listeners sit on the shadow wrappers rather than the inner buttons, which is why onClick
        // and onFocusChange switch on the wrapper ids.
        subShadow.setOnClickListener(this);
        addShadow.setOnClickListener(this);
        submitShadow.setOnClickListener(this);
        // The same external key listener handles keys for all three controls.
        subShadow.setOnKeyListener(keyListener);
        addShadow.setOnKeyListener(keyListener);
        submitShadow.setOnKeyListener(keyListener);
    }


    public void focusDefault() {
        subShadow.requestFocus();
        // Sets the focused look on the minus button directly, using the drawable onFocusChange
        // uses for a focused minus control.
        subButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
    }

    // 当前按钮是否是减号或加号
    public boolean isSubOrAddFocused() {
        return subShadow.isFocused() || addShadow.isFocused();
    }

    public boolean isSubOrSubmitFocused() {
        return subShadow.isFocused() || submitShadow.isFocused();
    }

    public boolean isAddFocused() {
        return addShadow.isFocused();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_score_shadow_add:
                // Capped at 10: from 9 a click gives 10, and from 10 it changes nothing.
                if (rating < 10) {
                    ratingBar.setRating(++rating);
                }
                break;
            case R.id.dialog_score_shadow_sub:
                // Floor of 2: from 3 a click gives 2, and at 2 it stays.
                if (rating > 2) {
                    ratingBar.setRating(--rating);
                }
                break;
            case R.id.dialog_score_shadow_submit:
                // A zero rating shows a reminder toast instead of calling the callback.
                if (rating == 0) {
                    Toast.makeText(context.getApplicationContext(),
                            context.getResources().getString(R.string.score_remind),
                            Toast.LENGTH_SHORT).show();
                } else {
                    callback.onScoreSubmit(rating);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for every wrapper with a 1.1 factor and the focus flag; the switch below then swaps
        // only that control's background.
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        switch (v.getId()) {
            // Focused controls get the gradient drawable and unfocused ones the white drawable.
            case R.id.dialog_score_shadow_add:
                if (hasFocus) {
                    addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
                } else {
                    addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_40_white));
                }
                break;
            case R.id.dialog_score_shadow_sub:
                if (hasFocus) {
                    subButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
                } else {
                    subButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_40_white));
                }
                break;
            case R.id.dialog_score_shadow_submit:
                if (hasFocus) {
                    submitButton.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_gra_blue_r_38));
                } else {
                    submitButton.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_20_white_r_38));
                }
                break;
        }
    }
}
