/*
 * Lets the user pick a score from 2 to 10 with minus and plus controls and passes it to a
 * ScoreDialogListener on submit. onCreate inflates the layout, then onRetry looks up the views and
 * sets the starting focus, rating and background, and onAutoPlayChanged then attaches focus and
 * click listeners; this order matters because the listeners go on views that onRetry looks up.
 * Clicks change score and mirror it on the rating bar, and focus changes scale the focused control
 * and swap its button background.
 */
package com.dalsaria.cinema.ui.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.widget.DBRatingBar;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBButton;
import com.dalsaria.palaemon.view.DBImageButton;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScoreDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    // Join point of onClick, reported to the click statistics aspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ScoreDialog.java", ScoreDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.common.dialog.ScoreDialog", "android.view.View", "v", "",
                        "void"), 114);
    }

    private ScoreDialogListener listener;

    private DBRelativeLayout rootLayout;

    private DBLinearLayout bottomLayout;

    private ShadowLayout addShadow;

    private ShadowLayout subShadow;

    private ShadowLayout submitShadow;

    private DBImageButton addButton;

    private DBImageButton subButton;

    private DBButton submitButton;

    private DBRatingBar ratingBar;

    /**
     * 0 means no resource was given; onRetry applies only values that are not 0.
     */
    private int backgroundRes = 0;
    private int bottomBackgroundRes = 0;

    /**
     * Starting score, shown on the rating bar at creation; the minus and plus clicks keep it
     * within 2 to 10.
     */
    private int score = 7;

    private Context context;

    private boolean darkBackground = false;

    /**
     * backgroundRes and bottomBackgroundRes stay 0 here, so a true darkBackground gives the dark
     * color and a false one leaves the layout's own background.
     */
    public ScoreDialog(Context context, ScoreDialogListener listener, boolean darkBackground) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.darkBackground = darkBackground;
    }

    /**
     * darkBackground is false here, so onRetry uses the two resources instead.
     */
    public ScoreDialog(Context context, ScoreDialogListener listener, int backgroundRes, int bottomBackgroundRes) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.darkBackground = false;
        this.backgroundRes = backgroundRes;
        this.bottomBackgroundRes = bottomBackgroundRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        onRetry();
        onAutoPlayChanged();
    }

    private void onRetry() {
        rootLayout = (DBRelativeLayout) findViewById(R.id.dialog_score_rl_bg);
        bottomLayout = (DBLinearLayout) findViewById(R.id.dialog_score_ll_bottom_bg);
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

        // Focus starts on the minus control, but its focus listener is attached only later in
        // onAutoPlayChanged, so the focused background is set by hand on the next line.
        subShadow.requestFocus();
        subButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
        ratingBar.setRating(score);

        // Priority is darkBackground first, then backgroundRes on the whole dialog, and
        // bottomBackgroundRes on the bottom strip only when backgroundRes is 0; with both
        // resources nonzero, only the root background is set.
        if (darkBackground) {
            rootLayout.setBackgroundResource(R.color.alpha_80_black);
        } else {
            if (backgroundRes != 0) {
                rootLayout.setBackgroundResource(backgroundRes);
            } else {
                if (bottomBackgroundRes != 0) {
                    bottomLayout.setBackgroundResource(bottomBackgroundRes);
                }
            }
        }


    }

    private void onAutoPlayChanged() {
        subShadow.setOnFocusChangeListener(this);
        addShadow.setOnFocusChangeListener(this);
        submitShadow.setOnFocusChangeListener(this);

        subShadow.setOnClickListener(this);
        addShadow.setOnClickListener(this);
        submitShadow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        try {
            // The ids are those of the shadow layouts, which are the views that receive clicks.
            switch (view.getId()) {
                case R.id.dialog_score_shadow_sub:
                    // At the lower bound 2 nothing changes: from 7, five presses reach 2 and a
                    // sixth returns early; the return still passes through finally, so the click
                    // is reported.
                    if (score <= 2) return;
                    score--;
                    ratingBar.setRating(score);
                    break;
                case R.id.dialog_score_shadow_add:
                    // Upper bound 10: from 7, three presses reach 10 and a fourth returns early.
                    if (score >= 10) return;
                    score++;
                    ratingBar.setRating(score);
                    break;
                case R.id.dialog_score_shadow_submit:
                    // A zero score only shows a toast and skips the listener; otherwise
                    // onScoreSubmit gets the current score, and this method does not dismiss the
                    // dialog.
                    if (score == 0) {
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.score_remind), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    listener.onScoreSubmit(score);
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AnimationUtil.scaleByFlag(view, 1.1f, hasFocus);
        switch (view.getId()) {
            // Minus and plus switch between shape_oval_bg_gra_blue when focused and
            // shape_oval_bg_40_white when not; submit uses the rounded shape_bg drawables instead.
            case R.id.dialog_score_shadow_sub:
                if (hasFocus) {
                    subButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
                } else {
                    subButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_40_white));
                }
                break;
            case R.id.dialog_score_shadow_add:

                if (hasFocus) {
                    addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
                } else {
                    addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_oval_bg_40_white));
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
