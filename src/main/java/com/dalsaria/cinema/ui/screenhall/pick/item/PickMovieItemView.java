/*
 * A focusable movie poster tile for a pick-movie grid, which also shows a title, score, episode
 * and tag. Data comes in through setData, which drives updateViews to fill the child views. Focus
 * changes on the inner body view trigger one set of animations. Confirm-key presses trigger
 * another, and the release delivers the click to the outer listener. The outer click, focus and
 * key listeners are stored in fields and get this tile, not the inner body, as the view. The press
 * and release animations share saved translation fields, so each release assumes a matching
 * earlier press.
 */
package com.dalsaria.cinema.ui.screenhall.pick.item;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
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
import com.dalsaria.cinema.ui.anim.PropertyAnimator.PropertyValue;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.widget.DBTagTextView;
import com.dalsaria.cinema.widget.PlayBillView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the play-bill contract by wiring the inflated body layout's own callbacks to this
 * object, then forwarding them to the listeners stored below.
 */
public class PickMovieItemView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, PlayBillView {
    private DBFilmPlayBillViewModule dataModule;

    private Context context;

    /**
     * Poster and stroke scale on focus; setScaleView changes it and recomputes the values derived
     * from it.
     */
    private float focusScale = 1.2f;
    /**
     * Scale for the background mask, kept at (focusScale - 1) * 3 + 1 by setScaleView; the default
     * 1.6 matches the default focusScale of 1.2.
     */
    private float titleScale = 1.6f;

    /**
     * Multiplies focusScale while the confirm key is held, so a focused poster at 1.2 shrinks to
     * 1.2 * 0.98 = 1.176.
     */
    private float pressScale = 0.98f;

    /**
     * External listeners set through the overridden setters; each is called with this tile as its
     * view argument.
     */
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusChangeListener;
    private View.OnKeyListener keyListener;

    private AutoLayoutHelper gonHelper;

    /**
     * Pixels added to the focused body size when deriving the inner stroke's press scale in
     * focusScaleX and focusScaleY.
     */
    private float gapOffset = 14f;
    /**
     * Press scales for the inner stroke, first derived in initViews and then recomputed whenever
     * setScaleView runs.
     */
    private float focusScaleX = 1.05f;
    private float focusScaleY = 1.03f;

    /**
     * When false, updateViews and the release handler leave the selection icon and the selected
     * flag alone.
     */
    private boolean selectAnimEnabled = false;

    /**
     * The poster's focus scale animator, captured when it starts so a later focus change can
     * cancel it while animRunning is true.
     */
    private Animator focusAnimator;
    private boolean animRunning = false;
    /**
     * Set when the press animation starts and cleared when the release animation ends, so repeated
     * key-down events while the key is held don't restart the press.
     */
    private boolean keyPressed = false;

    private View rootView;
    private DBRelativeLayout bodyLayout;
    private DBImageView bgMaskView;
    private DBRelativeLayout outStrokeLayout;
    private DBRelativeLayout inStrokeLayout;
    private DBRelativeLayout titleLayout;
    private CTextView titleView;
    private DBView titleBgView;
    private DBImageView posterView;
    private DBLinearLayout scoreEpisodeLayout;
    private DBTextView scoreView;
    private DBTextView episodeView;
    private DBTagTextView tagView;
    private GonLottieAnimationView selectAnimView;

    /**
     * Sizes read from the layout in initViews, in the unscaled units of the gon layout helper;
     * they feed every offset formula below.
     */
    private float bodyWidth = 0.0f;
    private float bodyHeight = 0.0f;
    private float posterHeight = 0f;
    private float posterWidth = 0f;

    /**
     * Translations captured by scaleUp before the press animation; scaleDown animates back to
     * them.
     */
    private float savedTitleY = 0f;
    private float savedTitleBaseY = 0f;
    private float savedScoreX = 0f;
    private float savedScoreY = 0f;
    private float savedTagX = 0f;
    private float savedTagY = 0f;

    /**
     * Time of the last release; a release within 300 ms of the previous one skips the selection
     * toggle and the click.
     */
    private long lastClickTime = 0L;

    private static final String className = PickMovieItemView.class.getCanonicalName();
    /**
     * Set by setNoFocusChangeAnim; when true, focus changes are still forwarded to the listener
     * but nothing is animated.
     */
    private boolean noFocusAnim = false;
    /**
     * Static description of the onClick method execution, built once by initJoinPoints and passed
     * with each click to the click interceptor.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Uses the AspectJ runtime Factory to build a method-execution static part for a public void
     * onClick(View v) signature. onClick then combines it with the live target and argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PickMovieView.java",
                PickMovieItemView.class);
        clickJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1",
                                "onClick",
                                "com.dalsaria.cinema.ui.screenhall.pick.view.PickMovieView",
                                "android.view.View",
                                "v",
                                "",
                                "void"),
                        296);
    }

    static {
        initJoinPoints();
    }

    /**
     * Each constructor stores the context before initViews, because initViews uses it to get the
     * LayoutInflater.
     */
    public PickMovieItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PickMovieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PickMovieItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public PickMovieItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Generic wrapper so the assignments below need no casts; the result type is inferred from the
     * target field.
     */
    private <T extends View> T findView(View view, int viewId) {
        return view.findViewById(viewId);
    }


    /**
     * Inflates the layout into this view and caches every child. It routes the body's click, focus
     * and key events to this object and reads the base sizes. The select animation is set up here
     * too. It must finish before any other method, because all of them dereference these fields.
     */
    @Override
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gonHelper = AutoLayoutHelper.getInstance();
        // Lets the scaled poster and strokes draw beyond this layout's bounds when focused.
        setClipChildren(false);
        rootView = inflater.inflate(R.layout.view_pick_movie_item, this);
        bodyLayout = findView(rootView, R.id.view_playbill_v_body);
        bodyLayout.setOnClickListener(this);
        bodyLayout.setOnFocusChangeListener(this);
        bodyLayout.setOnKeyListener(this);
        // The body size must be read before the focusScaleX and focusScaleY lines below, which
        // divide by it.
        bodyWidth = bodyLayout.getGonWidth();
        bodyHeight = bodyLayout.getGonHeight();
        bgMaskView = findView(rootView, R.id.view_playbill_v_bg_mask);
        // view_playbill_v_rl_out_stroke
        outStrokeLayout = findView(rootView, R.id.view_playbill_v_rl_out_stroke);
        // view_playbill_v_rl_in_stroke
        inStrokeLayout = findView(rootView, R.id.view_playbill_v_rl_in_stroke);

        // Press scale equals the focused scaled width plus gapOffset, divided by that width. For
        // example, if scaleWidth returns 240 for a body of 200 at focus 1.2, the result is (240 +
        // 14) / 240, about 1.058.
        focusScaleX = (gonHelper.scaleWidth((int) (bodyWidth * focusScale)) + gapOffset) / gonHelper.scaleWidth((int) (bodyWidth * focusScale));
        focusScaleY = (gonHelper.scaleHeight((int) (bodyHeight * focusScale)) + gapOffset) / gonHelper.scaleHeight((int) (bodyHeight * focusScale));

        posterView = findView(rootView, R.id.view_playbill_v_iv_bg);
        titleBgView = findView(rootView, R.id.view_playbill_v_dv_title_bg);
        titleLayout = findView(rootView, R.id.view_playbill_v_rl_title);
        titleView = findView(rootView, R.id.view_playbill_v_tv_title);
        posterWidth = posterView.getGonWidth();
        posterHeight = posterView.getGonHeight();
        // item_playbill_ll_score_episode
        scoreEpisodeLayout = findView(rootView, R.id.item_playbill_ll_score_episode);
        scoreView = findView(rootView, R.id.view_playbill_tv_score);
        episodeView = findView(rootView, R.id.view_playbill_tv_episode);
        tagView = findView(rootView, R.id.item_playbill_v_tv_tag);
        // view_playbill_lottie_select
        selectAnimView = findView(rootView, R.id.view_playbill_lottie_select);
        // 选中动画
        selectAnimView.setGonSize(AutoLayoutHelper.getInstance().scaleWidth(72), AutoLayoutHelper.getInstance().scaleWidth(72));
        // Centers the 72-unit icon on the poster; a 200-unit-wide poster gives a left margin of
        // (200 - 72) / 2 = 64.
        selectAnimView.setGonMarginLeft(((int) posterWidth - 72) / 2);
        selectAnimView.setGonMarginTop(((int) posterHeight - 72) / 2);
        selectAnimView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        selectAnimView.setAnimation(LottiePathUtil.getLottieFilePath("cover_add.json"));
        // The Lottie animation plays once per playAnimation call and starts at progress 1, its
        // final frame, so a selected tile shows the finished icon without playing it.
        selectAnimView.setRepeatCount(0);
        selectAnimView.setProgress(1f);
    }

    @Override
    public void updateViews() {
        // With no data, returns before touching any view, so a tile given null keeps showing
        // whatever it last displayed.
        if (dataModule == null) {
            return;
        }

        titleView.setText(dataModule.getTxtTitle());

        // Picks the poster source in order: a ready drawable, then a positive resource id, and
        // only then the URL through the image loader.
        if (dataModule.getDrawable() != null) {
            posterView.setImageDrawable(dataModule.getDrawable());
        } else if (dataModule.getResId() > 0) {
            posterView.setImageResource(dataModule.getResId());
        } else {
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder(context);
            requestBuilder.setUrl(dataModule.getTxtUrl());
            // Requests the image at the focused size: a 200 by 300 poster at focus 1.2 is
            // requested as 240 by 360. A translucent white color resource serves as both the
            // placeholder and the error image.
            requestBuilder.setPreloadOnly()
                    .setSize((int) (posterWidth * focusScale), (int) (posterHeight * focusScale))
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setTarget(posterView);
            Monet.getLoader().load(requestBuilder);
        }

        if (!FormatUtil.isEmpty(dataModule.getTxtTag())) {
            tagView.setTagWithColorStrings(dataModule.getTxtTag(), dataModule.getTxtTagColorB(), dataModule.getTxtTagColorE());
            tagView.setVisibility(VISIBLE);
        } else {
            tagView.setTagByText("");
            // An empty tag is hidden as INVISIBLE, keeping its space, while an empty score or
            // episode below becomes GONE and collapses in its linear layout.
            tagView.setVisibility(INVISIBLE);
        }

        if (!FormatUtil.isEmpty(dataModule.getTxtScore())) {
            scoreView.setText(dataModule.getTxtScore());
            scoreView.setVisibility(VISIBLE);
        } else {
            scoreView.setText("");
            scoreView.setVisibility(GONE);
        }


        if (!FormatUtil.isEmpty(dataModule.getTxtEpisode())) {
            episodeView.setText(dataModule.getTxtEpisode());
            episodeView.setVisibility(VISIBLE);
        } else {
            episodeView.setText("");
            episodeView.setVisibility(GONE);
        }

        // The selection icon follows the data's select flag only when selection is enabled;
        // otherwise its visibility is left as it was.
        if (selectAnimEnabled) {
            selectAnimView.setVisibility(dataModule.isSelect() ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 海报数据源
     */
    @Override
    public void setData(DBFilmPlayBillViewModule dataModule) {
        // Clears the old reference before assigning, so the tile never holds both the old and new
        // module.
        clearData();
        this.dataModule = dataModule;
        updateViews();
    }


    /**
     * Stores the listener rather than registering it on this view; the body's own click is routed
     * to onClick, and the stored listener is called from the release animation in scaleDown.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
    }


    /**
     * 封面获焦缩放比例
     *
     * @param scale focusScale
     */
    @Override
    public void setScaleView(float scale) {
        focusScale = scale;
        // Keeps the mask scale three times as far from 1 as the poster scale: for a scale of 1.1
        // it becomes 1.3.
        titleScale = (scale - 1) * 3 + 1;
        // Same press-scale formula as in initViews, but on the raw body size: a body 200 wide at
        // 1.2 gives (240 + 14) / 240, about 1.058.
        focusScaleX = (bodyWidth * focusScale + gapOffset) / (bodyWidth * focusScale);
        focusScaleY = (bodyHeight * focusScale + gapOffset) / (bodyHeight * focusScale);
    }


    @Override
    public float getScaleView() {
        return focusScale;
    }

    /**
     * 清除PlayBill
     */
    @Override
    public void clearData() {
        dataModule = null;
    }

    /**
     * 启用选中动画
     */
    @Override
    public void setAvlSelectAnim(boolean b) {
        selectAnimEnabled = b;
    }

    /**
     * 播放图标类型，此处不使用
     */
    @Override
    public void setPlayIconType(int i) {

    }

    /**
     * 外层描边视图
     */
    @Override
    public View getOutScaleView() {
        return outStrokeLayout;
    }

    /**
     * 增量高度
     */
    @Override
    public int getAddVerticalSize() {
        // Half of the extra height gained when the body grows by focusScale; a height of 300 at
        // 1.2 yields 300 * 0.2 / 2 = 30.
        return (int) (bodyHeight * (focusScale - 1) / 2);
    }

    /**
     * 防误触
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        // Builds a join point from the static part, this tile and the clicked view, then hands it
        // to the click interceptor aspect. Nothing here calls the stored clickListener.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

    /**
     * 关闭焦点变化动画；重新开启时若已有焦点则补做一次焦点动画
     */
    public void setNoFocusChangeAnim(boolean b) {
        noFocusAnim = b;
        if (!b && bodyLayout.hasFocus()) {
            onFocusChange(bodyLayout, bodyLayout.hasFocus());
        }
    }

    /**
     * OnFocusChangeListener.onFocusChange
     *
     * @param v        v
     * @param hasFocus hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The listener is notified before the noFocusAnim check, so it hears every change even
        // when animation is off, and sees this tile rather than the inner body.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(this, hasFocus);
        }

        if (noFocusAnim) {
            return;
        }

        // Cancels an unfinished poster scale so the new direction starts from a fresh animator
        // instead of competing with the old one.
        if (animRunning && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            animRunning = false;
        }

        // Clears view animations on every animated child; the YoYo title effect below works on
        // views too.
        posterView.clearAnimation();
        outStrokeLayout.clearAnimation();
        bgMaskView.clearAnimation();
        titleBgView.clearAnimation();
        titleLayout.clearAnimation();
        scoreEpisodeLayout.clearAnimation();
        tagView.clearAnimation();
        selectAnimView.clearAnimation();

        // The listener records the poster animator at start so the cancel step above can find it,
        // and marks it finished at end.
        AnimationUtil.scaleAnchoredByFlag(posterView, focusScale, focusScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animRunning = true;
                focusAnimator = animation;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Moves the poster by the offset when focused and back to 0 when not. The offset shifts it
        // up by half the growth of the body-minus-poster strip and down by the growth of its top
        // margin. With a body height of 300, a poster height of 240, a top margin of 10 and focus
        // 1.2, and scaleHeight returning its input, this gives -60 * 0.2 / 2 + 10 * 0.2 = -4.
        AnimationUtil.translateYTo(posterView,
                hasFocus ? 0 : -gonHelper.scaleHeight((int) (bodyHeight - posterHeight)) * (focusScale - 1) / 2 + gonHelper.scaleHeight(posterView.getGonMarginTop()) * (focusScale - 1),
                hasFocus ? -gonHelper.scaleHeight((int) (bodyHeight - posterHeight)) * (focusScale - 1) / 2 + gonHelper.scaleHeight(posterView.getGonMarginTop()) * (focusScale - 1) : 0
        );

        // The outer stroke scales with the poster by the same focusScale, so the border keeps
        // framing it.
        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, focusScale, focusScale, hasFocus, null);

        animateBgMask(hasFocus);

        animateTitle(hasFocus);

        animateScoreEpisode(hasFocus);

        animatePosterSelect(hasFocus);
    }

    /**
     * Shows the mask before it grows on focus and hides it only after it shrinks on blur.
     * Meanwhile, a 300 ms alpha animation fades it in or out.
     */
    private void animateBgMask(final boolean hasFocus) {
        AnimationUtil.scaleAnchoredByFlag(bgMaskView, titleScale, titleScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (hasFocus) {
                    bgMaskView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!hasFocus) {
                    bgMaskView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        new PropertyAnimator.Builder()
                .setTarget(bgMaskView)
                .setPropertyValues(new PropertyValue(View.ALPHA,
                        hasFocus ? 0 : 1f,
                        hasFocus ? 1f : 0
                )).setDuration(300l).build().createAnimator().start();
    }

    private void animateTitle(boolean hasFocus) {

        // Starts a YoYo fade on the title background, then sets its scale and translation at once.
        // The property animator below then re-animates alpha from 0 to 1 and translationY over 300
        // ms.
        YoYo.with(hasFocus ? Techniques.FadeInDown : Techniques.FadeInUp)
                .duration(300)
                .playOn(titleBgView);
        titleBgView.setScaleX(hasFocus ? focusScale : 1);
        titleBgView.setScaleY(hasFocus ? focusScale : 1);

        // Focused offset: half of the scaled body-minus-title-background height times the growth,
        // less the growth of the bottom margin. Unfocused, the offset is 0.
        titleBgView.setTranslationY(hasFocus ? gonHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) : 0);

        // On focus it slides from a quarter of the title background height above the focused
        // offset down to that offset; on blur it slides from a quarter height below up to 0. Both
        // directions fade in from alpha 0.
        new PropertyAnimator.Builder()
                .setTarget(titleBgView)
                .setPropertyValues(new PropertyValue(View.ALPHA,
                                0f,
                                1f),
                        new PropertyValue(View.TRANSLATION_Y,
                                hasFocus ? gonHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) - gonHelper.scaleHeight(titleBgView.getGonHeight()) / 4 : gonHelper.scaleHeight(titleBgView.getGonHeight()) / 4,
                                hasFocus ? gonHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) : 0
                        )
                ).setDuration(300l).build().createAnimator().start();

        titleLayout.setTranslationY(hasFocus ? gonHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) : 0);

        new PropertyAnimator.Builder()
                .setTarget(titleLayout)
                .setPropertyValues(new PropertyValue(View.ALPHA,
                                0f,
                                1f),
                        new PropertyValue(View.TRANSLATION_Y,
                                hasFocus ? gonHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) - gonHelper.scaleHeight(titleBgView.getGonHeight()) / 4 : gonHelper.scaleHeight(titleBgView.getGonHeight()) / 4,
                                hasFocus ? gonHelper.scaleHeight((int) bodyHeight - titleBgView.getGonHeight()) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) : 0
                        )
                ).setDuration(300l).build().createAnimator().start();

        // Focused titles drop their side padding, turn bold and scroll as a marquee. Unfocused
        // titles get 12 units of padding back, a normal weight and no scrolling.
        if (hasFocus) {
            titleView.setGonPaddingLeft(0);
            titleView.setGonPaddingRight(0);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // A repeat limit of -1 makes the TextView marquee repeat indefinitely.
            titleView.setMarqueeRepeatLimit(-1);
            titleView.startMarquee();
        } else {
            titleView.setGonPaddingLeft(12);
            titleView.setGonPaddingRight(12);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            titleView.stopMarquee();
        }
    }

    private void animateScoreEpisode(boolean hasFocus) {

        // Shifts the score and episode block left by half the poster width growth, so it stays at
        // the poster's growing left edge; a 200-unit poster at 1.2 moves it 20 units.
        AnimationUtil.translateFrom(scoreEpisodeLayout,
                hasFocus ? 0 : -gonHelper.scaleWidth((int) posterWidth) * (focusScale - 1) / 2,
                hasFocus ? -gonHelper.scaleWidth((int) posterWidth) * (focusScale - 1) / 2 : 0
        );

        AnimationUtil.translateYTo(scoreEpisodeLayout,
                hasFocus ? 0 : (gonHelper.scaleHeight((int) bodyHeight) - gonHelper.scaleHeight(titleBgView.getGonHeight()) * 2) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1),
                hasFocus ? (gonHelper.scaleHeight((int) bodyHeight) - gonHelper.scaleHeight(titleBgView.getGonHeight()) * 2) * (focusScale - 1) / 2 - gonHelper.scaleHeight(titleBgView.getGonMarginBottom()) * (focusScale - 1) : 0
        );

        // The tag moves right by the same amount, tracking the poster's right edge.
        AnimationUtil.translateFrom(tagView,
                hasFocus ? 0 : gonHelper.scaleWidth((int) posterWidth) * (focusScale - 1) / 2,
                hasFocus ? gonHelper.scaleWidth((int) posterWidth) * (focusScale - 1) / 2 : 0
        );
        // The tag moves up by half the body's height growth and back down by its top margin's
        // growth, keeping it near the enlarged top.
        AnimationUtil.translateYTo(tagView,
                hasFocus ? 0 : -gonHelper.scaleHeight((int) bodyHeight) * (focusScale - 1) / 2 + gonHelper.scaleHeight(tagView.getGonMarginTop()) * (focusScale - 1),
                hasFocus ? -gonHelper.scaleHeight((int) bodyHeight) * (focusScale - 1) / 2 + gonHelper.scaleHeight(tagView.getGonMarginTop()) * (focusScale - 1) : 0
        );
    }

    private void animatePosterSelect(boolean hasFocus) {
        // Uses the poster's own vertical offset, so the selection icon stays centered on the
        // moving poster.
        AnimationUtil.translateYTo(selectAnimView,
                hasFocus ? 0 : -gonHelper.scaleHeight((int) (bodyHeight - posterHeight)) * (focusScale - 1) / 2 + gonHelper.scaleHeight(posterView.getGonMarginTop()) * (focusScale - 1),
                hasFocus ? -gonHelper.scaleHeight((int) (bodyHeight - posterHeight)) * (focusScale - 1) / 2 + gonHelper.scaleHeight(posterView.getGonMarginTop()) * (focusScale - 1) : 0
        );
    }

    /**
     * Calls scaleUp on the first confirm key-down and scaleDown on every confirm key-up. The event
     * then goes to the stored key listener, and its result is returned; with no listener it
     * returns false, so the key is not consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 确认键按下/抬起时播放按压动画
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) &&
                !keyPressed) {
            scaleUp();
        } else if (event.getAction() == KeyEvent.ACTION_UP &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
            scaleDown();
        }

        if (keyListener != null) {
            return keyListener.onKey(this, keyCode, event);
        }
        return false;
    }

    /**
     * Press animation: it grows the inner stroke to the press scale and shrinks the poster and
     * title background from focusScale to focusScale * pressScale. The title, score and tag views
     * are moved to follow the shrinking poster. Each view's current translation is saved first, so
     * scaleDown can return it.
     */
    private void scaleUp() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1f, focusScaleX, 1f, focusScaleY, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                keyPressed = true;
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

        // Assumes the poster is already at focusScale, which holds when the body has focus as
        // confirm keys arrive.
        AnimationUtil.scaleFromToWithListener(posterView, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);

        AnimationUtil.scaleFromToWithListener(titleBgView, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
        // The title moves up by the poster height lost to the press: a 240-unit poster at 1.2
        // loses 240 * 1.2 * 0.02, about 5.76 units.
        savedTitleY = titleBgView.getTranslationY();
        AnimationUtil.translateYTo(titleBgView,
                savedTitleY,
                savedTitleY - posterHeight * focusScale * (1 - pressScale));
        savedTitleBaseY = titleLayout.getTranslationY();
        AnimationUtil.translateYTo(titleLayout,
                savedTitleBaseY,
                savedTitleBaseY - posterHeight * focusScale * (1 - pressScale));


        savedScoreX = scoreEpisodeLayout.getTranslationX();
        savedScoreY = scoreEpisodeLayout.getTranslationY();
        // The score block moves right by half the width lost, toward the center of the smaller
        // poster, while the tag below moves left and down by matching halves.
        AnimationUtil.translateFrom(scoreEpisodeLayout,
                savedScoreX,
                savedScoreX + posterWidth * focusScale * (1 - pressScale) / 2);

        AnimationUtil.translateYTo(scoreEpisodeLayout,
                savedScoreY,
                savedScoreY - posterHeight * focusScale * (1 - pressScale));

        savedTagX = tagView.getTranslationX();
        savedTagY = tagView.getTranslationY();
        AnimationUtil.translateFrom(tagView,
                savedTagX,
                savedTagX - posterWidth * focusScale * (1 - pressScale) / 2
        );
        AnimationUtil.translateYTo(tagView,
                savedTagY,
                savedTagY + posterHeight * focusScale * (1 - pressScale) / 2);
    }

    private void scaleDown() {
        // Release animation: it reverses each press motion back to the saved translations. The
        // selection toggle and the click both wait for the inner stroke to finish shrinking.
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, focusScaleX, 1f, focusScaleY, 1f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A release at least 300 ms after the previous one toggles selection and fires the
                // click; lastClickTime is updated either way, so rapid releases keep getting
                // skipped.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (selectAnimEnabled) {
                        // Requires data to be set whenever selection is enabled. The Lottie
                        // animation plays only when turning selection on; turning it off just
                        // hides the icon.
                        dataModule.setSelect(!dataModule.isSelect());
                        selectAnimView.setVisibility(dataModule.isSelect() ? VISIBLE : INVISIBLE);
                        if (dataModule.isSelect()) {
                            selectAnimView.playAnimation();
                        }
                    }
                    if (clickListener != null) {
                        clickListener.onClick(PickMovieItemView.this);
                    }
                }
                // Clearing keyPressed here, and not at key-up, means a new key-down during the
                // release animation does not start another press.
                lastClickTime = System.currentTimeMillis();
                keyPressed = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Restores the poster from the pressed scale to focusScale; the start values are
        // recomputed rather than read from the view.
        AnimationUtil.scaleFromToWithListener(posterView, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);

        AnimationUtil.scaleFromToWithListener(titleBgView, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
        AnimationUtil.translateYTo(titleBgView,
                titleBgView.getTranslationY(),
                savedTitleY);

        AnimationUtil.translateYTo(titleLayout,
                titleLayout.getTranslationY(),
                savedTitleBaseY);

        AnimationUtil.translateFrom(scoreEpisodeLayout,
                savedScoreX + posterWidth * focusScale * (1 - pressScale) / 2,
                savedScoreX);
        AnimationUtil.translateYTo(scoreEpisodeLayout,
                savedScoreY - posterHeight * focusScale * (1 - pressScale),
                savedScoreY);

        AnimationUtil.translateFrom(tagView,
                savedTagX - posterWidth * focusScale * (1 - pressScale) / 2,
                savedTagX);
        AnimationUtil.translateYTo(tagView,
                savedTagY + posterHeight * focusScale * (1 - pressScale) / 2,
                savedTagY);

        // Starts the score block's return again with the same values as the call above, so it runs
        // from the pressed offset back to the saved one.
        AnimationUtil.translateFrom(scoreEpisodeLayout,
                savedScoreX + posterWidth * focusScale * (1 - pressScale) / 2,
                savedScoreX);
        AnimationUtil.translateYTo(scoreEpisodeLayout,
                savedScoreY - posterHeight * focusScale * (1 - pressScale),
                savedScoreY);
    }

}
