package com.dalsaria.cinema.provider.support.monet.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public interface ImageCallback {
    /**
     * The Bitmap overload always receives a non-null bitmap.
     */
    void onLoaded(@NonNull Bitmap bitmap);

    void onLoaded(Drawable drawable);
}
