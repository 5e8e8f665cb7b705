package com.dalsaria.cinema.analytics;

/**
 * This class holds only nested interfaces of String constants. Interface fields are implicitly
 * public static final, so each value is a compile-time constant. That lets it serve as a case
 * label in a switch on String, and it is copied into every class that uses it. After changing a
 * value, rebuild those classes too.
 */
public final class AnalyticsEvents {

    /**
     * 共通事件
     */

    public static interface EventNames {
        /**
         * This group and KeyNames use the "Um_Event_" and "Um_Key_" prefixes with camel-case
         * words. Every other group below uses lower-case snake_case names. Keep the matching style
         * when adding a name.
         */
        public static /* final or enum const */
        String EVENT_NEW_SCREENING = "Um_Event_NewScreening";
        public static /* final or enum const */
        String EVENT_SCREENING_SUC = "Um_Event_ScreeningSuc";
        public static /* final or enum const */
        String EVENT_PAGE_VIEW = "Um_Event_PageView";
        public static /* final or enum const */
        String EVENT_SCREENING_PLAY = "Um_Event_ScreeningPlay";
        public static /* final or enum const */
        String EVENT_STOP_PLAY = "Um_Event_StopPlay";
        public static /* final or enum const */
        String EVENT_SCREENING_CLICK = "Um_Event_ScreeningClick";
        public static /* final or enum const */
        String EVENT_INTERACTIVE = "Um_Event_Interactive";
        public static /* final or enum const */
        String EVENT_CHATROOM_ENTER = "Um_Event_ChatroomEnter";
        public static /* final or enum const */
        String EVENT_CHAT = "Um_Event_Chat";
        public static /* final or enum const */
        String EVENT_CHATROOM_CLOSE = "Um_Event_ChatroomClose";
        public static /* final or enum const */
        String EVENT_VIDEO_UNFAVORITE = "Um_Event_VideoUnfavorite";

        /**
         * It is declared without public, but a member interface of an interface is implicitly
         * public and static. It is therefore reachable as AnalyticsEvents.EventNames.KeyNames. Its
         * values form a separate set from the event names above, and all start with "Um_Key_".
         */
        static interface KeyNames {
            public static /* final or enum const */
            String KEY_VIP_LEVEL = "Um_Key_VipLevel";
            public static /* final or enum const */
            String KEY_SCREENING_NAME = "Um_Key_ScreeningName";
            public static /* final or enum const */
            String KEY_SCREENING_TYPE = "Um_Key_ScreeningType";
            public static /* final or enum const */
            String KEY_VIDEO_NAME = "Um_Key_VideoName";
            public static /* final or enum const */
            String KEY_VIDEO_ID = "Um_Key_VideoID";
            public static /* final or enum const */
            String KEY_VIDEO_TYPE = "Um_Key_VideoType";
            public static /* final or enum const */
            String KEY_SCREENING_ID = "Um_Key_ScreeningID";
            public static /* final or enum const */
            String KEY_EXPOSURE_SECTION = "Um_Key_ExposureSection";
            public static /* final or enum const */
            String KEY_PAGE_NAME = "Um_Key_PageName";
            public static /* final or enum const */
            String KEY_USER_ID = "Um_Key_UserID";
            public static /* final or enum const */
            String KEY_UPLOADER_ID = "Um_Key_UploaderID";
            public static /* final or enum const */
            String KEY_DURATION = "Um_Key_Duration";
            public static /* final or enum const */
            String KEY_INTERACTIVE_NAME = "Um_Key_InteractiveName";
        }
    }

    /**
     * 首页导航
     */
    public static interface HomeEvents{
        /**
         * Most names in the groups below come in pairs that share one suffix: a "select_" form and
         * a "click_" form. A few entries have only one of the two.
         */
        public static /* final or enum const */
        String CLICK_HOME_LOGIN = "click_home_login";
        public static /* final or enum const */
        String SELECT_HOME_LOGIN = "select_home_login";
        public static /* final or enum const */
        String CLICK_HOME_SEARCH = "click_home_search";
        public static /* final or enum const */
        String SELECT_HOME_SEARCH = "select_home_search";
        public static /* final or enum const */
        String CLICK_HOME_MESSAGE = "click_home_message";
        public static /* final or enum const */
        String SELECT_HOME_MESSAGE = "select_home_message";
        /**
         * The navigation bar has only a select name. Its value ends in an underscore, like every
         * name below whose Java field ends in "_". Keep that last character if code appends to it.
         */
        public static /* final or enum const */
        String SELECT_NAVIGATION_BAR_ = "select_navigation_bar_"; // 导航栏
        /**
         * The daily-recommend pair ends in an underscore, while the column-list pair below does
         * not.
         */
        public static /* final or enum const */
        String SELECT_RECOMMEND_PAGE_DAILY_RECOMMEND_ = "select_recommend_page_daily_recommend_"; // 首页推荐—每日推荐
        public static /* final or enum const */
        String CLICK_RECOMMEND_PAGE_DAILY_RECOMMEND_ = "click_recommend_page_daily_recommend_"; // 首页推荐—每日推荐
        public static /* final or enum const */
        String SELECT_RECOMMEND_PAGE_COLUMN_LIST = "select_recommend_page_column_list"; // 首页推荐_栏目
        public static /* final or enum const */
        String CLICK_RECOMMEND_PAGE_COLUMN_LIST = "click_recommend_page_column_list"; // 首页推荐—栏目

    }

    /**
     * 自由视频
     */
    public static interface FreelyVideoEvents{
        /**
         * The left and right buttons have click names only. Play and like each have both a click
         * and a select name.
         */
        public static /* final or enum const */
        String CLICK_FREELY_VIDEO_DO_LEFT = "click_freely_video_do_left"; // 左侧按钮
        public static /* final or enum const */
        String CLICK_FREELY_VIDEO_DO_RIGHT = "click_freely_video_do_right"; // 右侧按钮
        public static /* final or enum const */
        String CLICK_FREELY_VIDEO_PLAY = "click_freely_video_play"; // 播放
        public static /* final or enum const */
        String CLICK_FREELY_VIDEO_LIKE = "click_freely_video_like"; // 点赞
        public static /* final or enum const */
        String SELECT_FREELY_VIDEO_PLAY = "select_freely_video_play"; // 播放
        public static /* final or enum const */
        String SELECT_FREELY_VIDEO_LIKE = "select_freely_video_like"; // 点赞

    }

    /**
     * 首页-探索
     */
    public static interface DiscoveryEvents{
        /**
         * Every entry here is a select/click pair. Only the recommend pair ends in an underscore;
         * the check-in, label, watch-list movie and more pairs are complete names.
         */
        public static /* final or enum const */
        String SELECT_DISCOVERY_LOGIN = "select_discovery_login"; // 登录/注册用户
        public static /* final or enum const */
        String CLICK_DISCOVERY_LOGIN = "click_discovery_login"; // 登录/注册用户
        public static /* final or enum const */
        String SELECT_DISCOVERY_VIP = "select_discovery_vip"; // 开通VIP
        public static /* final or enum const */
        String CLICK_DISCOVERY_VIP = "click_discovery_vip";   // 开通VIP
        public static /* final or enum const */
        String SELECT_DISCOVERY_CHECK_IN_DAY = "select_discovery_check_in_day"; // 打卡天数
        public static /* final or enum const */
        String CLICK_DISCOVERY_CHECK_IN_DAY = "click_discovery_check_in_day"; // 打卡天数
        public static /* final or enum const */
        String SELECT_DISCOVERY_RECOMMEND_ = "select_discovery_recommend_"; // 内容推荐
        public static /* final or enum const */
        String CLICK_DISCOVERY_RECOMMEND_ = "click_discovery_recommend_"; // 内容推荐
        public static /* final or enum const */
        String SELECT_DISCOVERY_LABEL = "select_discovery_label";
        public static /* final or enum const */
        String CLICK_DISCOVERY_LABEL = "click_discovery_label";
        public static /* final or enum const */
        String SELECT_DISCOVERY_WATCH_LIST_MOVIE = "select_discovery_watch_list_movie"; // 栏目影片
        public static /* final or enum const */
        String CLICK_DISCOVERY_WATCH_LIST_MOVIE = "click_discovery_watch_list_movie";  // 栏目影片
        public static /* final or enum const */
        String SELECT_DISCOVERY_WATCH_LIST_MORE = "select_discovery_watch_list_more"; // 更多
        public static /* final or enum const */
        String CLICK_DISCOVERY_WATCH_LIST_MORE = "click_discovery_watch_list_more";   // 更多

    }

    /**
     * 首页—片库
     */
    public static interface FilmLibraryEvents{
        /**
         * Search is a complete name, while the category pair ends in an underscore.
         */
        public static /* final or enum const */
        String SELECT_FILM_LIBRARY_SEARCH = "select_film_library_search"; // 搜索
        public static /* final or enum const */
        String CLICK_FILM_LIBRARY_SEARCH = "click_film_library_search"; // 搜索
        public static /* final or enum const */
        String SELECT_FILM_LIBRARY_CATEGORY_ = "select_film_library_category_"; // 片库栏目
        public static /* final or enum const */
        String CLICK_FILM_LIBRARY_CATEGORY_ = "click_film_library_category_"; // 片库栏目

    }

    /**
     * 首页—排行榜
     */
    public static interface LeaderboardEvents{
        /**
         * The menu name has only a select form and ends in an underscore. The movie name has both
         * forms and no trailing underscore.
         */
        public static /* final or enum const */
        String SELECT_LEADERBOARD_MENU_ = "select_leaderboard_menu_"; // 排行榜榜单
        public static /* final or enum const */
        String SELECT_LEADERBOARD_MOVIE = "select_leaderboard_movie";
        public static /* final or enum const */
        String CLICK_LEADERBOARD_MOVIE = "click_leaderboard_movie";

    }

    /**
     * 首页-影厅
     */
    public static interface ScreeningRoomEvents{
        /**
         * Click is declared before select here. Declaration order has no effect on constants.
         */
        public static /* final or enum const */
        String CLICK_SCREENING_ROOM_ = "click_screening_room_"; // 影厅列表
        public static /* final or enum const */
        String SELECT_SCREENING_ROOM_ = "select_screening_room_"; // 影厅列表

    }

    /**
     * 免费推荐
     */
    public static interface FreeRecommendEvents{
        /**
         * Both second-level navigation names end in an underscore.
         */
        public static /* final or enum const */
        String SELECT_FREE_RECOMMEND_ = "select_free_recommend_"; // 二级导航
        public static /* final or enum const */
        String CLICK_FREE_RECOMMEND_ = "click_free_recommend_"; // 二级导航

    }
    /**
     * 个人——用户
     */
    public static interface UserEvents{
        /**
         * Each entry is a select/click pair, except family authorisation and sign-out under
         * account. Those two have click forms only.
         */
        public static /* final or enum const */
        String SELECT_USER_LOGIN = "select_user_login"; // 登录/注册用户
        public static /* final or enum const */
        String CLICK_USER_LOGIN = "click_user_login"; // 登录/注册用户
        public static /* final or enum const */
        String SELECT_USER_VIP = "select_user_vip";  // vip
        public static /* final or enum const */
        String CLICK_USER_VIP = "click_user_vip";    // vip
        public static /* final or enum const */
        String SELECT_USER_WATCH_LIST = "select_user_watch_list"; // 观影清单
        public static /* final or enum const */
        String CLICK_USER_WATCH_LIST = "click_user_watch_list"; // 观影清单
        public static /* final or enum const */
        String SELECT_USER_ATTENTION = "select_user_attention"; // 我的关注
        public static /* final or enum const */
        String CLICK_USER_ATTENTION = "click_user_attention"; // 我的关注
        public static /* final or enum const */
        String SELECT_USER_HISTORY = "select_user_history"; // 我的历史
        public static /* final or enum const */
        String CLICK_USER_HISTORY = "click_user_history"; // 我的历史
        public static /* final or enum const */
        String SELECT_USER_SETTING = "select_user_setting";// 用户设置
        public static /* final or enum const */
        String CLICK_USER_SETTING = "click_user_setting";// 用户设置
        public static /* final or enum const */
        String SELECT_USER_HELP = "select_user_help"; // 帮助与反馈
        public static /* final or enum const */
        String CLICK_USER_HELP = "click_user_help"; // 帮助与反馈
        public static /* final or enum const */
        String SELECT_USER_ASSETS = "select_user_assets"; // 资产
        public static /* final or enum const */
        String CLICK_USER_ASSETS = "click_user_assets"; // 资产
        public static /* final or enum const */
        String SELECT_USER_VIP_PRIVILEGES = "select_user_vip_privileges"; // vip特权
        public static /* final or enum const */
        String CLICK_USER_VIP_PRIVILEGES = "click_user_vip_privileges"; // vip特权
        public static /* final or enum const */
        String SELECT_USER_ACCOUNT = "select_user_account"; // 账号管理
        public static /* final or enum const */
        String CLICK_USER_ACCOUNT = "click_user_account"; // 账号管理
        public static /* final or enum const */
        String CLICK_USER_ACCOUNT_FAMILY = "click_user_account_family"; // 亲友授权
        public static /* final or enum const */
        String CLICK_USER_ACCOUNT_SIGNOUT = "click_user_account_signout"; // 注销账号

    }

    /**
     * 观影清单
     */
    public static interface WatchListEvents{
        /**
         * There are three select/click pairs here: movie, uploader and collect.
         */
        public static /* final or enum const */
        String SELECT_WATCH_LIST_MOVIE = "select_watch_list_movie";
        public static /* final or enum const */
        String CLICK_WATCH_LIST_MOVIE = "click_watch_list_movie";
        public static /* final or enum const */
        String SELECT_WATCH_LIST_UPLOADER = "select_watch_list_uploader";
        public static /* final or enum const */
        String CLICK_WATCH_LIST_UPLOADER = "click_watch_list_uploader";
        public static /* final or enum const */
        String SELECT_WATCH_LIST_COLLECT = "select_watch_list_collect";
        public static /* final or enum const */
        String CLICK_WATCH_LIST_COLLECT = "click_watch_list_collect";

    }

    /**
     * 上传者
     */
    public static interface UploaderEvents{
        /**
         * Watch list and follow on the uploader page each have a select and a click name.
         */
        public static /* final or enum const */
        String SELECT_UPLOADER_WATCH_LIST = "select_uploader_watch_list";
        public static /* final or enum const */
        String CLICK_UPLOADER_WATCH_LIST = "click_uploader_watch_list";
        public static /* final or enum const */
        String SELECT_UPLOADER_FOLLOW = "select_uploader_follow";
        public static /* final or enum const */
        String CLICK_UPLOADER_FOLLOW = "click_uploader_follow";

    }

    /**
     * 观影清单（个人）
     */
    public static interface UserWatchListEvents{
        /**
         * New and like have select/click pairs. The delete, delete-all and share actions below
         * have click forms only.
         */
        public static /* final or enum const */
        String SELECT_USER_WATCH_LIST_NEW = "select_user_watch_list_new";
        public static /* final or enum const */
        String CLICK_USER_WATCH_LIST_NEW = "click_user_watch_list_new";
        public static /* final or enum const */
        String SELECT_USER_WATCH_LIST_LIKE = "select_user_watch_list_like"; // 我点赞的影片
        public static /* final or enum const */
        String CLICK_USER_WATCH_LIST_LIKE = "click_user_watch_list_like";  // 我点赞的影片

        public static /* final or enum const */
        String CLICK_USER_WATCH_LIST_LIKE_DELETE = "click_user_watch_list_like_delete"; // 删除
        public static /* final or enum const */
        String CLICK_USER_WATCH_LIST_LIKE_DELETE_ALL = "click_user_watch_list_like_delete_all"; // 删除全部
        public static /* final or enum const */
        String CLICK_USER_WATCH_LIST_LIKE_SHARE = "click_user_watch_list_like_share"; // 分享

    }

    /**
     * 个人-用户-我的关注、我的历史
     */
    public static interface UserAttentionEvents{
        /**
         * The attention tabs are watch list, uploader and reservation. Each has a select and a
         * click name, with all selects declared first.
         */
        public static /* final or enum const */
        String SELECT_USER_ATTENTION_WATCH_LIST = "select_user_attention_watch_list";
        public static /* final or enum const */
        String SELECT_USER_ATTENTION_UPLOADER = "select_user_attention_uploader";
        public static /* final or enum const */
        String SELECT_USER_ATTENTION_RESERVATION = "select_user_attention_reservation";
        public static /* final or enum const */
        String CLICK_USER_ATTENTION_WATCH_LIST = "click_user_attention_watch_list";
        public static /* final or enum const */
        String CLICK_USER_ATTENTION_UPLOADER = "click_user_attention_uploader";
        public static /* final or enum const */
        String CLICK_USER_ATTENTION_RESERVATION = "click_user_attention_reservation";

        /* 我的历史 */
        public static /* final or enum const */
        String SELECT_USER_HISTORY_MOVIE = "select_user_history_movie"; // 影视
        public static /* final or enum const */
        String SELECT_USER_HISTORY_VIDEO = "select_user_history_video"; // 视频
        public static /* final or enum const */
        String SELECT_USER_HISTORY_MOVIE_ALT = "select_user_history_movie";
        public static /* final or enum const */
        String CLICK_USER_HISTORY_VIDEO = "click_user_history_video"; // 视频

        /**
         * Delete and delete-all exist separately for the movie and video tabs, as click forms
         * only.
         */
        public static /* final or enum const */
        String CLICK_USER_HISTORY_MOVIE_DELETE = "click_user_history_movie_delete"; // 影视删除
        public static /* final or enum const */
        String CLICK_USER_HISTORY_MOVIE_DELETE_ALL = "click_user_history_movie_delete_all";//影视删除全部
        public static /* final or enum const */
        String CLICK_USER_HISTORY_VIDEO_DELETE = "click_user_history_video_delete";//视频删除
        public static /* final or enum const */
        String CLICK_USER_HISTORY_VIDEO_DELETE_ALL = "click_user_history_video_delete_all"; //视频删除全部

    }

    /**
     * 个人-用户-设置
     */
    public static interface UserSettingEvents{
        /**
         * There is one select name per player option listed and no click forms.
         */
        public static /* final or enum const */
        String SELECT_USER_SETTING_PLAYER_DEFAULT = "select_user_setting_player_default";
        public static /* final or enum const */
        String SELECT_USER_SETTING_PLAYER_SYSTEM = "select_user_setting_player_system";
        public static /* final or enum const */
        String SELECT_USER_SETTING_PLAYER_HARDWARE = "select_user_setting_player_hardware";
        public static /* final or enum const */
        String SELECT_USER_SETTING_PLAYER_SOFT = "select_user_setting_player_soft";

    }

    /**
     * vip
     */
    public static interface VipEvents{
        /**
         * The plan names (year, continuous month, quarter, month, ad) have select forms only. The
         * customer-service and popup names below have click forms only.
         */
        public static /* final or enum const */
        String SELECT_VIP_YEAR = "select_vip_year"; // 年
        public static /* final or enum const */
        String SELECT_VIP_CONTINUOUS_MONTH = "select_vip_continuous_month"; // 连续包月
        public static /* final or enum const */
        String SELECT_VIP_QUARTER = "select_vip_quarter"; // 季
        public static /* final or enum const */
        String SELECT_VIP_MONTH = "select_vip_month"; // 月
        public static /* final or enum const */
        String SELECT_VIP_AD = "select_vip_ad";       // ad

        public static /* final or enum const */
        String CLICK_VIP_CUSTOMER_SERVICE = "click_vip_customer_service";//入会客服
        public static /* final or enum const */
        String CLICK_VIP_POPUP_OFFER = "click_vip_popup_offer";  // 二次挽留
        public static /* final or enum const */
        String CLICK_VIP_POPUP_EXIT = "click_vip_popup_exit"; //弹窗退出

    }
    /**
     * vip特权
     */
    public static interface VipPrivilegeEvents{
        /**
         * Cards, explanation, list and growth rules have click forms only. The task names below
         * are select/click pairs.
         */
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_CARDS = "click_vip_privileges_cards"; // 特权卡片
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_EXPLANATION = "click_vip_privileges_explanation"; // 说明
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_LIST = "click_vip_privileges_list"; // 列表
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_GROWTH_RULES = "click_vip_privileges_growth_rules"; // 成长规则

        /**
         * Task names follow one pattern: select_ or click_, then vip_privileges_task_, then the
         * task. For example, "check_in" gives select_vip_privileges_task_check_in and
         * click_vip_privileges_task_check_in.
         */
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_VIP = "select_vip_privileges_task_vip";
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_VIP = "click_vip_privileges_task_vip";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_CHECK_IN = "select_vip_privileges_task_check_in"; // 打卡
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_CHECK_IN = "click_vip_privileges_task_check_in";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_VIEWING = "select_vip_privileges_task_viewing"; // 观影
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_VIEWING = "click_vip_privileges_task_viewing";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_RESERVATION = "select_vip_privileges_task_reservation"; // 预约观影
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_RESERVATION = "click_vip_privileges_task_reservation";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_LOGIN = "select_vip_privileges_task_login"; // 登录
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_LOGIN = "click_vip_privileges_task_login";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_WECHAT = "select_vip_privileges_task_wechat"; // 微信分享
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_WECHAT = "click_vip_privileges_task_wechat";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_UNDERSTAND = "select_vip_privileges_task_understand";
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_UNDERSTAND = "click_vip_privileges_task_understand";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_OFFICIAL_ACCOUNTS = "select_vip_privileges_task_official_accounts"; // 关注官方公众号
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_OFFICIAL_ACCOUNTS = "click_vip_privileges_task_official_accounts";
        public static /* final or enum const */
        String SELECT_VIP_PRIVILEGES_TASK_COMEBACK = "select_vip_privileges_task_comeback"; // vip流失回归
        public static /* final or enum const */
        String CLICK_VIP_PRIVILEGES_TASK_COMEBACK = "click_vip_privileges_task_comeback";

    }

    /**
     * 登录事件
     */
    public static interface LoginEvents{
        /**
         * Every login name is a click form; none has a select counterpart.
         */
        public static /* final or enum const */
        String CLICK_LOGIN_NUMBER = "click_login_number"; // 手机号输入框
        public static /* final or enum const */
        String CLICK_LOGIN_CAPTCHA = "click_login_captcha"; // 验证码输入框
        public static /* final or enum const */
        String CLICK_LOGIN_IMPUT_CAPTCHA = "click_login_imput_captcha";
        public static /* final or enum const */
        String CLICK_LOGIN_CHANGE_NUMBER = "click_login_change_number";
        public static /* final or enum const */
        String CLICK_LOGIN_EXIT = "click_login_exit"; // 退出

    }

    /**
     * 播放器事件
     */
    public static interface PlayerEvents{
        /**
         * Player names are mostly click-only and grouped by blank lines. Select forms exist only
         * for recommend, exit recommend, series episode, highlights and episode.
         */
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_COLLECT = "click_player_function_collect"; // 收藏
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_UNCOLLECT = "click_player_function_uncollect"; // 取消收藏
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_NEXT = "click_player_function_next";

        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_LANGUAGE_SOUNDTRACK = "click_player_function_language_soundtrack"; // 语言 — 原声
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_LANGUAGE_TRANSLATION = "click_player_function_language_translation";// 语言 — 翻译

        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_PROPORTION_ORIGINAL = "click_player_function_proportion_original"; // 比例 — 原片
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_PROPORTION_FULL_SCREEN = "click_player_function_proportion_full_screen";// 比例 — 全屏

        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_MORE_HOME = "click_player_function_more_home"; // 更多 — 首页
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_MORE_HISTORY = "click_player_function_more_history"; // 更多 — 历史
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_MORE_WATCH_LIST = "click_player_function_more_watch_list"; // 更多 — 观影清单
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_MORE_VIP = "click_player_function_more_vip"; // 更多 — VIP中心

        /**
         * Recommend appears in two places, the function panel and the exit screen. Each has its
         * own select/click pair.
         */
        public static /* final or enum const */
        String SELECT_PLAYER_FUNCTION_RECOMMEND = "select_player_function_recommend";
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_RECOMMEND = "click_player_function_recommend";
        public static /* final or enum const */
        String SELECT_PLAYER_EXIT_RECOMMEND = "select_player_exit_recommend";
        public static /* final or enum const */
        String CLICK_PLAYER_EXIT_RECOMMEND = "click_player_exit_recommend";

        /**
         * Playback settings is a single click name, separate from the function-panel entries
         * above.
         */
        public static /* final or enum const */
        String CLICK_PLAYER_SETTING = "click_player_setting"; // 播放设置
        /**
         * PLAYER_TRYING and PLAYER_POSITIVE carry neither the select_ nor the click_ prefix.
         */
        public static /* final or enum const */
        String PLAYER_TRYING = "player_trying";  // 是否试看
        public static /* final or enum const */
        String PLAYER_POSITIVE = "player_positive"; // 是否正片

        /**
         * Movie and series each have a play-now and an auto-start name. Series also adds an
         * episode select/click pair.
         */
        public static /* final or enum const */
        String CLICK_PLAYER_MOIVE_PLAY_NOW = "click_player_moive_play_now"; // 电影立即播放
        public static /* final or enum const */
        String CLICK_PLAYER_MOIVE_START_AUTO = "click_player_moive_start_auto";//电影自动播放

        public static /* final or enum const */
        String CLICK_PLAYER_SERIES_PLAY_NOW = "click_player_series_play_now";//电视剧立即播放
        public static /* final or enum const */
        String CLICK_PLAYER_SERIES_START_AUTO = "click_player_series_start_auto";//电视剧自动播放
        public static /* final or enum const */
        String SELECT_PLAYER_SERIES_EPISODE = "select_player_series_episode";//电视剧选集
        public static /* final or enum const */
        String CLICK_PLAYER_SERIES_EPISODE = "click_player_series_episode";   //电视剧选集点击

        /**
         * Exit names split on two axes: full playback or trial, and reached the end or left
         * halfway. That gives 2 × 2 = 4 names, with resume and pause kept separate.
         */
        public static /* final or enum const */
        String CLICK_PLAYER_START_AFTER_PAUSE = "click_player_start_after_pause";//暂停后播放
        public static /* final or enum const */
        String CLICK_PLAYER_PAUSE = "click_player_pause";//暂停
        public static /* final or enum const */
        String CLICK_PLAYER_STOP_END = "click_player_stop_end";//退出播放（结束）
        public static /* final or enum const */
        String CLICK_PLAYER_STOP_HALFWAY = "click_player_stop_halfway";//退出播放（半途）
        public static /* final or enum const */
        String CLICK_PLAYER_STOP_TRY_END = "click_player_stop_try_end";//试看退出播放（结束）
        public static /* final or enum const */
        String CLICK_PLAYER_STOP_TRY_HALFWAY = "click_player_stop_try_halfway";//试看退出播放（半途）
        public static /* final or enum const */
        String CLICK_PLAYER_TRYING_VIP = "click_player_trying_vip";//试看结束开通VIP

        public static /* final or enum const */
        String SELECT_PLAYER_FUNCTION_HIGHLIGHTS = "select_player_function_highlights";
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_HIGHLIGHTS = "click_player_function_highlights";//精彩集锦
        public static /* final or enum const */
        String SELECT_PLAYER_FUNCTION_EPISODE = "select_player_function_episode";
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_EPISODE = "click_player_function_episode"; //选集与列表
        /**
         * Skipping the opening and ending has separate open and close names rather than one toggle
         * name.
         */
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SKIP_OPEN = "click_player_function_skip_open";// 跳过片头片尾 — 开
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SKIP_CLOSE = "click_player_function_skip_close";//跳过片头片尾 — 关
        /**
         * The bare sharpness name is separate from the per-level names: login, then 4k, 1080p,
         * 720p and 480p. Level suffixes are lower case, for example "_4k".
         */
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SHARPNESS = "click_player_function_sharpness"; // 清晰度
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SHARPNESS_LOGIN = "click_player_function_sharpness_login"; // 清晰度 — 登录
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SHARPNESS_4K = "click_player_function_sharpness_4k";// 清晰度 — 4k
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SHARPNESS_1080P = "click_player_function_sharpness_1080p"; // 清晰度 — 1080P
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SHARPNESS_720P = "click_player_function_sharpness_720p"; // 清晰度 — 720P
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SHARPNESS_480P = "click_player_function_sharpness_480p";// 清晰度 — 480P
        public static /* final or enum const */
        String CLICK_PLAYER_FUNCTION_SYNOPSIS = "click_player_function_synopsis";//简介

    }

    /**
     *  搜索与筛选
     */

    public static interface SearchEvents{
        /**
         * The guess list has select forms only. The hot list and the results each have both forms.
         */
        public static /* final or enum const */
        String SELECT_SEARCH_GUESS_LIST = "select_search_guess_list"; //猜你想搜
        public static /* final or enum const */
        String SELECT_SEARCH_GUESS_LIST_REPEAT = "select_search_guess_list";
        public static /* final or enum const */
        String SELECT_SEARCH_HOT_LIST = "select_search_hot_list"; //热搜榜
        public static /* final or enum const */
        String CLICK_SEARCH_HOT_LIST = "click_search_hot_list"; //热搜榜
        public static /* final or enum const */
        String SELECT_SEARCH_RESULTS = "select_search_results";
        public static /* final or enum const */
        String CLICK_SEARCH_RESULTS = "click_search_results";

        /**** 筛选 */
        public static /* final or enum const */
        String SELECT_FILTER_TYPES_ = "select_filter_types_";//类型
        public static /* final or enum const */
        String SELECT_FILTER_SORT_ = "select_filter_sort_";//排序
        public static /* final or enum const */
        String SELECT_FILTER_TAGS_ = "select_filter_tags_";//标签
        public static /* final or enum const */
        String SELECT_FILTER_AREA_ = "select_filter_area_";//地区
        public static /* final or enum const */
        String SELECT_FILTER_YEARS_ = "select_filter_years_";//年代
        /**
         * Types, sort, tags, area and years each have a select name above and a click name here.
         * All of them end in an underscore.
         */
        public static /* final or enum const */
        String CLICK_FILTER_TYPES_ = "click_filter_types_";//类型
        public static /* final or enum const */
        String CLICK_FILTER_SORT_ = "click_filter_sort_";//排序
        public static /* final or enum const */
        String CLICK_FILTER_TAGS_ = "click_filter_tags_";//标签
        public static /* final or enum const */
        String CLICK_FILTER_AREA_ = "click_filter_area_";//地区
        public static /* final or enum const */
        String CLICK_FILTER_YEARS_ = "click_filter_years_";//年代

        /**
         * Unlike the filter dimensions, the filter results pair has no trailing underscore.
         */
        public static /* final or enum const */
        String SELECT_FILTER_RESULTS = "select_filter_results";
        public static /* final or enum const */
        String CLICK_FILTER_RESULTS = "click_filter_results";


    }

    /**
     * 弹窗
     */

    public static interface PopupEvents{
        /**
         * Each popup has a bare "popup_" name plus click names ending "_open" and "_close". For
         * example, self_starting gives popup_self_starting, click_popup_self_starting_open and
         * click_popup_self_starting_close.
         */
        public static /* final or enum const */
        String POPUP_SELF_STARTING = "popup_self_starting";
        public static /* final or enum const */
        String CLICK_POPUP_SELF_STARTING_OPEN = "click_popup_self_starting_open";
        public static /* final or enum const */
        String CLICK_POPUP_SELF_STARTING_CLOSE = "click_popup_self_starting_close";

        public static /* final or enum const */
        String POPUP_LAUNCH_ACTIVITY = "popup_launch_activity";
        public static /* final or enum const */
        String CLICK_POPUP_LAUNCH_ACTIVITY_OPEN = "click_popup_launch_activity_open";
        public static /* final or enum const */
        String CLICK_POPUP_LAUNCH_ACTIVITY_CLOSE = "click_popup_launch_activity_close";
        public static /* final or enum const */
        String POPUP_EXIT_APP_ACTIVITY = "popup_exit_app_activity";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_APP_ACTIVITY_OPEN = "click_popup_exit_app_activity_open";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_APP_ACTIVITY_CLOSE = "click_popup_exit_app_activity_close";
        public static /* final or enum const */
        String POPUP_EXIT_APP_RECOMMEND = "popup_exit_app_recommend";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_APP_RECOMMEND_OPEN = "click_popup_exit_app_recommend_open";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_APP_RECOMMEND_CLOSE = "click_popup_exit_app_recommend_close";

        /**
         * Exit-app popups exist for activity, recommend and watch list, and each has its own
         * triple of names.
         */
        public static /* final or enum const */
        String POPUP_EXIT_APP_WATCH_LIST = "popup_exit_app_watch_list";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_APP_WATCH_LIST_OPEN = "click_popup_exit_app_watch_list_open";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_APP_WATCH_LIST_CLOSE = "click_popup_exit_app_watch_list_close";

        /**
         * The VIP exit popup follows the same triple: popup_exit_vip with an open click and a
         * close click.
         */
        public static /* final or enum const */
        String POPUP_EXIT_VIP = "popup_exit_vip";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_VIP_OPEN = "click_popup_exit_vip_open";
        public static /* final or enum const */
        String CLICK_POPUP_EXIT_VIP_CLOSE = "click_popup_exit_vip_close";
    }
}
