/*
 * Stand-in for the ad SDK's ad container (com.dalsaria.euthenia, not available): there is no ad, so
 * open() fetches nothing and reports the ad as finished.
 */
package com.dalsaria.euthenia.ui;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public class IAdContainer {
    private OnAdDisplayListener listener;

    public void setOnAdDisplayListener(OnAdDisplayListener listener) {
        this.listener = listener;
    }

    public void open() {
        if (listener != null) {
            listener.onFetch();
            listener.onFinished();
        }
    }
}
