package com.dalsaria.hqplayer;

import com.dalsaria.hqplayer.options.PlayerOptions;

/** Holds the player options the app chose (player types in order of preference, render and scale type). */
public class HqPlayerManager {
    private static final HqPlayerManager instance = new HqPlayerManager();
    private PlayerOptions options = new PlayerOptions.Builder().build();

    public static HqPlayerManager getInstance() {
        return instance;
    }

    public void init(PlayerOptions options) {
        setOptions(options);
    }

    public PlayerOptions getOptions() {
        return options;
    }

    public void setOptions(PlayerOptions options) {
        if (options != null) this.options = options;
    }
}
