/*
 * Builder for translation animations: its config has type TYPE_TRANSLATION and a
 * TranslationProperty, with defaults of 180 ms and a 50 to 100 range. setRange writes the
 * property's start and end, and the inherited single-value setter throws.
 */
package com.zenderex.pandora.builder;

import android.support.annotation.NonNull;

import com.zenderex.pandora.builder.property.TranslationProperty;
import com.zenderex.pandora.config.AnimationType;
import com.zenderex.pandora.config.Config;

public class TranslationBuilder extends ViewAnimatorBuilder {

    public TranslationBuilder() {
        // The base constructor has already built config through createConfig, so these defaults
        // write into it.
        setDuration(180);
        setRange(50, 100);
    }

    @NonNull
    public Config createConfig() {
        Config config = new Config();
        config.type = AnimationType.TYPE_TRANSLATION;
        config.property = new TranslationProperty();
        return config;
    }

    public ViewAnimatorBuilder setRange(float start, float end) {
        this.config.property.start = start;
        this.config.property.end = end;
        return this;
    }

    @Override
    public ViewAnimatorBuilder setValue2(float value) {
        throw new RuntimeException("please use setTranslationX & setTranslationY");
    }
}
