/*
 * Shows one recommendation advert banner as a focusable, clickable TV item. initView inflates the
 * layout and wires the inner root layout's focus, key and click events back to this view, while
 * the overridden public setters only store outside listeners. setData keeps the advert and loads
 * its banner image, and onClick records statistics and routes to the banner URL. Focus changes
 * recompute scale ratios from the banner's laid-out size and animate the layers. The center or
 * enter key plays a press animation whose end calls the stored outside click listener, throttled
 * to 300 ms.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.view;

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
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description: 推荐广告View
 */

public class RecommendAdvertView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    //点击过滤切面使用的连接点
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Builds the join point description once per class load, before any instance's onClick can
        // use it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RecommendAdvertView.java", RecommendAdvertView.class);
        // Describes onClick(View) as a method-execution join point for the click-filter aspect
        // that onClick calls in its finally block.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.newrecommend.view.RecommendAdvertView",
                        "android.view.View", "v", "", "void"), 171);
    }

    private Context context;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * List position of this item, sent together with nav in the click statistic built in onClick.
     */
    private int pos;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    private Nav nav;

    /**
     * These ratios start at fixed defaults and are recomputed from the banner size on every focus
     * change, so press animations use the ratios from the latest focus event.
     */
    private float focusScale = 1.2f;
    private float focusScaleWide = 1.6f;
    private float focusScaleTall = 1.6f;

    private float focusBgScale = 0.98f;

    private float pressScaleX = 0.98f;
    private float pressScaleY = 0.98f;

    /**
     * Set when the press animation starts and cleared when the release animation ends, so
     * auto-repeated key-down events while the key is held do not restart the press.
     */
    private boolean pressed = false;

    /**
     * Time in milliseconds of the last finished release animation, used to drop outside clicks
     * that follow within 300 ms.
     */
    private long lastClickTime = 0;

    /**
     * Outside listeners given through the overridden setters; this view answers the root layout's
     * events itself and forwards them to these.
     */
    private View.OnClickListener clickListener;

    private View.OnKeyListener keyListener;

    private View.OnFocusChangeListener focusListener;

    /**
     * 布局适配工具类
     */
    private AutoLayoutHelper scaler;

    private DBRelativeLayout rootLayout;

    //原始View
    private View contentView;

    private DBRelativeLayout outStrokeLayout;

    private DBRelativeLayout inStrokeLayout;

    private DBImageView bannerImage;

    private DBRelativeLayout advertLayout;

    private int imageWidth;

    private int imageHeight;

    private RecommendRowInfo.NavRecommendAdvertBean advertBean;

    public RecommendAdvertView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecommendAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecommendAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public RecommendAdvertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        scaler = AutoLayoutHelper.getInstance();

        // Lets the scaled-up banner and stroke layers draw past this view's bounds.
        setClipChildren(false);

        // Inflating with this view as the parent returns this view, so contentView is this view
        // and the lookups below search the inflated children.
        contentView = layoutInflater.inflate(R.layout.view_recommend_advert, this);

        rootLayout = (DBRelativeLayout) findChildView(contentView, R.id.item_advert_root_view);

        outStrokeLayout = (DBRelativeLayout) findChildView(contentView, R.id.item_advert_out_stroke);

        inStrokeLayout = (DBRelativeLayout) findChildView(contentView, R.id.item_advert_in_stroke);

        bannerImage = (DBImageView) findChildView(contentView, R.id.item_advert_bg);

        advertLayout = (DBRelativeLayout) findChildView(contentView, R.id.rl_view_advert);

        // Handlers go on the inner root layout, not on this view, because this view's own setters
        // are overridden to only store outside listeners.
        rootLayout.setOnFocusChangeListener(RecommendAdvertView.this::onFocusChange);

        rootLayout.setOnKeyListener(RecommendAdvertView.this::onKey);

        rootLayout.setOnClickListener(this);
    }

    /**
     * The width goes to the inner root layout instead of to this view.
     */
    @Override
    public void setGonWidth(int v) {
        rootLayout.setGonWidth(v);
    }

    /**
     * A null bean is ignored and the previous advert is kept. A bean with an empty banner is still
     * stored for clicks, but it loads no image, so the image view keeps whatever it already shows.
     */
    public void setData(RecommendRowInfo.NavRecommendAdvertBean bean) {
        if (bean == null) {
            return;
        }
        this.advertBean=bean;
        if (TextUtils.isEmpty(bean.getAdvert_banner())) {
            return;
        }

        Monet.getLoader().load(new ImageRequestBuilder(context)
                .setUrl(bean.getAdvert_banner())
                .setTarget(bannerImage));
    }

    /**
     * Stores the listener rather than registering it; it runs only when the release animation of a
     * center or enter key press ends.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    /**
     * Runs when the inner root layout is clicked. The finally block hands the join point to the
     * click-filter aspect whether the method returns early, completes or throws.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            //自启动 推荐弹窗-点击	self_start commend_pop

            new ClickRecord()
                    .addParam("model", "self_start")
                    .addParam("function", "commend_pop")
                    .send();
            // The click record above is sent even when there is no advert or banner URL to route
            // to.
            if (advertBean == null || advertBean.getBanner_url() == null) {
                return;
            }
            // The statistic uses the second '&'-separated part of the URL when there is one, so
            // "a&b&c" sends "b"; a URL without '&' is sent whole.
            StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content", StatiticsRelHelper.build(advertBean.getBanner_url().contains("&")?advertBean.getBanner_url().split("&")[1]:advertBean.getBanner_url()
                    ,nav, pos+ ""));
            String banner_url = advertBean.getBanner_url();
            // Only the exact pay URL gets the source query appended and the extra pay statistics;
            // any other non-empty URL is routed unchanged.
            if (banner_url.equals("vip://vippay")){
                RapidRouter.with(getContext()).uri(banner_url+"?source=recommend_ad").go();

                //激活支付统计
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "7",null,null);

                //激活支付UMeng
                MobclickAgent.onEvent(getContext(),"open_recommend_ad");
            }else if (!FormatUtil.isEmpty(banner_url)){
                RapidRouter.with(getContext()).uri(banner_url).go();

                //首页推荐栏点击统计(推荐广告banner)
                MobclickAgent.onEvent(getContext(),"pop_commend_click");
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * The steps run in a fixed order. The stroke background and the outside listener come first.
     * The ratios are then derived from the banner's current size, and only after that do both
     * layers animate with the new ratios.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        outStrokeLayout.setBackgroundResource(hasFocus ? R.color.transparent : 0);
        if (focusListener != null) {
            focusListener.onFocusChange(this, hasFocus);
        }

        // Worked example with a 400 by 200 banner and scalers that return their input: focusScale
        // = 520/400 = 1.3, focusScaleWide = 544/400 = 1.36, focusScaleTall = (260+24)/200 = 1.42,
        // focusBgScale = 508/520 ≈ 0.977, pressScaleX = (544+16)/544 ≈ 1.029 and pressScaleY =
        // (284+19)/284 ≈ 1.067.
        imageWidth = bannerImage.getWidth();

        imageHeight = bannerImage.getHeight();

        //放大比例
        focusScale = (float) (imageWidth + AutoLayoutHelper.getInstance().scaleX(120)) / imageWidth;
        // The wide ratio adds 144 scaled pixels to the raw width. The tall ratio adds 24 to the
        // height that focusScale has already enlarged, so the outer stroke is scaled further than
        // the banner layer.
        focusScaleWide = (float) (imageWidth + AutoLayoutHelper.getInstance().scaleX(144)) / imageWidth;
        focusScaleTall = (float) (imageHeight * focusScale + AutoLayoutHelper.getInstance().scaleY(24)) / imageHeight;

        //按下时背景缩小比例
        focusBgScale = (float) (imageWidth * focusScale - AutoLayoutHelper.getInstance().scaleX(12)) / (imageWidth * focusScale);

        //点击动画缩放比例
        pressScaleX = (imageWidth * focusScaleWide + scaler.scaleX((int) (this.focusScaleWide * 12))) / (imageWidth * focusScaleWide);
        pressScaleY = (imageHeight * focusScaleTall + scaler.scaleY((int) (this.focusScaleTall * 14))) / (imageHeight * focusScaleTall);

        // Pivots sit at the left edge and the vertical middle, so the layers grow rightwards and
        // evenly up and down.
        advertLayout.setPivotX(0);
        advertLayout.setPivotY(bannerImage.getMeasuredHeight()/2.0f);
        outStrokeLayout.setPivotX(0);
        outStrokeLayout.setPivotY(outStrokeLayout.getMeasuredHeight()/2.0f);
        //缩放动画
        AnimationUtil.scaleCenteredByFlag(advertLayout, focusScale, focusScale, hasFocus,null);
        AnimationUtil.scaleCenteredByFlag(outStrokeLayout, focusScaleWide, focusScaleTall, hasFocus,null);

        rootLayout.setGonMarginRight(hasFocus?105:0);



    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Key-down starts a press only when none is running, while key-up ends the press even
            // if no start was seen.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !pressed) {
                startPressAnimation();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                endPressAnimation();
            }
        }
        if (keyListener != null) {
            return keyListener.onKey(this, keyCode, event);
        }
        return false;
    }


    /**
     * Grows the inner stroke from 1 to the press ratios and swaps its background, while the banner
     * shrinks to focusBgScale.
     */
    private void startPressAnimation() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1, this.pressScaleX, 1, this.pressScaleY, new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                pressed = true;
                inStrokeLayout.setBackground(getResources().getDrawable(R.drawable.item_playbill_stroke_press));
            }

            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnimationUtil.scaleFromToWithListener(bannerImage, 1, this.focusBgScale, 1, this.focusBgScale, null);
    }

    /**
     * Reverses startPressAnimation and restores the select background; the outside click happens
     * only from this animation's end callback.
     */
    private void endPressAnimation() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, this.pressScaleX, 1, this.pressScaleY, 1, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                inStrokeLayout.setBackground(getResources().getDrawable(R.drawable.item_playbill_stroke_select));
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                //两次点击间隔需超过300毫秒
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    if (clickListener != null) {
                        clickListener.onClick(RecommendAdvertView.this);
                    }
                }
                lastClickTime = System.currentTimeMillis();
                pressed = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimationUtil.scaleFromToWithListener(bannerImage, this.focusBgScale, 1, this.focusBgScale, 1, null);
    }


    /**
     * Generic lookup that lets each call site cast the result to its own view type.
     */
    private <T extends View> T findChildView(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
