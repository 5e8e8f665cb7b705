package com.dalsaria.cinema.ui.main.fragment.screen;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * A cubic Bezier easing curve from (0,0) to (1,1), with two caller-set control points. It holds
 * state in cachedIndex, so it expects non-decreasing input within one run.
 */
public class BezierInterpolator implements Interpolator {

    private int cachedIndex = 0;
    /**
     * The curve's x is sampled at steps of 1/4096, about 0.000244.
     */
    private static final int MAX_SAMPLES = 4096;

    public static double bezier(double t, double  a, double b, double c, double d) {
        // This is the Bernstein form a(1-t)^3 + 3b·t(1-t)^2 + 3c·t^2(1-t) + d·t^3, grouped to
        // share factors.
        return (a *(1. - t) + 3. * b * t) * (1. - t) * (1. - t) + (3. * c * (1. - t) + d * t) * t * t;
    }
    private final PointF controlPoint1 = new PointF();
    private final PointF controlPoint2 = new PointF();


    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;

    }

    /**
     * Map a value within the given input range to an output value. The mapping is done
     * using a cubic bezier curve with the start and end values represented by P0 (0, 0) and P3 (1, 1)
     * respectively. p1 and p2 are represented by points (x1, y1) and (x2, y2) respectively.
     * The x value is found by a linear search over sampled points, starting at the last found index.
     *
     * @param input Value to map
     * @return Output value
     */
    @Override
    public float getInterpolation(final float input) {
        final double EPSILON = 0.999d;
        float foundX = input;
        max: {
            // The search starts at the last hit, or at 0 when an earlier sample already reaches
            // input. If no sample reaches input, foundX ends at 4095/4096.
            if (this.cachedIndex > 0 && bezier((1.F * (this.cachedIndex - 1)) / MAX_SAMPLES, 0, controlPoint1.x, controlPoint2.x, 1) >= input) {
                this.cachedIndex = 0;
            }
            for (int i = this.cachedIndex; i < MAX_SAMPLES; ++i) {
                foundX = (1.F * i) / MAX_SAMPLES;
                double bezierX = bezier(foundX, 0, controlPoint1.x, controlPoint2.x, 1);
                if (bezierX >= input) {
                    this.cachedIndex = i;
                    break max;
                }
            }
        }
        double ret = bezier(foundX, 0, controlPoint1.y, controlPoint2.y, 1);
        // An output above 0.999 snaps to exactly 1, and the search cache resets for the next run.
        if (ret > EPSILON) {
            ret = 1.d;
            this.cachedIndex = 0;
        }
        return (float)ret;
    }
}
