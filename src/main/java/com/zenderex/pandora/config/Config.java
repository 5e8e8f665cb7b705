package com.zenderex.pandora.config;

import android.view.View;
import android.view.animation.Interpolator;

/** One animation: its tag key (type), timing, interpolator, listener and the property it animates. */
public class Config {
    public int type;
    public long duration;
    public long startDelay;
    public Interpolator interpolator;
    public AnimationListener listener;
    public Property property;

    public static Config copy(Config config) {
        Config copy = new Config();
        copy.type = config.type;
        copy.duration = config.duration;
        copy.startDelay = config.startDelay;
        copy.interpolator = config.interpolator;
        copy.listener = config.listener;
        copy.property = config.property;
        return copy;
    }

    /** What is animated from start to end as the animation's value goes from 0 to 1. */
    public abstract static class Property {
        public float start;
        public float end;

        /** Sets the view to the animation's beginning. */
        public abstract void prepare(View view, Property property);

        /** Applies the value (0 = start, 1 = end) to the view. */
        public abstract void update(View view, float value, Property property, boolean started);

        public float valueAt(float fraction) {
            return start + (end - start) * fraction;
        }
    }
}
