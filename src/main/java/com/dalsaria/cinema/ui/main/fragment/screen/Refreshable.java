package com.dalsaria.cinema.ui.main.fragment.screen;

/**
 * 可刷新的的
 */

public interface Refreshable {

    //刷新
    void refresh();
}
