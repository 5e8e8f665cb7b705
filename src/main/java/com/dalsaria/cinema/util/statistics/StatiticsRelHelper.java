/*
 * Collects user-behaviour statistics for the app's screens and passes them to StatisticsManager
 * under a topic. Each bind or send method picks one of the LEVEL_ topics and wraps an action, an
 * id and a parameter map in a DataBean, which it either binds to a View or sends at once. The
 * parameter maps come from the build overloads; most of them first refresh the user id through
 * initUser and then delegate to StatiticsBuilder. The exposure senders take a list of visible
 * positions and a list of items, build one DataBean per item, and submit them all in one sendList
 * call; some also derive a grid row and column from each index through getRow. The static isopen
 * flag gates most entry points, pageLevelMap routes bindClick by page key, and setServiceData,
 * clearServiceData and the start/stop methods manage the play context and the upload service.
 */
package com.dalsaria.cinema.util.statistics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.SharedWatchlistEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.ShortVideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListNavigationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.ShortVideoHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory.CinemaHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendUpItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2AdvertEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.statistics.bean.DataBean;
import com.dalsaria.statistics.core.StatisticsManager;
import com.dalsaria.statistics.service.StatisticsUploadService;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 统计工具类
 */
public class StatiticsRelHelper {
    /**
     * Log tag for this class; bindClick also puts it in its log message so the message names this
     * class as the place where pageLevelMap is filled.
     */
    private static final String TAG = StatiticsRelHelper.class.getSimpleName();

    //统计上报等级定义
    private static final String LEVEL_MAIN = "hlsp_home_top";
    /**
     * Each LEVEL_ string is the topic handed first to StatisticsManager.bindView, send or
     * sendList, so it decides which group an event lands in. pageLevelMap only ever holds
     * LEVEL_MAIN and LEVEL_MAIN_SECOND_NAV; the remaining levels are reached through the send
     * methods that name them directly.
     */
    private static final String LEVEL_MAIN_TOP_NAV = "hlsp_home_nav";
    private static final String LEVEL_MAIN_SECOND_NAV = "hlsp_sec_nav";
    private static final String LEVEL_DETAIL = "hlsp_detail_page";
    private static final String LEVEL_MEDIA_DETAIL = "hlsp_media_play";
    private static final String LEVEL_SEARCH = "hlsp_search";
    private static final String LEVEL_DIALOG = "hlsp_popup";
    /**
     * Master switch read on entry by most bind and send methods, which return before touching
     * StatisticsManager when it is false. The build overloads, setServiceData, the clearing step
     * of clearServiceData and the three sendMainStatiticsSecondTicketClick overloads do not read
     * it. It starts true, and only setIsopen changes it.
     */
    private static boolean isopen = true;

    //统计常用事件定义
    public static final String ACTION_SELECT = "select";
    /**
     * The ACTION_ values become the first DataBean constructor argument. ACTION_SELECT is used by
     * bindMainFoucs, ACTION_EXPOSURE by the list and show senders, and ACTION_CLICK by the click
     * binders and senders, unless a caller supplies its own action string.
     */
    public static final String ACTION_EXPOSURE = "show";
    public static final String ACTION_CLICK = "click";

    //首页统计id
    public static final String FUNC_MAIN_NAV = "nav_tab";
    /**
     * The FUNC_ ids are meant for callers, who pass them as pageId or function; that argument
     * becomes the DataBean id, the second constructor argument, next to the action.
     */
    public static final String FUNC_MAIN_NAV_SEARCH = "video_lib";
    public static final String FUNC_MAIN_NAV_WILL_LOOK = "will_look";
    public static final String FUNC_MAIN_NAV_VIDEO_HALL = "video_hall";
    public static final String FUNC_MAIN_NAV_CONTENT = "nav_content";

    public static final String FUNC_MAIN_NAV_WILL_LOOK_WATCH = "watch_main";
    public static final String FUNC_MAIN_NAV_WILL_LOOK_LIKE = "like";
    public static final String FUNC_MAIN_NAV_WILL_LOOK_LEFT = "do_left";
    public static final String FUNC_MAIN_NAV_WILL_LOOK_RIGHT = "do_right";

    public static final String FUNC_MAIN_USER_HISTORY = "view_history";
    public static final String FUNC_MAIN_USER_HISTORY_PAGE = "view_history_page";
    public static final String FUNC_MAIN_USER_RECEIVE = "receive_history";
    public static final String FUNC_MAIN_USER_RECEIVE_PAGE = "receive_history_page";
    public static final String FUNC_MAIN_USER_FOLLOW = "follow";
    public static final String FUNC_MAIN_USER_FOLLOW_DETAIL = "follow_detail";
    public static final String FUNC_MAIN_LOGIN = "login";
    public static final String FUNC_MAIN_VIP = "vip";
    public static final String FUNC_MAIN_CHILD = "child_model";
    public static final String FUNC_MAIN_NORMAL = "normal_model";

    public static final String FUNC_MAIN_SEARCH_HOT = "home_hot";
    public static final String FUNC_MAIN_SEARCH_PAGE = "home_res";
    public static final String FUNC_MAIN_SEARCH = "search";

    public static final String FUNC_MAIN_DETAIL_RECOMMEND = "detail_recommend";

    public static final String FUNC_MAIN_DETAIL_ENTER = "enter_detail";
    public static final String FUNC_MAIN_DETAIL_ENTER_PAY = "enter_pay";
    public static final String FUNC_MAIN_DETAIL_FULL_SCREEN = "full_screen";
    public static final String FUNC_MAIN_DETAIL_SEND_MOVIE = "moive_present";
    public static final String FUNC_MAIN_DETAIL_TICKET = "moive_ticket";

    public static final String FUNC_MAIN_PLAY_MORE = "more";
    public static final String FUNC_MAIN_PLAY_CHANGE_DEFINI = "change_definition";
    public static final String FUNC_MAIN_PLAY_RECOMMEND = "recommend";
    public static final String FUNC_MAIN_PLAY_RECOMMEND_FUNC = "rec_fun";
    public static final String FUNC_MAIN_ADVERT = "advert";

    public static final String FUNC_MAIN_SECOND_SEARCH = "right_content";
    public static final String FUNC_MAIN_SECOND_TICKET_USE = "ticket_use";
    public static final String FUNC_MAIN_SECOND_TICKET_USE_SUCC = "ticket_use_succ";
    public static final String FUNC_MAIN_SECOND_TICKET_SURE = "ticket_sure";
    public static final String FUNC_MAIN_SECOND_TICKET_MOVIE_CODE = "movie_code";
    public static final String FUNC_MAIN_SECOND_TICKET_MOVIE_CODE_ACTIVE = "movie_code_active";
    public static final String FUNC_MAIN_SECOND_TICKET_SEND = "ticket_send";
    public static final String FUNC_MAIN_SECOND_TICKET_SEND_SUCC = "ticket_send_succ";
    public static final String FUNC_MAIN_SECOND_TICKET_PRESENT_SURE = "present_sure";
    public static final String FUNC_MAIN_SECOND_FILM_TOPIC = "film_topic";

    /**
     * Routing table for bindClick, from a page key (a class simple name written as a plain string)
     * to a LEVEL_ topic. The static block below fills it once, and no other code in this class
     * reads it. A key that is absent, or maps to an empty value, makes bindClick return without
     * binding anything.
     */
    private static HashMap<String, String> pageLevelMap = new HashMap<>();

    static {
        // Keys must equal the pageKey strings callers pass, case included, because HashMap
        // compares them with String.equals; nothing ties them to the real classes.
        pageLevelMap.put("MainTitleView", LEVEL_MAIN);//首页顶部
        pageLevelMap.put("AccountFragment", LEVEL_MAIN);//我的界面
        pageLevelMap.put("MyHistoryViewHolder", LEVEL_MAIN);//播放历史
        pageLevelMap.put("AssetManageViewHolder", LEVEL_MAIN);//已买资源
        pageLevelMap.put("CinemaHistoryViewHolder", LEVEL_MAIN);//影院观影记录
        pageLevelMap.put("FollowUpViewHolder", LEVEL_MAIN);//关注的影院
        pageLevelMap.put("FollowWatchListViewHolder", LEVEL_MAIN);//关注的片单
        pageLevelMap.put("MyFavouriteViewHolder", LEVEL_MAIN);//我的收藏

        // The three keys below route to LEVEL_MAIN_SECOND_NAV. The param overload of bindClick
        // then binds them at that topic, while the overload without param binds them through
        // bindMainPageClick at LEVEL_MAIN.
        pageLevelMap.put("WatchListViewHolder", LEVEL_MAIN_SECOND_NAV);//追剧
        pageLevelMap.put("ShortVideoViewHolder", LEVEL_MAIN_SECOND_NAV);//短视频
        pageLevelMap.put("CinemaViewHolder", LEVEL_MAIN_SECOND_NAV);//影院
    }

    /**
     * Shared instance through which the non-static getPlayerStatus is reached.
     * playerStatus belongs to each instance, so any other instance holds its own.
     */
    public static StatiticsRelHelper instance = new StatiticsRelHelper();

    /**
     * Created lazily by getPlayerStatus and null until its first call. It is package-private, so
     * code in the same package can read or replace it directly and bypass the lazy creation.
     */
    PlayerStatus playerStatus;

    //绑定监听事件
    public static void bindClick(View view, String pageKey, String pageId) {
        // TextUtils.isEmpty treats null as empty, so this guard also keeps a missing key from
        // reaching the switch, where switching on a null String would throw NullPointerException.
        // Unknown or empty keys therefore return quietly here instead of being logged.
        if (TextUtils.isEmpty(pageKey) || TextUtils.isEmpty(pageLevelMap.get(pageKey))) {
            return;
        }

        // Without param, the two routed levels take the same path. For example, "CinemaViewHolder"
        // maps to LEVEL_MAIN_SECOND_NAV, yet it is bound at LEVEL_MAIN through bindMainPageClick.
        switch (pageLevelMap.get(pageKey)) {
            case LEVEL_MAIN:
                StatiticsRelHelper.bindMainPageClick(view, pageId);
                break;
            case LEVEL_MAIN_TOP_NAV:
                break;

            case LEVEL_MAIN_SECOND_NAV:
                StatiticsRelHelper.bindMainPageClick(view, pageId);
                break;
            case LEVEL_DETAIL:

                break;
            case LEVEL_DIALOG:
                break;
            case LEVEL_MEDIA_DETAIL:
                break;
            case LEVEL_SEARCH:
                break;
            default:
                Logger.log(TAG, "class " + pageKey + " is not found in config,see " + TAG);
                break;
        }
    }

    /**
     * Same lookup as the overload above, but the click carries param. LEVEL_MAIN pages bind
     * through bindMainPageClick, LEVEL_MAIN_SECOND_NAV pages bind at LEVEL_MAIN_SECOND_NAV, and every
     * other level binds nothing.
     */
    public static void bindClick(View view, String pageKey, String pageId, HashMap param) {
        // Same null-safe guard as the overload above; param itself is not checked and is handed on
        // as given, including null.
        if (TextUtils.isEmpty(pageKey) || TextUtils.isEmpty(pageLevelMap.get(pageKey))) {
            return;
        }

        switch (pageLevelMap.get(pageKey)) {
            case LEVEL_MAIN:
                StatiticsRelHelper.bindMainPageClick(view, pageId, param);
                break;
            case LEVEL_MAIN_TOP_NAV:
                break;

            case LEVEL_MAIN_SECOND_NAV:
                StatiticsRelHelper.bindMainSenondPageClick(view, pageId, param);
                break;
            case LEVEL_DETAIL:

                break;
            case LEVEL_DIALOG:
                break;
            case LEVEL_MEDIA_DETAIL:
                break;
            case LEVEL_SEARCH:
                break;
            default:
                Logger.log(TAG, "class " + pageKey + " is not found in config,see " + TAG);
                break;
        }
    }

    public static void bindMainSenondPageClick(View view, String pageId, HashMap param) {
        // Like every binder except bindMainFoucs, it refreshes the user id through initUser before
        // binding, so the id set on StatisticsManager matches the login state at bind time.
        if (!isopen) return;
        initUser();
        // The only binder that uses LEVEL_MAIN_SECOND_NAV; it is reached from the param overload
        // of bindClick.
        StatisticsManager.bindView(view, LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static void bindMainPageClick(View view, String pageId) {
        if (!isopen) return;
        initUser();
        // Attaches the click DataBean to the view through StatisticsManager.bindView instead of
        // sending it now. With no param map, the DataBean carries only the action and the id.
        StatisticsManager.bindView(view, LEVEL_MAIN, new DataBean(ACTION_CLICK, pageId));
    }

    public static void bindMainPageClick(View view, String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        StatisticsManager.bindView(view, LEVEL_MAIN, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static void sendMainStatiticsDataClick(String pageId) {
        if (!isopen) return;
        initUser();
        // Unlike the bind methods, send submits one DataBean immediately, here at LEVEL_MAIN with
        // ACTION_CLICK and no param map.
        StatisticsManager.send(LEVEL_MAIN, new DataBean(ACTION_CLICK, pageId));
    }

    public static void bindMainFoucs(View view, String pageId) {
        if (!isopen) return;
        // The only binder that skips initUser and the only user of ACTION_SELECT, so the user id
        // on StatisticsManager stays whatever the last initUser call set.
        StatisticsManager.bindView(view, LEVEL_MAIN, new DataBean(ACTION_SELECT, pageId));
    }

    //首页真对一级导航栏的统计
    public static void bindMainNavFoucs(View view, String pageId, HashMap<String, String> param) {
        if (!isopen) return;
        initUser();
        // Despite its name, it binds an ACTION_CLICK event, not ACTION_SELECT, at
        // LEVEL_MAIN_TOP_NAV with the typed param map.
        StatisticsManager.bindView(view, LEVEL_MAIN_TOP_NAV, new DataBean(ACTION_CLICK, pageId, param));
    }

    //二级导航栏
    public static void sendMainStatiticsNavSecondDataClick(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        // Fixed ACTION_CLICK at LEVEL_MAIN_SECOND_NAV; sendMainStatiticsSecondDataClick lets the
        // caller choose another action at the same topic.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, pageId, param));
    }

    //一级导航栏
    public static void sendMainStatiticsNavDataClick(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        // Fixed ACTION_CLICK at LEVEL_MAIN_TOP_NAV; the overload below takes the action from the
        // caller at the same topic.
        StatisticsManager.send(LEVEL_MAIN_TOP_NAV, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static void sendMainStatiticsNavDataClick(String pageId, String action, HashMap param) {
        if (!isopen) return;
        initUser();
        // The action is passed through unchecked, so a caller can report ACTION_EXPOSURE or
        // ACTION_SELECT under LEVEL_MAIN_TOP_NAV with the same pageId and param.
        StatisticsManager.send(LEVEL_MAIN_TOP_NAV, new DataBean(action, pageId, param));
    }

    public static void sendMainStatiticsSecondDataClick(String pageId, String action, HashMap param) {
        if (!isopen) return;
        initUser();
        // Second-navigation counterpart of the action-taking overload above, sending at
        // LEVEL_MAIN_SECOND_NAV.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(action, pageId, param));
    }

    public static void sendMainStatiticsDetailClick(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        // Detail-page clicks go to LEVEL_DETAIL with ACTION_CLICK and the caller's map.
        StatisticsManager.send(LEVEL_DETAIL, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static void sendMainStatiticsPlayClick(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        // Sends to the same topic with the same action as sendMainStatiticsDetailClick,
        // LEVEL_DETAIL and ACTION_CLICK. The media-play topic LEVEL_MEDIA_DETAIL is used by
        // sendMainStatiticsPlayDetailClick and sendMainStatiticsMediaPlayClick.
        StatisticsManager.send(LEVEL_DETAIL, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static void sendMainStatiticsPlayDetailClick(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        // Click at LEVEL_MEDIA_DETAIL; the body matches sendMainStatiticsMediaPlayClick.
        StatisticsManager.send(LEVEL_MEDIA_DETAIL, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static void sendMainStatiticsDetailPlayShow(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        // Single exposure event at LEVEL_MEDIA_DETAIL with a map the caller built.
        StatisticsManager.send(LEVEL_MEDIA_DETAIL, new DataBean(ACTION_EXPOSURE, pageId, param));
    }

    public static void sendMainStatiticsDetailPlayRecommendShow(String pageId, PlayDetailResponse.PlayDetailInfoBean bean, List<RecommendNextResponse.RecommendNexMovie> recommendMovieList) {
        if (!isopen) return;
        // initUser runs here, before the empty check, because buildPlayDetailRecommend below does
        // not call it. As a result, the user id is refreshed even when the list is empty and
        // nothing is sent.
        initUser();
        // A null or empty recommendation list sends nothing.
        if (recommendMovieList == null || recommendMovieList.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(recommendMovieList.size());
        for (int i = 0; i < recommendMovieList.size(); i++) {
            if (i < recommendMovieList.size()) {
                // Every movie is paired with the same bean and the fixed level "1". No index goes
                // into the map, so the entries differ only by movie; three movies give three
                // exposure DataBeans in list order.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, pageId, buildPlayDetailRecommend("1", bean, recommendMovieList.get(i))));
            }
        }
        // The whole list goes to StatisticsManager in one sendList call at LEVEL_MEDIA_DETAIL.
        StatisticsManager.sendList(LEVEL_MEDIA_DETAIL, dataBeanList);
    }

    public static void sendMainStatiticsMediaPlayClick(String pageId, HashMap param) {
        if (!isopen) return;
        initUser();
        StatisticsManager.send(LEVEL_MEDIA_DETAIL, new DataBean(ACTION_CLICK, pageId, param));
    }

    public static HashMap build(LookAroundResponse.LookAroundInfo info) {
        // The build overloads from here down return StatiticsBuilder's map as it comes back. Most
        // first call initUser, so the user id on StatisticsManager matches the current login
        // before the map is made. None of them reads isopen, so they still work while reporting is
        // switched off.
        initUser();
        return StatiticsBuilder.build(info);
    }

    public static HashMap build(String obj_id, String obj_name, String ipath_ids) {
        initUser();
        // Three plain strings pass straight through as obj_id, obj_name and ipath_ids;
        // sendMainStatiticsDetailPayClick fills them with ids, same_model and from.
        return StatiticsBuilder.build(obj_id, obj_name, ipath_ids);
    }

    public static HashMap build(PlayDetailResponse.PlayDetailInfoBean bean) {
        initUser();
        // Used by sendMainStatiticsDetailRecommendClick, which reports a click from the play
        // detail bean alone.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(MovieHallDetail.ResourceListBean bean) {
        initUser();
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(String position, PlayDetailResponse.PlayDetailInfoBean bean, String ipath_ids) {
        initUser();
        return StatiticsBuilder.build(position, bean, ipath_ids);
    }

    public static HashMap build(String position, MovieHallDetail.ResourceListBean bean, String ipath_ids) {
        initUser();
        return StatiticsBuilder.build(position, bean, ipath_ids);
    }

    public static HashMap build(SearchResultResponse.SearchResultBean bean) {
        initUser();
        // Single-argument search builder, used by sendMainStatiticsSecondChildShow for each search
        // result without any position.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(NavSecondBean navigationEntity, int pos) {
        initUser();
        // pos is an int index passed through unchanged to StatiticsBuilder; it is not turned into
        // a string or made one-based here.
        return StatiticsBuilder.build(navigationEntity, pos);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, RecommendTodayInfo bean) {
        initUser();
        // Used by the nav exposure senders below, which fill function, level and page with a Nav's
        // id, name and position rather than with literal function and level strings.
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, RecommendRowInfo.NavRecommendAdvertBean bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, RankCommonEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, RecommendUpItemEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, Nav navigationEntity, String level) {
        initUser();
        // Takes the Nav whole, unlike the seven-argument overloads, which receive a Nav's id, name
        // and position as separate strings.
        return StatiticsBuilder.build(function, navigationEntity, level);
    }

    public static HashMap buildRecommend(String ids, String path_pos, MainExitContentEntityOne bean) {
        initUser();
        // The three exit-content overloads differ only in the bean type; ids and path_pos pass
        // through as given.
        return StatiticsBuilder.buildRecommend(ids, path_pos, bean);
    }

    public static HashMap buildRecommend(String ids, String path_pos, ExitContentEntityTwoUnit bean) {
        initUser();
        return StatiticsBuilder.buildRecommend(ids, path_pos, bean);
    }

    public static HashMap buildRecommend(String ids, String path_pos, MainExitContentEntityThree bean) {
        initUser();
        return StatiticsBuilder.buildRecommend(ids, path_pos, bean);
    }

    public static HashMap buildRecommend(String ids, String path_pos, String ipath_ids) {
        initUser();
        // All-string variant of buildRecommend, with ipath_ids as the third value instead of a
        // content bean.
        return StatiticsBuilder.buildRecommend(ids, path_pos, ipath_ids);
    }

    public static HashMap buildPlayDetailRecommend(String level, PlayDetailResponse.PlayDetailInfoBean playDetailInfoBean, RecommendNextResponse.RecommendNexMovie bean) {
        // Skips initUser, unlike its neighbours, so a caller that needs a fresh user id must
        // refresh it first, as sendMainStatiticsDetailPlayRecommendShow does.
        return StatiticsBuilder.buildPlayDetailRecommend(level, playDetailInfoBean, bean);
    }

    public static HashMap buildRecommend(String level, PlayDetailResponse.PlayDetailInfoBean playDetailInfoBean, RecommendNextResponse.RecommendNexMovie bean) {
        // Also skips initUser. It takes the same three arguments as buildPlayDetailRecommend but
        // delegates to StatiticsBuilder.buildRecommend, a different builder method.
        return StatiticsBuilder.buildRecommend(level, playDetailInfoBean, bean);

    }

    public static HashMap build(String ids, String function, PlayDetailResponse.PlayDetailInfoBean bean, RecommendNextResponse.RecommendNexMovie movie) {
        initUser();
        // Called by sendMainStatiticsDetailRecommendShow with ids "1" and function set to the
        // one-based position of the movie.
        return StatiticsBuilder.build(ids, function, bean, movie);
    }

    public static HashMap build(String ids, String function, PlayDetailResponse.PlayDetailInfoBean bean, VideoPositiveResponse.VideoPositiveInfo.HighlightListBean movie) {
        initUser();
        return StatiticsBuilder.build(ids, function, bean, movie);
    }

    public static HashMap build(String position, MovieHallDetail.ResourceListBean bean, MovieHallDetail.ResourceListBean parent) {
        initUser();
        // Overload resolution picks this over build(String, ResourceListBean, String) only when
        // the third argument is a ResourceListBean. sendMainStatiticsDetailRecommendListShow
        // passes the playing item as bean and each list item as parent.
        return StatiticsBuilder.build(position, bean, parent);
    }

    public static HashMap build(Nav navigationEntity, String page, String expo_type, String pos, RecommendItemEntity bean) {
        initUser();
        // Takes the Nav object whole, not split into id, name and position strings; pos is passed
        // through unchanged.
        return StatiticsBuilder.build(navigationEntity, page, expo_type, pos, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, RecommendItemEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, SearchLinkResponse.SearchLinkBean bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, WatchListV2VideoEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, WatchListV2DiyTagEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, WatchListV2DataGroupEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, WatchListV2AdvertEntity bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, DBFilmPlayBillViewModule bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, bean);
    }

    public static HashMap build(String function, String level, String page, String expo_type, String expo_index, String idx, RecommendChannelEntity.ListBean bean) {
        initUser();
        return StatiticsBuilder.build(function, level, page, expo_type, expo_index, idx, bean);
    }

    public static HashMap build(Nav navigationEntity, String page, String expo_type, String pos, RecommendChannelEntity.ListBean bean) {
        initUser();
        return StatiticsBuilder.build(navigationEntity, page, expo_type, pos, bean);
    }

    public static HashMap build(MyHistoryEntity entity) {
        initUser();
        // Used once per item by sendMainStatiticsHistoryShow, with no position in the map.
        return StatiticsBuilder.build(entity);
    }

    public static HashMap build(String level, String position, String search_key, String has_ads, SearchResultResponse.SearchResultBean bean) {
        initUser();
        return StatiticsBuilder.build(level, position, search_key, has_ads, bean);
    }

    public static HashMap build(String position, String search_key, String has_ads, SearchResultResponse.SearchResultBean bean) {
        initUser();
        // Forwards an empty level so that this overload and the five-argument one share one
        // StatiticsBuilder method. The search click senders and sendMainStatiticsSecondSearchShow
        // reach the builder through here.
        return StatiticsBuilder.build("", position, search_key, has_ads, bean);
    }

    public static HashMap build(String position, String has_ads, RecommendTvResponse.TvBean bean) {
        initUser();
        // Used by the hot-search senders: sendMainStatiticsSearchHotShow passes the row and column
        // strings, and sendMainStatiticsSearchHotClick passes has_ads and ids.
        return StatiticsBuilder.build(position, has_ads, bean);
    }

    public static HashMap build(MyFavouriteEntity.TvlistDataBean bean) {
        initUser();
        // Used per item by sendMainStatiticsFavouriteShow.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(MyWatchListEntity watchListEntity, WatchlistFilmEntity bean) {
        initUser();
        // The same watchListEntity is passed for every film of a watch list by
        // sendMainStatiticsCustomFavouriteShow.
        return StatiticsBuilder.build(watchListEntity, bean);
    }

    public static HashMap build(ShortVideoHistoryEntity bean) {
        initUser();
        // Used per item by sendMainStatiticsShortVideoShow.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(TicketEntity bean) {
        // The ticket builders (this one, the two-string and three-string TicketEntity overloads,
        // and buildTicket) skip initUser. The ticket senders that use them therefore send with
        // whatever user id was last set.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(String page, String expo_type, TicketEntity bean) {
        return StatiticsBuilder.build(page, expo_type, bean);
    }

    public static HashMap buildTicket(String level, String page, String position) {
        return StatiticsBuilder.buildTicket(level, page, position);
    }

    public static HashMap build(String position, String page, String expo_type, TicketEntity bean) {
        return StatiticsBuilder.build(position, page, expo_type, bean);
    }

    public static HashMap build(CinemaHistoryEntity bean) {
        initUser();
        // Used per item by sendMainStatiticsCinemaHistoryShow.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(AccountFollowWatchListVM bean) {
        initUser();
        // Used per item by sendMainStatiticsFollowShow; the overload is chosen by the view-model
        // type.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(AccountFollowUpVM bean) {
        initUser();
        // Used per item by sendMainStatiticsFollowUpShow.
        return StatiticsBuilder.build(bean);
    }

    public static HashMap build(String position, String page, String expo_type, RecommendItemEntity bean) {
        initUser();
        return StatiticsBuilder.build(position, page, expo_type, bean);
    }

    public static HashMap build(String level, String position, String has_ads, UpOwnerEntity upOwnerEntity, SharedWatchlistEntity bean) {
        initUser();
        // The three UpOwnerEntity overloads differ only in the item type. upOwnerEntity is passed
        // for every item of a list, so each entry carries the same owner.
        return StatiticsBuilder.build(level, position, has_ads, upOwnerEntity, bean);
    }

    public static HashMap build(String level, String position, String has_ads, UpOwnerEntity upOwnerEntity, ShortVideoEntity bean) {
        initUser();
        return StatiticsBuilder.build(level, position, has_ads, upOwnerEntity, bean);
    }

    public static HashMap build(String level, String position, String has_ads, UpOwnerEntity upOwnerEntity, UpCinemaEntity bean) {
        initUser();
        return StatiticsBuilder.build(level, position, has_ads, upOwnerEntity, bean);
    }

    public static HashMap build(String level, String position, WatchlistDetailResponse watchlistDetailResponse, WatchlistFilmEntity bean) {
        initUser();
        // Shared by the watch-list detail show and click senders, both of which pass a one-based
        // position string.
        return StatiticsBuilder.build(level, position, watchlistDetailResponse, bean);
    }

    private static void initUser() {
        // When logged in, the id from UserHelper.getUserId2 is set as a decimal string through
        // String.valueOf. When logged out, the id is overwritten with an empty string, so events
        // after a logout do not carry the previous user's id. Nothing is cached, so each call
        // reads the login state afresh.
        if (UserHelper.isLogin()) {
            StatisticsManager.setUserId(String.valueOf(UserHelper.getUserId2()));
        } else {
            StatisticsManager.setUserId("");
        }

    }

    public static void sendMainStatiticsNavKanShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RecommendTodayInfo> bean) {
        // Nothing is sent when reporting is switched off or when nums is null or empty.
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Pattern shared by the list exposure senders: only nums.size() is read, never its values,
        // and an entry is built only while i is also below bean.size(). For example, nums of size
        // 5 with bean of size 3 yields three DataBeans for bean items 0 to 2, with idx "1" to "3".
        // bean must be non-null once nums is non-empty, because bean.size() is called on it.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                // Without a Nav, the id and position fall back to "-1" and the name to "未知", so
                // those map fields are still filled.
                if (navigationEntityTwo == null) {
                    // The nav id, name and position go into the function, level and page slots of
                    // the RecommendTodayInfo builder; page goes into expo_type and expo_type into
                    // expo_index. idx is the one-based list index.
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        // One batch per call, at LEVEL_MAIN_TOP_NAV. sendList is still called, with an empty list,
        // when bean has no items.
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavKanTingShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RecommendChannelEntity.ListBean> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern as sendMainStatiticsNavKanShow, for RecommendChannelEntity.ListBean items;
        // the ListBean builder receives the nav fields in the same slots.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsSecondSearchClick(String function, String level, String page, String expo_type, SearchResultResponse.SearchResultBean bean) {
        if (!isopen) return;
        // No initUser call here, but the builder it calls refreshes the user id. String.valueOf on
        // a null expo_type yields the text "null", not null. level, page and expo_type fill the
        // position, search_key and has_ads slots of the four-argument search builder, which adds
        // an empty level.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(level, page, String.valueOf(expo_type), bean)));
    }


    public static void sendMainStatiticsSecondTicketClick(String function, String position, String has_ads, TicketEntity bean) {
        // None of the three ticket click overloads reads isopen or calls initUser, and their
        // builders skip initUser too. Here position and has_ads fill the page and expo_type slots
        // of the two-string TicketEntity builder.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(position, has_ads, bean)));
    }

    public static void sendMainStatiticsSecondTicketClick(String level, String function, String page, String expo_type) {
        // The level argument becomes the DataBean id, while function, page and expo_type become
        // the level, page and position arguments of buildTicket.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, level, StatiticsRelHelper.buildTicket(function, page, expo_type)));
    }

    public static void sendMainStatiticsSecondTicketClick(String function, String position, String has_ads, String expo_index, TicketEntity bean) {
        // position, has_ads and expo_index fill the position, page and expo_type slots of the
        // three-string ticket builder.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(position, has_ads, expo_index, bean)));
    }

    public static void sendMainStatiticsSearchClick(String function, String level, String page, String expo_type, SearchResultResponse.SearchResultBean bean) {
        if (!isopen) return;
        // Search-page version of sendMainStatiticsSecondSearchClick: the arguments are handled the
        // same way, but the event is sent at LEVEL_SEARCH.
        StatisticsManager.send(LEVEL_SEARCH, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(level, page, String.valueOf(expo_type), bean)));
    }

    public static void sendMainStatiticsSearchHotClick(String function, String has_ads, String ids, RecommendTvResponse.TvBean bean) {
        if (!isopen) return;
        // has_ads fills the position slot and ids the has_ads slot of the TvBean builder;
        // String.valueOf turns a null ids into "null".
        StatisticsManager.send(LEVEL_SEARCH, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(has_ads, String.valueOf(ids), bean)));
    }

    public static void sendMainStatiticsSearchShow(String level, String function, String page, String expo_type, List<Integer> nums, List<SearchResultResponse.SearchResultBean> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        // Search results are counted four to a row when working out each item's row and column.
        int column = 4;
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                //计算列表和row
                int row = getRow(i, column);
                String expo_index = row + "";
                // idx is the one-based column within the row. With 4 columns, i = 5 gives row 2
                // and idx 6 - 4 = 2, i = 7 gives row 2 and idx 4, and i = 2 stays in row 1 with
                // idx "3". The row-1 branch gives the same number as the general formula, since
                // (row - 1) * column is 0 there.
                String idx = 1 == row ? String.valueOf((i + 1)) : (i + 1) - ((row - 1) * column) + "";
                // level and page pass as given; the row string goes into the search_key slot and
                // idx into the has_ads slot of the five-argument search builder.
                HashMap dest = StatiticsRelHelper.build(level, page, expo_index, idx, bean.get(i));
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, dest));
            }
        }
        StatisticsManager.sendList(LEVEL_SEARCH, dataBeanList);
    }

    public static void sendMainStatiticsSearchHotShow(String function, String level, List<Integer> nums, List<RecommendTvResponse.TvBean> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        // With one column, getRow returns i + 1, so each hot item is its own row and idx always
        // works out to "1"; for i = 3, row is 4 and idx is 4 - 3 * 1 = 1.
        int column = 1;
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                //计算列表和row
                int row = getRow(i, column);
                String expo_index = row + "";
                String idx = 1 == row ? String.valueOf((i + 1)) : (i + 1) - ((row - 1) * column) + "";
                // The row fills the position slot and idx the has_ads slot of the TvBean builder.
                HashMap dest = StatiticsRelHelper.build(expo_index, idx, bean.get(i));
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, dest));
            }
        }
        StatisticsManager.sendList(LEVEL_SEARCH, dataBeanList);
    }

    public static void sendMainStatiticsSecondSearchShow(String function, String page, String expo_type, List<Integer> nums, List<SearchResultResponse.SearchResultBean> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        // Six items per row. For example, i = 13 gives row 3 (14 / 6 = 2, remainder 2) and idx 14
        // - 12 = 2.
        int column = 6;
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                //计算列表和row
                int row = getRow(i, column);
                String expo_index = row + "";
                String idx = 1 == row ? String.valueOf((i + 1)) : (i + 1) - ((row - 1) * column) + "";

                // Goes through the four-argument search builder, so the level reaching
                // StatiticsBuilder is an empty string; page, the row and idx take the position,
                // search_key and has_ads slots.
                HashMap dest = StatiticsRelHelper.build(page, expo_index, idx, bean.get(i));

                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, dest));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavSearchShow(String function, String page, Nav navigationEntityTwo, int maxcolumn, List<Integer> nums, List<SearchLinkResponse.SearchLinkBean> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        // maxcolumn 0 makes getRow divide by zero and throw ArithmeticException, and 1 puts every
        // item in its own row.
        int column = maxcolumn;
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                //计算row
                int row = getRow(i, column);
                String expo_index = row + "";
                // Only the row comes from maxcolumn. idx stays the overall one-based index i + 1
                // rather than the column within the row, unlike in the search senders.
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_index, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_index, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavKanUpShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RecommendUpItemEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern as sendMainStatiticsNavKanShow, with RecommendUpItemEntity items and the
        // builder for that type.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavKanContentShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RecommendItemEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern for RecommendItemEntity items; the Nav fallback and the argument order
        // match sendMainStatiticsNavKanShow.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RecommendTodayInfo> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // The body matches sendMainStatiticsNavKanShow for the same RecommendTodayInfo items, sent
        // at LEVEL_MAIN_TOP_NAV.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavRankShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RankCommonEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern for RankCommonEntity items, with a one-based idx.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavRankClick(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<RankCommonEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavDiscoverShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<WatchListV2VideoEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern for WatchListV2VideoEntity items; the builder is chosen by the item type.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavDiscoverAdvertShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<WatchListV2AdvertEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern for WatchListV2AdvertEntity items.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsSecondTopicShow(String function, String level, String page, String expo_type, int column, List<Integer> nums, List<DBFilmPlayBillViewModule> bean) {
        if (!isopen) return;
        // column comes from the caller: 0 makes getRow throw ArithmeticException, and 1 puts every
        // item in its own row.
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                // The row becomes the position string. With column 3, i = 4 gives row 2 and idx 5
                // - 3 = 2.
                int row = getRow(i, column);
                String position = row + "";

                //计算列表和row
                String idx = 1 == row ? String.valueOf((i + 1)) : (i + 1) - ((row - 1) * column) + "";
                DataBean data;

                // The DBFilmPlayBillViewModule builder has no separate idx slot, so level, page,
                // expo_type, position and idx fill its function, level, page, expo_type and
                // expo_index slots, in that order. The batch is sent at LEVEL_MAIN_SECOND_NAV.
                HashMap dest = StatiticsRelHelper.build(level, page, expo_type, position, idx, bean.get(i));
                data = new DataBean(ACTION_EXPOSURE, function, dest);
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavDiscoverGroupShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<WatchListV2DataGroupEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same loop for WatchListV2DataGroupEntity items, with the same Nav fallback.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavDiscoverLabelShow(String function, String page, Nav navigationEntityTwo, String expo_type, List<Integer> nums, List<WatchListV2DiyTagEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // Same pattern for WatchListV2DiyTagEntity items, with a one-based idx.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                if (navigationEntityTwo == null) {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("-1", "未知", "-1", page, expo_type, String.valueOf(i + 1), bean.get(i)));
                } else {
                    data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(navigationEntityTwo.getNavId(), navigationEntityTwo.getNavName(), navigationEntityTwo.getNavPos(), page, expo_type, String.valueOf(i + 1), bean.get(i)));
                }
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsNavClickShow(String function, String level, String id, String name, String path_pos, String page, String expo_type, RecommendTodayInfo bean) {
        if (!isopen) return;
        // One click event at LEVEL_MAIN_TOP_NAV, and the builder refreshes the user id. id, name,
        // path_pos, level, page and expo_type fill the function, level, page, expo_type,
        // expo_index and idx slots of the RecommendTodayInfo builder, in that order.
        StatisticsManager.send(LEVEL_MAIN_TOP_NAV, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(id, name, path_pos, level, page, expo_type, bean)));
    }

    public static void sendMainStatiticsNavAdShow(String function, String level, String id, String name, String path_pos, String page, List<Integer> nums, List<RecommendRowInfo.NavRecommendAdvertBean> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        // No Nav here: id, name and path_pos are used as passed, with no "-1" fallback, and idx is
        // the one-based index.
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;

                // Because id, name and path_pos take the first three slots, level and page land in
                // the expo_type and expo_index slots of the advert builder.
                data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(id, name, path_pos, level, page, String.valueOf(i + 1), bean.get(i)));

                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_TOP_NAV, dataBeanList);
    }

    public static void sendMainStatiticsFollowUpDetailShow(String function, int ad, List<Integer> nums, String level, UpOwnerEntity upOwnerEntity, List<SharedWatchlistEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;

                // The first builder slot, level, is fixed at "2". The one-based index is the
                // position, the caller's level fills has_ads, and the same upOwnerEntity goes with
                // each watch list.
                data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("2", String.valueOf(i + 1), level, upOwnerEntity, bean.get(i)));
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsAllTingShow(String function, int column, List<Integer> nums, String level, List<RecommendItemEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                //计算列表和row
                int row = getRow(i, column);
                // column comes from the caller, and 0 makes getRow throw ArithmeticException. The
                // row string is the position and idx fills the page slot, while the caller's level
                // fills the expo_type slot of the three-string RecommendItemEntity builder.
                String position = row + "";
                String idx = 1 == row ? String.valueOf((i + 1)) : (i + 1) - ((row - 1) * column) + "";
                DataBean data;
                HashMap dest = StatiticsRelHelper.build(position, idx, level, bean.get(i));
                data = new DataBean(ACTION_EXPOSURE, function, dest);

                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsFollowUpDetailShortShow(String function, String level, List<Integer> nums, String level_two, UpOwnerEntity upOwnerEntity, List<ShortVideoEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                // Here the caller supplies the first builder slot as level, with level_two in the
                // has_ads slot; the position is the one-based index.
                data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(level, String.valueOf(i + 1), level_two, upOwnerEntity, bean.get(i)));
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsFollowUpDetailTingShow(String function, String level, List<Integer> nums, String level_two, UpOwnerEntity upOwnerEntity, List<UpCinemaEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                // Same as the short-video variant, for UpCinemaEntity items, sent at
                // LEVEL_MAIN_SECOND_NAV.
                data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(level, String.valueOf(i + 1), level_two, upOwnerEntity, bean.get(i)));
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsFollowDetailShow(String function, String level, List<Integer> nums, WatchlistDetailResponse watchlistDetailResponse, List<WatchlistFilmEntity> bean) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                DataBean data;
                // Each film gets its one-based position, and every film gets the same
                // watchlistDetailResponse.
                data = new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(level, String.valueOf(i + 1), watchlistDetailResponse, bean.get(i)));
                dataBeanList.add(data);
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }


    public static void sendMainStatiticsFollowDetailClick(String function, String level, int index, WatchlistDetailResponse watchlistDetailResponse, WatchlistFilmEntity bean) {
        if (!isopen) return;
        // index is expected zero-based and is reported as index + 1, lining up with the one-based
        // positions of sendMainStatiticsFollowDetailShow.
        StatisticsManager.send(LEVEL_MAIN_SECOND_NAV, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(level, String.valueOf(index + 1), watchlistDetailResponse, bean)));
    }

    public static void sendMainStatiticsFollowShow(String function, List<Integer> nums, List<AccountFollowWatchListVM> items) {
        if (!isopen) return;
        // The account-page exposure senders from here on take only the item list and add no
        // position. All of them send at LEVEL_MAIN, except sendMainStatiticsSecondChildShow, which
        // sends at LEVEL_MAIN_SECOND_NAV.
        if (null == nums || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // The AccountFollowWatchListVM builder is picked by the item type and refreshes
                // the user id for each item.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsFollowUpShow(String function, List<Integer> nums, List<AccountFollowUpVM> items) {
        if (!isopen) return;
        if (null == nums || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Same flow for followed owners, through the AccountFollowUpVM builder.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsHistoryShow(String function, List<Integer> nums, List<MyHistoryEntity> items) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Same flow for play-history items, one builder call per item.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsCinemaHistoryShow(String function, List<Integer> nums, List<CinemaHistoryEntity> items) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Same flow for cinema-history items.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsSecondChildShow(String function, List<Integer> nums, List<SearchResultResponse.SearchResultBean> items) {
        if (!isopen) return;
        // The only sender in this group that also returns on a null items list; the others call
        // items.size() and need a non-null list.
        if (nums == null || nums.size() < 1 || items == null) {
            return;
        }

        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Search-result items go through the single-argument builder, with no position,
                // and the batch is sent at LEVEL_MAIN_SECOND_NAV.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN_SECOND_NAV, dataBeanList);
    }

    public static void sendMainStatiticsFavouriteShow(String function, List<Integer> nums, List<WatchListNavigationEntity> functiontitem, List<MyFavouriteEntity.TvlistDataBean> items) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Each favourite goes through the TvlistDataBean builder on its own.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsCustomFavouriteShow(String function, List<Integer> nums, MyWatchListEntity functionitem, List<WatchlistFilmEntity> items) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // functionitem is paired with every film, so all entries in the batch carry the
                // same watch list.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(functionitem, items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsShortVideoShow(String function, List<Integer> nums, List<ShortVideoHistoryEntity> items) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Same flow for short-video history items.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsTicketoShow(String function, List<Integer> nums, List<TicketEntity> items) {
        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }

        //提交统计数据
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < items.size()) {
                // Ticket items go through build(TicketEntity), which skips initUser, so the user
                // id is the one last set elsewhere.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(items.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MAIN, dataBeanList);
    }

    public static void sendMainStatiticsDetailRecommendShow(String function, List<Integer> nums, PlayDetailResponse.PlayDetailInfoBean playDetailInfoBean, List<RecommendNextResponse.RecommendNexMovie> bean) {

        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                // ids is fixed at "1" and the one-based index goes into the function slot; the
                // detail bean is the same for every movie. The batch is sent at LEVEL_DETAIL.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("1", String.valueOf((i + 1)), playDetailInfoBean, bean.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_DETAIL, dataBeanList);
    }

    public static void sendMainStatiticsDetailRecommendShowDPI(String function, List<Integer> nums, PlayDetailResponse.PlayDetailInfoBean playDetailInfoBean, List<VideoPositiveResponse.VideoPositiveInfo.HighlightListBean> bean) {

        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                // Same as sendMainStatiticsDetailRecommendShow, for highlight items; overload
                // resolution on HighlightListBean picks the matching builder.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build("1", String.valueOf((i + 1)), playDetailInfoBean, bean.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_DETAIL, dataBeanList);
    }

    public static void sendMainStatiticsDetailRecommendListShow(String function, List<Integer> nums, MovieHallDetail.ResourceListBean playDetailInfoBean, List<MovieHallDetail.ResourceListBean> bean) {

        if (!isopen) return;
        if (nums == null || nums.size() < 1) {
            return;
        }
        ArrayList<DataBean> dataBeanList = new ArrayList<>(nums.size());
        for (int i = 0; i < nums.size(); i++) {
            if (i < bean.size()) {
                // The playing item fills the bean slot and each list item the parent slot of the
                // two-ResourceListBean builder, with the one-based index as the position. The
                // batch is sent at LEVEL_MEDIA_DETAIL.
                dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.build(String.valueOf((i + 1)), playDetailInfoBean, bean.get(i))));
            }
        }
        StatisticsManager.sendList(LEVEL_MEDIA_DETAIL, dataBeanList);
    }

    public static void sendMainStatiticsDetailRecommendListClick(String function, String position, MovieHallDetail.ResourceListBean playDetailInfoBean, MovieHallDetail.ResourceListBean bean) {

        if (!isopen) return;
        // Click counterpart with a position string from the caller, sent at LEVEL_MEDIA_DETAIL.
        StatisticsManager.send(LEVEL_MEDIA_DETAIL, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(position, playDetailInfoBean, bean)));
    }

    public static void sendMainStatiticsMainShow(String function, String level, String has_ads, String header_type) {
        if (!isopen) return;
        // Popup exposure at LEVEL_DIALOG: level and has_ads go into the first two buildRecommend
        // slots, and the third value comes from StatiticsBuilder.getSource(header_type).
        StatisticsManager.send(LEVEL_DIALOG, new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.buildRecommend(level, has_ads, StatiticsBuilder.getSource(header_type))));
    }

    public static void sendMainStatiticsMainExitShow(String function, String level, String has_ads, MainExitContentEntityOne bean) {
        if (!isopen) return;
        // Exit-dialog exposure; the MainExitContentEntityOne or MainExitContentEntityThree
        // overload is chosen by the bean type.
        StatisticsManager.send(LEVEL_DIALOG, new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.buildRecommend(level, has_ads, bean)));
    }

    public static void sendMainStatiticsMainExitShow(String function, String level, String has_ads, MainExitContentEntityThree bean) {
        if (!isopen) return;
        StatisticsManager.send(LEVEL_DIALOG, new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.buildRecommend(level, has_ads, bean)));
    }

    public static void sendMainStatiticsMainExitShow(String function, String level, String has_ads, List<ExitContentEntityTwoUnit> items) {
        if (!isopen) return;
        if (items == null || items.size() < 1) {
            return;
        }
        //构建统计数据,此处不提交
        ArrayList<DataBean> dataBeanList = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            dataBeanList.add(new DataBean(ACTION_EXPOSURE, function, StatiticsRelHelper.buildRecommend(level, has_ads, items.get(i))));
        }
    }

    public static void sendMainStatiticsDetailPayClick(String function, String ids, String same_model, String from) {
        if (!isopen) return;
        // ids, same_model and from become the obj_id, obj_name and ipath_ids of the three-string
        // builder; the click is sent at LEVEL_DETAIL.
        StatisticsManager.send(LEVEL_DETAIL, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(ids, same_model, from)));
    }

    public static void sendMainStatiticsDetailRecommendClick(String function, PlayDetailResponse.PlayDetailInfoBean playDetailInfoBean) {
        if (!isopen) return;
        // Click on a detail recommendation, built from the play detail bean alone and sent at
        // LEVEL_DETAIL.
        StatisticsManager.send(LEVEL_DETAIL, new DataBean(ACTION_CLICK, function, StatiticsRelHelper.build(playDetailInfoBean)));
    }

    /**
     * Stores play context as service data on StatisticsManager: mvid as "play_id", mtype as
     * "play_type", ctype as "cid", the others under their own names.
     */
    public static void setServiceData(int mvid, String mtype, String ctype, String aid, String aidName, String videoId, int screen, String videoDuration) {
        //服务数据
        StatisticsManager.putServiceData("play_id", TimeUtil.buildPlayId(mvid));
        // No isopen check, so the play context is stored even while reporting is switched off;
        // clearServiceData is the matching call that clears it.
        StatisticsManager.putServiceData("play_type", mtype);
        StatisticsManager.putServiceData("cid", ctype);
        // cid_name is derived from ctype through StatiticsBuilder.getType, so the id and its name
        // come from the same input.
        StatisticsManager.putServiceData("cid_name", StatiticsBuilder.getType(ctype));
        StatisticsManager.putServiceData("aid", aid);
        StatisticsManager.putServiceData("aid_name", aidName);
        StatisticsManager.putServiceData("video_id", videoId);
        // source is derived from the int screen value through StatiticsBuilder.getSourceType
        // rather than passed in as text.
        StatisticsManager.putServiceData("source", StatiticsBuilder.getSourceType(screen));
        StatisticsManager.putServiceData("video_duration", videoDuration);
        // init_ispause is "1" when DeviceUtil.isPaused reports the application instance as paused
        // at the moment of this call, and "2" otherwise.
        StatisticsManager.putServiceData("init_ispause", DeviceUtil.isPaused(DBCinemaApplication.instance) ? "1" : "2");
    }


    //清楚服务缓存数据
    public static void clearServiceData(boolean remove) {
        // Clearing happens first and regardless of isopen. Stopping the upload service is optional
        // and goes through stopStatiticsService, which returns early when isopen is false; so with
        // reporting off, remove=true clears the data but leaves the service as it is.
        StatisticsManager.clearServiceData();
        if (remove) {
            stopStatiticsService(DBCinemaApplication.instance);
        }
    }

    public static void startStatiticsService(Context context) {
        // Does nothing while reporting is switched off.
        if (!isopen) return;
        Intent intent = new Intent(context, StatisticsUploadService.class);
        intent.putExtra("topic", "hlsp_init");
        intent.putExtra("function", "init");
        // Context.startService delivers the intent to onStartCommand of the running service if
        // there is one, so repeated calls send repeated init commands rather than creating new
        // service instances.
        context.startService(intent);
    }

    public static void stopStatiticsService(Context context) {
        if (!isopen) return;
        Intent intent = new Intent(context, StatisticsUploadService.class);
        // Context.stopService stops a started service in one call, however many start commands it
        // received.
        context.stopService(intent);
    }


    public PlayerStatus getPlayerStatus() {
        // Created on the first call; later calls return the same object as long as the field is
        // not replaced from within the package.
        if (playerStatus == null) {
            playerStatus = new PlayerStatus();
        }
        return playerStatus;
    }

    public static int getRow(int index, int column) {
        // With one column, every index is its own row, so row = index + 1 and the division below
        // is skipped.
        if (column == 1) {
            return index + 1;
        }
        // Otherwise, the row is (index + 1) divided by column, rounded up. With column 4: index 2
        // gives i = 3, j = 0, row 1; index 5 gives i = 6, j = 1, remainder 2, row 2; index 7 gives
        // i = 8, j = 2, remainder 0, row 2. column 0 throws ArithmeticException at the division.
        int i = index + 1;
        int j = (i / column);
        if (j > 0) {
            if ((i % column) > 0) {
                return j + 1;
            }
            return j;
        }
        return 1;
    }

    public static void setIsopen(boolean isopen) {
        // The flag is read only when a bind or send method is entered, so views already passed to
        // StatisticsManager.bindView keep what was bound, and the change applies from the next
        // call.
        StatiticsRelHelper.isopen = isopen;
    }
}
