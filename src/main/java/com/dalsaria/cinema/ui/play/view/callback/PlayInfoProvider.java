/*
 * Supplies the integer play flags that menu items read to decide lock badges.
 */
package com.dalsaria.cinema.ui.play.view.callback;

/**
 * 视频播放标识相关业务逻辑
 */
public interface PlayInfoProvider {
    int getTrialType();
    int getPlayMode();
    int getLanguageMode();

    int getPayType();
    int getSourceType();

}
