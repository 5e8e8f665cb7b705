package com.dalsaria.cinema.util;

import com.dalsaria.cinema.inject.app.AppComponent;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.options.PlayerOptions;

public final class PlayerTypeUtil {

    private PlayerTypeUtil() {
    }

    /**
     * After a playback error the system player, which every box has, is recommended: it becomes
     * the player in use and the saved player type.
     */
    public static void recommendPlayer(AppComponent component) {
        HqPlayerManager.getInstance().setOptions(new PlayerOptions.Builder()
                .copyFrom(HqPlayerManager.getInstance().getOptions())
                .setPlayerTypes(HqPlayerType.SYSTEM_PLAYER)
                .build());
        component.getPlayApi().saveVideoId(HqPlayerType.SYSTEM_PLAYER.ordinal());
    }
}
