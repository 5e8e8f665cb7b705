/*
 * Catalogue of server addresses and endpoint paths for the app's HTTP layer. Host and scheme
 * constants sit at the top level, and each nested interface groups path constants for one feature.
 * Most paths are built by putting a version segment such as "/v108" in front of a resource path.
 * The public createUrl(String) joins a path to the current API host: https with HOST_NEW when
 * AppContext.isRelease is true, and http with TEST_HOST_NEW otherwise. createUrlOld does the same
 * with HOST and TEST_HOST, and both methods read the flag and the non-final host fields on every
 * call, so changing them affects only URLs built afterwards.
 */
package com.dalsaria.cinema.provider.dal.net.http.webapi;

import com.dalsaria.cinema.provider.bll.application.AppContext;

/**
 * @Description API网络
 */
public final class WebApi {

    public static final String TEST_LICENCE_HOST = "http://203.0.113.10";
    public static final String LICENCE_HOST_MAIN = "http://device-licence.example";
    public static final String LICENCE_HOST_BACKUP = "http://device-licence2.example";
    public static final String LICENCE_HOST_BACKUP2 = "http://device-licence3.example";

    /**
     * Each version segment is a constant expression, so every path constant built from it is one
     * too and is inlined into the classes that read it; those classes must be recompiled after an
     * edit here.
     */
    private static final String API_VERSION_V1 = "/v100";
    private static final String API_VERSION_V2 = "/v101";
    private static final String API_VERSION_V3 = "/v102";
    private static final String API_VERSION_V4 = "/v103";
    private static final String API_VERSION_V5 = "/v105";
    private static final String API_VERSION_V6 = "/v106";
    private static final String API_VERSION_V7 = "/v107";
    private static final String API_VERSION_V8 = "/v108";
    private static final String API_VERSION_V9 = "/v109";
    private static final String API_VERSION_V10 = "/v110";
    private static final String API_VERSION_V11 = "/v111";
    private static final String API_VERSION_V12 = "/v112";
    private static final String API_VERSION_V14 = "/v114";
    /**
     * From here on the field suffix no longer matches the segment: V15 is "/v121", V16 is "/v123"
     * and V17 is "/v124". When adding a path, choose by the string value.
     */
    private static final String API_VERSION_V15 = "/v121";
    private static final String API_VERSION_V16 = "/v123";
    private static final String API_VERSION_V17 = "/v124";

    private static final String API_VERSION_V18 = "/v125";
    private static final String API_VERSION_V19 = "/v128";
    private static final String API_VERSION_V20 = "/v130";

    public static final int PROXY_PORT = 8321;
    /**
     * HOST and TEST_HOST are bare host names with no scheme, and createUrlOld reads them on each
     * call. They are public and non-final, so reassigning them redirects every URL that method
     * builds afterwards.
     */
    public static String HOST = "api-v1.video-service.example";
    public static String TEST_HOST = "test-api.cinema-app.example";
    /**
     * HOST_NEW and TEST_HOST_NEW feed createUrl(String) in the same way, for release and test
     * respectively, and can also be reassigned at runtime.
     */
    public static String HOST_NEW = "api-v2.video-service.example";//apiHost
    public static String TEST_HOST_NEW = "test-api2.cinema-app.example";//api testHost

    /**
     * No method here reads the backup hosts. createUrl only reads HOST_NEW or TEST_HOST_NEW, so it
     * reaches a backup only once its value has been copied into one of those fields.
     */
    public static String HOST_BACKUP = "api-v1bak.video-service.example";
    public static String HOST_BACKUP_NEW = "api-v2bak.video-service.example";
    /**
     * This is already a complete URL with scheme and path, so it needs no createUrl step.
     */
    public static final String DATA_ST_SERVER = "http://stats.example/util-servlet/clientservice";

    /**
     * Only createUrlOld and createUrl(String) use these two constants; the private two-argument
     * createUrl writes its own "https" literal.
     */
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_HTTP = "http";

    /**
     * 得到url
     *
     * @param urlHost 主机
     * @param urlPath 路径
     * @return URL
     */
    private static String createUrl(String urlHost, String urlPath) {
        return createUrl("https", urlHost, urlPath);
    }

    @Deprecated
    public static String createUrlOld(String url) {
        // The release flag chooses scheme and host together, so a release build always gets https
        // with HOST and a test build always gets http with TEST_HOST.
        return createUrl(AppContext.isRelease ? SCHEME_HTTPS : SCHEME_HTTP, AppContext.isRelease ? HOST : TEST_HOST, url);
    }

    public static String createUrl(String url) {
        return createUrl(AppContext.isRelease ? SCHEME_HTTPS : SCHEME_HTTP, AppContext.isRelease ? HOST_NEW : TEST_HOST_NEW, url);
    }

    private static String createUrl(String scheme, String urlHost, String urlPath) {
        // Plain concatenation adds no separator between host and path, so the path must begin with
        // "/". A null path is appended as the text "null" instead of throwing.
        return scheme + "://" + urlHost + urlPath;
    }

    /**
     * config
     */
    public interface AppConfig {
        String APP_CONFIG = API_VERSION_V2 + "/setting/params";
        /**
         * This path has no version segment, so createUrl places "/config/overall" directly after
         * the host.
         */
        String APP_CONFIG_NEW = "/config/overall";//APP统一配置接口

    }

    /**
     * webUrl
     */
    public interface WebUrl {
        String WEB_URL = API_VERSION_V5 + "/h5/url";
    }

    /**
     * watchList
     */
    public interface WatchList {
        /**
         * Versions are mixed within this group: list_detail and list_tvs use "/v108", enjoy_list
         * uses "/v105", and the rest use "/v100".
         */
        String GETTVLIST_RECOMMEND = API_VERSION_V1 + "/tvlist/list_recommend";//推荐片单
        String LIST_DETAIL = API_VERSION_V8 + "/tvlist/list_detail";//片单详情
        String LIST_TVS = API_VERSION_V8+ "/tvlist/list_tvs";//片单内的tv列表
        String MY_WATCHLIST = API_VERSION_V1 + "/tvlist/my_list";//获取我的片单
        String CREATE_WATCHLIST = API_VERSION_V1 + "/tvlist/list_create";
        String ADD_TO_WATCHLIST = API_VERSION_V1 + "/tvlist/list_add_tvs";
        String EMPTH_FAVOURITE_FILM = API_VERSION_V1 + "/tv/clear_my_enjoy";
        String DELETE_FAVOURITE_FILM = API_VERSION_V1 + "/tv/delete_my_enjoy";
        String DELETE_WATCHLIST = API_VERSION_V1 + "/tvlist/list_delete";
        String DELETE_WATCHLIST_FILM = API_VERSION_V1 + "/tvlist/delete_list_tv";
        String MY_FAVOURITE_LIST = API_VERSION_V5 + "/tvlist/enjoy_list";
        String EMPTY_WATCHLIST = API_VERSION_V1 + "/tvlist/clear_list_tv";
        /**
         * Same path as Account.ACCOUNT_CANCEL_FOLLOW_WATCH_LIST. The two are separate constants,
         * so editing one leaves the other unchanged.
         */
        String CANCEL_FOLLOW_TVLIST = API_VERSION_V1 + "/tvlist/cancel_follow_tvlist";
        String FOLLOW_TVLIST = API_VERSION_V1 + "/tvlist/follow_tvlist";
        String SCORE_WATCHLIST = API_VERSION_V1 + "/tvlist/list_grade";
        String SHARE_WATCHLIST = API_VERSION_V1 + "/tvlist/list_share";
        String LIST_COMMENT = API_VERSION_V1 + "/tvlist/list_comment";

    }

    /**
     * watchList
     */
    public interface WatchListV2 {
        /**
         * This shares the name GETTVLIST_RECOMMEND with WatchList but resolves to
         * "/v108/tvlist/tv_recommend". The interface named in a reference decides which endpoint
         * is used.
         */
        String GETTVLIST_RECOMMEND = API_VERSION_V8 + "/tvlist/tv_recommend";//猜你喜欢
        String GETUSER_CARD_INFO = API_VERSION_V8 + "/user/card_info";
        String SET_USER_SIGN_IN = API_VERSION_V9 + "/user/sign_in/create";
        String GET_USER_SIGN_IN = API_VERSION_V9 + "/user/sign_in/config";
        String GET_DIY_TAG_LIST = API_VERSION_V8 + "/tvlist/diy_tag_list";
        /**
         * The only path on "/v130".
         */
        String GETTVLIST_GROUD = API_VERSION_V20 + "/movies/plates";
    }


    /**
     * history
     */
    public interface History {
        String USER_HISTORY = API_VERSION_V1 + "/tv/history_all";
        /**
         * Two history listings exist side by side: USER_HISTORY under "/v100/tv" and this one
         * under "/v109/user". Deletion goes through "/v112".
         */
        String NEW_USER_HISTORY = API_VERSION_V9 + "/user/history";
        String DELETE_HISTORY = API_VERSION_V12 + "/tv/history_del";
    }

    /**
     * 关注的up主
     * upOwn
     */
    public interface UpOwn {
        String GET_OWNER_SHORTVIDEO = API_VERSION_V1 + "/account/up_point_list";
        String UP_OWNER_INFO = API_VERSION_V1 + "/account/user_up_personal";//up主详情
        /**
         * Identical string to Account.ACCOUNT_CANCEL_FOLLOW_UP, kept as an independent constant.
         */
        String CANCEL_WATCH_UP_OWNER = API_VERSION_V1 + "/account/user_follow_user_del";//取消关注up主
        String CINEMA_OWNER = API_VERSION_V10 + "/user/up_movie_hall_list";
        String WATCH_UP_OWNER = API_VERSION_V1 + "/account/user_follow_user";
        String UP_OWNER_SHARED_WATCHLIST = API_VERSION_V1 + "/tvlist/up_share_list";//up主的分享片单
    }

    /**
     * 搜索
     * recommendSearch
     */
    public interface RecommendSearch {
        String RECOMMEND_SEARCH = API_VERSION_V5 + "/recommend/search";
    }

    /**
     * login
     */
    public interface Login {
        String MOBILE_LOGIN = API_VERSION_V1 + "/user/mobile_login";
        String GET_VERIFY_CODE = API_VERSION_V1 + "/user/send_mobile_verify_code";
        String WECHAT_QR_CODE = API_VERSION_V1 + "/user/wechat_login_scan_url";
        String CHECK_LOGIN = API_VERSION_V1 + "/user/ws_check_login";
        /**
         * No version segment, so the URL is the host followed directly by
         * "/external/os_mobile_login".
         */
        String OS_MOBILE_LOGIN = "/external/os_mobile_login";
    }

    /**
     * screen
     */
    public interface Screen {
        String GET_SCREEN_LIST = API_VERSION_V4 + "/tvhall/program_list";
        String GET_SHOW_LIST = API_VERSION_V4 + "/tvhall/program_viewing_info";
        String GET_HISTORY = API_VERSION_V4 + "/tvhall/program_history";
        String POST_HISTORY = API_VERSION_V4 + "/tvhall/create_program_history";
        String GET_2Level_PLAYING_LIST = API_VERSION_V4 + "/tvhall/program_type_viewing_list";
        String POST_SCREEN_CHANNEL_LIST = API_VERSION_V8 + "/movie_hall/channel";//获取主播列表接口
        /**
         * The same "/movie_hall/channel_resource" resource appears in
         * WatchTogether.WATCH_TOGETHER_DETAIL under "/v110", while this one uses "/v108".
         */
        String POST_SCREEN_CHANNEL_SHOW_LIST = API_VERSION_V8 + "/movie_hall/channel_resource";//获取 视频 信息接口
        String POST_SCREEN_CHANNEL_AUDIENCE_LIST = API_VERSION_V8 + "/movie_hall/channel_info";//用户列表信息
        String POST_SCREEN_CHANNEL_DATA = API_VERSION_V8 + "/movie_hall/channel_data";//轮询主播数据接口
        String POST_SCREEN_USER_ENTER_OR_EXIT = API_VERSION_V9 + "/commit/movie_hall_user";//用户进入退出投屏默认观影区
    }

    /**
     * 搜索链接
     * Search
     */
    public interface Search {
        String SEARCH_LINK_URL = API_VERSION_V6 + "/recommend/search_tag";
        String SEARCH_URL = API_VERSION_V12 + "/tv/search";
        String SEARCH_TV_URL = API_VERSION_V6 + "/recommend/search_tv";
        String SEARCH_PICK_MOVIE_URL = API_VERSION_V10 + "/movie_hall/tv_search";//用户搜索可点播电影
        /**
         * Search paths spread across "/v106", "/v112", "/v110" and "/v125", so each constant fixes
         * its own version.
         */
        String SEARCH_TAG_URL = API_VERSION_V18+ "/tv/search_tag";//标签搜索
    }

    /**
     * setting
     */
    public interface Setting {
        String GET_SKIP = API_VERSION_V5 + "/user/get_skip";
        String SET_SKIP = API_VERSION_V5 + "/user/set_skip";
        /**
         * The codec get and set paths are the only ones on "/v121".
         */
        String GET_CODEC= API_VERSION_V15+"/user/get_transcode_type";
        String SET_CODEC= API_VERSION_V15+"/user/set_transcode_type";
    }

    /**
     * 长标签下的电影列表
     * longTag
     */
    public interface LongTag {
        String LONG_TAG_DETAIL = API_VERSION_V8 + "/tvlist/diy_tag_tv_list";
    }

    /**
     * 成长入口
     * memberGrowth
     */
    public interface MemberGrowth {
        String GROWTH_DETAIL_UPLOAD_TOKEN = API_VERSION_V9 + "/user/look_reward";//成长详情和上传token
        String GROWTH_TASK_LIST = API_VERSION_V9 + "/user/task_list";//成长--任务列表
        String GROWTH_TASK_COMPLETE = API_VERSION_V9 + "/user/task_complete";//任务完成,提交任务
        /**
         * Identical to Account.VIP_LEVEL_INFO: both resolve to "/v109/user/level_info".
         */
        String MEMBER_LEVEL_INFO = API_VERSION_V9 + "/user/level_info";//会员等级info
        String MEMBER_LEVEL_LIST = API_VERSION_V9 + "/user/level_list";//会员等级列表
    }

    /**
     * 一起看
     * TogetherLook
     */
    public interface TogetherLook {
        /**
         * All three paths in this group sit under "/v110/movie_hall".
         */
        String INDEX_RECOMMEND_CHANNEL = API_VERSION_V10 + "/movie_hall/index_recommend_channel";
        String RECOMMEND_CHANNEL = API_VERSION_V10 + "/movie_hall/recommend_channel";
        String CHANNEL_LIST = API_VERSION_V10 + "/movie_hall/channel_list";
    }

    /**
     * 一起看 long link
     * WatchTogether
     */
    public interface WatchTogether {
        String WATCH_TOGETHER_CONFIG = API_VERSION_V10 + "/user/config";//一起看配置
        String WATCH_TOGETHER_BULLET = API_VERSION_V10 + "/movie_hall/bullet_list";//弹幕列表
        String WATCH_TOGETHER_SEND_EMOJI = API_VERSION_V10 + "/movie_hall/bullet_send";
        String WATCH_TOGETHER_EMOJI_LIST = API_VERSION_V10 + "/movie_hall/bullet_emoji_list";//表情列表
        String WATCH_TOGETHER_CREATE_HALL = API_VERSION_V10 + "/movie_hall/create_channel";//创建影厅
        String WATCH_TOGETHER_DETAIL = API_VERSION_V10 + "/movie_hall/channel_resource";//获取影厅详细信息(房间影片的详细信息)
        String WATCH_TOGETHER_ENTER_ROOM = API_VERSION_V10 + "/ws/join_room";//进入房间
        String WATCH_TOGETHER_BULLET_SWITCH = API_VERSION_V10 + "/user/set_is_close_bullet";//开关弹幕
        /**
         * Unlike its neighbours, this is a full https URL ending in an empty appkey query
         * parameter. The key value goes right after it, and createUrl, which adds a scheme and
         * host, does not fit it.
         */
        String WATCH_TOGETHER_GET_SERVER_TIME = "https://im-ws.cinema-app.example/timestamp?appkey=";//获取服务器时间
        String WATCH_TOGETHER_UPLOAD_USER_WS_ID = API_VERSION_V10 + "/ws/user_link";//上报长连接ID
    }

    /**
     * 关注用户
     * account
     */
    public interface Account {
        /**
         * The only path on "/v123".
         */
        String ACCOUNT_INFO = API_VERSION_V16 + "/user/personal";
        String ACCOUNT_LOGOUT = API_VERSION_V1 + "/account/user_logout";
        String ACCOUNT_FOLLOW_UP = API_VERSION_V1 + "/account/user_follow_up";
        String ACCOUNT_CANCEL_FOLLOW_UP = API_VERSION_V1 + "/account/user_follow_user_del";
        String ACCOUNT_WECHAT_BIND = API_VERSION_V1 + "/user/wechat_bind_url";//微信二维码
        String ACCOUNT_WECHAT_UNBIND = API_VERSION_V1 + "/user/wechat_unbind";
        String ACCOUNT_CANCEL_FOLLOW_WATCH_LIST = API_VERSION_V1 + "/tvlist/cancel_follow_tvlist";//取消关注片单
        String ACCOUNT_CANCEL_ALL_FOLLOW_WATCH_LIST = API_VERSION_V6 + "/tvlist/follow_tvlist_clear";//取消所有关注的片单
        String ACCOUNT_FOLLOW_WATCH_LIST = API_VERSION_V1 + "/tvlist/my_follow_tvlist";//我关注的片单
        String ACCOUNT_CANCEL_ALL_FOLLOW_UP = API_VERSION_V6 + "/user/follow_user_clear";//取消所有关注的up主
        String ACCOUNT_BG = API_VERSION_V7 + "/file/get_bg_img";
        String VIP_LEVEL_INFO = API_VERSION_V9 + "/user/level_info";
    }

    /**
     * rank
     */
    public interface Rank {
        String RANK_MENU = API_VERSION_V7 + "/ranking/type_list";
        String RANK_CONTENT = API_VERSION_V7 + "/ranking/list";
        String RANK_NEW = API_VERSION_V1 + "/tv/new_ranking";
        String RANK_KB = API_VERSION_V1 + "/tv/praise_ranking";
        String RANK_BAD = API_VERSION_V1 + "/tv/best_ranking";
    }

    /**
     * common
     */
    public interface Common {
        String COMMON_SCORE_MOVIE = API_VERSION_V1 + "/tv/detail_star";
        String COMMON_ADD_FAVORITE = API_VERSION_V1 + "/tv/enjoy_tv_add";
        /**
         * Same path as WatchList.DELETE_FAVOURITE_FILM, "/v100/tv/delete_my_enjoy", defined
         * separately.
         */
        String COMMON_CANCEL_FAVORITE = API_VERSION_V1 + "/tv/delete_my_enjoy";
        String COMMON_BOOT_NOTICE = API_VERSION_V2 + "/notice/message";//消息通知
    }

    /**
     * dramaDetail
     */
    public interface DramaDetail {
        String DRAMA_DETAIL_LIST = API_VERSION_V5 + "/tv/tv_play/list";
    }

    /**
     * movieDetail
     */
    public interface MovieDetail {
        /**
         * This is "/v100/tv/detail", while PLAY_DETAIL.DETAIL_URL reaches the same resource under
         * "/v105".
         */
        String MOVIE_DETAIL_MAIN = API_VERSION_V1 + "/tv/detail";
        String MOVIE_DETAIL_COMMENT = API_VERSION_V1 + "/tv/detail_comment_list";
        String MOVIE_DETAIL_RECOMMEND = API_VERSION_V1 + "/tv/recommend_tv";
        String MOVIE_DETAIL_MOMENT = API_VERSION_V1 + "/tv/detail_point";
        /**
         * Ticket use has two forms: "/v102/tv/viewing_ticket_use" here and the
         * "/v125/user/viewing_ticket_use" variant on the next line.
         */
        String MOVIE_TICKET_USE_POST = API_VERSION_V3 + "/tv/viewing_ticket_use";
        String MOVIE_TICKET_USE_NEW = API_VERSION_V18 + "/user/viewing_ticket_use";//观影券新接口
        String MOVIE_TICKET_SEND_USE = API_VERSION_V18 + "/user/viewing_ticket_gift_use";//赠送观影券
        String MOVIE_DETAIL_PLAY_COUNT = API_VERSION_V12 + "/tv/play_source";
    }

    /**
     * 购物
     * vipPurchase
     */
    public interface VIPPurchase {
        String VIP_PURCHASE_SUBMIT = API_VERSION_V3 + "/product/submit";
        String VIP_PURCHASE_ACTIVE_CODE = API_VERSION_V7 + "/user/active_code";
        String VIP_PURCHASE_AD = API_VERSION_V7 + "/advert/product_ad";
        String VIP_ORDER_DETAIL = API_VERSION_V1 + "/user/order";
        String VIP_PURCHASE_CONFIRM = API_VERSION_V1 + "/user/order_status";
        /**
         * This constant and VIP_PURCHASE_NOT_LOGIN_INFO share "/product/info" but differ in
         * version: "/v125" here against "/v105".
         */
        String VIP_PURCHASE_CONTENT = API_VERSION_V18 + "/product/info";
        String VIP_PURCHASE_QR_CODE = "product/qrcode";//获取二维码
        String VIP_PURCHASE_NOT_LOGIN_INFO = API_VERSION_V5 + "/product/info";//未登录商品信息
    }

    /**
     * family
     */
    public interface Family {
        String UNBIND_FAMILY = API_VERSION_V3 + "/user/family_unbind";
        String EXIT_FAMILY = API_VERSION_V3 + "/user/family_out";
    }

    /**
     * asset
     */
    public interface Asset {
        /**
         * Asset paths span "/v105", "/v109", "/v110" and "/v125".
         */
        String ASSET_COUPON = API_VERSION_V9 + "/user/coupon_list";
        String ASSET_SHORT_VIDEO_HISTORY = API_VERSION_V9 + "/tv_point/history";
        String ASSET_CINEMA_HISTORY = API_VERSION_V10 + "/user/movie_hall_history";
        String ASSET_CINEMA_HISTORY_CLEAR = API_VERSION_V10 + "/user/clear_movie_hall_history";
        String ASSET_CINEMA_COUPON = API_VERSION_V10 + "/user/movie_hall_tickets";
        String ASSET_SINGLE_BUY = API_VERSION_V5 + "/user/tv_order_list";
        String ASSET_TICKET = API_VERSION_V18 + "/user/viewing_ticket_list";
        String ASSET_TICKET_USE = API_VERSION_V18 + "/user/viewing_code_use";
    }

    /**
     * 访客
     * guest
     */
    public interface Guest {
        String GUEST_INFO = API_VERSION_V9 + "/user/guest_info";
        String SYNC_GUEST_HISTORY = API_VERSION_V9 + "/user/sync_history";
    }

    /**
     * 儿童模式
     * children
     */
    public interface Children {
        String PARENT_CONTROL_INFO = API_VERSION_V12 + "/user/baby_info";//是否是开启状态，是否设置过密码等
        String PARENT_CONTROL_SETTING = API_VERSION_V12 + "/user/baby_setting";//修改密码，切换开关
    }

    /**
     * star
     */
    public interface Star {
        String STAR_LIST = API_VERSION_V12 + "/actor/list";//明星列表
        String STAR_DETAIL = API_VERSION_V12 + "/actor/detail";//明星详情
        String STAR_DETAIL_LIST = API_VERSION_V12 + "/actor/tvlist";//明星详情内视频列表
    }

    /**
     * mangguoAuthenticate
     */
    public interface MangguoAuthenticate {
        /**
         * This path carries its own "/v1" prefix instead of an API_VERSION constant, so editing
         * those constants leaves it unchanged.
         */
        String LICENCE = "/v1/facserver/license/spauth";//获取licence
    }

    /**
     * licenceLogo
     */
    public interface LicenceLogo {
        /**
         * The only path on "/v114".
         */
        String BOOT_RESOURCE = API_VERSION_V14 + "/file/get_start_resource";//获取licence logo
    }

    /**
     * main
     */
    public interface MAIN {
        //登录推荐
        String MAIN_OPEN_RECOMMEND = API_VERSION_V3 + "/tv/recommend_open";
        //退出推荐
        String MAIN_EXIT_URL = API_VERSION_V12 + "/tv/recommend_logout";
        //首页消息轮询
        String MAIN_HOME_MESSAGE = API_VERSION_V7 + "/advert/nav_notice";

        //================首页专用↓↓==============================================
        //首页头部推荐（昨日回顾、等）
        String RECOMMEND_HEADER_URL = API_VERSION_V5 + "/recommend/today";
        String RECOMMEND_HISTORY_URL = API_VERSION_V8 + "/recommend/history";//历史记录
        //其他推荐（刷刷、等）
        String RECOMMEND_OTHER_URL = API_VERSION_V5 + "/recommend/other";//往期数据
        String APP_NAV = API_VERSION_V6 + "/nav/list";//应用配置
        /**
         * No version segment, so the URL is the host followed directly by "/hotel/vip/expire".
         */
        String VIP_EXPIRE = "/hotel/vip/expire";//VIP到期
        String RECOMMEND_APP_NAV = API_VERSION_V12 + "/nav/recommend_first";//首页推荐根据第一次请求获取是否切换为合作版（true为合作版）
        String RECOMMEND_OTHER_APP_NAV = API_VERSION_V12 + "/nav/recommend";//推荐应用配置（根据RECOMMEND_APP_NAV是否为合作版）
        //首页推荐开关开
        String LOOK_AROUND_URL = API_VERSION_V8 + "/tv/recommend_random";
        // 首页点击开关按钮（上报）
        String LOOK_AROUND_SUBMIT_HISTORY = API_VERSION_V9 + "/commit/tv_point_random";
        //首页开关推荐详情评论（xxx在回看）
        String LOOK_AROUND_REVIEW_URL = API_VERSION_V7 + "/tv/random_comment";
        //首页开关往上滑（请求新电影）
        String LOOK_AROUND_UP_URL = API_VERSION_V1 + "/tv/recommend_random_up";
        //首页开关往下滑（上一部电影）
        String LOOK_AROUND_DOWN_URL = API_VERSION_V1 + "/tv/recommend_random_down";

        //================首页专用↑↑============================================


        //预约设置接口
        String RESERVE_CREATE_URL = API_VERSION_V8 + "/tv/reserve/create";
        //预约信息接口
        String RESERVE_INFO_URL = API_VERSION_V8 + "/tv/reserve/info";
        //桌面推荐
        String DALSARIA_DESKTOP = API_VERSION_V19 + "/recommend/dalsaria_desktop";

    }

    /**
     * 播放详情
     * PLAY_DETAIL
     */
    public interface PLAY_DETAIL {
        String DETAIL_URL = API_VERSION_V5 + "/tv/detail";
        String RECOMMEND_URL = API_VERSION_V5 + "/tv/detail_recommend";
        /**
         * "/v109/tv/history_add" differs only in version from VIDEO.HISTORY_ADD_URL, which is
         * "/v100/tv/history_add".
         */
        String ADD_HISTORY_URL = API_VERSION_V9 + "/tv/history_add";
        String ORDER_URL = API_VERSION_V5 + "/tv/order/info";
        String TV_INFO_URL = API_VERSION_V8 + "/tv/tv_play";
        /**
         * No version segment; createUrl resolves this to the host plus "/get_vod_url".
         */
        String VOD_URL = "/get_vod_url";
        String INFO_BANNER = API_VERSION_V11 + "/tv/info_banner";
        /**
         * The only path on "/v124".
         */
        String DRAMA_PAY_INFO = API_VERSION_V17 + "/tv/episode_order_info";//分集购买逻辑

    }

    /**
     * video
     * 视频
     */
    public interface VIDEO {
        String POSITIVE_URL = API_VERSION_V3 + "/tv/tv_play_url";//正片视频地址
        String SHORT_URL = API_VERSION_V1 + "/tv/tv_point_url";//微电影地址
        String HISTORY_ADD_URL = API_VERSION_V1 + "/tv/history_add"; //点播 播放历史
        String MOVIE_RECOMMEND_NEXT = API_VERSION_V3 + "/tv/recommend_next_tv";//最后一集推荐相似电影
        /**
         * Sits under "/v109/commit", the same prefix as LOOK_AROUND_SUBMIT_HISTORY and
         * POST_SCREEN_USER_ENTER_OR_EXIT.
         */
        String MOVIE_RECORD_PLAY_TIME = API_VERSION_V9 + "/commit/user_watch";//记录播放时长

    }


}
