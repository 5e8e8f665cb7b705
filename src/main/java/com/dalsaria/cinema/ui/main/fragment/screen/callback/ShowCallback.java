/*
 * Callbacks a show card sends when it is selected, by first-level index, and when it gains or
 * loses focus.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.callback;

public interface ShowCallback {
    /**
     * 电影卡片选中
     * @param position 第一级下标
     */
    void onShowSelected(int position);
    /**
     * 电影卡片焦点切换
     */
    void onShowFocusChanged(int position, boolean hasFocused);
}
