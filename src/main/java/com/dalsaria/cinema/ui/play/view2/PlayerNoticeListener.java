package com.dalsaria.cinema.ui.play.view2;

/**
 * openMovie delivers the chosen film's id and the source it was picked from together.
 */
public interface PlayerNoticeListener {
    /**
     * 退出播放
     */
    void exitPlay();

    /**
     * 播放所选影片
     */
    void openMovie(int movieId, String source);
}
