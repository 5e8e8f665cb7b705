package com.dalsaria.hqplayer.constant;

public enum HqRenderType {
    SURFACE_VIEW, TEXTURE_VIEW
}
