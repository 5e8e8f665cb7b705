/*
 * A video view that starts fully transparent and fades itself in over 500 ms the first time
 * playback reports playing, then tells an optional listener that play has started. It registers
 * itself as the base view's playback listener, so the base view's playback callbacks arrive here.
 * Completion is forwarded only after such a start. fadeOutAndRemove runs the reverse fade and,
 * when it ends, calls releaseVideo and takes the view out of its parent. Detaching from the window
 * clears the started flag, so a later attach fades in and notifies again.
 */
package com.dalsaria.cinema.ui.base.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.view.VideoProgressBar;

public class PlayVideoView extends BaseVideoView implements CVideoView.OnXVideoViewListener {

    public final static int ANIMATION_DURATION = 500;

    public void setOnPlayVideoViewListener(OnPlayVideoViewListener listener) {
        this.listener = listener;
    }

    private OnPlayVideoViewListener listener;

    private VideoProgressBar progressBar;

    /**
     * Makes the fade-in and onPlayStarted happen once per attachment; onDetachedFromWindow sets it
     * back to false.
     */
    private boolean playStarted;

    public PlayVideoView(Context context) {
        super(context);
        init();
    }

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnXVideoViewListener(this);
        // Invisible until the first onVideoPlaying animates alpha from 0 to 1.
        setAlpha(0);
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoError(Throwable e) {

    }

    @Override
    public void onVideoPlaying() {
        Log.d(TAG, "onVideoPlaying");
        // Only the first playing callback since construction or the last detach animates and
        // notifies; later ones only log.
        if (!playStarted) {
            ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                    .setDuration(ANIMATION_DURATION)
                    .start();
            playStarted = true;
            if (listener != null)
                listener.onPlayStarted();
        }
    }

    public void fadeOutAndRemove() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If the view has no ViewGroup parent when the fade ends, neither releaseVideo nor
                // removal runs.
                if (getParent() instanceof ViewGroup) {
                    releaseVideo();
                    ((ViewGroup) getParent()).removeView(PlayVideoView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onVideoCompleted() {
        Log.d(TAG, "onVideoCompleted");
        // A completion seen before any playing callback is not forwarded.
        if (listener != null && playStarted) {
            listener.onPlayCompleted();
        }
    }

    @Override
    public VideoProgressBar getProgressBar() {
        // Created lazily on first request and reused after that, starting with a range of 0 to 100
        // at 0.
        if (progressBar == null) {
            progressBar = new VideoProgressBar(getContext());
            progressBar.setMax(100);
            progressBar.setCurrent(0);
        }
        return progressBar;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playStarted = false;
        if (listener != null) {
            listener.onDetached();
        }
    }

    public interface OnPlayVideoViewListener {
        void onPlayStarted();

        void onPlayCompleted();

        void onDetached();
    }
}
