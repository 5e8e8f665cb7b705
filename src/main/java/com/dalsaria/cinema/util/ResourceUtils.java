/*
 * Static access to resources, display metrics and view backgrounds through
 * DBCinemaApplication.instance, so callers need no Context. Most lookups catch any Throwable, log
 * it under TAG and return a fallback: 0, "", an empty array, null or a transparent ColorDrawable.
 * The scale helpers pass through to ScreenAdapter or AutoLayoutHelper without a catch. The
 * screen-size, recycleBitmaps and getResourceIds methods also let exceptions reach the caller.
 */
package com.dalsaria.cinema.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.xlog.Logger;

/**
 * 资源文件获取、设置
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    private static final String TAG = "ab";

    /**
     * Scales a width given on the 1920-wide design to the real screen, as described in
     * ScreenAdapter.scaleWidth.
     */
    public static int scaleWidth(int viewWidth) {
        return ScreenAdapter.scaleWidth(viewWidth);
    }

    public static int scaleHeight(int viewHeight) {
        return ScreenAdapter.scaleHeight(viewHeight);
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
     * example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dpToPx(float dpValue) {
        try {
            final float scale = DBCinemaApplication.instance.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return 0;
    }

    /**
     * scaledDensity includes the user's font-size setting, so the result grows with the system
     * font scale.
     */
    public static int spToPx(float spValue) {
        try {
            final float fontScale = DBCinemaApplication.instance.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return 0;

    }

    /**
     * Inverse of dpToPx with the same rounding: 15 px at density 1.5 gives 10 + 0.5, cast to 10.
     */
    public static int pxToDp(float pxValue) {
        try {
            final float scale = DBCinemaApplication.instance.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return 0;
    }

    public static String getString(int resId) {
        try {
            return DBCinemaApplication.instance.getString(resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return "";
    }

    /**
     * methodResult is passed as the format arguments of the string resource. For example, a "%1$d
     * items" resource with 3 gives "3 items".
     */
    public static String getFormattedString(int resId, Object... methodResult) {
        try {
            return DBCinemaApplication.instance.getString(resId, methodResult);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return "";
    }

    public static String[] getStringArray(int resId) {
        try {
            return DBCinemaApplication.instance.getResources().getStringArray(resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return new String[0];
    }

    /**
     * On failure this returns 0, which as an ARGB colour is fully transparent.
     */
    public static int getColor(int resId) {
        try {
            return DBCinemaApplication.instance.getResources().getColor(resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return 0;
    }

    public static ColorStateList getColorStateList(int resId) {
        try {
            return DBCinemaApplication.instance.getResources().getColorStateList(resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return null;
    }

    public static float getDimension(int resId) {
        try {
            return DBCinemaApplication.instance.getResources().getDimension(resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return 0;
    }

    /**
     * Resources returns an integer pixel size here, unlike getDimension; it is widened to float
     * for the caller.
     */
    public static float getDimensionPixelSize(int resId) {
        try {
            return DBCinemaApplication.instance.getResources().getDimensionPixelSize(resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return 0;
    }

    /**
     * On failure a transparent ColorDrawable comes back instead of null, so callers can apply the
     * result directly.
     */
    public static Drawable getDrawable(int resId) {
        try {
            return ContextCompat.getDrawable(DBCinemaApplication.instance, resId);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }

    public static Bitmap decodeBitmapResource(int resId) {
        try {
            // inSampleSize 1 decodes at full size. RGB_565 uses 2 bytes per pixel with no alpha
            // channel, so any transparency in the image is lost.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory
                    .decodeResource(DBCinemaApplication.instance.getResources(), resId, opt);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
        return null;
    }

    public static void setBackgroundCompat(View v, Drawable drawable) {
        try {
            // Above API 15 setBackground is used; older versions take the older
            // setBackgroundDrawable, which sets the same background.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                v.setBackground(drawable);
            } else {
                v.setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Both branches wrap the bitmap in a BitmapDrawable built with the context's resources, so its
     * density comes from that context.
     */
    public static void setBackgroundBitmap(Context context, View v, Bitmap bitmap) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                v.setBackground(drawable);
            } else {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                v.setBackgroundDrawable(drawable);
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public static int scaleValue(int value) {
        return AutoLayoutHelper.getInstance().scale(value);
    }

    /**
     * Raw widthPixels from the display metrics, without the height adjustment that ScreenAdapter
     * applies.
     */
    public static int getScreenWidth() {
        return DBCinemaApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return DBCinemaApplication.instance.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Null entries and bitmaps that are already recycled are skipped, so passing the same bitmap
     * twice is harmless.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap :
                bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The int array from getIntArray only sets the result length. Each slot is then overwritten
     * with the resource id at that index of the typed array, or with defaultValue where that item
     * is not a resource reference.
     */
    public static int[] getResourceIds(int arrayResId, int defaultValue) {
        TypedArray ta = DBCinemaApplication.instance.getResources().obtainTypedArray(arrayResId);
        int[] resIds = DBCinemaApplication.instance.getResources().getIntArray(arrayResId);
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = ta.getResourceId(i, defaultValue);
        }
        // The TypedArray comes from a shared pool, so it must go back after its ids are read.
        ta.recycle(); // 回收ta
        return resIds;
    }

}
