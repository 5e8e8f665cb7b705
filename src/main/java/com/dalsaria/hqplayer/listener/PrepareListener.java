package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.controller.PlayerControl;

/** Told when the player is prepared. */
public interface PrepareListener {
    void onPrepared(PlayerControl player);
}
