/*
 * Callback that returns a bitmap built for the given float scale.
 */
package com.dalsaria.cinema.ui.main.tab;

import android.graphics.Bitmap;

public interface BitmapCreator {
    Bitmap createBitmap(float scale);
}
