/*
 * Renders one member-growth task card for remote-control navigation. setData fills the texts and
 * switches the card between a dimmed, unfocusable completed state and an active one. onFocusChange
 * restyles and scales the card and logs a select event, while onKey plays a press animation and
 * can ask the page to scroll. A click either reports completion, or opens the task link, calls the
 * TaskActionListener and logs a click event; setData must run before any focus or click, since
 * both read the task field.
 */
package com.dalsaria.cinema.ui.membergrowth.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.MemberGrowthNeedScrollEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ServiceInfoDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GrowthTaskItemView extends DBFrameLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Built once by the static initializer; onClick combines it with this view and the clicked
     * view for each click.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    private DBFrameLayout taskLayout;
    private DBTextView titleText;
    private DBTextView descText;
    private DBTextView statusText;
    private DBImageView statusIcon;
    private Drawable defaultStatusIcon;
    private DBImageView shadowImage;
    private DBView focusBackground;
    private DBRelativeLayout outStrokeLayout;
    private DBRelativeLayout inStrokeLayout;
    private DBFrameLayout backgroundLayout;
    /**
     * True from the start of the press-down animation until the press-up animation ends, so
     * repeated key-down events while the key is held do not restart the press-down animation.
     */
    private boolean pressed = false;
    private GrowthTaskEntity task ;
    private TaskActionListener listener;
    /**
     * Set by the owner; onKey compares it with 3 to decide whether the Up key on this card posts a
     * scroll event.
     */
    private int adapterPosition;

    static {
        initJoinPoints();
    }

    // 点击拦截统计所需的连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("GrowthTaskItemView.java", GrowthTaskItemView.class);
        // Describes a public method-execution of onClick(View) on this class; onClick pairs it
        // with the live arguments through Factory.makeJP.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.membergrowth.view.GrowthTaskItemView", "android.view.View",
                        "view", "", "void"), 227);
    }

    /**
     * A click calls onTaskCompleted for status-2 tasks, and onRetry, onUnderstandTask or
     * onOfficialAccountTask for unfinished tasks of types 2, 3 and 5.
     */
    public interface TaskActionListener {
        void onRetry();
        void onOfficialAccountTask();
        void onUnderstandTask();
        void onTaskCompleted(String type);
    }

    public GrowthTaskItemView(Context context) {
        this(context, null);
    }

    public GrowthTaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrowthTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The inner task layout, not this view, is made focusable and clickable, so focus, key and
     * click callbacks all arrive from taskLayout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.item_growth_task, this);
        this.taskLayout = findViewById(R.id.fl_task);
        this.backgroundLayout=findViewById(R.id.rl_growth_task_item_bg);
        this.titleText = findViewById(R.id.tv_task_title);
        this.descText = findViewById(R.id.tv_task_des);
        this.statusText = findViewById(R.id.tv_task_status);
        this.statusIcon = findViewById(R.id.iv_task_status);
        // Keeps the layout's own status icon so setData can restore it when a recycled card goes
        // from a completed task to an unfinished one.
        this.defaultStatusIcon = statusIcon.getDrawable();
        this.focusBackground = findViewById(R.id.view_growth_task_bg);
        this.inStrokeLayout = findViewById(R.id.rl_growth_task_in_stroke);
        this.outStrokeLayout = findViewById(R.id.rl_growth_task_out_stroke);
        shadowImage = findViewById(R.id.iv_watch_banner_shadown);

        taskLayout.setFocusable(true);
        taskLayout.setOnFocusChangeListener(this);
        taskLayout.setOnKeyListener(this);

        taskLayout.setClickable(true);
        taskLayout.setOnClickListener(this);

        // With clipping off, the scaled background, strokes and shadow can draw beyond their
        // parents' bounds when the card grows on focus.
        this.setClipChildren(false);
        this.setClipToPadding(false);

    }

    public void setData(GrowthTaskEntity task) {
        // A null task is ignored, leaving the previous task's data and state on the card.
        if (task != null) {
            this.task = task;
            titleText.setText(task.getName());
            descText.setText(task.getDesc());
            statusText.setText(task.getBtn_text());
            // Status 1 is the completed state: the completed icon is loaded, focus and click
            // handling are removed and the card drops to 40% opacity, while the key listener stays
            // attached.
            if (task.getComplete_status() == 1) {
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setDrawable(getResources().getDrawable(R.drawable.icon_task_complete_nor))
                        .setTarget(statusIcon));
                taskLayout.setFocusable(false);
                taskLayout.setOnFocusChangeListener(null);
                taskLayout.setClickable(false);
                taskLayout.setOnClickListener(null);
                taskLayout.setAlpha(0.4f);
            } else {
                // Any other status restores the default icon, the listeners and full opacity,
                // undoing the completed state on a reused view.
                statusIcon.setImageDrawable(defaultStatusIcon);
                taskLayout.setFocusable(true);
                taskLayout.setOnFocusChangeListener(this);
                taskLayout.setClickable(true);
                taskLayout.setOnClickListener(this);
                taskLayout.setAlpha(1f);
            }
        }
    }

    // 聚焦放大与按下缩小的比例
    private float focusScale = 1.1f;
    /**
     * With these values a pressed, focused card shrinks from 1.1 to 1.1 × 0.98 = 1.078.
     */
    private float pressScale = 0.98f;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focused cards use the dark 4B2407 text colours on a visible focus background, and
        // unfocused cards use light EEEEEE colours on a translucent one.
        titleText.setTextColor( hasFocus?  getResources().getColor(R.color.color_4B2407) : getResources().getColor(R.color.color_EEEEEE));
        descText.setTextColor(hasFocus? getResources().getColor(R.color.color_4B2407_alpha_60) : getResources().getColor(R.color.color_EEEEEE_alpha60));
        statusText.setTextColor(hasFocus? getResources().getColor(R.color.color_4B2407) : getResources().getColor(R.color.color_EEEEEE));
        focusBackground.setVisibility(hasFocus? VISIBLE : GONE);
        backgroundLayout.setBackgroundResource(hasFocus ? R.drawable.shape_growth_task_item_bg : R.color.color_EEEEEE_alpha12);
        // Only completed tasks swap between the focused and normal completed icons.
        if(task.getComplete_status()==1){
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setDrawable(getResources().getDrawable( hasFocus ? R.drawable.icon_task_complete_foc : R.drawable.icon_task_complete_nor))
                    .setTarget(statusIcon));
        }
        // A focus animation still running from an earlier focus change is cancelled first; the
        // listener's cancel callback does nothing, so the tracking fields are reset here.
        if (focusAnimating && focusAnimator != null) {
            focusAnimator.cancel();
            focusAnimator = null;
            focusAnimating = false;
        }
        // Scales the background to 1.1 on focus and back on blur, and the start and end callbacks
        // track the running animator so the next focus change can cancel it.
        AnimationUtil.scaleAnchoredByFlag(backgroundLayout, focusScale, focusScale, hasFocus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                focusAnimating = true;
                focusAnimator = animation;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                focusAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animateShadow(hasFocus);

        // The outer stroke gets the same scale so it stays aligned with the background.
        AnimationUtil.scaleAnchoredByFlag(outStrokeLayout, focusScale, focusScale, hasFocus, null);

        // Gaining focus sends a select event to the analytics agent, named after the task type "1"
        // to "9".
        if(hasFocus){
            String eventName="";
            String type = task.getType();
            switch (type) {
                case "1":
                    eventName = "select_vip_privileges_task_login";
                    break;
                case "2":
                    eventName = "select_vip_privileges_task_wechat";
                    break;
                case "3":
                    eventName = "select_vip_privileges_task_understand";
                    break;
                case "4":
                    eventName = "select_vip_privileges_task_vip";
                    break;
                case "5":
                    eventName = "select_vip_privileges_task_official_accounts";
                    break;
                case "6":
                    eventName = "select_vip_privileges_task_check_in";
                    break;
                case "7":
                    eventName = "select_vip_privileges_task_viewing";
                    break;
                case "8":
                    eventName = "select_vip_privileges_task_reservation";
                    break;
                case "9":
                    eventName = "select_vip_privileges_task_comeback";
                    break;
            }

            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), eventName);

        }
    }


    /**
     * 卡片投影动画
     */
    private void animateShadow(boolean focus) {
        // The shadow scales by 1.6 with focus; it becomes visible as the grow animation starts and
        // is hidden only once the shrink animation ends, so it does not vanish before it has
        // shrunk.
        AnimationUtil.scaleAnchoredByFlag(shadowImage, 1.6f, 1.6f, focus, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (focus) {
                    shadowImage.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!focus) {
                    shadowImage.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The finally block passes this join point to the click hook on every path, including the
        // early return for completed tasks.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        try {
            // Status 1 does nothing beyond the hook, and status 2 only reports the task type
            // through onTaskCompleted, opening no link and sending no click event.
            if(task.getComplete_status()==1){
                return;
            }else if(task.getComplete_status()==2){
                listener.onTaskCompleted(task.getType());

            }else {
                // Any other status opens the task's link through the router when one is present
                // and then calls the type-specific listener method, so both can happen on one
                // click.
                String link = task.getLink();
                if (link != null) {
                    RapidRouter.with(getContext()).uri(link).go();
                }

                switch (task.getType()) {
                    case "2":
                        listener.onRetry();
                        break;
                    case "3":
                        listener.onUnderstandTask();
                        break;
                    case "5":
                        listener.onOfficialAccountTask();
                        break;
                }

                // Click events mirror the select events in onFocusChange, with one name for each
                // type from "1" to "9".
                String eventName="";
                String type = task.getType();
                switch (type) {
                    case "1":
                        eventName = "click_vip_privileges_task_login";
                        break;
                    case "2":
                        eventName = "click_vip_privileges_task_wechat";
                        break;
                    case "3":
                        eventName = "click_vip_privileges_task_understand";
                        break;
                    case "4":
                        eventName = "click_vip_privileges_task_vip";
                        break;
                    case "5":
                        eventName = "click_vip_privileges_task_official_accounts";
                        break;
                    case "6":
                        eventName = "click_vip_privileges_task_check_in";
                        break;
                    case "7":
                        eventName = "click_vip_privileges_task_viewing";
                        break;
                    case "8":
                        eventName = "click_vip_privileges_task_reservation";
                        break;
                    case "9":
                        eventName = "click_vip_privileges_task_comeback";
                        break;
                }
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), eventName);
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }


    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter and D-pad centre drive the press animation: key down starts it only when the card
        // is not already pressed, and key up always plays the release. Both paths return false, so
        // the framework still performs the click.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && !pressed) {
            onPressDown();
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            onPressUp();
        }

        // 前三项按上键时通知页面滚动

        if(adapterPosition<3 && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP){
            // Returning true consumes the Up key, so the framework does not move focus itself and
            // the page handles the scroll event instead; positions 0, 1 and 2 qualify.
            RxBus.getInstance().post(new MemberGrowthNeedScrollEvent());
            return true;
        }

        return false;
    }

    private ServiceInfoDialog dialog;


    /**
     * Set by the start callback in onFocusChange and cleared when that animation ends or the next
     * focus change cancels it.
     */
    private Animator focusAnimator;
    private boolean focusAnimating = false;

    /**
     * Grows the inner stroke by the factors 1.018 and 1.028 while shrinking the background from
     * the focused 1.1 to 1.078; pressed is set when the stroke animation starts.
     */
    private void onPressDown() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1f, 1.018f, 1f,
                1.028f, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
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
        AnimationUtil.scaleFromToWithListener(backgroundLayout, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
    }

    /**
     * Plays the reverse of onPressDown, returning the stroke to 1 and the background to 1.1, and
     * clears pressed only when the stroke animation ends, so a new press cannot start mid-release.
     */
    private void onPressUp() {
        AnimationUtil.scaleFromToWithListener(inStrokeLayout, 1.018f, 1f,
                1.028f, 1f, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        pressed = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        AnimationUtil.scaleFromToWithListener(backgroundLayout, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
    }

    /**
     * onClick calls this listener without a null check, so it must be set before clicks on
     * status-2 tasks or unfinished tasks of types 2, 3 and 5.
     */
    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

}
