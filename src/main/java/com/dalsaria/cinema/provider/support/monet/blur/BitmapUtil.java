package com.dalsaria.cinema.provider.support.monet.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.ImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;

/**
 * Loads an image as a bitmap through Monet, and crops a bitmap to a circle (avatars).
 */
public class BitmapUtil {

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static void loadBitmap(Context context, String url, int width, int height, BitmapCallback callback) {
        Monet.getLoader().load(new ImageRequestBuilder(context).setUrl(url).setSize(width, height).setPreloadOnly()
                .setListener(new ImageCallback() {
                    @Override
                    public void onLoaded(@NonNull Bitmap bitmap) {
                        callback.onBitmapLoaded(bitmap);
                    }

                    @Override
                    public void onLoaded(Drawable drawable) {
                    }
                }));
    }

    /** The largest centred circle of the bitmap, outside it transparent. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
