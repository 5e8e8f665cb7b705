/*
 * Draws one poster card that reacts to focus and to Center/Enter key presses. setData stores a
 * DBFilmPlayBillViewModule, and updateViews copies it into the title, the poster image, the corner
 * tag, the score and episode texts, the progress bar and an optional selection overlay. When the
 * inner body layout gains or loses focus, onFocusChange clears old view animations and then scales
 * and shifts the poster, its outline and every overlay between their rest and enlarged positions.
 * A key press runs pressDown and release, which shrink the card slightly and then restore it; the
 * click callback and the selection toggle fire only when the release animation ends.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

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

/**
 * Implements the three listener interfaces itself because initViews registers this object on
 * bodyLayout. The listeners callers pass in are stored separately and forwarded, with this card as
 * the source view.
 */
public class DBFilmPlayBillTwoView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, PlayBillView {
    /**
     * Static descriptor of onClick(View), built once in the static initializer; each onClick call
     * combines it with the current view to make the join point that is handed to the click aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        // Runs when the class is initialised, before any instance exists, so onClickJoinPoint is
        // already set by the time Factory.makeJP reads it.
        initClickJoinPoint();
    }

    private static final String TAG = DBFilmPlayBillTwoView.class.getCanonicalName();
    private Context context;
    private View rootView;
    /**
     * Maps sizes read through getGon* calls with scaleWidth/scaleHeight before they are used as
     * animation distances; setScaleView and animateSelect work on raw sizes instead.
     */
    private AutoLayoutHelper scaleHelper;

    /**
     * The focusable, clickable child. Only this layout gets the click, focus and key listeners, so
     * focus and presses are handled on it rather than on the card itself.
     */
    private DBRelativeLayout bodyLayout;
    private DBImageView bgMaskView;
    private DBRelativeLayout outStrokeLayout;
    private DBRelativeLayout inStrokeLayout;
    private DBRelativeLayout titleLayout;
    private CTextView titleText;
    private DBView titleBgView;
    private DBImageView posterView;
    private DBLinearLayout scoreEpisodeLayout;
    private DBTextView scoreText;
    private DBTextView episodeText;
    private DBTagTextView tagText;
    private DBImageView playIcon;
    private DBProgressBar progressBar;

    private DBImageView selectMaskView;
    private GonLottieAnimationView selectLottieView;


    //数据
    private DBFilmPlayBillViewModule data;

    /**
     * Zoom factor used on focus for the poster, the outline, the masks and the overlay offsets.
     * setScaleView replaces it and recomputes titleScale and both click ratios from it.
     */
    private float scale = 1.2f;
    /**
     * Scale for bgMaskView. setScaleView sets it to (s - 1) * 3 + 1, so s = 1.2 gives 1.6, the
     * same as this default.
     */
    private float titleScale = 1.6f;
    /**
     * Extra factor applied on top of scale while a key is held, so a poster at 1.2 shrinks to 1.2
     * * 0.98 = 1.176.
     */
    private float pressScale = 0.98f;
    /**
     * Pixels the inner stroke grows by on a press; both click ratios have the form (size + 14) /
     * size.
     */
    private float shadowOffset = 14;
    private float clickScaleLeft = 1.05f;
    private float clickScaleTop = 1.03f;
    /**
     * Side length of the selection icon before scaling. initViews centres the icon on the poster
     * with margins of (poster size - 72) / 2.
     */
    private int selectIconSize = 72;
    private static final long DURATION_SHORT = 150;
    private static final long DURATION_LONG = 300;

    //标志位
    private boolean avlSelectAnim = false;
    /**
     * True between the start and end of the poster's focus scale. onFocusChange checks it together
     * with currentAnimator to cancel a scale that is still running.
     */
    private boolean animating = false;
    /**
     * Set when the press animation starts and cleared when the release animation ends. While it is
     * true, repeated ACTION_DOWN events from a held key do not start pressDown again.
     */
    private boolean pressed = false;

    //尺寸数据
    private float bodyWidth = 0;
    private float bodyHeight = 0;
    private float posterHeight = 0;
    private float posterWidth = 0;
    /**
     * Translations captured in pressDown so that release can return each overlay to where it stood
     * before the press, instead of to zero.
     */
    private float savedTitleBgTranslationY = 0;
    private float savedTitleTranslationY = 0;
    private float savedScoreTranslationX = 0;
    private float savedScoreTranslationY = 0;
    private float savedPlayIconTranslationX = 0;
    private float savedPlayIconTranslationY = 0;
    private float savedProgressTranslationY = 0;
    private float savedTagTranslationX = 0;
    private float savedTagTranslationY = 0;


    //事件数据
    private long lastClickTime = 0;
    /**
     * Caller's click listener. release calls it after the release animation ends; onClick never
     * calls it.
     */
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusChangeListener;
    private View.OnKeyListener keyListener;
    /**
     * Drawable used for the play icon, or -1 after setPlayIconType(-1), which makes
     * animatePlayIcon skip the icon.
     */
    private int playIconRes = R.drawable.icon_cover_player;
    /**
     * The poster's focus scale Animator, captured when it starts so that a later focus change can
     * cancel it.
     */
    private Animator currentAnimator;
    /**
     * When true, focus changes only notify focusChangeListener and run no animation.
     */
    private boolean noFocusChangeAnim = false;

    /**
     * Builds the static part for onClick once. The strings describe the method's modifiers, name,
     * declaring class, parameter type, parameter name and return type, as the click aspect
     * receives them.
     */
    private static void initClickJoinPoint() {
        Factory factory = new Factory("DBFilmPlayBillTwoView.java", DBFilmPlayBillTwoView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.widget.DBFilmPlayBillTwoView", "android.view.View", "v", "",
                        "void"), 340);
    }

    /**
     * Every constructor stores the context before calling initViews, because initViews needs it to
     * get the LayoutInflater.
     */
    public DBFilmPlayBillTwoView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DBFilmPlayBillTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DBFilmPlayBillTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public DBFilmPlayBillTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Generic wrapper, so each lookup can be assigned to a typed field without a cast.
     */
    private <T extends View> T findView(View parentView, int id) {
        return parentView.findViewById(id);
    }

    /**
     * Inflates the card into this layout and connects bodyLayout to this object's listeners. It
     * caches the body and poster sizes once from their getGon* values; every later animation reads
     * these cached numbers.
     */
    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        scaleHelper = AutoLayoutHelper.getInstance();
        // Lets the scaled poster and outline draw past this layout's bounds when they are enlarged
        // on focus.
        setClipChildren(false);
        // With this view as the parent, inflate attaches the layout and returns this view, so
        // rootView is this layout itself.
        rootView = inflater.inflate(R.layout.view_film_playbill_v, this);

        bodyLayout = findView(rootView, R.id.view_playbill_v_body);
        bodyLayout.setOnClickListener(this);
        bodyLayout.setOnFocusChangeListener(this);
        bodyLayout.setOnKeyListener(this);
        bodyWidth = bodyLayout.getGonWidth();
        bodyHeight = bodyLayout.getGonHeight();

        bgMaskView = findView(rootView, R.id.view_playbill_v_bg_mask);
        outStrokeLayout = findView(rootView, R.id.view_playbill_v_rl_out_stroke);
        inStrokeLayout = findView(rootView, R.id.view_playbill_v_rl_in_stroke);
        // Ratio that widens the scaled body by shadowOffset pixels. For example, with bodyWidth
        // 200 and scale 1.2, and if scaleWidth returned 240 unchanged, the ratio is (240 + 14) /
        // 240 ≈ 1.058. clickScaleTop is computed the same way from the height.
        clickScaleLeft = ((scaleHelper.scaleWidth((int) (bodyWidth * scale)) + shadowOffset) / scaleHelper.scaleWidth((int) (bodyWidth * scale)));
        clickScaleTop = ((scaleHelper.scaleHeight((int) (bodyHeight * scale)) + shadowOffset) / scaleHelper.scaleHeight((int) (bodyHeight * scale)));
        posterView = findView(rootView, R.id.view_playbill_v_iv_bg);
        titleBgView = findView(rootView, R.id.view_playbill_v_dv_title_bg);
        titleLayout = findView(rootView, R.id.view_playbill_v_rl_title);
        titleText = findView(rootView, R.id.view_playbill_v_tv_title);
        posterWidth = posterView.getGonWidth();
        posterHeight = posterView.getGonHeight();
        scoreEpisodeLayout = findView(rootView, R.id.item_playbill_ll_score_episode);
        scoreText = findView(rootView, R.id.view_playbill_tv_score);
        episodeText = findView(rootView, R.id.view_playbill_tv_episode);
        tagText = findView(rootView, R.id.item_playbill_v_tv_tag);
        playIcon = findView(rootView, R.id.item_playbill_v_iv_playicon);
        progressBar = findView(rootView, R.id.item_playbill_v_pb);

        selectMaskView = findView(rootView, R.id.view_playbill_rl_select_mask);
        selectLottieView = findView(rootView, R.id.view_playbill_lottie_select);
        // Both sides use scaleWidth, which keeps the icon square.
        selectLottieView.setGonSize(AutoLayoutHelper.getInstance().scaleWidth(selectIconSize), AutoLayoutHelper.getInstance().scaleWidth(selectIconSize));
        // Centres the icon on the poster. For a poster 260 wide, the left margin is (260 - 72) / 2
        // = 94.
        selectLottieView.setGonMarginLeft(((int) posterWidth - selectIconSize) / 2);
        selectLottieView.setGonMarginTop(((int) posterHeight - selectIconSize) / 2);
        selectLottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        selectLottieView.setAnimation(LottiePathUtil.getLottieFilePath("cover_add.json"));
        // No repeats, and progress 1 shows the final frame. playAnimation in release replays the
        // animation from the start when an item becomes selected.
        selectLottieView.setRepeatCount(0);
        selectLottieView.setProgress(1f);
    }

    /**
     * Returns early when no data is set. Otherwise it picks the poster source in this order: a
     * drawable, then a resource id above zero, then loading the URL through Monet.
     */
    @Override
    public void updateViews() {
        if (data == null) {
            return;
        }
        titleText.setText(data.getTxtTitle());
        if (data.getDrawable() != null) {
            posterView.setImageDrawable(data.getDrawable());
        } else if (data.getResId() > 0) {
            posterView.setImageResource(data.getResId());
        } else {
            // The request is sized to the cached poster size and its target is posterView; the
            // same colour resource serves as both placeholder and error image.
            ImageRequestBuilder builder = new ImageRequestBuilder(context);
            builder.setUrl(data.getTxtUrl());
            builder.setPreloadOnly()
                    .setSize((int) posterWidth, (int) posterHeight)
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setTarget(posterView);
            Monet.getLoader().load(builder);
        }
        //角标
        if (!FormatUtil.isEmpty(data.getTxtTag())) {
            // The tag is coloured from the data's begin and end colour strings.
            tagText.setTagWithColorStrings(data.getTxtTag(), data.getTxtTagColorB(), data.getTxtTagColorE());
            tagText.setVisibility(View.VISIBLE);
        } else {
            // An empty tag becomes INVISIBLE rather than GONE. Both animateScoreAndTag and
            // pressDown move the tag only while it is VISIBLE.
            tagText.setTagByText("");
            tagText.setVisibility(View.INVISIBLE);
        }
        //评分和集数
        if (!FormatUtil.isEmpty(data.getTxtScore())) {
            scoreText.setText(data.getTxtScore());
            scoreText.setVisibility(View.VISIBLE);
        } else {
            scoreText.setText("");
            scoreText.setVisibility(View.GONE);
        }
        if (!FormatUtil.isEmpty(data.getTxtEpisode())) {
            episodeText.setText(data.getTxtEpisode());
            episodeText.setVisibility(View.VISIBLE);
        } else {
            episodeText.setText("");
            episodeText.setVisibility(View.GONE);
        }
        // The bar is shown only for progress above zero; zero or a negative value hides it.
        progressBar.setProgress(data.getProgress());
        progressBar.setVisibility(data.getProgress() > 0 ? View.VISIBLE : View.GONE);
        // The selection overlay follows data only while selection is enabled; otherwise its
        // visibility stays as it was.
        if (avlSelectAnim) {
            selectMaskView.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
            selectLottieView.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Clears the old data, then stores the new data and redraws. Passing null leaves data null, so
     * updateViews returns without touching the views and the previous content stays on screen.
     */
    @Override
    public void setData(DBFilmPlayBillViewModule data) {
        clearData();
        this.data = data;
        updateViews();
    }

    /**
     * Overrides the View setter, so the listener is kept for release instead of being set on this
     * layout. bodyLayout keeps this object as its own click listener.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    /**
     * Stored here; onFocusChange calls it with this card as the source view.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusChangeListener = onFocusChangeListener;
    }

    /**
     * Stored here; onKey calls it for every key event and returns its result.
     */
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        keyListener = onKeyListener;
    }

    /**
     * Recomputes the derived factors from s. For example, s = 1.1 gives a titleScale of 1.3, and
     * with bodyHeight 300, clickScaleTop = (330 + 14) / 330 ≈ 1.042. Unlike initViews, it skips
     * scaleHelper, so the ratios use raw sizes. With s or a body size of 0, the float division
     * gives Infinity.
     */
    @Override
    public void setScaleView(float s) {
        scale = s;
        titleScale = (s - 1) * 3 + 1;
        clickScaleLeft = ((bodyWidth * scale + shadowOffset) / (bodyWidth * scale));
        clickScaleTop = ((bodyHeight * scale + shadowOffset) / (bodyHeight * scale));

    }

    @Override
    public float getScaleView() {
        return scale;
    }

    /**
     * Drops only the reference. The views keep showing the last content until setData is called
     * with non-null data.
     */
    @Override
    public void clearData() {
        data = null;
    }

    /**
     * Enables the selection overlay in updateViews, in animateSelect and in release's toggle. It
     * does not refresh the views, so updateViews uses the new value only on the next setData.
     */
    @Override
    public void setAvlSelectAnim(boolean avlSelect) {
        avlSelectAnim = avlSelect;
    }


    /**
     * Maps 0, 1 and 2 to icon drawables and -1 to no icon. Any other value keeps the previous
     * drawable and sets it as the background again. After -1 the background is left unchanged, and
     * animatePlayIcon does nothing.
     */
    @Override
    public void setPlayIconType(int type) {
        switch (type) {
            case -1:
                playIconRes = -1;
                break;
            case 0:
                playIconRes = R.drawable.icon_cover_player;
                break;
            case 1:
                playIconRes = R.drawable.icon_cover_resume_play;
                break;
            case 2:
                playIconRes = R.drawable.icon_cover_eye;
                break;
        }
        if (type != -1) {
            playIcon.setBackgroundResource(playIconRes);
        }
    }

    /**
     * Returns the outline layout, which is scaled by the same factor as the poster on focus.
     */
    @Override
    public View getOutScaleView() {
        return outStrokeLayout;
    }

    /**
     * Half the extra height the body gains when scaled, that is, how far it grows past each edge.
     * bodyHeight 300 at scale 1.2 gives (300 * 0.2) / 2 = 30. It uses the raw cached height, not
     * scaleHelper.
     */
    @Override
    public int getAddVerticalSize() {
        return (int) ((bodyHeight * (scale - 1f)) / 2f);
    }

    /**
     * Only reports the click to the statistics click aspect; the click itself is handled when the key is released.
     */
    @Override
    public void onClick(View v) {
        // Wraps this call as a join point, using the static part built once by initClickJoinPoint,
        // with this object as both this and target.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

    /**
     * Turning animations back on while bodyLayout holds focus replays the focus-gained path at
     * once. This enlarges the card and also calls focusChangeListener again with true.
     */
    public void setNoFocusChangeAnim(boolean b) {
        noFocusChangeAnim = b;
        if (!b && bodyLayout.hasFocus()) {
            onFocusChange(bodyLayout, bodyLayout.hasFocus());
        }
    }


    /**
     * Forwards to the caller's listener first, even when animations are off. It then restarts all
     * focus animations from a cleared state. Gaining focus moves each part from rest to its
     * enlarged position, and losing focus starts from that position and returns to rest.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, hasFocus);
        }

        if (noFocusChangeAnim) {
            return;
        }

        // onAnimationCancel in the poster listener is empty, so after cancel() the flag and the
        // reference are reset here. This stops the old scale from fighting the new one.
        if (animating && currentAnimator != null) {
            currentAnimator.cancel();
            currentAnimator = null;
            animating = false;
        }

        //清除所有动画
        posterView.clearAnimation();
        // Together with the poster above, this drops the fill-after view Animations from the last
        // focus change, so each new TranslateAnimation starts from the layout position.
        outStrokeLayout.clearAnimation();
        bgMaskView.clearAnimation();
        titleBgView.clearAnimation();
        titleLayout.clearAnimation();
        scoreEpisodeLayout.clearAnimation();
        progressBar.clearAnimation();
        tagText.clearAnimation();
        playIcon.clearAnimation();
        selectMaskView.clearAnimation();
        selectLottieView.clearAnimation();


        // The poster scale carries the listener that records currentAnimator and animating; the
        // other scales pass no listener.
        AnimationUtil.scaleAnchoredByFlag(posterView,
                this.scale,
                this.scale,
                hasFocus,
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                        currentAnimator = animation;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Not cleared on cancel; onFocusChange resets the flag itself after
                        // calling cancel().
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        //放大位移
        if (hasFocus) {
            // Vertical offset equal to minus half the growth of the body area outside the poster,
            // plus the growth of the poster's top margin. With body 300, poster 260, top margin 10
            // and scale 1.2, and if scaleHeight left values unchanged: -(40 * 0.2) / 2 + 10 * 0.2
            // = -4 + 2 = -2.
            float transDy = -(scaleHelper.scaleHeight((int) (bodyHeight - posterHeight)) *
                    (this.scale - 1)) / 2
                    +
                    (scaleHelper.scaleHeight(posterView.getGonMarginTop()) * (this.scale - 1));
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    transDy);
            animation.setDuration(DURATION_LONG);
            // Fill-after holds the poster at transDy for as long as focus stays.
            animation.setFillAfter(true);
            animation.setRepeatCount(0);
            animation.setInterpolator(AnimationUtil.accelerateDecelerate);
            posterView.startAnimation(animation);
        } else {
            // Same offset as the focus branch, used here as the start value, so the poster
            // animates back to 0 from where the focus-gained animation left it.
            float transDy = -(scaleHelper.scaleHeight((int) (bodyHeight - posterHeight)) *
                    (this.scale - 1)) / 2
                    +
                    (scaleHelper.scaleHeight(posterView.getGonMarginTop()) * (this.scale - 1));
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    transDy,
                    Animation.ABSOLUTE,
                    0);
            animation.setDuration(DURATION_LONG);
            animation.setFillAfter(true);
            animation.setRepeatCount(0);
            animation.setInterpolator(AnimationUtil.accelerateDecelerate);
            posterView.startAnimation(animation);
        }
        // The outline scales by the same factor as the poster, with no listener.
        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout,
                this.scale,
                this.scale,
                hasFocus,
                null);

        //评分集数 播放进度 角标
        animateScoreAndTag(hasFocus);

        //封面渐隐
        animateCover(hasFocus);

        //标题
        animateTitle(hasFocus);

        //播放图标
        animatePlayIcon(hasFocus);

        //选中框
        animateSelect(hasFocus);
    }

    /**
     * 封面渐隐动画
     */
    private void animateCover(final boolean hasFocus) {
        // Scales the mask by titleScale, which is larger than the poster's scale. The mask becomes
        // visible when a focus-gained scale starts and invisible only when a focus-lost scale
        // ends, so it stays visible while it shrinks.
        AnimationUtil.scaleAnchoredByFlag(bgMaskView, titleScale, titleScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (hasFocus) {
                    bgMaskView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!hasFocus) {
                    bgMaskView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Fades from 0 to 1 on focus and from 1 to 0 on blur; fill-after keeps the final alpha.
        AlphaAnimation alphaAnimation = new AlphaAnimation(hasFocus ? 0f : 1f,
                !hasFocus ? 0f : 1f);
        alphaAnimation.setDuration(DURATION_LONG);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setInterpolator(AnimationUtil.accelerateDecelerate);
        bgMaskView.startAnimation(alphaAnimation);

    }

    /**
     * 标题动画展示
     */
    private void animateTitle(boolean hasFocus) {
        // Plays a YoYo fade on the title background, FadeInDown on focus and FadeInUp on blur. It
        // then sets the background's view scale directly to the field scale or to 1, with no
        // animation.
        YoYo.with(!hasFocus ? Techniques.FadeInUp : Techniques.FadeInDown).duration(DURATION_LONG).playOn(titleBgView);
        // Local unfocused scale; it shadows the field, so the field is read through this.scale.
        float scale = 1f;
        titleBgView.setScaleX(hasFocus ? this.scale : scale);
        titleBgView.setScaleY(hasFocus ? this.scale : scale);
        // The view animation always fades from 0 to 1. On focus it moves down by a quarter of the
        // title height and ends at the focused offset; on blur it moves from a quarter title
        // height up to 0.
        AnimationSet a = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                0f,
                1f);
        // Focused offset: half the scaled growth of the body minus the title height, less the
        // growth of the bottom margin. With body 300, title 40, bottom margin 8 and scale 1.2, and
        // if scaleHeight left values unchanged: 260 * 0.2 / 2 - 1.6 = 24.4, starting from 24.4 -
        // 10 = 14.4.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                hasFocus ?
                        (scaleHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) *
                                (this.scale - 1)) / 2
                                -
                                (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                                -
                                (scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4)
                        : scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4,
                Animation.ABSOLUTE,
                hasFocus ?
                        (scaleHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) *
                                (this.scale - 1)) / 2
                                - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                        : 0);
        a.addAnimation(alphaAnimation);
        a.addAnimation(translateAnimation);
        a.setDuration(DURATION_LONG);
        a.setRepeatCount(0);
        a.setFillAfter(true);
        a.setInterpolator(AnimationUtil.accelerateDecelerate);
        titleBgView.startAnimation(a);
        // Sets the end translation at once; the property animator below then animates the same
        // property from the quarter-height start to this value.
        titleLayout.setTranslationY(hasFocus ?
                (scaleHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) *
                        (this.scale - 1)) / 2
                        -
                        (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                : 0);

        // Animates alpha from 0 to 1 and translationY with the same start and end values and
        // duration as the background's view animation, so the text and its background use the same
        // motion.
        new PropertyAnimator.Builder().setTarget(titleLayout)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0f, 1f),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                hasFocus ?
                                        (scaleHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) *
                                                (this.scale - 1)) / 2
                                                -
                                                (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                                                -
                                                (scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4)
                                        : scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4,
                                hasFocus ?
                                        (scaleHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) *
                                                (this.scale - 1)) / 2
                                                - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                                        : 0)).setDuration(DURATION_LONG).build().createAnimator().start();
        // Bold only while focused. A repeat limit of -1 makes the marquee repeat without end. Blur
        // restores the side padding of 12 and stops the marquee.
        titleText.getPaint().setFakeBoldText(hasFocus);
        if (hasFocus) {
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

    /**
     * 评分和集数动画
     */
    private void animateScoreAndTag(boolean hasFocus) {
        // The score row moves left by half the poster's width growth and down by an offset based
        // on twice the title height; on blur it runs the reverse. With poster 260, body 300, title
        // 40, bottom margin 8 and scale 1.2: x = -(260 * 0.2) / 2 = -26, and y = (300 - 80) * 0.2
        // / 2 - 1.6 = 20.4.
        TranslateAnimation scoreTransAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                hasFocus ? 0 : -((scaleHelper.scaleWidth((int) posterWidth) * (this.scale - 1)) / 2),
                Animation.ABSOLUTE,
                hasFocus ? -((scaleHelper.scaleWidth((int) posterWidth) * (this.scale - 1)) / 2) : 0,
                Animation.ABSOLUTE,
                hasFocus ? 0 : (scaleHelper.scaleHeight((int) bodyHeight) - scaleHelper.scaleHeight(titleBgView.getGonHeight() * 2)) *
                        (this.scale - 1) / 2 - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1)),
                Animation.ABSOLUTE,
                hasFocus ? (scaleHelper.scaleHeight((int) bodyHeight) - scaleHelper.scaleHeight(titleBgView.getGonHeight() * 2)) *
                        (this.scale - 1) / 2 - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                        : 0);
        scoreTransAnimation.setDuration(DURATION_SHORT);
        scoreTransAnimation.setInterpolator(AnimationUtil.accelerateDecelerate);
        scoreTransAnimation.setRepeatCount(0);
        scoreTransAnimation.setFillAfter(true);
        scoreEpisodeLayout.startAnimation(scoreTransAnimation);

        // The progress bar uses the same vertical offset as the score row. It fades in and starts
        // a quarter title height above, over the shorter duration.
        AnimationSet a = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                0f,
                1f);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                hasFocus ? (scaleHelper.scaleHeight((int) bodyHeight) - scaleHelper.scaleHeight(titleBgView.getGonHeight() * 2)) *
                        (this.scale - 1) / 2 - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                        - scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4
                        : scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4,
                Animation.ABSOLUTE,
                hasFocus ? (scaleHelper.scaleHeight((int) bodyHeight) - scaleHelper.scaleHeight(titleBgView.getGonHeight() * 2)) *
                        (this.scale - 1) / 2 - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                        : 0);
        a.addAnimation(alphaAnimation);
        a.addAnimation(translateAnimation);
        a.setDuration(DURATION_SHORT);
        a.setRepeatCount(0);
        a.setFillAfter(true);
        a.setInterpolator(AnimationUtil.accelerateDecelerate);
        progressBar.startAnimation(a);

        // The tag moves right by half the poster's width growth and up by half the body's height
        // growth, reduced by the growth of its top margin. With body 300, top margin 10 and scale
        // 1.2: y = -30 + 2 = -28.
        TranslateAnimation tagTransAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                hasFocus ? 0 : ((scaleHelper.scaleWidth((int) posterWidth) * (this.scale - 1)) / 2),
                Animation.ABSOLUTE,
                hasFocus ? ((scaleHelper.scaleWidth((int) posterWidth) * (this.scale - 1)) / 2) : 0,
                Animation.ABSOLUTE,
                hasFocus ? 0 : (-(scaleHelper.scaleHeight((int) bodyHeight) * (this.scale - 1)) / 2) + (scaleHelper.scaleHeight(tagText.getGonMarginTop()) * (this.scale - 1)),
                Animation.ABSOLUTE,
                hasFocus ? (-(scaleHelper.scaleHeight((int) bodyHeight) * (this.scale - 1)) / 2) + (scaleHelper.scaleHeight(tagText.getGonMarginTop()) * (this.scale - 1)) : 0);
        tagTransAnimation.setDuration(DURATION_SHORT);
        tagTransAnimation.setStartTime(0);
        tagTransAnimation.setInterpolator(AnimationUtil.accelerateDecelerate);
        tagTransAnimation.setRepeatCount(0);
        tagTransAnimation.setFillAfter(true);
        // Animated only while VISIBLE, which is the same rule updateViews uses to show the tag.
        if (tagText.getVisibility() == View.VISIBLE) {
            tagText.startAnimation(tagTransAnimation);
        }

    }

    /**
     * 播放图标动画
     */
    private void animatePlayIcon(boolean hasFocus) {
        // Skipped entirely after setPlayIconType(-1). The icon is visible only while focused and
        // plays a YoYo fade. Its x is set directly to half the poster's width growth, and a view
        // animation set fades it from 0 to 1 on focus.
        if (playIconRes != -1) {
            playIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            YoYo.with(!hasFocus ? Techniques.FadeInUp : Techniques.FadeInDown)
                    .duration(DURATION_LONG)
                    .playOn(playIcon);
            playIcon.setTranslationX(hasFocus ? scaleHelper.scaleWidth((int) posterWidth) * (this.scale - 1) / 2 : 0);

            AnimationSet a = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(
                    hasFocus ? 0f : 1f,
                    hasFocus ? 1f : 0f);
            // Same vertical offset and quarter-height start as the progress bar, so the icon and
            // the bar use the same vertical motion.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    hasFocus ? (scaleHelper.scaleHeight((int) bodyHeight) - scaleHelper.scaleHeight(titleBgView.getGonHeight() * 2)) *
                            (this.scale - 1) / 2 - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                            - scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4
                            : scaleHelper.scaleHeight(titleBgView.getGonHeight()) / 4,
                    Animation.ABSOLUTE,
                    hasFocus ? (scaleHelper.scaleHeight((int) bodyHeight) - scaleHelper.scaleHeight(titleBgView.getGonHeight() * 2)) *
                            (this.scale - 1) / 2 - (scaleHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (this.scale - 1))
                            : 0);
            a.addAnimation(alphaAnimation);
            a.addAnimation(translateAnimation);
            a.setDuration(DURATION_SHORT);
            a.setRepeatCount(0);
            a.setFillAfter(true);
            a.setInterpolator(AnimationUtil.accelerateDecelerate);
            playIcon.startAnimation(a);
        }
    }

    /**
     * 选择框动画
     */
    private void animateSelect(boolean hasFocus) {
        // Runs only when selection is enabled. The mask scales with the poster, and both the mask
        // and the Lottie icon get the poster's vertical offset. Here the offset is computed from
        // raw sizes, without scaleHelper: body 300, poster 260, top margin 10, scale 1.2 gives -2.
        if (avlSelectAnim) {
            AnimationUtil.scaleAnchoredByFlag(selectMaskView, this.scale, this.scale, hasFocus, null);

            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    hasFocus ? 0 : -(((bodyHeight - posterHeight) *
                            (this.scale - 1)) / 2)
                            +
                            (posterView.getGonMarginTop() * (this.scale - 1)),
                    Animation.ABSOLUTE,
                    hasFocus ? -(((bodyHeight - posterHeight) *
                            (this.scale - 1)) / 2)
                            +
                            (posterView.getGonMarginTop() * (this.scale - 1))
                            : 0);
            animation.setDuration(DURATION_LONG);
            animation.setFillAfter(true);
            animation.setRepeatCount(0);
            animation.setInterpolator(AnimationUtil.accelerateDecelerate);
            selectMaskView.startAnimation(animation);

            // The icon is only moved, not scaled, so it keeps its size while the mask under it
            // grows.
            TranslateAnimation lottieAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    0,
                    Animation.ABSOLUTE,
                    hasFocus ? 0 : -(((bodyHeight - posterHeight) *
                            (this.scale - 1)) / 2)
                            +
                            (posterView.getGonMarginTop() * (this.scale - 1)),
                    Animation.ABSOLUTE,
                    hasFocus ? -(((bodyHeight - posterHeight) *
                            (this.scale - 1)) / 2)
                            +
                            (posterView.getGonMarginTop() * (this.scale - 1))
                            : 0);
            lottieAnimation.setDuration(DURATION_LONG);
            lottieAnimation.setFillAfter(true);
            lottieAnimation.setRepeatCount(0);
            lottieAnimation.setInterpolator(AnimationUtil.accelerateDecelerate);
            selectLottieView.startAnimation(lottieAnimation);
        }
    }

    /*------------------------------- 按键 ------------------------------*/

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A Center or Enter down starts a press only when none is active. A held key sends
        // repeated ACTION_DOWN events, and pressed filters them out. The matching up event always
        // runs release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (!pressed) {
                pressDown();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            release();
        }

        // Every key event, handled Center/Enter included, also goes to keyListener, and its result
        // decides whether the event is consumed. With no listener, nothing is consumed here.
        if (keyListener != null) {
            return keyListener.onKey(this, keyCode, event);
        }

        return false;
    }


    /**
     * The inner stroke grows by the click ratios while the poster, the mask and the title
     * background shrink from scale to scale * pressScale. Each overlay saves its current
     * translation and then moves by the shrink amount: for a poster 260 tall at 1.2 and 0.98, that
     * is 260 * 1.2 * 0.02 = 6.24 px.
     */
    private void pressDown() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1f, clickScaleLeft, 1f, clickScaleTop, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // pressed turns true when this animation starts, not when pressDown is called.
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
        AnimationUtil.scaleFromToWithListener(posterView, scale, scale * pressScale, scale, scale * pressScale, null);
        AnimationUtil.scaleFromToWithListener(selectMaskView, scale, scale * pressScale, scale, scale * pressScale, null);
        AnimationUtil.scaleFromToWithListener(titleBgView, scale, scale * pressScale, scale, scale * pressScale, null);
        // Reads the current translation so release can return the view to the position it had
        // before the press.
        savedTitleBgTranslationY = titleBgView.getTranslationY();
        AnimationUtil.translateYTo(titleBgView, savedTitleBgTranslationY, savedTitleBgTranslationY - (posterHeight * scale * (1 - pressScale)));
        savedTitleTranslationY = titleLayout.getTranslationY();
        AnimationUtil.translateYTo(titleLayout, savedTitleTranslationY, savedTitleTranslationY - (posterHeight * scale * (1 - pressScale)));
        savedScoreTranslationX = scoreEpisodeLayout.getTranslationX();
        savedScoreTranslationY = scoreEpisodeLayout.getTranslationY();
        AnimationUtil.translateFrom(scoreEpisodeLayout, savedScoreTranslationX, savedScoreTranslationX + (posterWidth * scale * (1 - pressScale)) / 2);
        AnimationUtil.translateYTo(scoreEpisodeLayout, savedScoreTranslationY, savedScoreTranslationY - (posterHeight * scale * (1 - pressScale)));
        savedPlayIconTranslationX = playIcon.getTranslationX();
        savedPlayIconTranslationY = playIcon.getTranslationY();
        AnimationUtil.translateFrom(playIcon, savedPlayIconTranslationX, savedPlayIconTranslationX - (posterWidth * scale * (1 - pressScale)) / 2);
        AnimationUtil.translateYTo(playIcon, savedPlayIconTranslationY, savedPlayIconTranslationY - (posterHeight * scale * (1 - pressScale)));
        savedProgressTranslationY = progressBar.getTranslationY();
        // The progress bar shrinks only in x; its y scale stays 1.
        AnimationUtil.scaleFromToWithListener(progressBar, scale, scale * pressScale, 1f, 1f, null);
        AnimationUtil.translateYTo(progressBar, savedProgressTranslationY, savedProgressTranslationY - (posterHeight * scale * (1 - pressScale)));
        savedTagTranslationX = tagText.getTranslationX();
        savedTagTranslationY = tagText.getTranslationY();
        // The translations are saved even for a hidden tag, but only a visible tag is moved, the
        // same rule release uses.
        if (tagText.getVisibility() == View.VISIBLE) {
            AnimationUtil.translateFrom(tagText, savedTagTranslationX, savedTagTranslationX - (posterWidth * scale * (1 - pressScale)) / 2);
            AnimationUtil.translateYTo(tagText, savedTagTranslationY, savedTagTranslationY + (posterHeight * scale * (1 - pressScale) / 2));
        }
    }

    /**
     * Reverses pressDown back to the full scale and the saved translations. The click logic runs
     * when the stroke animation ends: more than 300 ms must have passed since the previous release
     * ended. It then toggles the selection when enabled, plays the Lottie icon on select and calls
     * clickListener with this card.
     */
    private void release() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, clickScaleLeft, 1f, clickScaleTop, 1f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A release ending 250 ms after the previous one is ignored, but it still updates
                // lastClickTime, so quick repeats keep being ignored until a gap of over 300 ms.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (avlSelectAnim) {
                        // Needs data to be set whenever selection is enabled, because it is read
                        // and changed here.
                        data.setSelect(!data.isSelect());
                        selectMaskView.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
                        selectLottieView.setVisibility(data.isSelect() ? View.VISIBLE : View.INVISIBLE);
                        if (data.isSelect()) {
                            selectLottieView.playAnimation();
                        }
                    }

                    if (clickListener != null) {
                        clickListener.onClick(DBFilmPlayBillTwoView.this);
                    }
                }
                lastClickTime = System.currentTimeMillis();
                // Cleared here so the next ACTION_DOWN can start a new press.
                pressed = false;

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimationUtil.scaleFromToWithListener(posterView, scale * pressScale, scale, scale * pressScale, scale, null);
        AnimationUtil.scaleFromToWithListener(selectMaskView, scale * pressScale, scale, scale * pressScale, scale, null);
        AnimationUtil.scaleFromToWithListener(titleBgView, scale * pressScale, scale, scale * pressScale, scale, null);
        // The title views return from their current translation, which may be mid-press, to the
        // saved values.
        AnimationUtil.translateYTo(titleBgView, titleBgView.getTranslationY(), savedTitleBgTranslationY);
        AnimationUtil.translateYTo(titleLayout, titleLayout.getTranslationY(), savedTitleTranslationY);
        AnimationUtil.translateFrom(scoreEpisodeLayout, savedScoreTranslationX + (posterWidth * scale * (1 - pressScale)) / 2, savedScoreTranslationX);
        AnimationUtil.translateYTo(scoreEpisodeLayout, savedScoreTranslationY - (posterHeight * scale * (1 - pressScale)), savedScoreTranslationY);
        AnimationUtil.scaleFromToWithListener(progressBar, scale * pressScale, scale, 1f, 1f, null);
        AnimationUtil.translateYTo(progressBar, savedProgressTranslationY - (posterHeight * scale * (1 - pressScale)), savedProgressTranslationY);
        if (tagText.getVisibility() == View.VISIBLE) {
            AnimationUtil.translateFrom(tagText, savedTagTranslationX - (posterWidth * scale * (1 - pressScale)) / 2, savedTagTranslationX);
            AnimationUtil.translateYTo(tagText, savedTagTranslationY + (posterHeight * scale * (1 - pressScale) / 2), savedTagTranslationY);
        }
        // The play icon also animates from its current translation back to the values saved in
        // pressDown.
        AnimationUtil.translateFrom(playIcon, playIcon.getTranslationX(), savedPlayIconTranslationX);
        AnimationUtil.translateYTo(playIcon, playIcon.getTranslationY(), savedPlayIconTranslationY);
        AnimationUtil.translateFrom(scoreEpisodeLayout, savedScoreTranslationX + (posterWidth * scale * (1 - pressScale)) / 2, savedScoreTranslationX);
        AnimationUtil.translateYTo(scoreEpisodeLayout, savedScoreTranslationY - (posterHeight * scale * (1 - pressScale)), savedScoreTranslationY);
    }

}
