package com.zenderex.pandora.builder.property;

import android.view.View;

import com.zenderex.pandora.config.Config;

/** Animates a plain value between start and end; the view itself is left alone (the value listener gets it). */
public class ValueProperty extends Config.Property {
    @Override
    public void prepare(View view, Config.Property property) {
    }

    @Override
    public void update(View view, float value, Config.Property property, boolean started) {
    }
}
