/*
 * Turns the ad listener's outcome callbacks into one completion hook: each ending event (failure,
 * finish, close, termination, skip or trigger) is logged and then calls onAdDone, while
 * onDisplaying only logs. Subclasses supply just onAdDone.
 */
package com.dalsaria.cinema.util.ad;

import android.util.Log;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public abstract class AdDisplayAdapter implements OnAdDisplayListener{
    public static final String TAG = "a";

    @Override
    public void onDisplaying() {
        Log.d(TAG, "onDisplaying");
    }

    @Override
    public void onFailed(Throwable throwable) {
        Log.d(TAG, "onFailed：" + throwable.getMessage());
        onAdDone();
    }

    @Override
    public void onFinished() {
        Log.d(TAG, "onFinished");
        onAdDone();
    }

    @Override
    public void onClosed() {
        Log.d(TAG, "onClosed");
        onAdDone();
    }

    @Override
    public void onTerminated() {
        Log.d(TAG, "onTerminated");
        onAdDone();
    }

    @Override
    public void onSkipped() {
        Log.d(TAG, "onSkipped");
        onAdDone();
    }

    @Override
    public void onTriggered() {
        Log.d(TAG, "onTriggered");
        onAdDone();
    }

    /**
     * Runs once per ending callback received; nothing here stops it running again if a second
     * ending event arrives.
     */
    public abstract void onAdDone();
}
