package com.dalsaria.cinema.ui.play.recommend.callback;

/**
 * Shared by all three rows so the host can tell which row holds focus.
 */
public interface FocusCallback {
    /**
     * 获取焦点监听
     *
     * @param hasFocus 是否获取焦点
     * @param type     0-推荐banner页，1-看点，2-相关推荐
     */
    void onFocusChanged(boolean hasFocus, int type);
}
