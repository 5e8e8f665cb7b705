/*
 * Stand-in for the maker's ad SDK (com.dalsaria.euthenia, not available): an ad service is not rebuilt.
 * Its splash container has no ad to show and reports the splash ad as finished at once.
 */
package com.dalsaria.euthenia.manager;

import android.app.Activity;

import com.dalsaria.euthenia.ui.IAdContainer;

public class DalsariaAdManager {
    private static final DalsariaAdManager instance = new DalsariaAdManager();

    public static DalsariaAdManager getInstance() {
        return instance;
    }

    public IAdContainer createSplashAdContainer(Activity activity) {
        return new IAdContainer();
    }
}
