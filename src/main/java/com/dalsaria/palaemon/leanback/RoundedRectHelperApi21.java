package com.dalsaria.palaemon.leanback;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundedRectHelperApi21 {

    /**
     * Clips the view to a rounded rectangle of the given radius, or back to its background's
     * outline.
     */
    public static void setClipToRoundedOutline(View view, boolean clip, final int roundedCornerRadius) {
        if (clip) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), roundedCornerRadius);
                }
            });
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }
        view.setClipToOutline(clip);
    }
}
