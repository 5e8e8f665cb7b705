/*
 * Names the two slide directions, rightward and leftward, as enum constants.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.slide;

public enum SlideType {
    RIGHT_SLIDE,//向右滑
    LEFT_SLIDE//向左滑
}
