package com.dalsaria.hqplayer.constant;

/** States a video view goes through; *_SHOW/*_CLEAR tell whether the controller UI shows. */
public enum HqPlayerState {
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    PLAYER_STATE_PREPARED,
    PLAYER_STATE_PLAYING_SHOW,
    PLAYER_STATE_PLAYING_CLEAR,
    PLAYER_STATE_SEEKING_SHOW,
    PLAYER_STATE_SEEKING_CLEAR,
    PLAYER_STATE_PAUSED,
    PLAYER_STATE_STOPPED,
    PLAYER_STATE_COMPLETED,
    PLAYER_STATE_ERROR
}
