/*
 * Holds shared string constants: asset names of animation JSON files for the waiting screen, live
 * icons, find-page states, popups and upgrade popups, plus a tag and two package-name strings.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

public class LottieFileNames {

    public static final String screenWaitingAnimJson = "screen_waiting_anim.json";


    /**
     * Paired names for the live-playing icon in its focused and selected states.
     */
    public static final String liveIconFocusJson = "icon_live_playing_foc.json";
    public static final String liveIconSelJson = "icon_live_playing_sel.json";



    public static final String findReadyPrizeJson = "img_find_ready_prize.json";


    public static final String findReadySigninJson = "img_find_ready_signin.json";

    /**
     * 发现pupup动画
     */
    public static final String findPopupJson = "img_find_popup.json";

    public static final String pipupLightJson = "pipup_light.json";


    public static final String pipupLightVipJson = "pipup_light_vip.json";

    /**
     * Four upgrade popup animations, one for each numbered variant.
     */
    public static final String popupUpgradeV1Json = "popup_upgrade_V1.json";
    public static final String popupUpgradeV2Json = "popup_upgrade_V2.json";
    public static final String popupUpgradeV3Json = "popup_upgrade_V3.json";
    public static final String popupUpgradeV4Json = "popup_upgrade_V4.json";

    /**
     * These are plain tag and package strings, not asset file names.
     */
    public static final String huluTag = "hulu";

    public static final String businessThirdPackage = "com.kanhulu.video.business.third";

    public static final String detailThirdPackage = "com.kanhulu.video.detail.third";


    /**
     * 没有历史记录动画
     */
    public static  final String noHistoryJson = "no_history.json";
}
