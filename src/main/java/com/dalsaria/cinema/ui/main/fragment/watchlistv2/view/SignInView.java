/*
 * Renders one sign-in day card from a WatchListV2SignInEntity and turns its focus and remote-key
 * events into visual feedback, analytics events and a delayed click. setData maps the entity's
 * status (-1, 0, 1, 2 or 3) onto drawables, text color, label text and focusability. It also
 * caches the unfocused background, number image, text color and overlay visibility in fields, so
 * onFocusChange can swap in the focused styling and restore those values on blur. Enter or center
 * key-down plays a shrink animation and key-up a grow-back animation; only when the second one
 * ends is the stored click listener called, and only after a gap of more than 300 ms. Up and left
 * key-downs are consumed and reported to the SignInCallback as page moves.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SignInEntity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.SignInAdapter.SignInCallback;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

public class SignInView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.c";
    private Context context;
    private View inflatedView;
    private AutoLayoutHelper gonzalezHelper;

    private DBRelativeLayout focusLayout;
    private DBRelativeLayout outLayout;
    private DBImageView bgImage;
    private DBImageView numImage;
    private DBLinearLayout tagLayout;
    private CTextView tagText;
    private CTextView infoText;
    private GonLottieAnimationView lottieView;
    private DBImageView overImage;

    /**
     * Receives page-move requests from onKey; it may stay null, and up and left keys are still
     * consumed in that case.
     */
    SignInCallback nextFocusListener;

    /**
     * Set through the overridden setOnClickListener and called only at the end of the release
     * animation, with focusLayout as the clicked view.
     */
    View.OnClickListener onClickListener;

    /**
     * Last entity passed to setData; onFocusChange and the release animation read its status, days
     * and tags from here.
     */
    WatchListV2SignInEntity signInEntity;

    /**
     * True from the start of the press animation until the release animation ends, so auto-repeat
     * key-downs while Enter is held do not restart the shrink.
     */
    private boolean animating = false;

    private int outHeight = 0;

    /**
     * focusScale is the size outLayout reaches on focus; initView turns normalScale into the
     * pressed size, 1.2 × 0.95 = 1.14.
     */
    private float focusScale = 1.2f;
    private float normalScale = 0.95f;

    /**
     * Time the last release animation ended; a click is dispatched only when more than 300 ms have
     * passed since then.
     */
    private long lastClickTime = 0;

    /**
     * Unfocused styling cached by setData, resetView and showSignedState; onFocusChange puts these
     * values back when focus leaves.
     */
    private int bgRes = R.drawable.shape_sgin_card_bg_r8_b;
    private int numRes = R.drawable.img_find_ready_wait_nor;
    private int textColor = R.color.color_sgin_txt;//默认颜色
    private int overVisibility = View.GONE;

    //连点保护
    private static org.aspectj.lang.JoinPoint.StaticPart JOIN_POINT;

    static {
        initJoinPoints();
    }

    /**
     * Runs once at class load and builds the static description of onClick that onClick later
     * passes to the click filter hook.
     */
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SignInView.java", SignInView.class);
        JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.SignInView", "android.view.View", "v", "", "void"), 230);
    }


    /**
     * Every constructor stores the context and runs initView, so all child views exist before any
     * setter is called.
     */
    public SignInView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SignInView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public SignInView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setNextFocusListener(SignInCallback listener) {
        this.nextFocusListener = listener;
    }

    /**
     * Inflates view_sign_in into this layout, looks up the children and routes focusLayout's
     * focus, key and click events to this view's handlers. The card reacts through focusLayout,
     * not through itself.
     */
    public void initView() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gonzalezHelper = AutoLayoutHelper.getInstance();

        // With clipping off, the scaled-up outLayout and the raised tag can draw past this view's
        // bounds.
        this.setClipChildren(false);
        inflatedView = inflate.inflate(R.layout.view_sign_in, this);
        focusLayout = findView(inflatedView, R.id.sign_in_view_focus);
        outLayout = findView(inflatedView, R.id.sign_in_view_out);
        bgImage = findView(inflatedView, R.id.sign_in_view_bg);
        numImage = findView(inflatedView, R.id.sign_in_view_num);
        tagLayout= findView(inflatedView, R.id.sign_in_view_tag);
        tagText = findView(inflatedView, R.id.sign_in_view_tag_txt);
        infoText = findView(inflatedView, R.id.sign_in_view_tv_info);
        lottieView = findView(inflatedView, R.id.sign_in_view_lottie);
        overImage = findView(inflatedView, R.id.sign_in_view_iv_over);

        focusLayout.setOnFocusChangeListener(this::onFocusChange);
        focusLayout.setOnKeyListener(this::onKey);
        focusLayout.setOnClickListener(this::onClick);

        outHeight = outLayout.getGonHeight();
        // Turns normalScale into the pressed size: 1.2 × 0.95 = 1.14.
        normalScale = focusScale * normalScale;
    }

    /**
     * Forwards to focusLayout, the child that actually takes focus and keys, and applies the same
     * flag to touch-mode focus; the outer view's own focusability is left as it was.
     */
    @Override
    public void setFocusable(boolean focusable) {
        focusLayout.setFocusable(focusable);
        focusLayout.setFocusableInTouchMode(focusable);
    }

    public void setData(WatchListV2SignInEntity entity) {
        // Any exception, such as one from a null entity or tag list, is caught and logged, and the
        // card is left as far as it got.
        try {
            this.signInEntity = entity;

            // Status -1 marks an empty placeholder: resetView blanks the card and makes it
            // unfocusable.
            if (entity.getStatus() == -1) {//空占位
                resetView();
                return;
            }
            // A real entry shows the static number image again and hides the animation that
            // showSignedState may have shown for an earlier entity.
            numImage.setVisibility(VISIBLE);
            lottieView.setVisibility(GONE);

            //设置背景
            bgRes = R.drawable.shape_sgin_card_bg_r8_b;
            // Status 1 gets the check background, status 3 the faded check background, and every
            // other status the plain one.
            if (entity.getStatus() != 1) {
                bgRes = R.drawable.shape_sgin_card_bg_r8_b;
            } else {
                bgRes = R.drawable.shape_sgin_card_bg_r8_check;
            }
            if (entity.getStatus() == 3) {
                bgRes = R.drawable.shape_sgin_card_bg_r8_check_40;
            }
            //设置文字颜色
            textColor = R.color.colorWhite;
            // Status 1 uses color_sgin_txt and every other status white.
            if (entity.getStatus() != 1) {
                textColor = R.color.colorWhite;
            } else {
                textColor = R.color.color_sgin_txt;
            }
            // Statuses at or below 1 are dimmed to 40% alpha; 2 and 3 are drawn at full alpha.
            if (entity.getStatus() <= 1) {
                outLayout.setAlpha(0.4f);
            } else {
                outLayout.setAlpha(1);
            }

            //设置数字
            if (entity.getStatus() == 0 || entity.getStatus() == 2) {
                // Statuses 0 and 2 show a pending image and the others a done image, each in a
                // prize variant when there is at least one tag; for example, status 3 with one tag
                // gives img_find_ready_prize_already.
                if (entity.getTags().size() > 0) {
                    numRes = R.drawable.img_find_ready_prize_nor;
                } else {
                    numRes = R.drawable.img_find_ready_wait_nor;
                }
            } else {
                if (entity.getTags().size() > 0) {
                    numRes = R.drawable.img_find_ready_prize_already;
                } else {
                    numRes = R.drawable.img_find_ready_already;
                }
            }
            // Only status 3 shows the overlay. The value is cached because focus hides the overlay
            // and blur restores it.
            if (entity.getStatus() == 3) {
                overVisibility = VISIBLE;
            } else {
                overVisibility = GONE;
            }
            overImage.setVisibility(overVisibility);

            bgImage.setBackgroundResource(bgRes);
            numImage.setBackgroundResource(numRes);
            infoText.setTextColor(context.getResources().getColor(textColor));


            // Status 2 reads 签到, statuses 1 and 3 read 已签, and status 0 or any other shows the day
            // count; days 5 gives 5天.
            if (entity.getStatus() == 2) {
                infoText.setText("签到");
            } else if (entity.getStatus() == 3 || entity.getStatus() == 1) {
                infoText.setText("已签");
            } else {
                infoText.setText(entity.getDays() + "天");
            }

            //设置是否可以点击
            if (entity.getStatus() >= 2) {
                // Only statuses 2 and 3 can take focus, so only they can be pressed or report page
                // moves.
                this.setFocusable(true);
            } else {
                this.setFocusable(false);
            }


            //设置tag
            if (entity.getTags().size() > 0) {
                // Only the first tag's name is shown.
                tagLayout.setVisibility(View.VISIBLE);
                tagText.setText(entity.getTags().get(0).getName());
            } else {
                tagLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Applies the placeholder look and resets the cached values, so a later blur has nothing stale
     * to restore; the number image's background is cleared rather than replaced.
     */
    private void resetView() {
        outLayout.setAlpha(0.4f);

        bgRes = R.drawable.shape_sgin_card_bg_r8_b;
        numRes = R.drawable.img_find_ready_wait_nor;
        textColor = R.color.color_sgin_txt;
        overVisibility = GONE;
        tagLayout.setVisibility(GONE);
        lottieView.setVisibility(GONE);
        overImage.setVisibility(GONE);
        bgImage.setBackgroundResource(R.drawable.shape_sgin_card_bg_r8_b);
        numImage.setBackground(null);
        infoText.setText("");
        this.setFocusable(false);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }

    @Override
    public void onClick(View v) {
        //连点保护
        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(JOIN_POINT, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(linkClosureAndJoinPoint);
    }


    /**
     * Typed wrapper around findViewById, so fields can be assigned without casts.
     */
    private <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //设置背景
        bgImage.setBackgroundResource(hasFocus ? R.drawable.shape_sgin_card_bg_r8_check : bgRes);
        //设置文字颜色
        infoText.setTextColor(hasFocus ? context.getResources().getColor(R.color.color_sgin_txt) : context.getResources().getColor(textColor));

        overImage.setVisibility(hasFocus ? GONE : overVisibility);

        // The number image, the analytics event and both animations need the entity, so a card
        // that never got data changes only its colors and overlay.
        if (signInEntity != null) {

            if (hasFocus) {
                // Sends an analytics event named after the day count; days 3 gives
                // select_discovery_check_in_day3.
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_discovery_check_in_day" + signInEntity.getDays());
            }

            //设置数字
            switch (signInEntity.getStatus()) {
                // Without focus the cached numRes always comes back; with focus a highlighted
                // image is chosen by status, and any status outside 0 to 3 keeps the current
                // image.
                case 0:
                    numImage.setBackgroundResource(!hasFocus ? numRes : R.drawable.img_find_ready_wait_foc);
                    break;
                case 1:
                    numImage.setBackgroundResource(!hasFocus ? numRes : R.drawable.img_find_ready_already);
                    break;
                case 2:
                    numImage.setBackgroundResource(!hasFocus ? numRes : (signInEntity.getTags().size() > 0 ? R.drawable.img_find_ready_prize_foc : R.drawable.img_find_ready_wait_foc));
                    break;
                case 3:
                    numImage.setBackgroundResource(!hasFocus ? numRes : (signInEntity.getTags().size() > 0 ? R.drawable.img_find_ready_prize_already : R.drawable.img_find_ready_already));
                    break;
            }

            //设置动画
            AnimationUtil.scaleAnchoredByFlag(outLayout, focusScale, focusScale, hasFocus, null);
            // outLayout has just been scaled to focusScale by the hasFocus flag. The tag is lifted
            // by a fifth of the scaled 28-unit size while focused and returns to 0 on blur; with
            // scaleSize(28) = 28 the shift is −5.6.
            AnimationUtil.translateYTo(tagLayout,hasFocus?0:-gonzalezHelper.scaleSize(28) * 0.2f, hasFocus ? -gonzalezHelper.scaleSize(28) * 0.2f : 0);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_DPAD_CENTER == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The animating check stops auto-repeat key-downs from restarting the shrink while
                // the key is held.
                if (!animating) {
                    startPressAnimation();
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Key-up always starts the release animation, even if no press animation ran.
                endPressAnimation();
            }
        }

        // Up and left key-downs are always consumed, even with no callback, so focus never moves
        // that way on its own; up maps to onPreviousPage and left to onNextPage.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (nextFocusListener != null) {
                    nextFocusListener.onPreviousPage();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (nextFocusListener != null) {
                    nextFocusListener.onNextPage();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Shrinks outLayout from focusScale 1.2 to normalScale 1.14 on both axes. animating is set
     * when this starts and is cleared only by the release animation.
     */
    private void startPressAnimation() {
        AnimationUtil.scaleFromToWithListener(
                outLayout,
                focusScale,
                normalScale,
                focusScale,
                normalScale,
                new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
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
    }

    /**
     * Grows outLayout back from 1.14 to 1.2; the click handling runs when this animation ends.
     */
    private void endPressAnimation() {
        AnimationUtil.scaleFromToWithListener(
                outLayout,
                normalScale,
                focusScale,
                normalScale,
                focusScale,
                new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A release within 300 ms of the previous one dispatches nothing, and
                        // lastClickTime is refreshed either way. For example, releases at 1000 and
                        // 1200 ms are 200 ms apart, so the second is dropped, and a third at 1450
                        // ms is dropped too.
                        if (System.currentTimeMillis() - lastClickTime > 300) {
                            // Only a logged-in release on a status 2 card switches it to the
                            // signed look locally, with the prize image when it has tags. The
                            // listener is still called for status 3 as well.
                            if (signInEntity.getStatus() == 2 && UserHelper.isLogin()) {
                                if (signInEntity.getTags().size() > 0) {
                                    //显示礼物成功
                                    showSignedState(true);
                                } else {
                                    //显示签到成功
                                    showSignedState(false);
                                }
                            }


                            if (onClickListener != null) {
                                // The listener gets focusLayout, not this view, as the clicked
                                // view.
                                onClickListener.onClick(focusLayout);
                            }
                        }
                        lastClickTime = System.currentTimeMillis();
                        animating = false;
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
     * 显示签到成功
     */
    private void showSignedState(boolean hasTag) {
        // Hides the number image and shows the done image on lottieView. It also sets
        // overVisibility and bgRes, so the overlay and faded check background appear once focus
        // leaves; while the card is focused, onFocusChange keeps them hidden.
        numImage.setVisibility(GONE);
        infoText.setText("已签");

        overVisibility = VISIBLE;

        bgRes=R.drawable.shape_sgin_card_bg_r8_check_40;
        lottieView.setVisibility(VISIBLE);
        lottieView.setBackgroundResource(hasTag?R.drawable.img_find_ready_prize_already:R.drawable.img_find_ready_already);
    }

    /**
     * Focus and key listeners set from outside are ignored; focus and keys stay with onFocusChange
     * and onKey on focusLayout.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {

    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {

    }
}
