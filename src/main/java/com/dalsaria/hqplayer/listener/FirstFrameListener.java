package com.dalsaria.hqplayer.listener;

/** Told when the first video frame is shown. */
public interface FirstFrameListener {
    void onFirstFrame();
}
