package com.dalsaria.hqplayer;

import android.view.View;
import android.view.ViewGroup;

/** Moves a player view between parents without re-creating it (its parents widen ViewGroup's attach/detach). */
public class PlayerViewAttacher {
    public interface AttachableParent {
        void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

        void detachViewFromParent(int index);
    }
}
