/*
 * Hosts a ScreenView as the whole activity and passes lifecycle events on to it. The activity
 * inflates the layout, focuses the view so that key events reach it, and calls the view's resume,
 * stop-play and destroy hooks.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenView;

/**
 * 直播大厅
 */

public class ScreenActivity extends BaseActivity {

    private ScreenView screenView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_acivity);
        screenView = findViewById(R.id.screenview);
        screenView.requestFocus();
    }


    @Override
    protected void onResume() {
        // The view is resumed before the superclass; on stop and destroy the view is handled
        // before the superclass runs.
        screenView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        screenView.stopPlay();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        screenView.onDestroy();
        super.onDestroy();
    }
}
