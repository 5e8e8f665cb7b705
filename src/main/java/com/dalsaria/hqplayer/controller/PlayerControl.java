package com.dalsaria.hqplayer.controller;

import android.view.Surface;

import com.dalsaria.hqplayer.listener.BufferingListener;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.FirstFrameListener;
import com.dalsaria.hqplayer.listener.PrepareListener;

import java.io.IOException;

/** One player (system, Exo, ijk or Lerad) as the video views drive it. */
public interface PlayerControl {
    String getDataSource();

    void setDataSource(String dataSource) throws IOException;

    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(long time);

    void reset();

    void release();

    void setSurface(Surface surface);

    void clearSurface();

    void setSurfaceSize(int width, int height);

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    long getCurrentPosition();

    long getDuration();

    void setUserAgent(String userAgent);

    void setLoopCount(int count);

    void setVolume(float volume);

    void setPreparedListener(PrepareListener listener);

    void setCompletionListener(CompletionListener listener);

    void setBufferingListener(BufferingListener listener);

    void setErrorListener(ErrorListener listener);

    void setFirstFrameListener(FirstFrameListener listener);
}
