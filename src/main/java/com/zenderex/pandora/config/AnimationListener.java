package com.zenderex.pandora.config;

import android.view.View;

public interface AnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);
}
