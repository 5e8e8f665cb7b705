/*
 * A scroll view that can scroll to a target over a caller-chosen duration and reports position
 * changes to a listener. smoothScrollTo turns the target into a distance, startSmoothScroll starts
 * the Scroller and invalidates, and computeScroll runs as the view redraws and moves to each
 * interpolated position until the Scroller finishes. onScrollChanged reports the top and bottom
 * edges at most once per 100 ms each and then passes every raw change to the listener.
 */
package com.dalsaria.cinema.ui.membergrowth.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.dalsaria.gonzalez.view.GonScrollView;

public class SlowScrollScrollView extends GonScrollView {
    private Scroller scroller;
    boolean topReached = false;
    boolean bottomReached = false;

    /**
     * Message 0 clears the top flag and message 1 the bottom flag; each is posted 100 ms after its
     * edge is reported, re-arming that notification.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    topReached = false;
                    break;
                case 1:
                    bottomReached = false;
                    break;
            }
        }
    };

    public SlowScrollScrollView(Context context) {
        super(context);
        scroller=new Scroller(context);
    }

    public SlowScrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller=new Scroller(context);
    }

    public SlowScrollScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller=new Scroller(context);
    }

    OnScrollViewListener scrollListener;

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        scrollListener = listener;
    }

    public interface OnScrollViewListener {
        void onReachTop();
        void onScrolled(int l, int t, int oldl, int oldt);

        void onReachBottom();
    }

    public void smoothScrollTo(int destX, int destY, int duration) {
        // 缓慢滚动到指定位置
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        int deltaX = destX - scrollX;
        int deltaY = destY - scrollY;
        startSmoothScroll(deltaX, deltaY, duration);
    }

    public void startSmoothScroll(int dx, int dy, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        invalidate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener nothing is tracked, so the edge flags stay unchanged.
        if (null == scrollListener) {
            return;
        }
        if (getScrollY() == 0) {
            if (!topReached) {
                topReached = true;
                handler.sendEmptyMessageDelayed(0,100);
                scrollListener.onReachTop();
            }
        } else {
            View view = getChildAt(0);
            // The bottom counts as reached when the child's height equals the scroll offset plus
            // the view height; for example, a 2000 px child in an 800 px view reports at scrollY
            // 1200.
            if (null != view && view.getMeasuredHeight() == getScrollY() + getHeight()){
                if(!bottomReached){
                    bottomReached = true;
                    handler.sendEmptyMessageDelayed(1,100);
                    scrollListener.onReachBottom();
                }
            }
        }
        scrollListener.onScrolled(l, t, oldl, oldt);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // postInvalidate schedules another frame, which calls computeScroll again until
            // computeScrollOffset returns false.
            postInvalidate();
        }
        super.computeScroll();
    }
}
