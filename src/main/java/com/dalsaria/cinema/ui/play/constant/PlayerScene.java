/*
 * Two pay scenes, PAY_FOR_YEAR and PAY_FOR_TIME, with ordinals 0 and 1.
 */
package com.dalsaria.cinema.ui.play.constant;

public enum PlayerScene {
    PAY_FOR_YEAR,
    PAY_FOR_TIME
}
