/*
 * Stand-in for the ad SDK's display listener (com.dalsaria.euthenia, not available): the states of an ad.
 */
package com.dalsaria.euthenia.manager;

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
