package com.dalsaria.cinema.util;

import com.dalsaria.cinema.inject.app.AppComponent;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;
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
        component.getPlayApi().saveEpisodeId(HqPlayerType.SYSTEM_PLAYER.ordinal());
    }

    /**
     * The surface the next player draws on.
     */
    public static void setRenderType(HqRenderType renderType) {
        HqPlayerManager.getInstance().setOptions(new PlayerOptions.Builder()
                .copyFrom(HqPlayerManager.getInstance().getOptions())
                .setRenderType(renderType)
                .build());
    }

    /**
     * The player for the next play: the system player for a file of the LAN cache; otherwise the
     * one chosen in the settings (1 soft decoding, 2 hard decoding, 3 system), or, when the
     * setting is the default (0), the one the server gives for the definition. With neither, the
     * players stay as they are.
     */
    public static void applyPlayerType(AppComponent component, boolean isLocal, int definitionPlayer) {
        int choice = isLocal ? 3 : component.getPlayApi().getEpisodeId();
        if (choice == 0) {
            choice = definitionPlayer;
        }
        HqPlayerType type;
        switch (choice) {
            case 1:
                type = HqPlayerType.LERAD_PLAYER_SOFT;
                break;
            case 2:
                type = HqPlayerType.LERAD_PLAYER_HARD;
                break;
            case 3:
                type = HqPlayerType.SYSTEM_PLAYER;
                break;
            default:
                return;
        }
        HqPlayerManager.getInstance().setOptions(new PlayerOptions.Builder()
                .copyFrom(HqPlayerManager.getInstance().getOptions())
                .setPlayerTypes(type)
                .build());
    }
}
