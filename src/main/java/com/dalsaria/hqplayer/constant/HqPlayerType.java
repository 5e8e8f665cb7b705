package com.dalsaria.hqplayer.constant;

public enum HqPlayerType {
    UNKNOWN_PLAYER, SYSTEM_PLAYER, EXO_PLAYER, IJK_PLAYER_HARD, IJK_PLAYER_SOFT, LERAD_PLAYER_HARD, LERAD_PLAYER_SOFT
}
