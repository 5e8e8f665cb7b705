package com.dalsaria.cinema.ui.main.fragment.newrecommend.slide;

/**
 * Set while a recommend-page slide or title animation runs (AnimationUtil); the rows take no UP
 * key and load nothing meanwhile.
 */
public final class LoadingBlock {
    public static volatile boolean isLoadingBlocked;

    private LoadingBlock() {
    }
}
