/*
 * Builds and sends analytics events for the app's screens. Each method starts a fresh ClickRecord,
 * puts the model key (the page or module, usually a PageKeys value) and the function key first,
 * adds screen-specific fields named by TrackingKeys constants, then calls send or sendWithTag. The
 * build methods return an unsent record, so callers and other methods here can append fields
 * before sending. Instance methods are reached through getInstance; the static report methods need
 * no instance. No state is shared between calls, because every event owns its own parameter map.
 */
package com.dalsaria.cinema.util.analytics;

import android.os.Build;

import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.util.NetworkUtil;
import com.dalsaria.xlog.Logger;

public class StatReporter {
    private StatReporter() { }

    /**
     * Returns the one instance held by InstanceHolder. The JVM initialises that nested class on
     * first access, so the instance is created lazily and only once, even across threads.
     */
    public static StatReporter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns an unsent record holding five fields. Null arguments are stored as null values
     * rather than skipped, and the caller must call send or sendWithTag itself.
     */
    public ClickRecord buildListEvent(String model, String function, String id, String title, String lookListId) {
        return new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.EventKeys.id, id)
                .addParam(TrackingKeys.EventKeys.title, title)
                .addParam(TrackingKeys.EventKeys.lookListId, lookListId);
    }

    /**
     * Same as buildListEvent but without the look-list id; most item reporters below start from
     * this four-field record.
     */
    public ClickRecord buildItemEvent(String model, String function, String id, String title) {
        return new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.EventKeys.id, id)
                .addParam(TrackingKeys.EventKeys.title, title);
    }

    /**
     * Leaves out id and title. reportOpenDetailOrFallback uses this shape when the look-list id is
     * anything other than "0".
     */
    public ClickRecord buildLookListEvent(String model, String function, String lookListId) {
        return new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.EventKeys.lookListId, lookListId);
    }

    /**
     * The smallest record, holding only model and function; reportPlayback adds its player fields
     * on top of it.
     */
    public ClickRecord buildEvent(String model, String function) {
        return new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function);
    }

    /**
     * Sent with the select tag. reportFirstNav, by contrast, is untagged and uses the fixed
     * function first_nav from BrowseKeys.
     */
    public void reportNavSelect(String function) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.navigationBar)
                .addParam(TrackingKeys.EventKeys.function, function)
                .sendWithTag(TrackingKeys.EventKeys.select);
    }

    public void reportFirstNav(String navId, String navName) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.navigationBar)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.BrowseKeys.firstNav)
                .addParam(TrackingKeys.NavKeys.navId, navId)
                .addParam(TrackingKeys.NavKeys.navName, navName)
                .send();
    }

    /**
     * The user id is stored under AccountKeys.userid next to the login page model.
     */
    public void reportLogin(String function, String userid) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.login)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.AccountKeys.userid, userid)
                .send();
    }

    public void reportUserCenter(String function) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.userCentent)
                .addParam(TrackingKeys.EventKeys.function, function)
                .sendWithTag(TrackingKeys.EventKeys.click);
    }

    /**
     * The three member_purchase reporters differ only in extra fields and tag: this one adds tv_id
     * and uses the open tag, reportMemberPurchaseOpen drops tv_id, and reportMemberPurchaseClick
     * uses the click tag.
     */
    public void reportMemberOpen(String function, String tvId) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.memberPurchase)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.EventKeys.tvId, tvId)
                .sendWithTag(TrackingKeys.EventKeys.open);
    }

    public void reportMemberPurchaseOpen(String function) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.memberPurchase)
                .addParam(TrackingKeys.EventKeys.function, function)
                .sendWithTag(TrackingKeys.EventKeys.open);
    }

    public void reportMemberPurchaseClick(String function) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.memberPurchase)
                .addParam(TrackingKeys.EventKeys.function, function)
                .sendWithTag(TrackingKeys.EventKeys.click);
    }

    /**
     * The function is fixed to buy_vip, the chosen vipType is added as a field, and the event is
     * sent with the click tag.
     */
    public void reportBuyVip(String vipType) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.memberPurchase)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.VipKeys.buyVip)
                .addParam(TrackingKeys.VipKeys.vipType, vipType)
                .sendWithTag(TrackingKeys.EventKeys.click);
    }

    public void reportFollow(String function, String id, String title) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.follow)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.EventKeys.id, id)
                .addParam(TrackingKeys.EventKeys.title, title)
                .send();
    }

    /**
     * Same fields as reportFollow, with the function fixed to FollowListKeys.cancel.
     */
    public void reportCancelFollow(String id, String title) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.follow)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.FollowListKeys.cancel)
                .addParam(TrackingKeys.EventKeys.id, id)
                .addParam(TrackingKeys.EventKeys.title, title)
                .send();
    }

    /**
     * The literal key "from" is added after the four item fields. A null from still creates the
     * entry, with a null value.
     */
    public void reportOpenDetailFrom(String function, String id, String title, String from) {
        buildItemEvent(TrackingKeys.PageKeys.openDetail, function, id, title)
                .addParam("from", from)
                .send();
    }

    /**
     * Always carries look_list_id whatever its value, unlike reportOpenDetailOrFallback, which
     * branches on it.
     */
    public void reportOpenDetail(String function, String id, String title, String lookListId) {
        buildListEvent(TrackingKeys.PageKeys.openDetail, function, id, title, lookListId)
                .send();
    }

    /**
     * 根据播放的一些属性值,记录播放器所对应的事件
     * @param function 事件的功能
     * @param id 视频id
     * @param name 视频名称
     * @param cid 分类id
     * @param epNum 播放到的集数
     * @param paramKeys 参数集
     * @param paramValues 参数值集
     */
    public void reportPlayback(
            String function, int id, String name, int cid, int epNum, String[] paramKeys, String[] paramValues) {

        // Starts from the two-field record. Ints are turned into decimal strings with "" + n, so
        // an id of 42 is stored as "42".
        ClickRecord record = buildEvent(TrackingKeys.PageKeys.player, function);

        record.addParam(TrackingKeys.PlaybackKeys.videoId, "" + id);
        record.addParam(TrackingKeys.PlaybackKeys.videoName, name);
        record.addParam(TrackingKeys.PlayDurationKeys.cid, "" + cid);
        record.addParam(TrackingKeys.PlayDurationKeys.epNum, "" + epNum);

        // Extra pairs are matched by index, so paramValues must have at least as many entries as
        // paramKeys; otherwise the loop throws before send is reached. A null or empty paramKeys
        // adds nothing. Because the map overwrites, an extra key equal to a fixed one, such as
        // video_id, replaces the value set above.
        if (paramKeys != null && paramKeys.length > 0) {
            for (int i = 0; i < paramKeys.length; i++) {
                record.addParam(paramKeys[i], paramValues[i]);
            }
        }
        record.send();
    }

    public void reportOpenDetailOrFallback(String function, String id, String title, String lookListId) {
        // Calling equals on the literal tolerates a null argument. "0" sends the item form (model,
        // function, id, title). Any other value, null included, sends the look-list form (model,
        // function, look_list_id) with no id or title; for example "17" yields look_list_id "17".
        if ("0".equals(lookListId)) {
            buildItemEvent(TrackingKeys.PageKeys.openDetail, function, id, title)
                    .send();
        } else {
            buildLookListEvent(TrackingKeys.PageKeys.openDetail, function, lookListId)
                    .send();
        }
    }

    public void reportDetailMedia(String function, String id, String title) {
        buildItemEvent(TrackingKeys.PageKeys.detailMedia, function, id, title)
                .send();
    }

    /**
     * Generic item event for any model. The With* variants below each add one more field before
     * sending.
     */
    public void reportEvent(String model, String function, String id, String title) {
        buildItemEvent(model, function, id, title)
                .send();
    }

    public void reportEventWithPosition(String model, String function, String id, String title, String position) {
        buildItemEvent(model, function, id, title)
                .addParam(TrackingKeys.EventKeys.position, position)
                .send();
    }

    /**
     * The type is stored under ChangeKeys.typeKey, whose string is "tpye". That is a different
     * entry from the "type" key written by reportSearchType and reportRankingFilter.
     */
    public void reportEventWithType(String model, String function, String id, String title, String type) {
        buildItemEvent(model, function, id, title)
                .addParam(TrackingKeys.ChangeKeys.typeKey, type)
                .send();
    }

    public void reportListDetails(String function, String id, String title) {
        buildItemEvent(TrackingKeys.PageKeys.listDetails, function, id, title)
                .send();
    }

    public void reportSearch(String function, String id, String title) {
        buildItemEvent(TrackingKeys.PageKeys.search, function, id, title)
                .send();
    }


    /**
     * Writes PraiseKeys.isskip ("isskip"), which is a separate key from the "is_skip" that
     * reportAdPlayer writes.
     */
    public void reportEventWithSkip(String model, String function, String id, String title, String isSkip) {
        buildItemEvent(model, function, id, title)
                .addParam(TrackingKeys.PraiseKeys.isskip, isSkip)
                .send();
    }


    public void reportEventWithNum(String model, String function, String id, String title, String num) {
        buildItemEvent(model, function, id, title)
                .addParam(TrackingKeys.PraiseKeys.num, num)
                .send();
    }

    /**
     * Here cid arrives as a string and is stored as given, whereas reportPlayback converts an int.
     */
    public void reportEventWithCid(String model, String function, String id, String title, String cid) {
        buildItemEvent(model, function, id, title)
                .addParam(TrackingKeys.PlayDurationKeys.cid, cid)
                .send();
    }

    /**
     * Sent with the select tag on the ranking page; only the chosen id is added, under function
     * rank_menu.
     */
    public void reportRankMenu(String id) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.rankingPage)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.RankKeys.rankMenu)
                .addParam(TrackingKeys.EventKeys.id, id)
                .sendWithTag(TrackingKeys.EventKeys.select);
    }

    /**
     * All six filter values are added after the item fields even when null, so this event always
     * carries every filter key.
     */
    public void reportRankingFilter(String model, String function, String id, String title, String type, String ranking,
                                    String cate, String area, String year, String searchContent) {
        buildItemEvent(model, function, id, title)
                .addParam(TrackingKeys.SearchKeys.type, type)
                .addParam(TrackingKeys.SearchKeys.ranking, ranking)
                .addParam(TrackingKeys.SearchKeys.cate, cate)
                .addParam(TrackingKeys.SearchKeys.area, area)
                .addParam(TrackingKeys.SearchKeys.year, year)
                .addParam(TrackingKeys.SearchKeys.searchContent, searchContent)
                .send();
    }

    /**
     * Sends function recommend and the position under SearchKeys.position, which is the same
     * string as EventKeys.position.
     */
    public void reportSearchRecommend(String position) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.search)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.SearchKeys.recommend)
                .addParam(TrackingKeys.SearchKeys.position, position)
                .send();
    }

    /**
     * EventKeys.type and SearchKeys.type are the same string, so this type lands under "type" just
     * as in reportRankingFilter.
     */
    public void reportSearchType(String type) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.search)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.SearchKeys.search)
                .addParam(TrackingKeys.EventKeys.type, type)
                .send();
    }

    /**
     * idField and titleField equal EventKeys.id and EventKeys.title, so this record uses the same
     * key names as the item events.
     */
    public void reportVideoRes(String id, String title, String type, String videoType, String ranking,
                               String cate, String area, String year, String sort) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.search)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.SearchKeys.videoRes)
                .addParam(TrackingKeys.EventKeys.idField, id)
                .addParam(TrackingKeys.EventKeys.titleField, title)
                .addParam(TrackingKeys.EventKeys.type, type)
                .addParam(TrackingKeys.EventKeys.videoType, videoType)
                .addParam(TrackingKeys.EventKeys.ranking, ranking)
                .addParam(TrackingKeys.EventKeys.cate, cate)
                .addParam(TrackingKeys.EventKeys.area, area)
                .addParam(TrackingKeys.EventKeys.year, year)
                .addParam(TrackingKeys.EventKeys.sort, sort)
                .send();
    }

    /**
     * The function and the fun_id and fun_name keys are literals rather than TrackingKeys
     * constants; video_id and video_name come from PlaybackKeys.
     */
    public void reportFindVideo(String funId, String funName, String videoId, String videoName, String videoType, String position) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.search)
                .addParam(TrackingKeys.EventKeys.function, "find_video")
                .addParam("fun_id", funId)
                .addParam("fun_name", funName)
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId)
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.EventKeys.videoType, videoType)
                .addParam(TrackingKeys.EventKeys.position, position)
                .send();
    }

    /**
     * key_word is also a literal key. No id or title fields are set, only the keyword and the
     * video fields.
     */
    public void reportFindRes(String keyWord, String videoId, String videoName, String videoType) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.search)
                .addParam(TrackingKeys.EventKeys.function, "find_res")
                .addParam("key_word", keyWord)
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId)
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.EventKeys.videoType, videoType)
                .send();
    }

    /**
     * 播放时长的打点
     *
     * @param model              事件的模型
     * @param function           事件的功能
     * @param id                 视频的ID
     * @param startType          开始类型
     * @param stopType           结束类型
     * @param cid                分类id
     * @param epNum              集数
     * @param playDuraction      播放时长
     * @param realPlayDuraction  实际播放时长
     */
    public void recordPlayback(String model, String function, String id,
                               String startType, String stopType,
                               String cid, String epNum,
                               String playDuraction,
                               String realPlayDuraction) {
        // Logs the main duration values at debug level before anything is sent.
        Logger.debug("jdoe","recordPlayer: " + " function" + function + ",stop_type:" + stopType + ",play_duraction:" + playDuraction + ",real_play_duraction:" + realPlayDuraction + ",cid:" + cid);
        // Playback duration events go out under the play tag, taken from RankKeys.
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.EventKeys.id, id)
                .addParam(TrackingKeys.PlayDurationKeys.cid, cid)
                .addParam(TrackingKeys.PlayDurationKeys.startType, startType)
                .addParam(TrackingKeys.PlayDurationKeys.stopType, stopType)
                .addParam(TrackingKeys.PlayDurationKeys.epNum, epNum)
                .addParam(TrackingKeys.PlayDurationKeys.playDuraction, playDuraction)
                .addParam(TrackingKeys.PlayDurationKeys.realPlayDuraction, realPlayDuraction)
                .sendWithTag(TrackingKeys.RankKeys.play);
    }


    /**
     * The caller supplies the tag, and it is passed to sendWithTag unchanged.
     */
    public void reportPlayerAction(String model, String function, String cid, String title, String tag) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.PlayDurationKeys.cid, cid)
                .addParam(TrackingKeys.EventKeys.title, title)
                .sendWithTag(tag);
    }

    public void reportMyListNav(String function, String tag) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.myListNav)
                .addParam(TrackingKeys.EventKeys.function, function)
                .sendWithTag(tag);
    }

    /**
     * Both banner reporters use model self_start from PopupKeys, with literal function names.
     */
    public void reportMainBanner() {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PopupKeys.selfStart)
                .addParam(TrackingKeys.EventKeys.function, "main_banner")
                .send();
    }

    /**
     * 记录会员退出横幅事件
     *
     * @param position 位置，作为事件标签上报
     */
    public void reportMemberExitBanner(int position) {
        // The int position becomes the tag, not a field: position 2 is sent as tag "2".
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PopupKeys.selfStart)
                .addParam(TrackingKeys.EventKeys.function, "member_exit_banner")
                .sendWithTag("" + position);
    }

    /**
     * 记录播放器与是否跳过的事件
     *
     * @param model 事件的模型
     * @param function 事件的功能
     * @param player 播放器
     * @param isSkip 是否跳过
     */
    public void reportAdPlayer(String model, String function, String player, String isSkip) {
        // The player and skip flag go under the SettingsKeys keys player and is_skip.
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, model)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.SettingsKeys.player, player)
                .addParam(TrackingKeys.SettingsKeys.isSkip, isSkip)
                .send();
    }

    /**
     * 精彩专题变更分类点击时记录的数据
     *
     * @param function          事件的功能
     * @param categoryId        分类id
     * @param categoryName      分类名字
     * @param playTime          播放时间
     * @param videoId           视频id
     * @param videoName         视频名字
     * @param viewTime          观影时长
     */
    public static void reportScreenCategory(String function,int categoryId, String categoryName, int playTime, int videoId, String videoName, int viewTime) {
        // The screen_complex reporters are static and build records without the singleton. Int
        // arguments are converted with + "", so a categoryId of 5 is stored as "5".
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.screenComplex)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.PlaybackKeys.categoryId, categoryId + "")
                .addParam(TrackingKeys.PlaybackKeys.categoryName, categoryName)
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId + "")
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.PlaybackKeys.playTime, playTime + "")
                .addParam(TrackingKeys.PlaybackKeys.viewTime, viewTime + "")
                .send();
    }

    /**
     *  精彩专题变更频道点击时记录的数据
     *
     * @param function          事件的功能
     * @param channelId         频道id
     * @param channelName       频道名字
     * @param playTime          播放时间
     * @param videoId           视频id
     * @param videoName         视频名字
     * @param viewTime          观影时长
     */
    public static void reportScreenChannel(String function, int channelId,String channelName, int playTime, int videoId, String videoName, int viewTime) {
        // Same shape as reportScreenCategory, with channel_id and channel_name in place of the
        // category fields.
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.screenComplex)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.PlaybackKeys.channelId, channelId + "")
                .addParam(TrackingKeys.PlaybackKeys.channelName, channelName)
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId + "")
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.PlaybackKeys.playTime, playTime + "")
                .addParam(TrackingKeys.PlaybackKeys.viewTime, viewTime + "")
                .send();
    }

    /**
     * 精彩专题变更视频点击时记录的数据
     *
     * @param function          事件的功能
     * @param playTime          播放时间
     * @param videoId           视频id
     * @param videoName         视频名字
     * @param viewTime          观影时长
     */
    public static void reportScreenVideo(String function, int playTime,  int videoId, String videoName, int viewTime) {
        // Carries only the video and time fields, with no category or channel entry.
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.screenComplex)
                .addParam(TrackingKeys.EventKeys.function, function)
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId + "")
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.PlaybackKeys.playTime, playTime + "")
                .addParam(TrackingKeys.PlaybackKeys.viewTime, viewTime + "")
                .send();
    }

    /**
     * The function is fixed to play_exit and the event is sent with the exit tag, while the other
     * screen_complex events are untagged.
     */
    public static void reportPlayExit(int playTime, int videoId, String videoName, int viewTime) {
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.screenComplex)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.PlaybackKeys.playExit)
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId + "")
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.PlaybackKeys.playTime, playTime + "")
                .addParam(TrackingKeys.PlaybackKeys.viewTime, viewTime + "")
                .sendWithTag(TrackingKeys.EventKeys.exit);
    }

    /**
     * 精彩专题
     *
     * @param videoName         视频名字
     * @param videoId           视频id
     * @param playTime          播放时间
     * @param changeId          切换id
     * @param changeName        切换名字
     */
    public static void reportNowPlaying(long playTime, int videoId, String videoName,int changeId, String changeName) {
        // playTime is a long here, unlike the int used by the other screen_complex reporters; it
        // is converted to a string the same way.
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.screenComplex)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.PlaybackKeys.nowPlay)
                .addParam(TrackingKeys.PlaybackKeys.playTime, playTime + "")
                .addParam(TrackingKeys.PlaybackKeys.videoId, videoId + "")
                .addParam(TrackingKeys.PlaybackKeys.videoName, videoName)
                .addParam(TrackingKeys.PlaybackKeys.changeId, changeId + "")
                .addParam(TrackingKeys.PlaybackKeys.changeName, changeName)
                .send();
    }

    /**
     * video_caton is used as both the model and the function, and the event is sent with the video
     * tag.
     */
    public static void reportVideoCaton(String videoId, String bufferPosition, String bufferCount,
                                        String isSuccess, String stopReason) {
        // vip_status comes from login state: not logged in gives "1", logged in without VIP gives
        // "2", and a logged-in VIP gives "3". nettype is "0" when NetworkUtil reports a connection
        // and "1" otherwise. systemversion is Build.VERSION.SDK_INT as a decimal string.
        new ClickRecord()
                .addParam(TrackingKeys.EventKeys.model, TrackingKeys.PageKeys.videoCaton)
                .addParam(TrackingKeys.EventKeys.function, TrackingKeys.PageKeys.videoCaton)
                .addParam(TrackingKeys.PlayerKeys.videoId, videoId)
                .addParam(TrackingKeys.PlayerKeys.bufferPosition, bufferPosition)
                .addParam(TrackingKeys.PlayerKeys.bufferCount, bufferCount)
                .addParam(TrackingKeys.PlayerKeys.isSuccess, isSuccess)
                .addParam(TrackingKeys.PlayerKeys.stopReason, stopReason)
                .addParam(TrackingKeys.PlayerKeys.vipStatus, UserHelper.isLogin() ? UserHelper.isVip() ? "3" : "2" : "1")
                .addParam(TrackingKeys.PlayerKeys.systemVersion, String.valueOf(Build.VERSION.SDK_INT))
                .addParam(TrackingKeys.PlayerKeys.netType, NetworkUtil.isConnected() ? "0" : "1")
                .sendWithTag(TrackingKeys.EventKeys.video);
    }

    /**
     * Its static field is initialised the first time this class is touched, which happens inside
     * getInstance.
     */
    public static class InstanceHolder {
        private static StatReporter instance = new StatReporter();
    }

}
