/*
 * Integer play modes: a single film is 1 and a series is 2, and zero matches neither.
 */
package com.dalsaria.cinema.ui.play.constant;

public class PlayConstants {
    /**
     * 单片
     */
    public static final int MODE_SINGLE = 1;
    /**
     * 连续剧
     */
    public static final int MODE_SERIES = 2;
}
