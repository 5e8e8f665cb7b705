package com.dalsaria.cinema.ui.play.view2;

/**
 * onTipChanged delivers the tip type and its text together.
 */
public interface PlayerNoticeListener {
    /**
     * tip显示时触发
     */
    void onPlayerTipShown();

    /**
     * 播放器播放使用的tip发生改变
     */
    void onTipChanged(int type, String content);
}
