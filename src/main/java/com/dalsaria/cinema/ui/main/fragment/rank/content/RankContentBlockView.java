/*
 * Plays a staggered entrance animation over five rows, each pairing a left view that slides in
 * from the left with a right view that slides in from the right. startBlockAnimation hides all ten
 * views, then a background thread hands one row index at a time to showRow, pausing 100 ms between
 * rows. The thread finally posts a BlockAnimationEvent on RxBus. The views are looked up once in
 * the constructor.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.AppSchedulers;
import com.dalsaria.cinema.provider.bll.rxevents.BlockAnimationEvent;
import com.dalsaria.cinema.provider.support.bus.RxBus;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;

import io.reactivex.z;

public class RankContentBlockView extends RelativeLayout {

    /**
     * Every view is hidden first so rows not yet reached stay invisible. The sequencing runs on
     * its own thread because it sleeps between rows.
     */
    public void startBlockAnimation() {
        line1.setVisibility(GONE);
        line2.setVisibility(GONE);
        line3.setVisibility(GONE);
        line4.setVisibility(GONE);
        line5.setVisibility(GONE);

        right1.setVisibility(GONE);
        right2.setVisibility(GONE);
        right3.setVisibility(GONE);
        right4.setVisibility(GONE);
        right5.setVisibility(GONE);

        new Thread(this::animateBlocksInSequence).start();
    }

    /**
     * Row i is scheduled about i × 100 ms after the thread starts. Row 4 therefore begins near 400
     * ms and, with 400 ms animations, ends near 800 ms, while the event is posted after the fifth
     * sleep at about 500 ms. An interrupted sleep or any other exception skips the remaining rows
     * and the event.
     */
    private void animateBlocksInSequence() {
        try {
            // 定义时间间隔（模拟每行动画的启动间隔）
            int delay = 100;

            scheduleRow(0);
            Thread.sleep(delay);

            scheduleRow(1);
            Thread.sleep(delay);

            scheduleRow(2);
            Thread.sleep(delay);

            scheduleRow(3);
            Thread.sleep(delay);

            scheduleRow(4);
            Thread.sleep(delay);

            RxBus.get().post(new BlockAnimationEvent());
        } catch (Exception e) {
            Logger.info(RankContentView.class.getSimpleName(), e.getMessage());
        }
    }

    public RankContentBlockView(Context context) {
        super(context);
        initViews();
    }

    /**
     * line2, line3 and line5 are DBLinearLayout and the rest DBView, so the inflated layout must
     * supply those types under these IDs or the assignment fails with a cast error.
     */
    private DBView line1;
    private DBLinearLayout line2;
    private DBLinearLayout line3;
    private DBView line4;
    private DBLinearLayout line5;
    private DBView right1;
    private DBView right2;
    private DBView right3;
    private DBView right4;
    private DBView right5;


    private void initViews() {
        // Passing this as the root attaches the layout's children to this view, which lets the
        // lookups below find them.
        inflate(getContext(), R.layout.content_rank_color_block, this);

        line1 = findViewById(R.id.content_rank_block_view_line1);
        line2 = findViewById(R.id.content_rank_block_view_line2);
        line3 = findViewById(R.id.content_rank_block_view_line3);
        line4 = findViewById(R.id.content_rank_block_view_line4);
        line5 = findViewById(R.id.content_rank_block_view_line5);

        right1 = findViewById(R.id.content_rank_block_view_right1);
        right2 = findViewById(R.id.content_rank_block_view_right2);
        right3 = findViewById(R.id.content_rank_block_view_right3);
        right4 = findViewById(R.id.content_rank_block_view_right4);
        right5 = findViewById(R.id.content_rank_block_view_right5);
    }


    @SuppressLint("CheckResult")
    private void scheduleRow(int index) {
        // 切换到界面线程执行该行的动画
        z.b(index)
                .a(AppSchedulers.mainThread())
                .j(this::showRow);
    }

    /**
     * Indexes 0 to 4 map to the five pairs; any other value matches no case and changes nothing.
     */
    private void showRow(Integer index) throws Exception {
        switch (index) {
            case 0:
                slideInFromLeft(line1);
                slideInFromRight(right1);
                break;
            case 1:
                slideInFromLeft(line2);
                slideInFromRight(right2);
                break;
            case 2:
                slideInFromLeft(line3);
                slideInFromRight(right3);
                break;
            case 3:
                slideInFromLeft(line4);
                slideInFromRight(right4);
                break;
            case 4:
                slideInFromLeft(line5);
                slideInFromRight(right5);
                break;
        }
    }

    /**
     * Moves from an offset of -60 to 0 over 400 ms with deceleration while fading from 0 to 1.
     * Setting VISIBLE is required because startBlockAnimation left the view GONE.
     */
    private void slideInFromLeft(View view) {
        ViewAnimUtil.translationX(view, -60f, 0f, 400, new DecelerateInterpolator(), null);
        ViewAnimUtil.alpha(view, 0f, 1f, 400);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of slideInFromLeft starting at +60, so the right column enters from the opposite
     * side.
     */
    private void slideInFromRight(View view) {
        ViewAnimUtil.translationX(view, 60f, 0f, 400, new DecelerateInterpolator(), null);
        ViewAnimUtil.alpha(view, 0f, 1f, 400);
        view.setVisibility(View.VISIBLE);
    }

}
