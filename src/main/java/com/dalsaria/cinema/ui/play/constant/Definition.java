/*
 * Four resolution levels, from 4K first to 480P last; the ordinal rises as resolution falls.
 */
package com.dalsaria.cinema.ui.play.constant;

public enum Definition {
    LEVEL_4K,
    LEVEL_1080P,
    LEVEL_720P,
    LEVEL_480P;

}
