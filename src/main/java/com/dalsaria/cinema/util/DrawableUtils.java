/*
 * Static factory helpers that build drawables in code: rounded-rectangle fills and outlines,
 * filled ovals, pressed and focus state lists, a two-colour gradient, a tinted drawable and a
 * bitmap render of a drawable. The uniform-radius and selector helpers delegate to the per-corner
 * builders, so the corner array is laid out in one pair of methods. The constructor is private, so
 * the class is never instantiated.
 */
package com.dalsaria.cinema.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;

import com.dalsaria.cinema.provider.dal.util.ColorUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;

/**
 * drawable相关工具
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * 创建圆角矩形
     *
     * @param color        填充颜色
     * @param cornerRadius 四个圆角半径
     * @return {@link ShapeDrawable}
     */
    public static ShapeDrawable createRoundRectFill(int color, int cornerRadius) {
        // The single int radius widens to float and is used for all four corners.
        return createRoundRectFillCorners(color, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    /**
     * 创建圆角矩形
     *
     * @param color 填充颜色
     * @param tlcr  左上圆角半径
     * @param trcr  右上圆角半径
     * @param brcr  右下圆角半径
     * @param blcr  左下圆角半径
     * @return {@link ShapeDrawable}
     */
    public static ShapeDrawable createRoundRectFillCorners(int color, float tlcr, float trcr, float brcr, float blcr) {
        // RoundRectShape takes eight values, an x and a y radius per corner, clockwise from top
        // left. Each corner gets the same value twice, so it is a circular arc. Null inset and
        // inner radii give a solid shape with no hole.
        RoundRectShape rr = new RoundRectShape(
                new float[]{tlcr, tlcr,
                        trcr, trcr,
                        brcr, brcr,
                        blcr, blcr},
                null,
                null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    /**
     * 创建外框圆角矩形
     *
     * @param color        边框颜色
     * @param cornerRadius 四个圆角半径
     * @return {@link ShapeDrawable}
     */
    public static ShapeDrawable createRoundRectStrokeUniform(int color, float strokeWidth, int cornerRadius) {
        // Uses the same radius on every corner; the stroke width passes through unchanged.
        return createRoundRectStroke(color, strokeWidth, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    /**
     * 创建外框圆角矩形
     *
     * @param color 边框颜色
     * @return {@link ShapeDrawable}
     */
    public static ShapeDrawable createRoundRectStroke(int color, float strokeWidth, int tlcr, int trcr, int brcr, int blcr) {
        // Same eight-value corner layout as the fill builder; only the paint setup differs.
        RoundRectShape rr = new RoundRectShape(
                new float[]{tlcr, tlcr,
                        trcr, trcr,
                        brcr, brcr,
                        blcr, blcr},
                null,
                null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        // STROKE draws only the outline, at strokeWidth. Anti-aliasing smooths the curved corners
        // of that thin line.
        drawable.getPaint().setStyle(Paint.Style.STROKE);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setStrokeWidth(strokeWidth);
        return drawable;
    }

    /**
     * 根据pressed状态切换
     *
     * @param normal  {@link Drawable}
     * @param pressed {@link Drawable}
     * @return {@link StateListDrawable}
     */
    public static StateListDrawable createPressedStateList(Drawable normal, Drawable pressed) {
        // StateListDrawable uses the first entry whose states match. The empty set matches every
        // state, so it must come last; placed first, the pressed drawable would never show.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * 创建StateListDrawable
     *
     * @param normal      原始颜色
     * @param pressed     按下颜色
     * @param cornerRadii 圆角矩形半径
     * @return {@link StateListDrawable}
     */
    public static StateListDrawable createSelector(int normal, int pressed, int cornerRadii) {
        // Both states share one radius and differ only in colour.
        ShapeDrawable drawablePressed = createRoundRectFill(pressed, cornerRadii);
        ShapeDrawable generalNormal = createRoundRectFill(normal, cornerRadii);
        return createPressedStateList(generalNormal, drawablePressed);
    }

    /**
     * The oval fills whatever bounds it is given, so it is a circle only when those bounds are
     * square.
     */
    public static ShapeDrawable createOval(int color) {
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        Paint paint = drawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return drawable;
    }

    public static Drawable tintDrawable(Context context, Drawable drawable, int colors, PorterDuff.Mode mode) {
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        Drawable d = drawable.mutate();
        d.setColorFilter(colors, mode);
        // From API 21 the filtered drawable is returned as is. Older versions get it rendered into
        // an ARGB_4444 bitmap wrapped in a BitmapDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return d;
        } else {
            // The bitmap takes the drawable's intrinsic size, so that path needs a drawable with
            // positive intrinsic width and height; createBitmap rejects non-positive sizes.
            Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
            // 将着色后的drawable绘制到bitmap上
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    /**
     * 渐变创建
     *
     * @param color 以逗号分隔的起止两个颜色
     * @return 格式不符时返回 null
     */
    public static GradientDrawable createGradientDrawable(String color) {
        // Expects exactly two comma-separated colours, e.g. "#000000,#FFFFFF" gives black on the
        // left fading to white on the right. One colour, three colours or empty input returns
        // null.
        if (!FormatUtil.isEmpty(color)) {
            String[] colors = color.split(",");
            if (null != colors && colors.length == 2) {
                int startColor = ColorUtil.parseColor(colors[0]);
                int endColor = ColorUtil.parseColor(colors[1]);
                int[] colorArray = new int[]{startColor, endColor};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                // 设置 corner radii
                float cornerSize = ResourceUtils.scaleWidth(8);
                // Only the bottom-right corner is rounded, by 8 design px scaled to the screen
                // width. On a 1280-wide screen that is 8*1280/1920 = 5.33, rounded to 5.
                float[] cornerRadii = new float[]{0f, 0f,       // 左上角的x,y
                        0f, 0f,                         // 右上角的x,y
                        cornerSize, cornerSize,         // 右下角的x,y
                        0f, 0f};                        // 左下角的x,y
                gradientDrawable.setCornerRadii(cornerRadii);
                return gradientDrawable;
            }
        }
        return null;
    }

    /**
     * 创建StateListDrawable
     *
     * @param focused 获得焦点或按下时的Drawable
     * @param normal  默认Drawable
     * @return {@link StateListDrawable}
     */
    public static StateListDrawable createFocusStateList(Drawable focused, Drawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Focused and pressed both show the focused drawable. The empty state set placed last is
        // the fallback for all other states.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused,
                android.R.attr.state_enabled}, focused);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed,
                android.R.attr.state_enabled}, focused);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }


    /**
     * The drawable drawn into a bitmap of the given size; null when the size is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // A non-positive size returns null before createBitmap can reject it.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds also resizes the caller's drawable, and the new bounds remain after this
        // method returns.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
