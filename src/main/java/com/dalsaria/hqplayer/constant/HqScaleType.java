package com.dalsaria.hqplayer.constant;

public enum HqScaleType {
    CENTER, CENTER_CROP, STRETCH, FILL_CENTER
}
