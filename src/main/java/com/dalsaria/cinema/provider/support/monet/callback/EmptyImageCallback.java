package com.dalsaria.cinema.provider.support.monet.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Both overloads do nothing. Note that supplying any listener still switches GlideLoader to the
 * preload path.
 */
public class EmptyImageCallback implements ImageCallback {

    @Override
    public void onLoaded(@NonNull Bitmap bitmap) {

    }

    @Override
    public void onLoaded(Drawable drawable) {

    }
}
