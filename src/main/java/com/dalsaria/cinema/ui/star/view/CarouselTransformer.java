/*
 * Maps an item's distance from the centre to a scale and an outward shift, growing smaller as the
 * distance grows.
 */
package com.dalsaria.cinema.ui.star.view;

import android.support.annotation.NonNull;
import android.view.View;

public class CarouselTransformer implements CarouselLayoutManager.ItemTransformer {
    @Override
    public ItemTransformation transformPage(@NonNull View view, float position, int orientation) {
        // Scale is 2·(1 − 2·atan(|position|+1)/π): 1.0 at position 0, about 0.59 at ±1, and it
        // tends toward 0 for distant items.
        float scale = (float) (((-StrictMath.atan(Math.abs(position) + 1) * 2 / Math.PI) + 1) * 2);
        float translationX = 0, translationY = 0;
        if (1 == orientation) {
            // The shift is half the size lost to scaling, in the direction of position's sign;
            // orientation 1 uses height and Y, any other value uses width and X.
            translationY = view.getMeasuredHeight() * (1 - scale) / 2 * Math.signum(position);
        } else {
            translationX = view.getMeasuredWidth() * (1 - scale) / 2 * Math.signum(position);
        }
        return new ItemTransformation(scale, scale, translationX, translationY);
    }
}
