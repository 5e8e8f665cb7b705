/*
 * Defines the string constants that the analytics calls use as parameter keys, as model and
 * function values, and as tags, grouped into nested interfaces by screen or feature. Interface
 * fields are implicitly public static final compile-time constants that callers inline, so a
 * changed value takes effect only after those callers are recompiled. Several groups reuse the
 * same strings; for example, video_id appears in PlayerKeys, PopupKeys and PlaybackKeys. Constants
 * from different groups can therefore name the same map entry, and a later addParam with one
 * overwrites a value set with another.
 */
package com.dalsaria.cinema.util.analytics;

public class TrackingKeys {
    /**
     * Keys for the playback stall event built by StatReporter.reportVideoCaton. vip_status,
     * systemversion and nettype are filled there from login state, Build.VERSION.SDK_INT and the
     * network state.
     */
    public interface PlayerKeys {

        String vipStatus = "vip_status";
        /**
         * 视频ID
         */
        String videoId = "video_id";
        /**
         * 卡顿位置
         */
        String bufferPosition = "buffer_position";
        /**
         * 卡顿次数
         */
        String bufferCount = "buffer_count";
        /**
         * 是否播放成功
         */
        String isSuccess = "is_success";
        /**
         * 结束原因
         */
        String stopReason = "stop_reason";
        /**
         * 系统版本（int）
         */
        String systemVersion = "systemversion";
        /**
         * 网络类型
         */
        String netType = "nettype";

    }

    /**
     * selfStart is the model for the main_banner and member_exit_banner events. videoId here is
     * the same string as PlayerKeys.videoId and PlaybackKeys.videoId.
     */
    public interface PopupKeys {
        /**
         * 弹窗类型（string）
         */
        String popType = "pop_type";
        /**
         * 预留字段
         */
        String type = "type";
        String selfStart = "self_start";
        String popUp = "pop_up";
        String action = "action";
        String activityPop = "activity_pop";
        String commendPop = "commend_pop";
        String endPop = "end_pop";

        String videoId = "video_id";

        /**
         * 视频名字
         */
        String videoName = "video_name";

    }

    /**
     * Field keys for the first-level navigation event sent by reportFirstNav.
     */
    public interface NavKeys {
        String navId = "nav_id";
        String navName = "nav_name";
    }

    public interface TicketKeys {
        String viewTicket = "view_ticket";
    }

    /**
     * Mixes field keys (video_id, play_time, view_time, change_id and so on) with function values
     * such as now_play and play_exit; the screen_complex reporters use both kinds.
     */
    public interface PlaybackKeys {

        /**
         * 分类id
         */
        String categoryId = "category_id";
        /**
         * 分类名字
         */
        String categoryName = "category_name";
        /**
         * 所属分类
         */
        String filmCategory = "film_category";
        /**
         * 所属分类
         */
        String filmCategory2 = "film_category2";
        /**
         * 当前频道
         */
        String channelId = "channel_id";
        /**
         * 频道名字
         */
        String channelName = "channel_name";
        /**
         * 当前播放
         */
        String nowPlay = "now_play";
        /**
         * 所属频道
         */
        String filmChannel = "film_channel";
        String filmChannel2 = "film_channel2";
        /**
         * 播放退出
         */
        String playExit = "play_exit";
        /**
         * 视频ID
         */
        String videoId = "video_id";
        /**
         * 视频名字
         */
        String videoName = "video_name";
        /**
         * 播放时间
         */
        String playTime = "play_time";
        /**
         * 观影时长
         */
        String viewTime = "view_time";
        /**
         * 切换ID
         */
        String changeId = "change_id";
        /**
         * 切换名称
         */
        String changeName = "change_name";
        /**
         * 播放中
         */
        String playing = "playing";

        /**
         * 左键
         */
        String doLeft = "do_left";

        /**
         * 右键
         */
        String doRight = "do_right";

        /**
         * 确定键
         */
        String doOk = "do_ok";

    }

    /**
     * player and is_skip are the field keys that reportAdPlayer writes. is_skip is a different
     * string from PraiseKeys.isskip, so the two never share a map entry.
     */
    public interface SettingsKeys {

        String setContent = "setcontent";
        String player = "player";
        String isSkip = "is_skip";
        /**
         * 设置清晰度
         */
        String definition = "definition";
        /**
         * 设置画面比例
         */
        String proportion = "proportion";
        /**
         * 设置
         */
        String settings = "settings";
        /**
         * 播放状态
         */
        String playStatus = "play_status";
        /**
         * 精彩专栏
         */
        String wonderfulCollection = "wonderful_collection";
        /**
         * 选择清晰度
         */
        String settingsDefinition = "settings_definition";
        /**
         * 选择画面比例
         */
        String settingsProportion = "settings_proportion";


    }

    /**
     * HomeKeys and RecommendKeys repeat the same thirteen values, from findComd through
     * detailMeidiaRecommend, so either group yields identical strings. HomeKeys adds exitApp,
     * secNav, recommend, videoRes and os.
     */
    public interface HomeKeys {

        /**
         * 发现推荐
         */
        String findComd = "find_comd";
        /**
         * 发现详情
         */
        String findDetail = "find_detail";
        /**
         * 栏目id
         */
        String columnId = "column_id";
        /**
         * 精彩专题
         */
        String complex = "complex";
        /**
         * 更多收藏
         */
        String lookFavorite = "look_favorite";
        /**
         * 更多推荐
         */
        String lookRecommend = "look_recommend";
        /**
         * 我的浏览记录
         */
        String myWatchHistory = "my_watch_history";
        /**
         * 我的喜欢收藏
         */
        String myWatchFavorite = "my_watch_favorite";
        /**
         * 我的最新
         */
        String myWatchNew = "my_watch_new";
        /**
         * 免费观影
         */
        String seeFreeId = "see_free_id";
        /**
         * 排行榜
         */
        String rankList = "rank_list";
        /**
         * 尾页广告
         */
        String endAd = "end_ad";

        /**
         * 媒体详情-推荐
         */
        String detailMeidiaRecommend = "detail_meidia_recommend";

        /**
         * 点击退出应用
         */
        String exitApp = "exit_app";
        /**
         * 二级导航
         */
        String secNav = "sec_nav";
        /**
         * 推荐
         */
        String recommend = "recommend";

        String videoRes = "video_res";
        String os = "os";
    }

    public interface RecommendKeys {

        /**
         * 发现推荐
         */
        String findComd = "find_comd";
        /**
         * 发现详情
         */
        String findDetail = "find_detail";
        /**
         * 栏目id
         */
        String columnId = "column_id";
        /**
         * 精彩专题
         */
        String complex = "complex";
        /**
         * 更多收藏
         */
        String lookFavorite = "look_favorite";
        /**
         * 更多推荐
         */
        String lookRecommend = "look_recommend";
        /**
         * 我的浏览记录
         */
        String myWatchHistory = "my_watch_history";
        /**
         * 我的喜欢收藏
         */
        String myWatchFavorite = "my_watch_favorite";
        /**
         * 我的最新
         */
        String myWatchNew = "my_watch_new";
        /**
         * 免费观影
         */
        String seeFreeId = "see_free_id";
        /**
         * 排行榜
         */
        String rankList = "rank_list";
        /**
         * 尾页广告
         */
        String endAd = "end_ad";

        /**
         * 媒体详情-推荐
         */
        String detailMeidiaRecommend = "detail_meidia_recommend";

    }

    /**
     * userid is the key under which reportLogin stores the user id.
     */
    public interface AccountKeys {

        String userid = "userid";
        String binding = "binding";
        String signOut = "sign_out";
        String obtain = "obtain";
        String regain = "regain";
        String change = "change";
    }

    public interface MenuKeys {


        String edit = "edit";
        String open = "open";
        String close = "close";
        String delete = "delete";
        String add = "add";
        String menu = "menu";

        String goToVideo = "go_to_video";

        String videoList = "video_list";
        /**
         * 单个删除
         */
        String deleteSimple = "delete_simple";
        /**
         * 全部删除
         */
        String deleteAll = "delete_all";


    }

    /**
     * cid here, PlayDurationKeys.cid and RankKeys.cid are all "cid", so on one record they address
     * a single entry.
     */
    public interface ListKeys {
        /**
         * 分类ID
         */
        String cid = "cid";
        /**
         * 最新上架
         */
        String newList = "new_list";
        /**
         * 观影历史
         */
        String historyList = "history_list";
        /**
         * 我的收藏
         */
        String loveList = "love_list";
        String readList = "read_list";
    }

    public interface FollowKeys {


        String follow = "follow";
        String unfollow = "unfollow";

        String shareList = "share_list";
        String uploadVideo = "upload_video";
    }

    public interface InteractionKeys {
        String up = "up";
        String joinCollection = "join_collection";
        String cancelCollection = "cancel_collection";
        String score = "score";
        String comment = "comment";
        String viewComments = "view comments";
        String allComments = "all_comments";
        String wonderfulPoint = "wonderful_point";
        String recommend = "recommend";

    }


    /**
     * cancel is the function that reportCancelFollow sends with model follow.
     */
    public interface FollowListKeys {

        /**
         * 关注列表
         */
        String followList = "follow_list";
        /**
         * 关注up主
         */
        String followUp = "follow_up";
        String menu = "menu";

        String cancel = "cancel";
    }

    /**
     * Shares eight values one-for-one with InteractionKeys: joinCollection, cancelCollection,
     * comment, score, viewComments, allComments, wonderfulPoint and recommend.
     */
    public interface DetailKeys {

        /**
         * 马上播放
         */
        String playNow = "play_now";

        String joinCollection = "join_collection";

        String cancelCollection = "cancel_collection";




        String comment = "comment";
        /**
         * 阅读更多
         */
        String readMore = "read_more";

        String score = "score";

        String viewComments = "view comments";
        /**
         * 全部评论
         */
        String allComments = "all_comments";
        /**
         * 精彩看点
         */
        String wonderfulPoint = "wonderful_point";
        /**
         * 推荐
         */
        String recommend = "recommend";
    }

    /**
     * 播放时长打点
     */
    public interface PlayDurationKeys {
        /**
         * recordPlayback writes play_duraction, real_play_duraction, start_type, stop_type, cid
         * and ep_num, and reportPlayback also writes cid and ep_num. These spellings are the exact
         * keys sent.
         */
        String playDuraction = "play_duraction";
        String realPlayDuraction = "real_play_duraction";
        String startPalyTime = "start_paly_time";
        String startType = "start_type";
        String stopType = "stop_type";
        String cid = "cid";
        String epNum = "ep_num";


        String playStart = "play_start";
        String playStop = "play_stop";

    }

    /**
     * vipType is the field key and buyVip the function value that reportBuyVip sends;
     * MineKeys.buyVip holds the same string.
     */
    public interface VipKeys {


        /**
         * 会员类型
         */
        String vipType = "vip_type";
        String myOrder = "my_order";
        String instructions = "instructions";
        String buyVip = "buy_vip";
        String activeCode = "active_code";
        String activeKey = "active_key";
        String my = "my";
        String popAd = "pop_ad";
        String recommendAd = "recommend_ad";
        String mediaMoment = "media_moment";
        String playMoment = "play_moment";
        String playMovie = "play_movie";
        String exitAd = "exit_ad";

        String changeResolution = "change_resolution";

        String playEnd = "play_end";
    }

    public interface MineKeys {

        /**
         * 账号管理
         */
        String accountManagement = "account_management";
        /**
         * 购买会员
         */
        String buyVip = "buy_vip";
        /**
         * 续费会员
         */
        String renewVip = "renew_vip";
        /**
         * 阅读清单
         */
        String myReadingList = "my_reading_list";

        /**
         * 关注列表
         */
        String concernedList = "concerned_list";
        /**
         * 关注UP主
         */
        String concernedUp = "concerned_up";
        /**
         * 设置
         */
        String settings = "settings";
        /**
         * 帮助
         */
        String help = "help";
    }

    /**
     * type, ranking, cate, area and year equal the EventKeys strings of the same names, so
     * reportRankingFilter and reportVideoRes write identical keys through different groups.
     */
    public interface SearchKeys {
        /**
         * 搜索-搜索位置
         */
        String type = "type";

        /**
         * 分类 排行版
         */
        String ranking = "ranking";

        /**
         * 分类-类型
         */
        String cate = "cate";

        /**
         * 分类-地区
         */
        String area = "area";

        /**
         * 分类-年份
         */
        String year = "year";

        /**
         * 搜索内容
         */
        String searchContent = "search_content";

        String position = "position";
        /**
         * 搜索
         */
        String search = "search";

        /**
         * 搜索 推荐
         */
        String recommend = "recommend";

        String videoRes = "video_res";

        /**
         * 视频
         */
        String video = "video";


    }

    /**
     * play is the tag used by recordPlayback, and rankingPage repeats the value of
     * PageKeys.rankingPage.
     */
    public interface RankKeys {
        String cid = "cid";

        /**
         * 排行版-榜单
         */
        String rankMenu = "rank_menu";

        /**
         * 播放
         */
        String play = "play";


        /**
         * 参与合集
         */
        String joinCollection = "join_collection";

        /**
         * 取消合集
         */
        String cancelCollection = "cancel_collection";

        /**
         * 评分
         */
        String score = "score";


        String rankingPage = "ranking_page";
    }


    /**
     * num and isskip are the extra fields added by reportEventWithNum and reportEventWithSkip.
     */
    public interface PraiseKeys {
        /**
         * 点赞点踩
         */
        String praiseOrTrample = "praise_or_trample";
        String num = "num";

        String isskip = "isskip";

        String play = "play";
        //左
        String doLeft = "do_left";
        //右
        String doRight = "do_right";
        //点赞
        String praise = "praise";
        //踩
        String trample = "trample";

        String filmClick = "film_click";

        String filmId = "film_id";

        String filmName = "film_name";
    }


    /**
     * 换一换 换一批
     */
    public interface ChangeKeys {

        /**
         * reportEventWithType stores its type argument under this key. Its value is "tpye", so it
         * does not share an entry with the "type" keys in other groups.
         */
        String typeKey = "tpye";


        String change = "change";


        String lookList = "look_list";

        String one = "1";

        String two = "2";

        String four = "4";


    }

    public interface RecommendPageKeys {
        String recommendPage = "recommend_page";

        String entryDetails = "entry_details";

        String joinCollection = "join_collection";

        String cancelCollection = "cancel_collection";

        String login = "login";

        String history = "history";

        String recommend = "recommend";

        String columnId = "column_id";

        String columnName = "column_name";

        String firstNavId = "first_nav_id";

        String firstNavName = "first_nav_name";

        String secNavId = "sec_nav_id";

        String secNavName = "sec_nav_name";

    }

    /**
     * firstNav is the function value that reportFirstNav sends with model navigation_bar.
     */
    public interface BrowseKeys {

        /**
         * 用户中心
         */
        String user = "user";
        /**
         * 发现
         */
        String find = "find";

        /**
         * 首页推荐
         */
        String recommend = "recommend";

        /**
         * 精彩专栏
         */
        String complex = "complex";

        /**
         * 浏览
         */
        String look = "look";
        /**
         * 观看
         */

        String watch = "watch";

        /**
         * 排行版
         */

        String ranking = "ranking";

        /**
         * 一级导航
         */

        String firstNav = "first_nav";
        /**
         * 免费观影
         */

        String limitFree = "limit_free";

    }

    /**
     * Values used in the model field to name the page or module an event belongs to; videoCaton
     * serves as both model and function.
     */
    public interface PageKeys {

        /**
         * 导航栏模块
         */
        String navigationBar = "navigation_bar";

        //------------发现----------

        /**
         * 发现页面
         */
        String lookAtPage = "look_at_page";

        /**
         * up详情页
         */
        String upDetails = "up_details";


        /**
         * 我的清单导航
         */
        String myListNav = "my_list_nav";

        /**
         * 我的清单内容
         */
        String myListContent = "my_list_content";
        /**
         * 用户中心
         */

        String userCentent = "user_centent";

        /**
         * 会员购买
         */
        String memberPurchase = "member_purchase";


        /**
         * 清单详情
         */
        String listDetails = "list_details";

        /**
         * 登录
         */
        String login = "login";

        /**
         * 媒体详情
         */
        String detailMedia = "detail_media";

        /**
         * 关注
         */
        String follow = "follow";

        /**
         * 搜索
         */
        String search = "search";

        /**
         * 排行版
         */
        String rankingPage = "ranking_page";

        /**
         * 打开详情
         */
        String openDetail = "open_detail";

        /**
         * 购买会员成功
         */
        String purchaseSuccessful = "purchase_successful";

        /**
         * 精彩专题
         */
        String screenComplex = "screen_complex";

        /**
         * 视频播放器
         */
        String player = "player";

        /**
         * 视频卡顿
         */
        String videoCaton = "video_caton";
    }

    /**
     * Holds both parameter keys (model, function, id, title, look_list_id, position and the filter
     * keys) and tag values passed to sendWithTag (click, video, select, open, exit, plus init).
     * idField and titleField equal id and title, so a record using both still ends up with one
     * entry for each.
     */
    public interface EventKeys {
        String model = "model";
        String function = "function";
        String funtype = "funtype";
        String id = "id";
        String tvId = "tv_id";
        String title = "title";
        String lookListId = "look_list_id";
        String position = "position";

        String click = "click";
        String init = "init";
        String video = "video";

        String select = "select";
        String open = "open";
        String exit = "exit";

        String idField = "id";
        String titleField = "title";
        /**
         * 预留字段
         */
        String type = "type";
        String videoType = "video_type";
        String ranking = "ranking";
        String cate = "cate";
        String area = "area";
        String year = "year";
        String sort = "sort";

    }
}
