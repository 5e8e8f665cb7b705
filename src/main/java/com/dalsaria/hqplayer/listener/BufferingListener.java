package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.controller.PlayerControl;

/** Told when buffering starts (701) or ends (702). */
public interface BufferingListener {
    void onInfo(PlayerControl player, int what);
}
