package com.dalsaria.euthenia.manager;

/**
 * Stand-in for the ad SDK's display listener (the ad service is not rebuilt): the events a splash
 * ad reports to the app.
 */
public interface OnAdDisplayListener {
    void onFetch();

    void onDisplaying();

    void onFailed(Throwable throwable);

    void onFinished();

    void onClosed();

    void onTerminated();

    void onSkipped();

    void onTriggered();
}
