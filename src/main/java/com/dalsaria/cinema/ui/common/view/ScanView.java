/*
 * Animates a single scan line inside an inflated layout. On construction the line loops a slide
 * from the top to the bottom of its parent, slowing toward the end of each pass. Setting a start
 * point, end point or duration replaces that loop with a linear, endlessly repeating move between
 * the pixel coordinates held in the fields. resumeAnimation puts the original loop back on the
 * line.
 */
package com.dalsaria.cinema.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBView;

/**
 * 描述：扫描动画
 */
public class ScanView extends DBRelativeLayout {

    private DBView scanLine;

    // 默认动画时间（ms)
    private static final int DEFAULT_DURATION = 3000;
    // 默认扫描动画
    private TranslateAnimation loopAnimation;
    // 扫描动画,用于传参
    private TranslateAnimation scanAnimation;
    // 开始扫描X位置
    private int startX = 0;
    // 开始扫描Y位置
    private int startY = 0;
    // 结束扫描X位置
    private int endX = 0;
    // 结束扫描Y位置
    private int endY = 0;
    // 动画时间
    private int duration  = DEFAULT_DURATION;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initViews finds the scan line in it, and initViews
        // must run before startLoopAnimation animates that line.
        inflate(context, R.layout.view_scan, this);
        initViews();
        startLoopAnimation();
    }

    private void initViews() {
        scanLine = (DBView) findViewById(R.id.view_scan_view);
        endY = getRootView().getMeasuredHeight();
    }

    /** 开始初始动画 **/
    private void startLoopAnimation() {
        // X stays at 0 absolute pixels while Y runs from 0 to 1 times the parent's height, so each
        // pass sweeps the parent from top to bottom.
        loopAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        loopAnimation.setRepeatMode(Animation.RESTART);
        loopAnimation.setRepeatCount(Animation.INFINITE);
        loopAnimation.setDuration(DEFAULT_DURATION);
        loopAnimation.setInterpolator(new DecelerateInterpolator());
        scanLine.startAnimation(loopAnimation);
    }

    /** 动画切换 **/
    private void restartAnimation()
    {
       loopAnimation.cancel();
        if (scanAnimation != null) {
            scanAnimation.cancel();
        }
        // Arguments run fromX, toX, fromY, toY in absolute pixels already scaled by the setters;
        // no interpolator is set, so the motion is linear.
        scanAnimation = new TranslateAnimation(startX, endX, startY, endY);
        scanAnimation.setRepeatMode(Animation.RESTART);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setDuration(duration);
        scanLine.startAnimation(scanAnimation);
    }

    public void resumeAnimation() {
        // Starting the loop replaces any scan animation on the line, while the scan values stay in
        // the fields for the next restart.
        scanLine.startAnimation(loopAnimation);
    }


    /** 设置开始坐标点 **/
    public void setStartPosition(int startX, int startY) {
        this.startX = ScreenAdapter.scaleWidth(startX);
        this.startY = ScreenAdapter.scaleHeight(startY);
        // Each setter restarts at once, so setting both points in turn starts two animations and
        // the second one stays.
        restartAnimation();
    }

    /** 结束坐标点 **/
    public void setEndPosition(int endX, int endY) {
        this.endX = ScreenAdapter.scaleWidth(endX);
        this.endY = ScreenAdapter.scaleHeight(endY);
        restartAnimation();
    }

    /** 设置动画时间 **/
    public void setDuration(int duration) {
        // Zero or negative values are ignored and leave the current duration and animation
        // untouched.
        if (duration > 0) {
            this.duration = duration;
            restartAnimation();
        }
    }
}
