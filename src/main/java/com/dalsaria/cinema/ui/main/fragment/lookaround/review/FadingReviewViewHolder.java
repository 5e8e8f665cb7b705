/*
 * Shows one row of the auto-scrolling review list and moves it through a timed fade. On each bind
 * the holder clears any fade left from its previous row and starts fully transparent; from row 4
 * on it fades in, waits, then fades out. Each duration is a scaled pixel distance multiplied by
 * the adapter's scroll delay. LoopingReviewAdapter scrolls one pixel per delay, so each phase
 * lasts about as long as the list takes to travel that distance. Review text, avatar and border
 * come from adapter.getReview for the bound row.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.review;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.lookaround.adapter.LoopingReviewAdapter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class FadingReviewViewHolder extends SeizeViewHolder {

    private DBImageView headImage;
    private DBTextView contentText;
    private DBImageView borderImage;

    private Context context;
    private LoopingReviewAdapter adapter;

    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;

    /**
     * Held in a field so onBindViewHolder can remove a pending fade-out that was queued for the
     * row this holder showed before.
     */
    private final Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            fadeOut();
        }
    };

    /**
     * Source row index from SeizePosition; it picks the review and decides whether the row fades
     * in.
     */
    private int position;

    public FadingReviewViewHolder(ViewGroup parent, LoopingReviewAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_around_review, parent, false));
        context = parent.getContext();
        this.adapter = adapter;
        contentText = itemView.findViewById(R.id.item_look_around_review_txt);
        headImage = itemView.findViewById(R.id.item_look_around_iv_head);
        borderImage = itemView.findViewById(R.id.item_look_around_iv_border_head);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        position = seizePosition.getSourcePosition();
        // Each bind starts at alpha 0, and rows 0 to 3 stay there.
        itemView.setAlpha(0.f);

        itemView.removeCallbacks(fadeOutRunnable);
        Animation running = itemView.getAnimation();
        if (running != null) {
            // The listener is dropped before clearing so that ending the old animation cannot run
            // its end callback. That callback would set alpha back to 1 and queue a fade-out on
            // this reused view.
            running.setAnimationListener(null);
            itemView.clearAnimation();
        }

        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator.removeAllUpdateListeners();
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator.removeAllUpdateListeners();
        }

        if (position >= 4) {
            fadeIn();
        }

        LookAroundReviewResponse.LookAroundReviewInfo info = adapter.getReview(position);
        contentText.setVisibility(info == null ? View.GONE : View.VISIBLE);
        headImage.setVisibility(info == null ? View.GONE : View.VISIBLE);
        borderImage.setVisibility(info == null ? View.GONE : View.VISIBLE);
        //VIP表情文字是黄色，普通表情文字是白色
        contentText.setTextColor(adapter.isLoop() ? 0xFFD5A47C : 0xCCEEEEEE);
        borderImage.setBackgroundResource(adapter.isLoop() ? R.drawable.shape_head_border_vip_w4 : R.drawable.shape_head_border_no_vip_w4);

        // A blank row requests an empty URL, and its avatar view is hidden anyway. The requested
        // size is the avatar's Gon size passed through AutoLayoutHelper scaling.
        Monet.getLoader()
                .load(new ImageRequestBuilder(context)
                        .setPreloadOnly()
                        .setErrorResId(R.mipmap.icon_user_a)
                        .setUrl(info != null ? info.getHeadimgurl() : "")
                        .setPlaceholderResId(R.mipmap.icon_user_a)
                        .setSize(AutoLayoutHelper.getInstance().scaleX(headImage.getGonWidth()),AutoLayoutHelper.getInstance().scaleY(headImage.getGonHeight()))
                        .setShapeMode(ShapeMode.OVAL)
                        .setTarget(headImage));

        contentText.setText(info != null ? info.getContent() : "");

    }


    public void fadeIn() {
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        // Duration is the scaled 180 times the scroll delay. For example, if scaleY(180) returned
        // 180, the fade-in lasts 180 × 16 ms = 2880 ms, about the time the list needs to move 180
        // pixels at one pixel per 16 ms.
        anim.setDuration(AutoLayoutHelper.getInstance().scaleY(180) * adapter.getScrollDelay());
        anim.setRepeatCount(0);
        // Fill-after holds the final alpha until onAnimationEnd copies it into the view's own
        // alpha and clears the animation.
        anim.setFillAfter(true);
        //LinearInterpolator为动画效果匀速
        anim.setInterpolator(new LinearInterpolator());
        AlphaAnimation.AnimationListener animListener = new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束时将其设置为可见，延时后淡出
                itemView.setAlpha(1.f);
                itemView.clearAnimation();
                // The row stays visible for the scaled 432 × 16 ms, 6912 ms at scale 1, before
                // fadeOutRunnable starts the fade-out.
                itemView.postDelayed(fadeOutRunnable, AutoLayoutHelper.getInstance().scaleY(432) * adapter.getScrollDelay());
            }
        };
        anim.setAnimationListener(animListener);
        itemView.startAnimation(anim);
    }
    public void fadeOut() {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        // This is the shortest phase: the scaled 90 × 16 ms, or 1440 ms at scale 1.
        anim.setDuration(AutoLayoutHelper.getInstance().scaleY(90) * adapter.getScrollDelay());
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade-out ends at alpha 0, which is the same state onBindViewHolder() starts every bind
                // from.
                itemView.setAlpha(0.f);
                itemView.clearAnimation();
            }
        });
        itemView.startAnimation(anim);
    }
}
