/*
 * Holds click-event name strings, grouped into one nested interface per screen area: the recommend
 * page, the watch list and settings. Interface fields are implicitly public static final, so each
 * value is a compile-time constant that the compiler copies into any code that reads it. Changing
 * a value therefore takes effect only after that code is rebuilt.
 */
package com.dalsaria.cinema.util.analytics;

public class ClickEvents {

    public interface RecommendPageClickEvents {

        String clickRecommendPagePlay = "click_recommend_page_play";
        String clickRecommendPageAdd = "click_recommend_page_add";
        String clickRecommendPageResume = "click_recommend_page_resume";
        String clickRecommendPageLogin = "CLICK_RECOMMEND_PAGE_LOGIN";
        String clickRecommendPageHistory = "CLICK_RECOMMEND_PAGE_HISTORY";
        String clickRecommendPageRecommend = "CLICK_RECOMMEND_PAGE_RECOMMEND";

    }

    public interface WatchListClickEvents {

        String clickWatchListPlay = "click_watch_list_play";
        String clickWatchListTrample = "click_watch_list_trample";
        String clickWatchListDoLeft = "click_watch_list_do_left";
        String clickWatchListDoRight = "click_watch_list_do_right";

    }


    public interface SettingsClickEvents {
        String clickSettingsClear = "click_settings_clear";
    }

}
