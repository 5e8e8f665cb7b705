/*
 * Fades and shrinks ViewPager pages by their distance from the centre: the centred page is full
 * size and opaque, and a page one or more positions away is scaled to 0.4 and fully transparent,
 * with a linear blend in between.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private float minAlpha = 0f;
    private float leftScale = 0.4f;
    private float rightScale = 0.4f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { //[-Infinity,-1)
            //页卡已经被滑出左侧
            page.setAlpha(minAlpha);
            page.setScaleY(leftScale);
            page.setScaleX(leftScale);
        } else if (position <= 1) { // [-1,1]
            //页卡在正常的进入或退出
            if (position <= 0) { // [0,-1]  中间页变小页 ，满足透明度及大小的渐变过程
                // Linear in position: at -0.5 the scale is 0.4 + 0.6 × 0.5 = 0.7 and the alpha is
                // 0.5.
                page.setAlpha(minAlpha + (1 - minAlpha) * (1 + position));
                page.setScaleY(leftScale + (1 - leftScale) * (1 + position));
                page.setScaleX(leftScale + (1 - leftScale) * (1 + position));
            } else { //(1 - 0] 小页变中间页
                // Mirrors the left side; at 0.25 the scale is 0.4 + 0.6 × 0.75 = 0.85 and the
                // alpha is 0.75.
                page.setAlpha(minAlpha + (1 - minAlpha) * (1 - position));
                page.setScaleY(rightScale + (1 - rightScale) * (1 - position));
                page.setScaleX(rightScale + (1 - rightScale) * (1 - position));
            }
        } else { //(1,+Infinity]
            //页卡已经被滑出右侧
            page.setAlpha(minAlpha);
            page.setScaleY(rightScale);
            page.setScaleX(rightScale);
        }
    }
}
