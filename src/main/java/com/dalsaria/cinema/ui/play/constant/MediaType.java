/*
 * Two media kinds, MOVIE and TV_SHOW, with ordinals 0 and 1.
 */
package com.dalsaria.cinema.ui.play.constant;

public enum MediaType {

    MOVIE,
    TV_SHOW
}
