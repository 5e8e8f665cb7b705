package com.dalsaria.cinema.provider.support.monet.constant;

/**
 * The shape an image is cut to: as it is, a circle, rounded corners or a centred square.
 */
public enum ShapeMode {
    NORMAL, OVAL, RECT_ROUND, SQUARE
}
