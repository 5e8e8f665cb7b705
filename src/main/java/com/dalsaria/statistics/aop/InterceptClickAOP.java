/*
 * AspectJ aspect that runs after every View.OnClickListener.onClick and after onFocusChange
 * methods in the classes matched under com.dalsaria.cinema.ui.main, and reports the touched view.
 * It reads two tags from the view, a String topic and a DataBean payload, stored under ids from
 * StatisticsManager, and sends them through the ReportClient singleton. One instance is built in
 * the static initializer and handed to woven code by aspectOf. Clicks pass a debounce kept in
 * instance fields shared by every woven click site; focus reports are not debounced and carry the
 * fixed "select" sub-type.
 */
package com.dalsaria.statistics.aop;

import android.support.annotation.Keep;
import android.view.View;

import com.dalsaria.statistics.bean.DataBean;
import com.dalsaria.statistics.core.Logger;
import com.dalsaria.statistics.core.StatisticsManager;
import com.dalsaria.statistics.report.ReportClient;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * 拦截 OnClick 方法与焦点变化方法，并上报统计数据
 */
@Aspect
@Keep
public class InterceptClickAOP {
    /**
     * Used only as the Logger tag for the two advice methods.
     */
    private final String TAG = getClass().getSimpleName();

    private View lastView;
    /**
     * Time in milliseconds of the last click that got past the debounce; only clickFilterHook
     * reads and overwrites it.
     */
    private long lastClick;
    /**
     * Hash code of the view behind that last accepted click, compared against the next click's
     * view.
     */
    private int lastCode;
    /**
     * Debounce window in milliseconds: a repeat click on the same view less than 500 ms after the
     * last accepted one is dropped.
     */
    private static final int TIME_INTERVAL = 500;
    /**
     * Sub-type passed to reportOneWithSub on every focus report.
     */
    private String foucsType = "select";

    /**
     * The single instance returned by aspectOf; it stays null when construction in the static
     * initializer threw.
     */
    public static InterceptClickAOP ajc$perSingletonInstance = null;

    public static InterceptClickAOP aspectOf() {
        /**
         * 此处如果为空，判断框架初始化，上面是否捕获异常
         */
        if (ajc$perSingletonInstance == null) {
            // The stored initialisation error travels as the cause, so the original failure is
            // visible here.
            throw new NoAspectBoundException("com.dalsaria.statistics.aop.InterceptClickAOP", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    //实例化对象
    private static void postClinit() {
        ajc$perSingletonInstance = new InterceptClickAOP();
    }

    /**
     * 增加初始化捕获异常
     */
    private static Throwable initFailureCause;

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    //初始化变量值
    static {
        try {
            postClinit();
        } catch (Throwable e) {
            // Keeping the throwable instead of letting it escape lets class loading finish; the
            // failure surfaces on the first aspectOf call.
            initFailureCause = e;
        }

    }

    /**
     * 仅初始化中使用
     */
    public InterceptClickAOP() {
    }

    @Keep
    @After(value = "execution(* com.dalsaria.cinema.ui.main.*.*.onFocusChange(..))")
    public void onViewFoucsChange(JoinPoint joinPoint) {
        Logger.info(TAG, "onFocusChange");
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        // Zero-argument onFocusChange methods are skipped; argument 0 is then expected to be the
        // View and argument 1 the focus flag, and any mismatch is caught below.
        if (proceedingJoinPoint.getArgs().length == 0) return;
        try {
            View v = (View) proceedingJoinPoint.getArgs()[0];
            boolean hasFocus = (boolean) proceedingJoinPoint.getArgs()[1];

            // Only gaining focus is reported; losing it returns without work.
            if (!hasFocus) return;

            Object dataTag = v.getTag(StatisticsManager.getDataTagId());
            Object topicTag = v.getTag(StatisticsManager.getTopicTagId());
            // Both tags present with the right types gives a report; both absent is an untracked
            // view and does nothing; one missing or mistyped only logs.
            if (topicTag instanceof String && dataTag instanceof DataBean) {
                ReportClient.getInstance().reportOneWithSub(v.getContext(), (String) topicTag, foucsType, (DataBean) dataTag);
            } else if ((null == dataTag) && (null == topicTag)) {

            } else {
                Logger.info(TAG, "upload data or topic type error");
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Keep
    @After(value = "execution(* android.view.View.OnClickListener.onClick(..))")
    public void clickFilterHook(JoinPoint joinPoint) {

        Logger.info(TAG, "clickFilterHook ");
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        //获取传递参数的个数
        if (proceedingJoinPoint.getArgs().length == 0) return;

        try {
            View v = (View) proceedingJoinPoint.getArgs()[0];
            //过滤同一 View 在间隔时间内的重复点击
            if (v.hashCode() == lastCode
                    && System.currentTimeMillis() - lastClick < TIME_INTERVAL)
                return;
            // Reached only for a different view or after the window: with view hash 42 accepted at
            // t=1000, a click on it at t=1300 (300 < 500) returned above, while t=1600 passes and
            // becomes the new reference.
            lastCode = v.hashCode();
            lastClick = System.currentTimeMillis();
            Object dataTag = v.getTag(StatisticsManager.getDataTagId());
            Object topicTag = v.getTag(StatisticsManager.getTopicTagId());
            if (topicTag instanceof String && dataTag instanceof DataBean) {
                // Same tag rules as the focus path, but reported through reportOne, without a
                // sub-type.
                ReportClient.getInstance().reportOne(v.getContext(), (String) topicTag, (DataBean) dataTag);
            } else if ((null == dataTag) && (null == topicTag)) {

            } else {
                Logger.info(TAG, "upload data or topic type error");
            }

        } catch (Throwable e2) {
            // Every exception is printed and swallowed, so nothing propagates into the code around
            // the woven onClick.
            e2.printStackTrace();
        }
    }

    /** Marks a click handler whose clicks are reported. */
    public @interface InterceptClick {
    }
}
