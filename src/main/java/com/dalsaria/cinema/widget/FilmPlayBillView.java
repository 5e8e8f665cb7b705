/*
 * Renders a focusable poster card and animates it for focus and remote-control presses. The card
 * shows an image, title, score and episode, a tag, a progress bar, a play icon and an optional
 * selection overlay. initViews inflates the layout and makes this object the click, focus and key
 * listener of the inner body layout; the public listener setters only store outside listeners,
 * which are later called back with this view. setData passes a module to updateViews. Focus
 * changes scale and shift the children by the shared scale factor; an Enter or D-pad center
 * key-down runs pressDown, and key-up runs releaseUp, which toggles selection and fires the stored
 * click listener.
 */
package com.dalsaria.cinema.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.anim.PropertyAnimator;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FilmPlayBillView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
        PlayBillView {
    private Context context;
    private AutoLayoutHelper gonScaler;
    private static final String className = FilmPlayBillView.class.getCanonicalName();

    private View contentView;
    /**
     * Outside listeners are kept here instead of being handed to super, so callers cannot replace
     * the internal listeners installed on bodyLayout; each is called back with this view as the
     * source.
     */
    private OnClickListener clickListener;
    private OnFocusChangeListener focusChangeListener;
    private OnKeyListener keyListener;
    private DBRelativeLayout bodyLayout, outStrokeLayout, inStrokeLayout, titleLayout;
    private DBImageView bgImage, maskImage, playIcon, selectMask;
    private DBView titleBg;
    private CTextView titleText;
    private DBLinearLayout scoreEpisodeLayout;
    private DBTextView scoreText, episodeText;
    private DBTagTextView tagText;
    private GonLottieAnimationView selectLottie;
    private DBProgressBar progressBar;
    // 放大比例、遮罩放大比例、按压比例、边框额外尺寸、边框宽高比例
    private float scale = 1.2f, maskScale = 1.6f, pressScale = 0.98f, extraSize = 14.f, widthScale = 1.05f, heightScale = 1.03f;
    /**
     * Side of the square selection animation in design units; initViews converts it with scaleX
     * for both width and height.
     */
    private int lottieSize = 72;
    // 是否启用选中动画、焦点动画是否进行中、是否按压中
    private boolean avlSelectAnim = false, animating = false, clicking = false;
    // 初始宽高，bg图片宽高，按压前各控件的位移
    private float bodyWidth = 0.f, bodyHeight = 0.f, bgHeight = 0.f, bgWidth = 0.f, savedBgTranslationY = 0.f, savedTitleTranslationY = 0.f;
    /**
     * Saved by pressDown so that releaseUp can animate each child back to exactly where it was
     * before the press.
     */
    private float savedScoreTranslationX = 0.f, savedScoreTranslationY = 0.f, savedPlayIconTranslationX = 0.f, savedPlayIconTranslationY = 0.f, savedProgressTranslationY = 0.f;
    private float savedTagTranslationX = 0.f, savedTagTranslationY = 0.f;
    /**
     * Captured in onAnimationStart of the background scale, so a new focus change can cancel an
     * animation that is still running.
     */
    private Animator focusAnimator;
    /**
     * Time of the last finished release; releaseUp ignores a release that ends within 300 ms of
     * the previous one.
     */
    private long lastClickTime = 0;

    private DBFilmPlayBillViewModule data;
    /**
     * -1 means the icon is hidden; animatePlayIcon checks for it before doing anything.
     */
    private int playIconRes = R.drawable.icon_cover_player;
    private boolean noFocusChangeAnim = false;  // 为true时焦点变化不执行动画，默认false，调用setNoFocusChangeAnim方法设置

    public FilmPlayBillView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public FilmPlayBillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FilmPlayBillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public FilmPlayBillView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * The cast is unchecked, so a wrong type only fails where the result is assigned, with a
     * ClassCastException.
     */
    private <T extends View> T findView(View parentView, int resId) {
        return (T) parentView.findViewById(resId);
    }

    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gonScaler = AutoLayoutHelper.getInstance();

        // Children are scaled past the card bounds on focus, so clipping is turned off to let them
        // draw outside.
        setClipChildren(false);
        // Inflating with this as the root attaches the layout directly to this view, so the
        // returned view is this view itself.
        contentView = inflater.inflate(R.layout.view_film_playbill_v, this);
        bodyLayout = findView(contentView, R.id.view_playbill_v_body);
        bodyLayout.setOnClickListener(this);
        bodyLayout.setOnFocusChangeListener(this);
        bodyLayout.setOnKeyListener(this);
        // Design-unit sizes read once here; every later offset is derived from them and converted
        // through gonScaler.
        bodyWidth = (float) bodyLayout.getGonWidth();
        bodyHeight = (float) bodyLayout.getGonHeight();
        maskImage = findView(contentView, R.id.view_playbill_v_bg_mask);
        outStrokeLayout = findView(contentView, R.id.view_playbill_v_rl_out_stroke);
        inStrokeLayout = findView(contentView, R.id.view_playbill_v_rl_in_stroke);
        // Border scale that grows the focused body by extraSize pixels: with bodyWidth 200 and
        // scale 1.2, and ignoring gonScaler, (240 + 14) / 240 ≈ 1.058. pressDown and releaseUp use
        // it for the inner stroke.
        widthScale = (float) (gonScaler.scaleX((int) (bodyWidth * scale)) + extraSize) / (float) (gonScaler.scaleX((int) (bodyWidth * scale)));
        heightScale = (float) (gonScaler.scaleY((int) (bodyHeight * scale)) + extraSize) / (float) (gonScaler.scaleY((int) (bodyHeight * scale)));

        bgImage = findView(contentView, R.id.view_playbill_v_iv_bg);
        titleBg = findView(contentView, R.id.view_playbill_v_dv_title_bg);
        titleLayout = findView(contentView, R.id.view_playbill_v_rl_title);
        titleText = findView(contentView, R.id.view_playbill_v_tv_title);
        bgWidth = (float) bgImage.getGonWidth();
        bgHeight = (float) bgImage.getGonHeight();

        scoreEpisodeLayout = findView(contentView, R.id.item_playbill_ll_score_episode);
        scoreText = findView(contentView, R.id.view_playbill_tv_score);
        episodeText = findView(contentView, R.id.view_playbill_tv_episode);

        tagText = findView(contentView, R.id.item_playbill_v_tv_tag);
        playIcon = findView(contentView, R.id.item_playbill_v_iv_playicon);
        progressBar = findView(contentView, R.id.item_playbill_v_pb);
        selectMask = findView(contentView, R.id.view_playbill_rl_select_mask);
        selectLottie = findView(contentView, R.id.view_playbill_lottie_select);
        selectLottie.setGonSize(AutoLayoutHelper.getInstance().scaleX(lottieSize), AutoLayoutHelper.getInstance().scaleX(lottieSize));
        // Centers the selection animation over the background image: bgWidth 200 and lottieSize 72
        // give a left margin of (200 - 72) / 2 = 64.
        selectLottie.setGonMarginLeft(((int) bgWidth - lottieSize) / 2);
        selectLottie.setGonMarginTop(((int) bgHeight - lottieSize) / 2);
        selectLottie.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        selectLottie.setAnimation(LottiePathUtil.getLottieFilePath("cover_add.json"));
        selectLottie.setRepeatCount(0);
        // Progress 1 with no repeat leaves the animation on its last frame until releaseUp plays
        // it again on selection.
        selectLottie.setProgress(1.f);
    }

    @Override
    public void updateViews() {
        // With no data, the views keep whatever they last showed.
        if (data == null) {
            return;
        }
        titleText.setText(data.getTxtTitle());

        // Image source precedence: a ready drawable first, then a positive resource id, and only
        // then the URL loader.
        if (data.getDrawable() != null) {
            bgImage.setImageDrawable(data.getDrawable());
        } else if (data.getResId() > 0) {
            bgImage.setImageResource(data.getResId());
        } else {
            ImageRequestBuilder cbuilder = new ImageRequestBuilder(context);
            cbuilder.setUrl(data.getTxtUrl());
            cbuilder
                    .setPreloadOnly()
                    .setSize((int) (bgWidth * scale), (int) (bgHeight * scale))
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setTarget(bgImage);
            Monet.getLoader().load(cbuilder);
        }

        if (!FormatUtil.isEmpty(data.getTxtTag())) {
            tagText.setTagWithColorStrings(data.getTxtTag(), data.getTxtTagColorB(), data.getTxtTagColorE());
            tagText.setVisibility(VISIBLE);
        } else {
            tagText.setTagByText("");
            // INVISIBLE rather than GONE keeps the tag's space in the layout, unlike score and
            // episode, which collapse.
            tagText.setVisibility(INVISIBLE);
        }

        if (!FormatUtil.isEmpty(data.getTxtScore())) {
            scoreText.setText(data.getTxtScore());
            scoreText.setVisibility(VISIBLE);
        } else {
            scoreText.setText("");
            scoreText.setVisibility(GONE);
        }

        if (!FormatUtil.isEmpty(data.getTxtEpisode())) {
            episodeText.setText(data.getTxtEpisode());
            episodeText.setVisibility(VISIBLE);
        } else {
            episodeText.setText("");
            episodeText.setVisibility(GONE);
        }

        progressBar.setProgress(data.getProgress());
        // A progress of 0 or less hides the bar.
        progressBar.setVisibility(data.getProgress() > 0 ? VISIBLE : GONE);

        // Selection views are only synced when selection animation is enabled; otherwise they keep
        // their layout state.
        if (avlSelectAnim) {
            selectMask.setVisibility(data.isSelect() ? VISIBLE : INVISIBLE);
            selectLottie.setVisibility(data.isSelect() ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void setData(DBFilmPlayBillViewModule data) {
        // Data is cleared before assignment, so a null argument leaves data null and updateViews
        // returns without touching the views.
        clearData();
        this.data = data;
        updateViews();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        keyListener = l;
    }

    @Override
    public void setScaleView(float scale) {
        this.scale = scale;
        // The mask grows three times as fast as the card: scale 1.2 gives 1 + 3 × 0.2 = 1.6, the
        // default, and 1.1 gives 1.3. The new values take effect on the next focus change; running
        // animations are not changed.
        maskScale = 1 + 3 * (scale - 1);
        // Unlike initViews, this computes from the raw design sizes: bodyWidth 200 at scale 1.1
        // gives (220 + 14) / 220 ≈ 1.064.
        widthScale = (float) (bodyWidth * scale + extraSize) / (float) (bodyWidth * scale);
        heightScale = (float) (bodyHeight * scale + extraSize) / (float) (bodyHeight * scale);
    }

    @Override
    public float getScaleView() {
        return scale;
    }

    @Override
    public void clearData() {
        data = null;
    }

    @Override
    public void setAvlSelectAnim(boolean avlSelectAnim) {
        this.avlSelectAnim = avlSelectAnim;
    }

    /**
     * 设置播放按钮类型
     *
     * @param type -1 => 不显示；0 => 未播放；1 => 继续播放；2 => 已查看
     */
    @Override
    public void setPlayIconType(int type) {
        // Unknown types change nothing and keep the previous icon resource.
        switch (type) {
            case -1: // 不显示
                playIconRes = -1;
                break;
            case 0: // 未播放
                playIconRes = R.drawable.icon_cover_player;
                break;
            case 1: // 继续播放
                playIconRes = R.drawable.icon_cover_resume_play;
                break;
            case 2: // 已查看
                playIconRes = R.drawable.icon_cover_eye;
                break;
            default:
                break;
        }
        // For -1 the drawable is left as it was; the icon stays hidden because animatePlayIcon
        // skips it.
        if (type != -1) {
            playIcon.setBackgroundResource(playIconRes);
        }
    }

    @Override
    public View getOutScaleView() {
        return outStrokeLayout;
    }

    @Override
    public int getAddVerticalSize() {
        // Half the extra height gained on focus: bodyHeight 300 at scale 1.2 gives 300 × 0.2 / 2 =
        // 30.
        return (int) ((bodyHeight * (scale - 1)) / 2.f);
    }

    @Override
    public void onClick(View view) {
        // 点击交由切面统一过滤
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

    public void setNoFocusChangeAnim(boolean noFocusChangeAnim) {
        this.noFocusChangeAnim = noFocusChangeAnim;
        // Turning animation back on while the body is focused replays the focus-gain animation, so
        // the card reaches its focused look.
        if (!noFocusChangeAnim && bodyLayout.hasFocus()) {
            onFocusChange(this.bodyLayout, this.bodyLayout.hasFocus());
        }
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // The outside listener is told first, so it still hears focus changes when animation is
        // disabled.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, focus);
        }

        if (noFocusChangeAnim) {
            return;
        }

        // A running focus animation is cancelled so the gain and loss animations do not fight over
        // the same properties.
        if (animating && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            animating = false;
        }

        // View animations are cleared on every animated child before the new property animations
        // start.
        bgImage.clearAnimation();
        outStrokeLayout.clearAnimation();
        maskImage.clearAnimation();
        titleBg.clearAnimation();
        titleLayout.clearAnimation();
        scoreEpisodeLayout.clearAnimation();
        progressBar.clearAnimation();
        tagText.clearAnimation();
        playIcon.clearAnimation();
        selectMask.clearAnimation();
        selectLottie.clearAnimation();

        AnimationUtil.scaleAnchoredByFlag(bgImage, scale, scale, focus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        // Shifts the image so it grows around the right point: bodyHeight 400, bgHeight 300, top
        // margin 0 and scale 1.2 give -100 × 0.2 / 2 = -10, moving it 10 up. On focus loss the
        // same values are animated in reverse, back to 0.
        AnimationUtil.translateYTo(bgImage, focus ? 0 : -gonScaler.scaleY((int) (bodyHeight - bgHeight)) * (scale - 1) / 2.f + gonScaler.scaleY(bgImage.getGonMarginTop()) * (scale - 1),
                focus ? -gonScaler.scaleY((int) (bodyHeight - bgHeight)) * (scale - 1) / 2.f + gonScaler.scaleY(bgImage.getGonMarginTop()) * (scale - 1) : 0);
        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, scale, scale, focus, null);

        animateMask(focus);
        animateTitle(focus);
        animateScoreEpisode(focus);
        animatePlayIcon(focus);
        animateSelectMask(focus);
    }

    private void animateMask(final boolean focus) {
        AnimationUtil.scaleAnchoredByFlag(maskImage, maskScale, maskScale, focus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shown at the start of a gain and hidden only after a loss finishes, so the
                // fade-out stays visible.
                if (focus) {
                    maskImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!focus) {
                    maskImage.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Alpha runs alongside the scale, fading in on gain and out on loss over 300 ms.
        new PropertyAnimator.Builder()
                .setTarget(maskImage)
                .setPropertyValues(new PropertyAnimator.PropertyValue(DBView.ALPHA, focus ? 0.f : 1.f, focus ? 1.f : 0.f))
                .setDuration(300)
                .build()
                .createAnimator()
                .start();
    }

    private void animateTitle(boolean focus) {
        YoYo.with(focus ? Techniques.FadeInDown : Techniques.FadeInUp).duration(300).playOn(titleBg);

        // The final scale and offset are set immediately, then the animator replays the offset;
        // the end state holds even if the animator is cancelled.
        titleBg.setScaleX(focus ? scale : 1.f);
        titleBg.setScaleY(focus ? scale : 1.f);
        // Moves the title band down as the card grows: bodyHeight 400, title height 60, bottom
        // margin 0 and scale 1.2 give 340 × 0.2 / 2 = 34.
        titleBg.setTranslationY(focus ? gonScaler.scaleY((int) bodyHeight - titleBg.getGonHeight()) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0.f);
        new PropertyAnimator.Builder()
                .setTarget(titleBg)
                .setPropertyValues(new PropertyAnimator.PropertyValue(DBView.ALPHA, 0.f, 1.f),
                        new PropertyAnimator.PropertyValue(DBView.TRANSLATION_Y,
                                focus ? gonScaler.scaleY((int) bodyHeight - titleBg.getGonHeight()) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) - gonScaler.scaleY(titleBg.getGonHeight()) / 4 : gonScaler.scaleY(titleBg.getGonHeight()) / 4,
                                focus ? gonScaler.scaleY((int) bodyHeight - titleBg.getGonHeight()) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0))
                .setDuration(300)
                .build()
                .createAnimator()
                .start();

        titleLayout.setTranslationY(focus ? gonScaler.scaleY((int) bodyHeight - titleBg.getGonHeight()) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0.f);
        new PropertyAnimator.Builder()
                .setTarget(titleLayout)
                .setPropertyValues(new PropertyAnimator.PropertyValue(DBView.ALPHA, 0.f, 1.f),
                        new PropertyAnimator.PropertyValue(DBView.TRANSLATION_Y,
                                focus ? gonScaler.scaleY((int) bodyHeight - titleBg.getGonHeight()) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) - gonScaler.scaleY(titleBg.getGonHeight()) / 4 : gonScaler.scaleY(titleBg.getGonHeight()) / 4,
                                focus ? gonScaler.scaleY((int) bodyHeight - titleBg.getGonHeight()) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0))
                .setDuration(300)
                .build()
                .createAnimator()
                .start();

        // When focused, the title turns bold, loses its 12-unit side padding and marquees without
        // limit (-1).
        titleText.getPaint().setFakeBoldText(focus);
        if (focus) {
            titleText.setGonPaddingLeft(0);
            titleText.setGonPaddingRight(0);
            titleText.setMarqueeRepeatLimit(-1);
            titleText.startMarquee();
        } else {
            titleText.setGonPaddingLeft(12);
            titleText.setGonPaddingRight(12);
            titleText.stopMarquee();
        }
    }

    private void animateScoreEpisode(final boolean focus) {
        // Moves score and episode left by half the width gained: bgWidth 200 at scale 1.2 gives
        // -20. The tag below moves right by the same amount.
        AnimationUtil.translateFrom(scoreEpisodeLayout, focus ? 0 : -gonScaler.scaleX((int) bgWidth) * (scale - 1) / 2.f, focus ? -gonScaler.scaleX((int) bgWidth) * (scale - 1) / 2.f : 0);
        AnimationUtil.translateYTo(scoreEpisodeLayout, focus ? 0 : (gonScaler.scaleY((int) bodyHeight) - gonScaler.scaleY(titleBg.getGonHeight()) * 2) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1),
                focus ? (gonScaler.scaleY((int) bodyHeight) - gonScaler.scaleY(titleBg.getGonHeight()) * 2) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0);
        // The bar stretches only horizontally; scaleY stays 1, so its thickness does not change.
        AnimationUtil.scaleFromToWithListener(progressBar, focus ? 1.f : scale, focus ? scale : 1.f, 1.f, 1.f, null);
        new PropertyAnimator.Builder()
                .setTarget(progressBar)
                .setPropertyValues(new PropertyAnimator.PropertyValue(DBView.ALPHA, 0.f, 1.f),
                        new PropertyAnimator.PropertyValue(DBView.TRANSLATION_Y,
                                focus ? (gonScaler.scaleY((int) bodyHeight) - gonScaler.scaleY(titleBg.getGonHeight()) * 2) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) - gonScaler.scaleY(titleBg.getGonHeight()) / 4 : gonScaler.scaleY(titleBg.getGonHeight()) / 4,
                                focus ? (gonScaler.scaleY((int) bodyHeight) - gonScaler.scaleY(titleBg.getGonHeight()) * 2) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0))
                .setDuration(300)
                .build()
                .createAnimator()
                .start();

        // Keeps the tag on the top-right corner of the enlarged image, moving right and up by half
        // the growth less its scaled top margin.
        AnimationUtil.translateFrom(tagText, focus ? 0 : gonScaler.scaleX((int) bgWidth) * (scale - 1) / 2.f, focus ? gonScaler.scaleX((int) bgWidth) * (scale - 1) / 2.f : 0);
        AnimationUtil.translateYTo(tagText, focus ? 0 : -gonScaler.scaleY((int) bodyHeight) * (scale - 1) / 2.f + gonScaler.scaleY(tagText.getGonMarginTop()) * (scale - 1),
                focus ? -gonScaler.scaleY((int) bodyHeight) * (scale - 1) / 2.f + gonScaler.scaleY(tagText.getGonMarginTop()) * (scale - 1) : 0);
    }

    private void animatePlayIcon(final boolean focus) {
        if (playIconRes != -1) {
            // The icon appears only while focused; its horizontal offset uses the raw bgWidth
            // without gonScaler.
            playIcon.setVisibility(focus ? VISIBLE : GONE);
            playIcon.setTranslationX(focus ? bgWidth * (scale - 1) / 2.f : 0.f);
            new PropertyAnimator.Builder()
                    .setTarget(playIcon)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(DBView.ALPHA, 0.f, 1.f),
                            new PropertyAnimator.PropertyValue(DBView.TRANSLATION_Y,
                                    focus ? (gonScaler.scaleY((int) bodyHeight) - gonScaler.scaleY(titleBg.getGonHeight()) * 2) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) - gonScaler.scaleY(titleBg.getGonHeight()) / 4 : gonScaler.scaleY(titleBg.getGonHeight()) / 4,
                                    focus ? (gonScaler.scaleY((int) bodyHeight) - gonScaler.scaleY(titleBg.getGonHeight()) * 2) * (scale - 1) / 2.f - gonScaler.scaleY(titleBg.getGonMarginBottom()) * (scale - 1) : 0))
                    .setDuration(300)
                    .build()
                    .createAnimator()
                    .start();
        }
    }

    private void animateSelectMask(boolean focus) {
        // Uses the same scale and vertical shift as the background image, so the overlay and the
        // selection animation stay aligned with it.
        AnimationUtil.scaleAnchoredByFlag(selectMask, scale, scale, focus, null);
        AnimationUtil.translateYTo(selectMask, focus ? 0 : -gonScaler.scaleY((int) (bodyHeight - bgHeight)) * (scale - 1) / 2.f + gonScaler.scaleY(bgImage.getGonMarginTop()) * (scale - 1),
                focus ? -gonScaler.scaleY((int) (bodyHeight - bgHeight)) * (scale - 1) / 2.f + gonScaler.scaleY(bgImage.getGonMarginTop()) * (scale - 1) : 0);
        AnimationUtil.translateYTo(selectLottie, focus ? 0 : -gonScaler.scaleY((int) (bodyHeight - bgHeight)) * (scale - 1) / 2.f + gonScaler.scaleY(bgImage.getGonMarginTop()) * (scale - 1),
                focus ? -gonScaler.scaleY((int) (bodyHeight - bgHeight)) * (scale - 1) / 2.f + gonScaler.scaleY(bgImage.getGonMarginTop()) * (scale - 1) : 0);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // clicking becomes true once the press animation starts, so auto-repeated
                    // key-downs do not restart pressDown until releaseUp ends.
                    if (!clicking) {
                        pressDown();
                    }
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    releaseUp();
                    break;
            }
        }

        // The return value comes only from the outside key listener; without one the event is
        // reported as unhandled.
        return keyListener != null && keyListener.onKey(this, keyCode, event);
    }

    private void pressDown() {
        // The inner stroke grows by about extraSize pixels while everything else shrinks to
        // pressScale of the focused size.
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1.f, widthScale, 1.f, heightScale, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                clicking = true;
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

        // Starts from scale, so the press assumes the card is already in its focused state.
        AnimationUtil.scaleFromToWithListener(bgImage, scale, scale * pressScale, scale, scale * pressScale, null);
        AnimationUtil.scaleFromToWithListener(selectMask, scale, scale * pressScale, scale, scale * pressScale, null);
        AnimationUtil.scaleFromToWithListener(titleBg, scale, scale * pressScale, scale, scale * pressScale, null);
        savedBgTranslationY = titleBg.getTranslationY();
        // Each offset is recorded before it moves: with bgHeight 300, scale 1.2 and pressScale
        // 0.98, the title moves up 300 × 1.2 × 0.02 = 7.2.
        AnimationUtil.translateYTo(titleBg, savedBgTranslationY, savedBgTranslationY - bgHeight * scale * (1 - pressScale));
        savedTitleTranslationY = titleLayout.getTranslationY();
        AnimationUtil.translateYTo(titleLayout, savedTitleTranslationY, savedTitleTranslationY - bgHeight * scale * (1 - pressScale));

        savedScoreTranslationX = scoreEpisodeLayout.getTranslationX();
        savedScoreTranslationY = scoreEpisodeLayout.getTranslationY();
        // Horizontal press shifts are half the vertical amount: bgWidth 200 gives 200 × 1.2 × 0.02
        // / 2 = 2.4.
        AnimationUtil.translateFrom(scoreEpisodeLayout, savedScoreTranslationX, savedScoreTranslationX + bgWidth * scale * (1 - pressScale) / 2);
        AnimationUtil.translateYTo(scoreEpisodeLayout, savedScoreTranslationY, savedScoreTranslationY - bgHeight * scale * (1 - pressScale));

        savedPlayIconTranslationX = playIcon.getTranslationX();
        savedPlayIconTranslationY = playIcon.getTranslationY();
        AnimationUtil.translateFrom(playIcon, savedPlayIconTranslationX, savedPlayIconTranslationX - bgWidth * scale * (1 - pressScale) / 2);
        AnimationUtil.translateYTo(playIcon, savedPlayIconTranslationY, savedPlayIconTranslationY - bgHeight * scale * (1 - pressScale));

        savedProgressTranslationY = progressBar.getTranslationY();
        AnimationUtil.scaleFromToWithListener(progressBar, scale, scale * pressScale, 1.f, 1.f, null);
        AnimationUtil.translateYTo(progressBar, savedProgressTranslationY, savedProgressTranslationY - bgHeight * scale * (1 - pressScale));

        savedTagTranslationX = tagText.getTranslationX();
        savedTagTranslationY = tagText.getTranslationY();
        AnimationUtil.translateFrom(tagText, savedTagTranslationX, savedTagTranslationX - bgWidth * scale * (1 - pressScale) / 2);
        // The tag moves down while the other labels move up, pulling every label toward the
        // shrunken image.
        AnimationUtil.translateYTo(tagText, savedTagTranslationY, savedTagTranslationY + bgHeight * scale * (1 - pressScale) / 2);
    }

    private void releaseUp() {
        // The click logic runs when the stroke shrink ends, so the visual release finishes before
        // listeners are called.
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, widthScale, 1.f, heightScale, 1.f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Releases ending within 300 ms of the last one are dropped, but lastClickTime is
                // still refreshed, so rapid releases keep being ignored.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (avlSelectAnim) {
                        // Selection flips the stored module's flag; the check mark animation plays
                        // only when the card becomes selected.
                        data.setSelect(!data.isSelect());
                        selectMask.setVisibility(data.isSelect() ? VISIBLE : INVISIBLE);
                        selectLottie.setVisibility(data.isSelect() ? VISIBLE : INVISIBLE);
                        if (data.isSelect()) {
                            selectLottie.playAnimation();
                        }
                    }
                    if (clickListener != null) {
                        clickListener.onClick(FilmPlayBillView.this);
                    }
                }
                lastClickTime = System.currentTimeMillis();
                // Allows the next key-down to start another press.
                clicking = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Each child is animated back to the offset saved in pressDown, and scales return to the
        // focused scale.
        AnimationUtil.scaleFromToWithListener(bgImage, scale * pressScale, scale, scale * pressScale, scale, null);
        AnimationUtil.scaleFromToWithListener(selectMask, scale * pressScale, scale, scale * pressScale, scale, null);
        AnimationUtil.scaleFromToWithListener(titleBg, scale * pressScale, scale, scale * pressScale, scale, null);
        AnimationUtil.translateYTo(titleBg, titleBg.getTranslationY(), savedBgTranslationY);
        AnimationUtil.translateYTo(titleLayout, titleLayout.getTranslationY(), savedTitleTranslationY);

        AnimationUtil.translateFrom(scoreEpisodeLayout, savedScoreTranslationX + bgWidth * scale * (1 - pressScale) / 2, savedScoreTranslationX);
        AnimationUtil.translateYTo(scoreEpisodeLayout, savedScoreTranslationY - bgHeight * scale * (1 - pressScale), savedScoreTranslationY);
        AnimationUtil.scaleFromToWithListener(progressBar, scale * pressScale, scale, 1.f, 1.f, null);
        AnimationUtil.translateYTo(progressBar, savedProgressTranslationY - bgHeight * scale * (1 - pressScale), savedProgressTranslationY);

        AnimationUtil.translateFrom(tagText, savedTagTranslationX - bgWidth * scale * (1 - pressScale) / 2, savedTagTranslationX);
        AnimationUtil.translateYTo(tagText, savedTagTranslationY + bgHeight * scale * (1 - pressScale) / 2, savedTagTranslationY);

        // The play icon starts from its current offset rather than a computed one, so it returns
        // smoothly even if the press was cut short.
        AnimationUtil.translateFrom(playIcon, playIcon.getTranslationX(), savedPlayIconTranslationX);
        AnimationUtil.translateYTo(playIcon, playIcon.getTranslationY(), savedPlayIconTranslationY);
        AnimationUtil.translateFrom(scoreEpisodeLayout, savedScoreTranslationX + bgWidth * scale * (1 - pressScale) / 2, savedScoreTranslationX);
        AnimationUtil.translateYTo(scoreEpisodeLayout, savedScoreTranslationY - bgHeight * scale * (1 - pressScale), savedScoreTranslationY);
    }

    // 点击
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Builds the static join point that onClick passes to the click filter; it runs once, when the
     * class loads, before any click can arrive.
     */
    private static void initOnClickPointcut() {
        Factory factory = new Factory("DBFilmPlayBillView.java", FilmPlayBillView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.widget.DBFilmPlayBillView", "android.view.View", "v", "", "void"), 333);
    }

    static {
        initOnClickPointcut();
    }

}
