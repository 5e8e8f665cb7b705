/*
 * Notified by a menu item after its one-tap recommend entry is clicked.
 */
package com.dalsaria.cinema.ui.play.view.callback;

/**
 * 单击推荐按钮的回调
 */
public interface PlayMenuListener {
    void onRecommendClicked();
}
