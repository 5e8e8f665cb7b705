package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {
    private final PointF startControl = new PointF();
    private final PointF endControl = new PointF();
    private static final int SAMPLE_SIZE = 4096;

    private int cachedIndex = 0;

    /**
     * Return computed interpolated value between 0 and 1
     *
     * @param t - linear function as float greater or equals 0 and lower or equals 1
     */
    @Override
    public float getInterpolation(float t) {
        float x = t;
        // The search resumes at cachedIndex and restarts at 0 when the sample before it already
        // reaches t, so a decreasing t still maps correctly. If no sample reaches t, x
        // ends at the last sample, 4095/4096.
        if (cachedIndex > 0
                && cubicBezier(1.0f * (cachedIndex - 1) / SAMPLE_SIZE, 0, startControl.x, endControl.x, 1) >= t) {
            cachedIndex = 0;
        }
        for (int i = cachedIndex; i < SAMPLE_SIZE; i++) {
            x = 1.0f * i / SAMPLE_SIZE;
            if (cubicBezier(x, 0, startControl.x, endControl.x, 1) >= t) {
                cachedIndex = i;
                break;
            }
        }

        double value = cubicBezier(x, 0, startControl.y, endControl.y, 1);

        // Values close to the end snap to 1 and the cached search index is reset
        if (value > 0.999d) {
            cachedIndex = 0;
            value = 1;
        }

        return (float) value;
    }

    /**
     * Evaluates one coordinate of a cubic Bezier curve at t.
     *
     * @return the coordinate on the curve
     */
    public static double cubicBezier(double t, double start, double c1, double c2, double end) {
        // Bernstein form of a cubic. With start 0, end 1 and c1 = c2 = 0.5 at t = 0.5: 0 + 0.1875
        // + 0.1875 + 0.125 = 0.5.
        double s = 1 - t;
        return s * s * s * start + 3 * s * s * t * c1 + 3 * s * t * t * c2 + t * t * t * end;
    }

    /**
     * Creates an interpolator for the cubic Bezier curve from (0, 0) to (1, 1)
     * with the control points (x1, y1) and (x2, y2).
     */
    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.startControl.x = x1;
        this.startControl.y = y1;
        this.endControl.x = x2;
        this.endControl.y = y2;
    }
}
