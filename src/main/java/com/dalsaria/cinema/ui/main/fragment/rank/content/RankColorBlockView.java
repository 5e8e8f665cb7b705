/*
 * Shows a rank content block as five paired rows of left and right views that fly in one pair at a
 * time. startAnimation hides all ten views and hands the timing to a background thread, which
 * sleeps 100 ms between steps while each step's animation work is pushed to the main thread
 * through an Rx Observable. Each pair slides inward from an offset of 60 on opposite sides and
 * fades in over 400 ms, and after the fifth step a PlaceholderEvent is posted on the RxBus.
 * initViews must run first, as the constructor does, because every other method reads the view
 * fields it fills.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.PlaceholderEvent;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;

public class RankColorBlockView extends RelativeLayout {

    /**
     * Left-side row views, one per animation step; rows 2, 3 and 5 are layouts rather than single
     * views.
     */
    private DBView       line1View;
    private DBLinearLayout line2View;
    private DBLinearLayout line3View;
    private DBView       line4View;
    private DBLinearLayout line5View;

    /**
     * Right-side views, each paired with the line view of the same number in one step.
     */
    private DBView right1View;
    private DBView right2View;
    private DBView right3View;
    private DBView right4View;
    private DBView right5View;

    public RankColorBlockView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Hiding all ten views first means a replay starts from blank, and each view becomes visible
     * only when its own step runs.
     */
    public void startAnimation() {
        line1View.setVisibility(View.GONE);
        line2View.setVisibility(View.GONE);
        line3View.setVisibility(View.GONE);
        line4View.setVisibility(View.GONE);
        line5View.setVisibility(View.GONE);

        right1View.setVisibility(View.GONE);
        right2View.setVisibility(View.GONE);
        right3View.setVisibility(View.GONE);
        right4View.setVisibility(View.GONE);
        right5View.setVisibility(View.GONE);

        // The sleeps happen on this new thread instead of the main thread; only the per-step
        // animation work is posted back.
        new Thread(this::runAnimationSequence).start();
    }


    /**
     * Steps start roughly 100 ms apart (about 0, 100, 200, 300 and 400 ms), and the event follows
     * near 500 ms, while the last 400 ms animation is still running until about 800 ms. An
     * interruption or other exception stops the sequence and is logged, leaving any rows not yet
     * reached hidden.
     */
    private void runAnimationSequence() {

        try {
            showLine(0);
            Thread.sleep(100L);
            showLine(1);
            Thread.sleep(100L);
            showLine(2);
            Thread.sleep(100L);
            showLine(3);
            Thread.sleep(100L);
            showLine(4);
            Thread.sleep(100L);
            RxBus.getInstance().post(new PlaceholderEvent());
        } catch (Exception e) {
            Logger.e(RankContentView.class.getSimpleName(), e.getMessage());
        }

    }

    private void initViews() {
        inflate(getContext(), R.layout.content_rank_color_block, this);
        line1View = findViewById(R.id.content_rank_block_view_line1);
        line2View = findViewById(R.id.content_rank_block_view_line2);
        line3View = findViewById(R.id.content_rank_block_view_line3);
        line4View = findViewById(R.id.content_rank_block_view_line4);
        line5View = findViewById(R.id.content_rank_block_view_line5);

        right1View = findViewById(R.id.content_rank_block_view_right1);
        right2View = findViewById(R.id.content_rank_block_view_right2);
        right3View = findViewById(R.id.content_rank_block_view_right3);
        right4View = findViewById(R.id.content_rank_block_view_right4);
        right5View = findViewById(R.id.content_rank_block_view_right5);

    }


    /**
     * Returns at once; the Observable only carries the step index onto the main thread, where view
     * calls are made, and the subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void showLine(int step) {
        Observable.just(step)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(this::animateStep);
    }

    /**
     * Maps steps 0 to 4 onto row pairs 1 to 5; any other value does nothing.
     */
    private void animateStep(Integer step) throws Exception {
        switch (step) {
            case 0:
                slideFromLeft(line1View);
                slideFromRight(right1View);
                break;
            case 1:
                slideFromLeft(line2View);
                slideFromRight(right2View);
                break;
            case 2:
                slideFromLeft(line3View);
                slideFromRight(right3View);
                break;
            case 3:
                slideFromLeft(line4View);
                slideFromRight(right4View);
                break;
            case 4:
                slideFromLeft(line5View);
                slideFromRight(right5View);
                break;
        }
    }

    /**
     * Starts the view at offset -60 and decelerates it back to its laid-out place while fading it
     * from transparent to opaque; visibility is set last, after both 400 ms animations are
     * started.
     */
    private void slideFromLeft(View view) {
        AnimationUtil.translateFromWithDurationInterpolatorListener(view,
                -60.0F, 0.0F,
                400,
                new DecelerateInterpolator(),
                null);
        AnimationUtil.fadeWithDuration(view, 0.0F, 1.0F, 400);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of slideFromLeft with a +60 start offset, so right-side views enter from the right.
     */
    private void slideFromRight(View view) {
        AnimationUtil.translateFromWithDurationInterpolatorListener(view,
                60.0F, 0.0F,
                400,
                new DecelerateInterpolator(),
                null);
        AnimationUtil.fadeWithDuration(view, 0.0F, 1.0F, 400);
        view.setVisibility(View.VISIBLE);
    }
}
