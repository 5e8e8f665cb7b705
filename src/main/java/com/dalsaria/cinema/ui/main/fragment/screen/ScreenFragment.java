/*
 * Embeds the same screen layout as a fragment and keeps its ScreenView. Through this view the tab
 * container can pause or resume playback, or take a snapshot as a bitmap. Before onCreateView has
 * found the view, all three calls do nothing and the bitmap is null.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenView;
import com.dalsaria.cinema.ui.main.tab.BitmapCreator;

public class ScreenFragment extends BaseFragment implements BitmapCreator{
    ScreenView screenView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View bind = inflater.inflate(R.layout.screen_acivity, container, false);
        trackView(bind);
        screenView = bind.findViewById(R.id.screenview);
        return bind;
    }

    @Override
    public Bitmap createBitmap(float progress) {
        // progress goes unchanged to captureScaledFrame; a null result tells the caller there is
        // no view to capture yet.
        return screenView != null ? screenView.captureScaledFrame(progress) : null;
    }

    public void pausePlayback() {
        if (screenView != null){
            screenView.onPause();
        }
    }

    public void resumePlayback() {
        if (screenView!=null){
            screenView.onResume();
        }
    }
}
