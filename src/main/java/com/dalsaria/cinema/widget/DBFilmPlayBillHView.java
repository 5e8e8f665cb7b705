/*
 * Shows a horizontal film poster card for a D-pad driven list. setData stores a
 * DBFilmPlayBillViewModule, and updateViews binds its title, cover image, left title, tag, score,
 * episode, progress and selection state onto the views that initViews inflates. Focus changes on
 * the inner body layout run onFocusChange, which enlarges the cover, the stroke and the select
 * overlay, then hands off to helpers that move the title, info, icon and select views by offsets
 * built from bodyHeight, coverWidth, coverHeight, scaleFactor and px. A Center or Enter key press
 * runs a two-step press effect: scaleUpFocus shrinks the content slightly and saves each view's
 * translation, and scaleDownFocus restores them and, when its animation ends, toggles selection
 * and fires the click listener. Click, focus and key listeners set on this view are kept in fields
 * and called from the body layout's handlers, with this view passed as the source.
 */
package com.dalsaria.cinema.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.ColorRes;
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
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

/**
 * Film Play Bill with horizontal
 * 影片 横版专辑列表
 */
public class DBFilmPlayBillHView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, PlayBillView {

    private static final String tag = DBFilmPlayBillHView.class.getCanonicalName();

    /**
     * Scale applied to the cover, stroke, select mask and title background while focused. Every
     * focus offset below is multiplied by (scaleFactor - 1), so at 1.2 each offset uses a growth
     * of 0.2.
     */
    private float scaleFactor = 1.2f;
    /**
     * Scale used for the background mask on focus. setScaleView keeps it at 1 + 3 * (scaleFactor -
     * 1), so the default 1.2 gives the default 1.6.
     */
    private float focusScaleLarge = 1.6f;
    /**
     * Fraction of the focused scale kept while Center/Enter is held down. At scale 1.2 the cover
     * shrinks to 1.2 * 0.98 = 1.176.
     */
    private float shrinkRatio = 0.98f;
    /**
     * Extra size, in the same units as bodyWidth and bodyHeight, that the inner stroke grows by on
     * a key press. It feeds focusScaleX and focusScaleY.
     */
    private float focusPadding = 12;
    /**
     * Press-time scale of inStrokeLayout, recomputed from the body size. For example, width 400 at
     * scale 1.2 gives (480 + 12) / 480 = 1.025.
     */
    private float focusScaleX = 1.05f;
    private float focusScaleY = 1.03f;
    /**
     * Size of the select Lottie in design units. It is scaled for the view size and used unscaled
     * to centre the margins over the cover.
     */
    private int lottieSizeDp = 72;
    private boolean avlSelectAnim = false;
    /**
     * True between the start and end of the cover's focus animator. It lets a new focus change
     * cancel the running one first.
     */
    private boolean animRunning = false;
    /**
     * Set when the press animation starts and cleared when the release animation ends. While it is
     * set, repeated ACTION_DOWN events (key repeat) do not restart scaleUpFocus.
     */
    private boolean clickBlocked = false;

    private DBFilmPlayBillViewModule viewModule;
    private View rootView;
    private AutoLayoutHelper autoLayout;
    /**
     * 传入的尺寸
     **/
    private float bodyWidth = 0;
    private float bodyHeight = 0;
    private float coverHeight = 0;
    private float coverWidth = 0;
    /**
     * Screen pixels per design unit: the sizes above and the views' gon margins are in design
     * units (1920x1080), the focus translations in pixels.
     */
    private final float px = AutoLayoutHelper.getInstance().scaleWidth(AutoLayoutHelper.DESIGN_WIDTH) / (float) AutoLayoutHelper.DESIGN_WIDTH;

    /**
     * 保存当前位置 *
     **/
    private float titleBgTranslateYSaved = 0;
    private float titleTranslateYSaved = 0;
    private float infoTranslateXSaved = 0;
    private float infoTranslateYSaved = 0;
    private float playIconTransXSaved = 0;
    private float playIconTransYSaved = 0;
    private float iconTransXSaved = 0;
    private float iconTransYSaved = 0;
    private float progressTransYSaved = 0;
    private float tagTransXSaved = 0;
    private float tagTransYSaved = 0;

    /**
     * Listeners kept here instead of being registered on this view. The body layout's handlers
     * call them with this view as the source.
     */
    private OnClickListener clickListener;
    private OnFocusChangeListener focusChangeListener;
    private OnKeyListener keyListener;

    private DBRelativeLayout bodyLayout;
    private DBImageView maskImage;
    private DBRelativeLayout outStrokeLayout;
    private DBRelativeLayout inStrokeLayout;

    private DBRelativeLayout titleLayout;
    private DBTextView titleTopText;
    private CTextView titleText;
    private DBView titleBgView;

    private DBImageView bgImage;

    private DBLinearLayout scoreEpisodeLayout;
    private DBTagTextView scoreText;
    private DBTextView episodeText;
    private DBTagTextView tagText;
    /**
     * Drawable for the static play icon, or -1 when setPlayIconType(-1) turns the icon off. At -1,
     * animatePlayIcon skips that icon.
     */
    private int playIconRes = R.drawable.icon_cover_player;


    private DBImageView playIcon;
    private GonLottieAnimationView playingIcon;
    private GonLottieAnimationView focusIconLottie;
    /**
     * Both flags are raised by showFocusPlayingIcon. showingLottieIcon alone is raised by
     * setShowLottieIcon(true). Together they choose which Lottie icon animatePlayIcon moves.
     */
    private boolean showingLottieIcon = false;
    private boolean focusIconShown = false;


    private DBProgressBar progressBar;

    private DBImageView selectMask;
    private GonLottieAnimationView selectLottie;
    /**
     * Time of the last key release that finished its animation. It is compared against the next
     * release to drop fast repeats.
     */
    private long lastClickTime = 0;
    /**
     * When true, onFocusChange still notifies the focus listener but skips all focus animations.
     */
    private boolean noFocusAnim = false;
    private Context context;

    private DBTextView leftTitleText;
    private DBView leftTitleBg;

    public DBFilmPlayBillHView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DBFilmPlayBillHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DBFilmPlayBillHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public DBFilmPlayBillHView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Builds the card from the layout first, then overrides its sizes. setSizes needs the views
     * found by initViews, so this order is required.
     */
    public DBFilmPlayBillHView(Context context, int w, int h, int cw, int ch) {
        this(context);
        setSizes(w, h, cw, ch);
    }

    /**
     * Applies a caller-supplied body size (vw, vh) and cover size (cw, ch) in design units and
     * resizes the child views to match. Example with vw=400, vh=300, cw=400, ch=225: the title
     * area becomes 300 - 225 - 20 = 55 high, the mask 280, the select Lottie margins become
     * (400-72)/2 = 164 and (225-72)/2 = 76, and the focus icon is offset by (0, 75).
     */
    private void setSizes(int vw, int vh, int cw, int ch) {
        bodyWidth = vw;
        bodyHeight = vh;
        coverWidth = cw;
        coverHeight = ch;

        // The press-scale ratios depend on the body size, so they are recomputed here after the
        // sizes change.
        focusScaleX = (bodyWidth * scaleFactor + focusPadding) / (bodyWidth * scaleFactor);
        focusScaleY = (bodyHeight * scaleFactor + focusPadding) / (bodyHeight * scaleFactor);

        selectLottie.setGonMarginLeft(((int) coverWidth - lottieSizeDp) / 2);
        selectLottie.setGonMarginTop(((int) coverHeight - lottieSizeDp) / 2);

        bodyLayout.setGonWidth(vw);
        bodyLayout.setGonHeight(vh);

        outStrokeLayout.setGonWidth(vw);
        outStrokeLayout.setGonHeight(vh);
        maskImage.setGonWidth(vw);
        maskImage.setGonHeight(vh - 20);
        bgImage.setGonWidth(cw);
        bgImage.setGonHeight(ch);

        titleBgView.setGonWidth(cw);
        titleBgView.setGonHeight(vh - ch - 20);
        titleLayout.setGonWidth(cw);
        titleLayout.setGonHeight(vh - ch - 20);

        selectMask.setGonWidth(vw - 20);
        selectMask.setGonHeight(vh);

        focusIconLottie.setGonMarginLeft(vw - cw);
        focusIconLottie.setGonMarginTop(vh - ch);

    }


    /**
     * Generic wrapper so that each lookup assigns straight to its typed field without a cast.
     */
    private <T extends View> T findView(View rootView, int id) {
        return rootView.findViewById(id);
    }


    @Override
    public void initViews() {
        // Inflating with this view as the parent attaches the layout directly, so rootView is this
        // view and its children are the card's content.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        autoLayout = AutoLayoutHelper.getInstance();

        // Lets scaled and translated children draw outside this view's bounds when focused.
        setClipChildren(false);
        rootView = inflater.inflate(R.layout.view_film_playbill_h, this);

        bodyLayout = findView(rootView, R.id.view_playbill_v_body);
        // Focus, click and key events come from the focusable body layout, not from this outer
        // view. The handlers below forward them to the stored listeners.
        bodyLayout.setOnClickListener(this);
        bodyLayout.setOnFocusChangeListener(this);
        bodyLayout.setOnKeyListener(this);
        // Default sizes are read from the inflated layout. setSizes may replace them afterwards.
        bodyWidth = bodyLayout.getGonWidth();
        bodyHeight = bodyLayout.getGonHeight();

        maskImage = findView(rootView, R.id.view_playbill_v_bg_mask);
        outStrokeLayout = findView(rootView, R.id.view_playbill_v_rl_out_stroke);
        inStrokeLayout = findView(rootView, R.id.view_playbill_v_rl_in_stroke);

        // Same press-scale formula as setSizes and setScaleView, applied here to the layout's own
        // body size.
        focusScaleX = (bodyWidth * scaleFactor + focusPadding) / (bodyWidth * scaleFactor);
        focusScaleY = (bodyHeight * scaleFactor + focusPadding) / (bodyHeight * scaleFactor);

        bgImage = findView(rootView, R.id.view_playbill_v_iv_bg);

        titleBgView = findView(rootView, R.id.view_playbill_v_dv_title_bg);
        titleLayout = findView(rootView, R.id.view_playbill_v_rl_title);
        titleTopText = findView(rootView, R.id.view_playbill_v_tv_title_top);
        titleText = findView(rootView, R.id.view_playbill_v_tv_title);

        coverWidth = bgImage.getGonWidth();
        coverHeight = bgImage.getGonHeight();

        scoreEpisodeLayout = findView(rootView, R.id.item_playbill_ll_score_episode);
        scoreText = findView(rootView, R.id.view_playbill_tv_score);
        episodeText = findView(rootView, R.id.view_playbill_tv_episode);

        tagText = findView(rootView, R.id.item_playbill_v_tv_tag);

        leftTitleText = findView(rootView, R.id.view_playbill_h_tv_left_title);
        leftTitleBg = findView(rootView, R.id.view_playbill_h_view_left_title_bg);

        focusIconLottie = findView(rootView, R.id.item_playbill_v_av_focus_icon);
        playIcon = findView(rootView, R.id.item_playbill_v_iv_playicon);
        playingIcon = findView(rootView, R.id.item_playbill_v_av_icon);

        progressBar = findView(rootView, R.id.item_playbill_v_pb);

        selectMask = findView(rootView, R.id.view_playbill_rl_select_mask);
        selectLottie = findView(rootView, R.id.view_playbill_lottie_select);
        // The Lottie view is sized in scaled pixels, while the centring margins stay in design
        // units because gon margins are scaled by the layout helper.
        selectLottie.setGonSize(AutoLayoutHelper.getInstance().scaleSize(lottieSizeDp), AutoLayoutHelper.getInstance().scaleSize(lottieSizeDp));
        selectLottie.setGonMarginLeft(((int) coverWidth - lottieSizeDp) / 2);
        selectLottie.setGonMarginTop(((int) coverHeight - lottieSizeDp) / 2);
        selectLottie.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        selectLottie.setAnimation(LottiePathUtil.getLottieFilePath("cover_add.json"));
        selectLottie.setRepeatCount(0);
        // Starts the select animation at its final frame, so a visible but not-yet-played Lottie
        // shows the finished icon.
        selectLottie.setProgress(1.0f);

    }

    @Override
    public void updateViews() {
        if (viewModule == null) {
            return;
        }
        titleText.setText(viewModule.getTxtTitle());
        // Image source priority is an in-memory drawable, then a positive resource id, then the
        // URL loaded through Monet.
        if (viewModule.getDrawable() != null) {
            bgImage.setImageDrawable(viewModule.getDrawable());
        } else if (viewModule.getResId() > 0) {
            bgImage.setImageResource(viewModule.getResId());
        } else {
            ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(context);
            imageRequestBuilder.setUrl(viewModule.getTxtUrl());
            // The request asks for the cover size times scaleFactor, e.g. 400x225 at 1.2 gives
            // 480x270, which matches the cover's enlarged focused size. A translucent white colour
            // fills in both while loading and on error.
            imageRequestBuilder.setPreloadOnly()
                    .setSize((int) (coverWidth * scaleFactor),
                            (int) (coverHeight * scaleFactor))
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setTarget(bgImage);
            Monet.getLoader().load(imageRequestBuilder);
        }

        if (!FormatUtil.isEmpty(viewModule.getTxtLeftTitle())) {
            leftTitleText.setText(viewModule.getTxtLeftTitle());
            leftTitleText.setVisibility(VISIBLE);
            leftTitleBg.setVisibility(VISIBLE);
        } else {
            leftTitleText.setText("");
            leftTitleText.setVisibility(INVISIBLE);
            leftTitleBg.setVisibility(GONE);
        }
        if (!FormatUtil.isEmpty(viewModule.getTxtTag())) {
            tagText.setTagWithColorStrings(viewModule.getTxtTag(), viewModule.getTxtTagColorB(), viewModule.getTxtTagColorE());
            tagText.setVisibility(VISIBLE);
        } else {
            tagText.setTagByText("");
            tagText.setVisibility(INVISIBLE);
        }
        if (!FormatUtil.isEmpty(viewModule.getTxtScore())) {
            // A score with a start colour is drawn with setScoreText using the begin and end
            // colours. Otherwise it is drawn as plain text.
            if (!FormatUtil.isEmpty(viewModule.getTxtScoreColorB())) {
                scoreText.setScoreText(viewModule.getTxtScore(), viewModule.getTxtScoreColorB(), viewModule.getTxtScoreColorE());
            } else {
                scoreText.setText(viewModule.getTxtScore());
            }
            scoreText.setVisibility(VISIBLE);
        } else {
            scoreText.setText("");
            scoreText.setVisibility(GONE);
        }
        if (!FormatUtil.isEmpty(viewModule.getTxtEpisode())) {
            episodeText.setText(viewModule.getTxtEpisode());
            episodeText.setVisibility(VISIBLE);
        } else {
            episodeText.setText("");
            episodeText.setVisibility(GONE);
        }
        progressBar.setProgress(viewModule.getProgress());
        // The bar shows only for progress above zero, so zero or negative progress hides it.
        progressBar.setVisibility(viewModule.getProgress() > 0 ? View.VISIBLE : View.GONE);
        // Selection visuals are refreshed only when the select animation is enabled. Otherwise the
        // mask and Lottie keep whatever visibility they had.
        if (avlSelectAnim) {
            selectMask.setVisibility(viewModule.isSelect() ? VISIBLE : INVISIBLE);
            selectLottie.setVisibility(viewModule.isSelect() ? VISIBLE : INVISIBLE);
        }

    }

    @Override
    public void setData(DBFilmPlayBillViewModule viewModule) {
        clearData();
        this.viewModule = viewModule;
        updateViews();
    }

    /**
     * Showing the icon reloads and plays the playing Lottie on each call. Hiding only changes its
     * visibility and the showingLottieIcon flag.
     */
    public void setShowLottieIcon(boolean show) {
        showingLottieIcon = show;
        playingIcon.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            playingIcon.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            playingIcon.setAnimation(LottiePathUtil.getLottieFilePath("icon_cover_playing.json"));
            playingIcon.playAnimation();
        }
    }

    /**
     * Swaps both static and small playing icons for the focus-position Lottie. The animation is
     * loaded but not played here; animatePlayIcon plays it when focus arrives, and only if the
     * module enables icons.
     */
    public void showFocusPlayingIcon() {
        showingLottieIcon = true;
        focusIconShown = true;
        playingIcon.setVisibility(GONE);
        playIcon.setVisibility(GONE);

        focusIconLottie.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        focusIconLottie.setAnimation(LottiePathUtil.getLottieFilePath("icon_cover_playing.json"));
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        keyListener = listener;
    }

    @Override
    public void setScaleView(float scaleView) {
        scaleFactor = scaleView;
        focusScaleLarge = 1.0f + 3.0f * (scaleView - 1.0f);
        focusScaleX = (bodyWidth * scaleView + focusPadding) / (bodyWidth * scaleView);
        focusScaleY = (bodyHeight * scaleView + focusPadding) / (bodyHeight * scaleView);
    }

    @Override
    public float getScaleView() {
        return scaleFactor;
    }

    @Override
    public void clearData() {
        viewModule = null;
    }

    @Override
    public void setAvlSelectAnim(boolean isAvl) {
        this.avlSelectAnim = isAvl;
    }

    @Override
    public void setPlayIconType(int playIconType) {
        // Types 0, 1 and 2 pick a drawable and -1 disables the icon. Any other value keeps the
        // previous playIconRes but still re-applies it as the background.
        switch (playIconType) {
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
        if (playIconType != -1) {
            playIcon.setBackgroundResource(playIconRes);
        }
    }

    @Override
    public View getOutScaleView() {
        // The outer stroke layout is the view that onFocusChange scales by scaleFactor.
        return outStrokeLayout;
    }

    /**
     * 放大后,增加的纵向的空间
     */
    @Override
    public int getAddVerticalSize() {
        // Half the extra height gained at the focus scale, one side's worth. For example,
        // bodyHeight 300 at 1.2 gives 300 * 0.2 / 2 = 30.
        return (int) (bodyHeight * (scaleFactor - 1.0f) / 2);
    }

    @Override
    public void onClick(View v) {
        // click filtering is woven in by InterceptClickAOP
    }

    /**
     * The parameter is stored directly as noFocusAnim. Passing false re-enables animations and, if
     * the body already has focus, replays the focused state at once so the card does not stay
     * unscaled.
     */
    public void setNoFocusChangeAnim(boolean focusChangeAnim) {
        this.noFocusAnim = focusChangeAnim;
        if (!focusChangeAnim) {
            if (bodyLayout.hasFocus()) {
                onFocusChange(bodyLayout, bodyLayout.hasFocus());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(DBFilmPlayBillHView.this, hasFocus);
        }
        if (noFocusAnim) {
            return;
        }

        // A cover focus animator that is still running is cancelled, so a quick focus in/out does
        // not leave two opposite animations fighting over bgImage.
        if (animRunning && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            animRunning = false;
        }
        // Any view animations left on the children are cleared before new property animations
        // start.
        bgImage.clearAnimation();
        outStrokeLayout.clearAnimation();

        maskImage.clearAnimation();
        titleBgView.clearAnimation();
        titleTopText.clearAnimation();
        titleLayout.clearAnimation();
        scoreEpisodeLayout.clearAnimation();
        progressBar.clearAnimation();
        tagText.clearAnimation();
        playIcon.clearAnimation();
        playingIcon.clearAnimation();
        selectMask.clearAnimation();
        selectLottie.clearAnimation();

        // The listener captures the running animator in focusAnimator and tracks animRunning, so
        // the next focus change can cancel it.
        AnimationUtil.scaleAnchoredByFlag(bgImage, scaleFactor, scaleFactor, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animRunning = true;
                focusAnimator = animator;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The cover's vertical offset depends on the gap below the cover and on its top margin,
        // both scaled by the growth and px. For example, bodyHeight 300, coverHeight 225, scale
        // 1.2, px 1 and margin 0 give -75 * 0.2 / 2 = -7.5 px. The start and end values swap with
        // hasFocus, so losing focus runs the same path back to 0.
        AnimationUtil.translateYTo(bgImage,
                hasFocus ? 0 :
                        (-(bodyHeight - coverHeight) * (scaleFactor - 1) * px / 2) + bgImage.getGonMarginTop() * (scaleFactor - 1) * px,
                hasFocus ? (-(bodyHeight - coverHeight) * (scaleFactor - 1) * px / 2) + bgImage.getGonMarginTop() * (scaleFactor - 1) * px : 0
        );

        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, scaleFactor, scaleFactor, hasFocus, null);

        animateBackground(hasFocus);
        animateTitle(hasFocus);
        animateInfo(hasFocus);
        // Icons move only when the module enables them. Otherwise they keep their current position
        // and visibility.
        if (viewModule.isEnableShowIcon()) {
            animatePlayIcon(hasFocus);
        }
        animateSelect(hasFocus);
    }

    /**
     * Scales the mask by focusScaleLarge and fades it in or out over 300 ms. It becomes visible
     * when the show animation starts and invisible only after the hide animation ends, so it stays
     * visible throughout the fade-out.
     */
    private void animateBackground(final boolean show) {
        AnimationUtil.scaleAnchoredByFlag(maskImage, focusScaleLarge, focusScaleLarge, show, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    maskImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    maskImage.setVisibility(View.INVISIBLE);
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
                .setTarget(this.maskImage)
                .setPropertyValues(new PropertyValue(View.ALPHA, show ? 0.0f : 1.0f, show ? 1.0f : 0.0f))
                .setDuration(300)
                .build().createAnimator().start();
    }

    /**
     * Scale and translation are set at once on the title background and title layout, and property
     * animators then slide them from a quarter of the title height away into place while fading
     * in. On focus, the target offset lifts the title by half the extra body height, minus its
     * bottom margin scaled by the growth.
     */
    private void animateTitle(final boolean show) {
        // The YoYo technique runs first and is immediately followed by direct scale and
        // translation writes and a PropertyAnimator on the same view. The later writes decide the
        // final position.
        YoYo.with(show ? Techniques.FadeInDown : Techniques.FadeInUp)
                .duration(300)
                .playOn(titleBgView);

        titleBgView.setScaleX(show ? scaleFactor : 1.0f);
        titleBgView.setScaleY(show ? scaleFactor : 1.0f);
        titleBgView.setTranslationY(show ? (bodyHeight - titleBgView.getGonHeight()) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0);

        new PropertyAnimator.Builder()
                .setTarget(titleBgView)
                .setPropertyValues(
                        new PropertyValue(View.ALPHA, 0, 1),
                        new PropertyValue(View.TRANSLATION_Y,
                                show ? (bodyHeight - titleBgView.getGonHeight()) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px - titleBgView.getGonHeight() / 4 : titleBgView.getGonHeight() / 4,
                                show ? (bodyHeight - titleBgView.getGonHeight()) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0))
                .setDuration(300)
                .build().createAnimator().start();

        // The top text fades in on both focus and blur, and its visibility is settled only when
        // the fade ends: VISIBLE when focused, GONE otherwise.
        new PropertyAnimator.Builder()
                .setTarget(titleTopText)
                .setPropertyValues(
                        new PropertyValue(View.ALPHA, 0, 1)
                )
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        titleTopText.setVisibility(show ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).build().createAnimator().start();

        titleLayout.setTranslationY(show ? (bodyHeight - titleBgView.getGonHeight()) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0);

        new PropertyAnimator.Builder()
                .setTarget(titleLayout)
                .setPropertyValues(
                        new PropertyValue(View.ALPHA, 0, 1),
                        new PropertyValue(View.TRANSLATION_Y,
                                show ? (bodyHeight - titleBgView.getGonHeight()) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px - titleBgView.getGonHeight() / 4 : titleBgView.getGonHeight() / 4,
                                show ? (bodyHeight - titleBgView.getGonHeight()) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0))
                .setDuration(300)
                .build().createAnimator().start();

        // Focused titles are bold, lose their side padding and scroll without limit (-1 repeats).
        // Unfocused titles get 12 units of padding back and stop scrolling.
        titleText.getPaint().setFakeBoldText(show);
        if (show) {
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
     * These helpers blank single fields without touching viewModule, so the next updateViews
     * restores them from the module.
     */
    public void clearLeftTitle() {
        leftTitleText.setText("");
        leftTitleBg.setVisibility(GONE);
    }

    public void clearTag() {
        tagText.setTagByText("");
    }

    public void clearScore() {
        scoreText.setText("");
    }

    public void setTvScoreBackground(@ColorRes int colorId) {
        scoreText.setBackgroundResource(colorId);
    }

    public void setTvtagTextColor(@ColorRes int colorId) {
        tagText.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Moves the info overlays so they stay at the edges of the enlarged cover. Score/episode and
     * the left title shift left by half the cover's width growth, and the tag shifts right by the
     * same amount. For example, coverWidth 400 at scale 1.2 and px 1 gives ±40 px. Vertical
     * targets use the body height minus two title heights, or the element's own top margin, each
     * scaled by the growth.
     */
    private void animateInfo(final boolean show) {
        AnimationUtil.translateFrom(scoreEpisodeLayout, show ? 0 : -(coverWidth * (scaleFactor - 1) * px / 2), show ? -(coverWidth * (scaleFactor - 1) * px / 2) : 0);
        AnimationUtil.translateYTo(scoreEpisodeLayout, show ? 0 : (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px,
                show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0
        );

        AnimationUtil.translateFrom(leftTitleText, show ? 0 : -(coverWidth * (scaleFactor - 1) * px / 2), show ? -(coverWidth * (scaleFactor - 1) * px / 2) : 0);
        AnimationUtil.translateYTo(leftTitleText, show ? 0 : -(bodyHeight * (scaleFactor - 1) * px) / 2 + leftTitleText.getGonMarginTop() * (scaleFactor - 1) * px,
                show ? -(bodyHeight * (scaleFactor - 1) * px) / 2 + leftTitleText.getGonMarginTop() * (scaleFactor - 1) * px : 0
        );
        // The left title background stretches only horizontally, taking 50 ms instead of the
        // default duration.
        AnimationUtil.scaleFromToWithDurationListener(leftTitleBg,
                show ? 1.0f : scaleFactor, show ? scaleFactor : 1.0f,
                1.0f, 1.0f,
                50, null);
        AnimationUtil.translateYTo(leftTitleBg, show ? 0 : -(bodyHeight * (scaleFactor - 1) * px) / 2 + leftTitleBg.getGonMarginTop() * (scaleFactor - 1) * px,
                show ? -(bodyHeight * (scaleFactor - 1) * px) / 2 + leftTitleBg.getGonMarginTop() * (scaleFactor - 1) * px : 0
        );

        // The progress bar widens only horizontally, then fades and slides into the same vertical
        // offset used for the score row.
        AnimationUtil.scaleFromToWithListener(progressBar, show ? 1 : scaleFactor, show ? scaleFactor : 1, 1, 1, null);
        new PropertyAnimator.Builder()
                .setTarget(progressBar)
                .setPropertyValues(
                        new PropertyValue(View.ALPHA, 0, 1),
                        new PropertyValue(View.TRANSLATION_Y,
                                show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px - titleBgView.getGonHeight() / 4 : titleBgView.getGonHeight() / 4,
                                show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0))
                .setDuration(300)
                .build().createAnimator().start();

        AnimationUtil.translateFrom(tagText, show ? 0 : (coverWidth * (scaleFactor - 1) * px / 2), show ? (coverWidth * (scaleFactor - 1) * px / 2) : 0);
        AnimationUtil.translateYTo(tagText, show ? 0 : -(bodyHeight * (scaleFactor - 1) * px) / 2 + tagText.getGonMarginTop() * (scaleFactor - 1) * px,
                show ? -(bodyHeight * (scaleFactor - 1) * px) / 2 + tagText.getGonMarginTop() * (scaleFactor - 1) * px : 0);

    }

    /**
     * The static icon switches visibility at once, jumps horizontally by half the cover growth,
     * and fades and slides vertically into place. The alpha animation runs 0 to 1 in both
     * directions, so on blur the icon is already GONE while it runs.
     */
    private void animatePlayIcon(boolean show) {
        if (playIconRes != -1) {
            playIcon.setVisibility(show ? VISIBLE : GONE);
            playIcon.setTranslationX(show ? (coverWidth * (scaleFactor - 1) * px / 2) : 0);
            new PropertyAnimator.Builder()
                    .setTarget(playIcon)
                    .setPropertyValues(
                            new PropertyValue(View.ALPHA, 0, 1),
                            new PropertyValue(View.TRANSLATION_Y,
                                    show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px - titleBgView.getGonHeight() / 4 : titleBgView.getGonHeight() / 4,
                                    show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0))
                    .setDuration(300)
                    .build().createAnimator().start();
        }
        // With showFocusPlayingIcon active, the focus Lottie is shown and played. After
        // setShowLottieIcon alone, only the small playing Lottie is moved and its visibility is
        // left alone.
        if (showingLottieIcon) {
            if (focusIconShown) {
                focusIconLottie.setVisibility(show ? VISIBLE : GONE);
                focusIconLottie.playAnimation();
                focusIconLottie.setTranslationX(show ? (coverWidth * (scaleFactor - 1) * px / 2) : 0);
                new PropertyAnimator.Builder()
                        .setTarget(focusIconLottie)
                        .setPropertyValues(
                                new PropertyValue(View.ALPHA, 0, 1),
                                new PropertyValue(View.TRANSLATION_Y,
                                        show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px - titleBgView.getGonHeight() / 4 : titleBgView.getGonHeight() / 4,
                                        show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0))
                        .setDuration(300)
                        .build().createAnimator().start();
            } else {
                playingIcon.setTranslationX(show ? (coverWidth * (scaleFactor - 1) * px / 2) : 0);
                new PropertyAnimator.Builder()
                        .setTarget(playingIcon)
                        .setPropertyValues(
                                new PropertyValue(View.ALPHA, 0, 1),
                                new PropertyValue(View.TRANSLATION_Y,
                                        show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px - titleBgView.getGonHeight() / 4 : titleBgView.getGonHeight() / 4,
                                        show ? (bodyHeight - titleBgView.getGonHeight() * 2) * (scaleFactor - 1) * px / 2 - titleBgView.getGonMarginBottom() * (scaleFactor - 1) * px : 0))
                        .setDuration(300)
                        .build().createAnimator().start();
            }
        }
    }

    /**
     * The select mask scales like the cover and both select views take the cover's vertical
     * offset, so the overlay stays lined up with the enlarged cover.
     */
    private void animateSelect(boolean show) {
        AnimationUtil.scaleAnchoredByFlag(selectMask, scaleFactor, scaleFactor, show, null);

        AnimationUtil.translateYTo(selectMask,
                show ? 0 :
                        (-(bodyHeight - coverHeight) * (scaleFactor - 1) * px / 2) + bgImage.getGonMarginTop() * (scaleFactor - 1) * px,
                show ? (-(bodyHeight - coverHeight) * (scaleFactor - 1) * px / 2) + bgImage.getGonMarginTop() * (scaleFactor - 1) * px : 0
        );

        AnimationUtil.translateYTo(selectLottie,
                show ? 0 :
                        (-(bodyHeight - coverHeight) * (scaleFactor - 1) * px / 2) + bgImage.getGonMarginTop() * (scaleFactor - 1) * px,
                show ? (-(bodyHeight - coverHeight) * (scaleFactor - 1) * px / 2) + bgImage.getGonMarginTop() * (scaleFactor - 1) * px : 0
        );
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && !clickBlocked) {
            scaleUpFocus();
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            scaleDownFocus();
        }
        if (keyListener != null) {
            return keyListener.onKey(DBFilmPlayBillHView.this, keyCode, event);
        }
        return false;
    }

    private Animator focusAnimator;

    /**
     * Saves each overlay's current translation, then shrinks the cover, mask and title background
     * to scaleFactor * shrinkRatio. It moves the overlays inward by the cover's lost size. For
     * example, coverHeight 225 at 1.2 gives 225 * 1.2 * 0.02 = 5.4 up, and coverWidth 400 gives
     * 4.8 sideways. Meanwhile the inner stroke grows by focusScaleX/Y.
     */
    private void scaleUpFocus() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1f, focusScaleX, 1, focusScaleY, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                clickBlocked = true;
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
        AnimationUtil.scaleFromToWithListener(bgImage, scaleFactor, scaleFactor * shrinkRatio, scaleFactor, scaleFactor * shrinkRatio, null);
        AnimationUtil.scaleFromToWithListener(selectMask, scaleFactor, scaleFactor * shrinkRatio, scaleFactor, scaleFactor * shrinkRatio, null);
        AnimationUtil.scaleFromToWithListener(titleBgView, scaleFactor, scaleFactor * shrinkRatio, scaleFactor, scaleFactor * shrinkRatio, null);
        // The saved values must be read before the animation starts. scaleDownFocus returns to
        // exactly these numbers, and an ACTION_UP with no prior press restores the last saved
        // values, which are zero at first.
        titleBgTranslateYSaved = titleBgView.getTranslationY();
        AnimationUtil.translateYTo(titleBgView, titleBgTranslateYSaved, titleBgTranslateYSaved - coverHeight * scaleFactor * (1 - shrinkRatio));
        titleTranslateYSaved = titleLayout.getTranslationY();
        AnimationUtil.translateYTo(titleLayout, titleTranslateYSaved, titleTranslateYSaved - coverHeight * scaleFactor * (1 - shrinkRatio));
        infoTranslateXSaved = scoreEpisodeLayout.getTranslationX();
        infoTranslateYSaved = scoreEpisodeLayout.getTranslationY();
        AnimationUtil.translateFrom(scoreEpisodeLayout, infoTranslateXSaved, infoTranslateXSaved + coverWidth * scaleFactor * (1 - shrinkRatio) / 2);
        AnimationUtil.translateYTo(scoreEpisodeLayout, infoTranslateYSaved, infoTranslateYSaved - coverHeight * scaleFactor * (1 - shrinkRatio));

        playIconTransXSaved = playIcon.getTranslationX();
        playIconTransYSaved = playIcon.getTranslationY();
        AnimationUtil.translateFrom(playIcon,
                playIconTransXSaved,
                playIconTransXSaved - coverWidth * scaleFactor * (1 - shrinkRatio) / 2
        );
        AnimationUtil.translateYTo(playIcon, playIconTransYSaved, playIconTransYSaved - coverHeight * scaleFactor * (1 - shrinkRatio));

        iconTransXSaved = playingIcon.getTranslationX();
        iconTransYSaved = playingIcon.getTranslationY();
        AnimationUtil.translateFrom(playingIcon,
                iconTransXSaved,
                iconTransXSaved - coverWidth * scaleFactor * (1 - shrinkRatio) / 2
        );
        AnimationUtil.translateYTo(playingIcon, iconTransYSaved, iconTransYSaved - coverHeight * scaleFactor * (1 - shrinkRatio));

        progressTransYSaved = progressBar.getTranslationY();
        AnimationUtil.scaleFromToWithListener(progressBar, scaleFactor, scaleFactor * shrinkRatio, 1, 1, null);
        AnimationUtil.translateYTo(progressBar, progressTransYSaved, progressTransYSaved - coverHeight * scaleFactor * (1 - shrinkRatio));
        tagTransXSaved = tagText.getTranslationX();
        tagTransYSaved = tagText.getTranslationY();
        AnimationUtil.translateFrom(tagText,

                tagTransXSaved,
                tagTransXSaved - coverWidth * scaleFactor * (1 - shrinkRatio) / 2
        );
        // The tag moves down by half the height loss instead of up like the other overlays.
        AnimationUtil.translateYTo(tagText, tagTransYSaved, tagTransYSaved + coverHeight * scaleFactor * (1 - shrinkRatio) / 2);
    }

    /**
     * Reverses scaleUpFocus back to the saved focused translations and full scaleFactor. Selection
     * toggling and the click callback wait until the stroke has settled at its end.
     */
    private void scaleDownFocus() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, focusScaleX, 1, focusScaleY, 1, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // releases within 300 ms of the previous one are ignored
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    // When enabled, a release flips the module's selection, shows or hides the
                    // overlay, and replays the select Lottie only when the card becomes selected.
                    // This requires viewModule to be set.
                    if (avlSelectAnim) {
                        viewModule.setSelect(!viewModule.isSelect());
                        selectMask.setVisibility(viewModule.isSelect() ? VISIBLE : INVISIBLE);
                        selectLottie.setVisibility(viewModule.isSelect() ? VISIBLE : INVISIBLE);
                        if (viewModule.isSelect()) {
                            selectLottie.playAnimation();
                        }
                    }
                    if (clickListener != null) {
                        clickListener.onClick(DBFilmPlayBillHView.this);
                    }
                }
                // The time is updated even for an ignored release, so a steady stream of releases
                // 250 ms apart keeps being ignored. For example, releases at 1000, 1200 and 1450
                // ms: the second gives 200 and the third 250, both not above 300.
                lastClickTime = System.currentTimeMillis();
                // Clearing the flag here, after the release animation, lets the next ACTION_DOWN
                // start a new press.
                clickBlocked = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        AnimationUtil.scaleFromToWithListener(bgImage, scaleFactor * shrinkRatio, scaleFactor, scaleFactor * shrinkRatio, scaleFactor, null);
        AnimationUtil.scaleFromToWithListener(selectMask, scaleFactor * shrinkRatio, scaleFactor, scaleFactor * shrinkRatio, scaleFactor, null);
        AnimationUtil.scaleFromToWithListener(titleBgView, scaleFactor * shrinkRatio, scaleFactor, scaleFactor * shrinkRatio, scaleFactor, null);
        // Title views animate from wherever they are now, while the info views start from the
        // computed pressed offset. Both end at the values saved on press.
        AnimationUtil.translateYTo(titleBgView, titleBgView.getTranslationY(), titleBgTranslateYSaved);
        AnimationUtil.translateYTo(titleLayout, titleLayout.getTranslationY(), titleTranslateYSaved);
        AnimationUtil.translateFrom(scoreEpisodeLayout, infoTranslateXSaved + coverWidth * scaleFactor * (1 - shrinkRatio) / 2, infoTranslateXSaved);
        AnimationUtil.translateYTo(scoreEpisodeLayout, infoTranslateYSaved - coverHeight * scaleFactor * (1 - shrinkRatio), infoTranslateYSaved);

        AnimationUtil.scaleFromToWithListener(progressBar, scaleFactor * shrinkRatio, scaleFactor, 1, 1, null);
        AnimationUtil.translateYTo(progressBar, progressTransYSaved - coverHeight * scaleFactor * (1 - shrinkRatio), progressTransYSaved);
        AnimationUtil.translateFrom(tagText, tagTransXSaved - coverWidth * scaleFactor * (1 - shrinkRatio) / 2, tagTransXSaved);
        AnimationUtil.translateYTo(tagText, tagTransYSaved + coverHeight * scaleFactor * (1 - shrinkRatio) / 2, tagTransYSaved);
        AnimationUtil.translateFrom(playIcon, playIcon.getTranslationX(), playIconTransXSaved);
        AnimationUtil.translateYTo(playIcon, playIcon.getTranslationY(), playIconTransYSaved);
        AnimationUtil.translateFrom(playingIcon, playingIcon.getTranslationX(), iconTransXSaved);
        AnimationUtil.translateYTo(playingIcon, playingIcon.getTranslationY(), iconTransYSaved);
        AnimationUtil.translateFrom(scoreEpisodeLayout, infoTranslateXSaved + coverWidth * scaleFactor * (1 - shrinkRatio) / 2, infoTranslateXSaved);
        AnimationUtil.translateYTo(scoreEpisodeLayout, infoTranslateYSaved - coverHeight * scaleFactor * (1 - shrinkRatio), infoTranslateYSaved);
    }

}
