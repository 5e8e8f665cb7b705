/*
 * Keeps a layout on screen only while keys keep arriving, hiding it after COUNTDOWN_SECONDS
 * without input. Making it visible or dispatching any key event starts a fresh RxJava timer. The
 * timer's disposable replaces and disposes any earlier one, so only the most recent countdown can
 * fire. When the timer completes, the layout slides down by its own height and then turns
 * INVISIBLE, or turns INVISIBLE at once. The optional progress bar is shown with the countdown and
 * hidden when it ends. Hiding the layout or detaching it disposes the pending timer.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AutoHideRelativeLayout extends DBRelativeLayout {

    private static final String TAG = AutoHideRelativeLayout.class.getSimpleName();
    /**
     * Length of the idle window; each key event restarts it, so the layout hides 5 seconds after
     * the last key.
     */
    public static final int COUNTDOWN_SECONDS = 5;
    private DBProgressBar progressBar;
    /**
     * The single live countdown; it is null when no timer is pending.
     */
    private Disposable countdownDisposable;
    /**
     * When true, hiding slides the layout down before it becomes invisible; when false, it is
     * hidden immediately.
     */
    private boolean animateHide = true;

    public AutoHideRelativeLayout(Context context) {
        super(context);
    }

    public AutoHideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // The parent is updated first so that startCountdown's getVisibility() check already sees
        // the new state.
        super.setVisibility(visibility);
        Log.d(TAG, "setVisibility() called with: visibility = [" + visibility + "]");
        // Any visible call, even when already visible, restarts the countdown from its full
        // length.
        if (visibility == View.VISIBLE) {
            startCountdown();
        } else {
            // Hiding the layout hides the progress bar with the same visibility value (INVISIBLE
            // or GONE) and cancels the pending timer.
            if (progressBar != null) {
                progressBar.setVisibility(visibility);
            }
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
                countdownDisposable = null;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, both down and up, before the event is dispatched to children,
        // so any key use keeps the layout up.
        startCountdown();
        return super.dispatchKeyEvent(event);
    }

    public void setDBProgressBar(DBProgressBar p) {
        progressBar = p;
    }

    private void startCountdown() {
        Log.d(TAG, "startCountdown: ");
        // The bar is shown only while the layout itself is visible; a countdown started on a
        // hidden layout leaves the bar as it is.
        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE && getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Observable.timer(COUNTDOWN_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Disposing the previous subscription here is what makes each new call
                        // reset the countdown: for example, a key at 3 s cancels the first timer
                        // and hiding moves to 8 s.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Slides the layout from offset 0 to its measured height, with 300 passed
                        // as the duration, and only at the end of the animation does it become
                        // invisible.
                        if (animateHide) {
                            AnimationUtil.translateYWithDurationListener(AutoHideRelativeLayout.this, 0, getMeasuredHeight(), 300, new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // This goes through the overridden setVisibility, which also
                                    // hides the bar and disposes any timer.
                                    setVisibility(INVISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        } else {
                            setVisibility(INVISIBLE);
                        }
                        // The bar is hidden at once, without waiting for the slide animation to
                        // finish.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        // Clears the finished subscription so that a later hide or detach does not
                        // dispose it a second time.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }

                    }
                });
    }

    public void setAnimatorInvisiable(boolean animateHide) {
        this.animateHide = animateHide;
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow: ");
        // Cancels a pending hide so that the timer never runs its animation or visibility changes
        // on a detached view.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        super.onDetachedFromWindow();
    }
}
