package com.dalsaria.hqplayer.constant;

public enum HqPlayerType {
    EXO_PLAYER, IJK_PLAYER_SOFT, IJK_PLAYER_HARD, SYSTEM_PLAYER, UNKNOWN_PLAYER, LERAD_PLAYER_HARD, LERAD_PLAYER_SOFT
}
