package com.dalsaria.hqplayer.listener;

import com.dalsaria.hqplayer.controller.PlayerControl;

/** Told when the player played to the end. */
public interface CompletionListener {
    void onCompletion(PlayerControl player);
}
