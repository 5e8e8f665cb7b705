/*
 * Tags for three kinds of saved playback data: LAST_TIME, POINT and SKIP.
 */
package com.dalsaria.cinema.ui.play.constant;

public enum LastDataType {

    LAST_TIME,
    POINT,
    SKIP;
}
