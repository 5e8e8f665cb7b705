/*
 * Makes a horizontal list scroll on its own. Construction posts a runnable to a Handler after a
 * random delay under five seconds. Each run moves the list by a fixed scaled step, or jumps back
 * to position 0 once it cannot scroll further right, and then posts itself again with a new random
 * delay. pause() removes the pending run and marks the loop stopped. setAutoScrollEnabled(true)
 * starts it again only from that paused state, so calling it while the loop is running does not
 * start a second loop.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.layoutmanager;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.AutoLayoutHelper;

import java.util.Random;

public class PageUpLinearLayoutManager extends LinearLayoutManager {
    private int itemWidth;                                      //item的宽度
    private int visibleCount;                                   //可见的item数量
    private int scrollOffset;                                   //需要滑动的位移距离
    private int totalWidth;
    private int accumulatedOffset;

    private int scrollStep;
    private long scrollDuration = 150;                          //滑动动画的时长,默认150毫秒
    private boolean autoScrollEnabled = true;                   //是否自动循环
    private RecyclerView recyclerView;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper; the
     * manager must be built on a Looper thread such as the main thread.
     */
    private Handler handler;
    private Random random;
    private boolean paused;
    private final int maxDelay = 5000;

    public PageUpLinearLayoutManager(Context context, int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
        init();
    }

    public PageUpLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        init();
    }

    public PageUpLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, RecyclerView recyclerView) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.recyclerView = recyclerView;
        init();
    }


    private void init() {
        handler = new Handler();
        random = new Random();
        paused = false;
        // The runnable is a field initializer, and those run before the constructor body, so it is
        // already non-null here; nextInt(5000) gives a delay of 0 to 4999 ms.
        handler.postDelayed(autoScrollRunnable, random.nextInt(maxDelay));
        scrollStep = AutoLayoutHelper.getInstance().scaleX(48);
    }

    public void setAutoScrollEnabled(boolean autoScrollEnabled) {
        this.autoScrollEnabled = autoScrollEnabled;
        if (autoScrollEnabled && paused) {
            handler.postDelayed(autoScrollRunnable, random.nextInt(maxDelay));
        }
        // Cleared even when disabling, so only a pause() call makes the next enable post the
        // runnable again.
        paused = false;
    }

    public void pause(){
        handler.removeCallbacks(autoScrollRunnable);
        paused = true;
    }

    //定时执行滚动,并以随机延时重新投递自身
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // When disabled, the run does no scrolling but still posts itself again below, so the
            // loop keeps ticking idle until pause() stops it.
            if (autoScrollEnabled && getItemCount() != 0) {
                if (getChildCount() != 0 && itemWidth == 0) {
                    View childView = getChildAt(0);
                    itemWidth = childView.getWidth();
                }
                visibleCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition();
                scrollOffset = itemWidth * visibleCount;
                accumulatedOffset += scrollOffset;
                totalWidth = itemWidth * getItemCount();

                // For example, with width 100, 10 items and 3 visible, each run adds 300; on the
                // fourth run the total of 1200 reaches 1000, so the offset becomes -1000 and the
                // total resets to 0.
                if (totalWidth - accumulatedOffset <= 0) {
                    scrollOffset = 0 - totalWidth;
                    accumulatedOffset = 0;
                }

                //checkCanScrollHorizontally
                if (!recyclerView.canScrollHorizontally(1)) {
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    recyclerView.smoothScrollBy(scrollStep, 0);
                }
            }
            if (paused){
                return;
            }
            handler.postDelayed(autoScrollRunnable, random.nextInt(maxDelay));
        }
    };

}
