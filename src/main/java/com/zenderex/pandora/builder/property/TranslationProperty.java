package com.zenderex.pandora.builder.property;

import android.view.View;

import com.zenderex.pandora.config.Config;

/** Moves the view vertically from start to end (pixels). */
public class TranslationProperty extends Config.Property {
    @Override
    public void prepare(View view, Config.Property property) {
        view.setTranslationY(property.start);
    }

    @Override
    public void update(View view, float value, Config.Property property, boolean started) {
        view.setTranslationY(property.valueAt(value));
    }
}
