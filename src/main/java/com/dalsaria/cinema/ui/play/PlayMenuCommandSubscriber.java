/*
 * Applies menu-dialog commands on the play detail screen directly to the owning
 * PlayDetailActivity's fields, views, presenters and player. handleMenuCommand ignores commands
 * while the activity has no play info, forces the surface-view render type, then switches on the
 * menu item type; in each case activity state is written first and playback is restarted with
 * startPlayerWithUrl or re-requested with requestPlayInfo afterwards. Most cases also send
 * analytics. The two private callbacks are attached to the recommend dialog when it is first
 * built.
 */
package com.dalsaria.cinema.ui.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity;
import com.dalsaria.cinema.ui.play.constant.Definition;
import com.dalsaria.cinema.ui.play.constant.LastDataType;
import com.dalsaria.cinema.ui.play.constant.MediaType;
import com.dalsaria.cinema.ui.play.dialog.MovieDetailDialog;
import com.dalsaria.cinema.util.PlayerTypeUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

class PlayMenuCommandSubscriber extends RxEventSubscriber<MenuDialogCommendEvent>.EventSubscriber<MenuDialogCommendEvent> {
    final PlayDetailActivity activity;


    PlayMenuCommandSubscriber(final PlayDetailActivity activity, final RxEventSubscriber<MenuDialogCommendEvent> subscriber) {
        // RxEventSubscriber.EventSubscriber is an inner class, so its constructor needs the
        // enclosing subscriber, passed by this qualified super call.
        subscriber.super();
        this.activity = activity;
    }

    @Override
    public void onEvent(MenuDialogCommendEvent event) {
        handleMenuCommand(event);
    }

    /**
     * Dispatches one command. Each case ends with return, so exactly one branch runs; a menu item
     * type with no case throws IllegalStateException instead of being ignored.
     */
    public void handleMenuCommand(MenuDialogCommendEvent event) {
        Logger.log(PlayDetailActivity.TAG, "MenuDialogCommendEvent:" + event.toString());
        // Commands that arrive before play info is loaded are dropped, not queued; later cases
        // read playInfo's episode list and tv info without a null check.
        if (activity.playInfo == null) {
            return;
        }
        // Render type is set to SURFACE_VIEW for every handled command, including those that never
        // restart the player.
        PlayerTypeUtil.setRenderType(HqRenderType.SURFACE_VIEW);
        switch (event.getMenuItemType()) {
            case SCREEN_SIZE:
                // displayMode is 1 for full screen and 0 otherwise. It is saved per movieId and
                // copied to the menu.
                activity.displayMode = event.isFullScreen() ? 1 : 0;
                // Restarts the player with a null url after displayMode is written, then hands
                // movieId and the mode to the presenter's onDurationUpdated.
                activity.startPlayerWithUrl(null);
                activity.detailPresenter.onDurationUpdated(activity.movieId, activity.displayMode);
                if (activity.playMenu != null) {
                    activity.playMenu.changeRatio(activity.displayMode);
                }
                return;
            case RECOMMEND_FUNCTION:
                MobclickAgent.onEvent(activity, "play_recommend");
                // Source is sent as 2 when the screen was opened with source complex, else 1; the
                // episode field is empty for movies and the episode index otherwise. DEFINITION
                // and MORE build the same payload.
                StatiticsRelHelper.sendMainStatiticsPlayDetailClick("rec_fun", StatiticsRelHelper.build(activity.mediaType == MediaType.MOVIE ? "" : activity.episodeIndex + "",
                        activity.detailResponse.getData(), "complex".equals(activity.source) ? "2" : "1"));
                // The recommend function type picks the action: 3 shows the detail dialog, 4
                // toggles favorite, 5 advances to the next title or episode, 2 toggles skipping;
                // any other value only sends the analytics above.
                if (event.getRecommendFunctionType() == 3) {
                    // The dialog is built once and reused; later opens only refresh its detail
                    // data, so the show and dismiss listeners are registered a single time.
                    if (activity.commonDialog == null) {
                        activity.commonDialog = new MovieDetailDialog(activity, activity.detailResponse.getData());
                        activity.commonDialog.setOnShowListener(PlayMenuCommandSubscriber.this::onRecommendDialogShow);
                        activity.commonDialog.setOnDismissListener(PlayMenuCommandSubscriber.this::onRecommendDialogDismiss);
                    } else {
                        activity.commonDialog.setPlayDetail(activity.detailResponse.getData());
                    }
                    activity.commonDialog.show();
                } else if (event.getRecommendFunctionType() == 4) {
                    // Favorite toggling needs a logged-in user; otherwise the login screen opens
                    // and isCollected is left unchanged.
                    if (UserHelper.isLogin()) {
                        // When already collected the presenter's onPageChanged is called,
                        // otherwise setFavoriteState(movieId, false); the matching uncollect or
                        // collect analytics event follows.
                        if (activity.isCollected) {
                            activity.detailPresenter.onPageChanged(activity.movieId);
                            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_uncollect");
                        } else {
                            activity.detailPresenter.setFavoriteState(activity.movieId, false);
                            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_collect");
                        }
                        // The local flag is flipped at once, without waiting on the presenter, and
                        // lastUpdateTime records the moment in milliseconds since the epoch.
                        activity.isCollected = !activity.isCollected;
                        activity.lastUpdateTime = System.currentTimeMillis();
                        activity.videoView.setCollectTv(activity.isCollected);
                        if (activity.playMenu != null) {
                            activity.playMenu.setFavorited(activity.isCollected);
                        }
                    } else {
                        activity.openLogin();
                    }
                } else if (event.getRecommendFunctionType() == 5) {
                    // Watch history is recorded for the current title before switching away from
                    // it.
                    activity.recordWatchHistory();
                    if (activity.mediaType == MediaType.MOVIE) {
                        // For a movie, the first recommended entry is opened; a null or empty
                        // recommend list makes this a no-op.
                        if (activity.recommendList != null && activity.recommendList.size() > 0) {
                            activity.openRecommendMovie(activity.recommendList.get(0).getTv_id());
                        }
                    } else {
                        if (activity.videoView != null) {
                            activity.videoView.pause();
                        }
                        activity.lastPlayPosition = 0;
                        int episodeSize = activity.playInfo.getData().getTv_episode_list().size();
                        // Next-button visibility is decided from the index before incrementing:
                        // with 10 episodes and episodeIndex 9 the button is hidden, with
                        // episodeIndex 3 it stays visible.
                        if (activity.episodeIndex == episodeSize - 1) {
                            activity.videoView.setNextMovieTvVisible(View.GONE);
                        } else {
                            activity.videoView.setNextMovieTvVisible(View.VISIBLE);
                        }
                        // After the increment, episodeId is read at episodeIndex - 1: going from
                        // index 2 to 3 reads list position 2, and the title shows episode 3.
                        activity.episodeIndex++;
                        if (activity.isSkipping) {
                            activity.lastDataType = LastDataType.SKIP;
                        }
                        activity.episodeId = activity.playInfo.getData().getTv_episode_list().get(activity.episodeIndex - 1).getTv_episode_id();
                        if (activity.mediaType == MediaType.TV_SHOW) {
                            activity.titleTv.setText(activity.movieTitle + " 第" + activity.episodeIndex + "集");
                        }
                        activity.nextEpisodeStarted = true;
                        activity.requestPlayInfo();
                    }
                } else if (event.getRecommendFunctionType() == 2) {
                    // Toast text is chosen from the state before the flip, so it announces the new
                    // setting.
                    activity.showToast2(activity.isSkipping ? "取消跳过片头片尾" : "自动跳过片头片尾");
                    activity.isSkipping = !activity.isSkipping;
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                            activity.isSkipping ? "click_player_function_skip_open" : "click_player_function_skip_close");
                    // The new skip value is saved through the presenter, pushed to the player view
                    // and mirrored in the menu via setSubtitleOn.
                    activity.detailPresenter.saveSkipSetting(activity.isSkipping);
                    activity.videoView.setSkipAndValidateTime(activity.isSkipping);
                    activity.videoView.setSkipTv(activity.isSkipping);
                    if (activity.playMenu != null) {
                        activity.playMenu.setSubtitleOn(activity.isSkipping);
                    }
                }
                return;
            case LOOK_POINT:
                MobclickAgent.onEvent(activity, "play_nice_look");
                // The highlight comes from the event's look-point payload; its start and viewing
                // times are multiplied by 1000 for the player, e.g. start_time 90 seeks to 90000.
                VideoPositiveResponse.VideoPositiveInfo.HighlightListBean highlightListBean = event.getLookPointType().getHighlight();
                new ClickRecord()
                        .addParam("model", "settings")
                        .addParam("function", "wonderful_collection")
                        .addParam("id", highlightListBean.getStart_time()+"")
                        .addParam("title",highlightListBean.getTitle()+"")
                        .send();

                // With power 1 any highlight can be jumped to; otherwise the highlight's own power
                // decides between the pay screen and a jump that also sets target duration and
                // point start time.
                if (activity.power == 1) {
                    // If the detail overlay is up, it is closed, the logo hide is scheduled and
                    // the video view is shown and restarted before seeking.
                    if ((activity.movieDetailView.isShowing())) {
                        activity.movieDetailView.close(true);
                        activity.scheduleHideLogo();
                        activity.videoView.setVisibility(View.VISIBLE);
                        activity.startPlayerWithUrl(null);
                    }
                    activity.videoView.seekTo(highlightListBean.getStart_time() * 1000);
                } else {
                    // Highlight power 0 opens VIP payment and sends the pay-entry statistic
                    // instead of seeking.
                    if (highlightListBean.getPower() == 0) {
                        activity.openVipPay();
                        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", activity.movieId + "", activity.movieTitle);
                    } else {
                        if ((activity.movieDetailView.isShowing())) {
                            activity.movieDetailView.close(true);
                            activity.scheduleHideLogo();
                            activity.videoView.setVisibility(View.VISIBLE);
                            activity.startPlaying();
                            activity.startPlayerWithUrl(null);
                        }
                        activity.videoView.seekTo(highlightListBean.getStart_time() * 1000);
                        // Target duration is the highlight's viewing time and the point start time
                        // its start, both scaled by 1000; e.g. start 90 and viewing 30 give 90000
                        // and 30000.
                        activity.videoView.setTargetDuration(highlightListBean.getViewing_time() * 1000);
                        activity.videoView.setPointStartTime(highlightListBean.getStart_time() * 1000);
                    }
                }

                return;
            case DEFINITION:
                MobclickAgent.onEvent(activity, "play_provides");
                StatiticsRelHelper.sendMainStatiticsPlayDetailClick("change_definition", StatiticsRelHelper.build(activity.mediaType == MediaType.MOVIE ? "" : activity.episodeIndex + "",
                        activity.detailResponse.getData(), "complex".equals(activity.source) ? "2" : "1"));
                // The requested level is compared with Definition ordinals; choosing the current
                // level skips everything below, leaving only the analytics above.
                int definitionLevel = event.getDefinitionType();
                // Permission checks come first and each refused case returns before any state
                // changes, so a refused switch leaves definitionLevel and the player untouched.
                if (activity.definitionLevel != definitionLevel) {
                    //检查是否有对应的权限
                    if (activity.mediaType == MediaType.MOVIE) {
                        // For a movie with power 1, only a title whose is_vip is 0 restricts 4K
                        // and 1080P, and only for users who are not VIP.
                        if (activity.power == 1) {
                            if (activity.playInfo.getData().getTv_info().getIs_vip() == 0) {
                                if ((definitionLevel == Definition.LEVEL_4K.ordinal() || definitionLevel == Definition.LEVEL_1080P.ordinal()) && !UserHelper.isVip()) {
                                    // Hotel channels get the hotel pay dialog; other channels open
                                    // VIP payment and send the pay-entry statistic.
                                    if (HotelChecker.isHotelChannel()) {
                                        activity.showHotelPayDialog(true);
                                    } else {
                                        activity.openVipPay();
                                        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", activity.movieId + "", activity.movieTitle);
                                    }
                                    return;
                                }
                            }
                        } else {
                            // With power other than 1, a logged-in non-VIP user is refused 4K and
                            // 1080P whatever the title's is_vip; a VIP user passes.
                            if (UserHelper.isLogin()) {
                                if (!UserHelper.isVip() && (definitionLevel == Definition.LEVEL_4K.ordinal() || definitionLevel == Definition.LEVEL_1080P.ordinal())) {
                                    if (HotelChecker.isHotelChannel()) {
                                        activity.showHotelPayDialog(true);
                                    } else {
                                        activity.openVipPay();
                                        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", activity.movieId + "", activity.movieTitle);
                                    }
                                    return;
                                }
                            } else {
                                // A guest is refused 4K and 1080P; outside hotel channels this
                                // opens VIP payment and logs click_player_function_sharpness_login
                                // rather than the pay-entry statistic.
                                if (definitionLevel == Definition.LEVEL_4K.ordinal() || definitionLevel == Definition.LEVEL_1080P.ordinal()) {
                                    if (HotelChecker.isHotelChannel()) {
                                        activity.showHotelPayDialog(true);
                                    } else {
                                        activity.openVipPay();
                                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_login");
                                    }
                                    return;
                                }
                            }
                        }
                    } else {//电视剧集权限检查
                        // For non-movie media, a logged-in user is sent to login only when the
                        // title's is_vip is 0, the user is not VIP and 4K is chosen; 1080P passes.
                        if (UserHelper.isLogin()) {
                            if (activity.playInfo.getData().getTv_info().getIs_vip() == 0 && !UserHelper.isVip() && definitionLevel == Definition.LEVEL_4K.ordinal()) {
                                activity.openLogin();
                                return;
                            }
                        } else {
                            //如果是游客
                            if (activity.power == 1) {
                                // A guest with power 1 is refused 4K and 1080P and sent to VIP
                                // payment; a guest with any other power value passes every level.
                                if (definitionLevel == Definition.LEVEL_4K.ordinal() || definitionLevel == Definition.LEVEL_1080P.ordinal()) {
                                    activity.openVipPay();
                                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_login");
                                    return;
                                }
                            }
                        }
                    }

                    // Both the current and launch definition take the new level, and saveSelection
                    // stores it with a second argument of 0.
                    activity.definitionLevel = definitionLevel;
                    activity.launchDefinition = definitionLevel;
                    activity.definitionChanged = true;
                    activity.videoUrlPresenter.saveSelection(activity.definitionLevel, 0);
                    // The current position is kept in lastPlayPosition before the player restarts,
                    // whereas episode changes reset it to 0.
                    activity.lastPlayPosition = activity.videoView.getCurrentPosition();
                    activity.startPlayerWithUrl(null);
                    // Only when no highlight point is active is the target duration reset: 0 for
                    // power 1, otherwise 6 * 60 * 1000 = 360000.
                    if (activity.videoView.getPointStartTime() == 0) {
                        activity.videoView.setTargetDuration(activity.power == 1 ? 0 : 6 * 60 * 1000);
                    }
                    // VIP and non-VIP users get different toast wording; both name the level
                    // through the same ordinal chain, where anything not 4K, 1080P or 720P falls
                    // to the 4800P string resource.
                    if (UserHelper.isVip()) {
                        activity.showToast2("尊贵的会员，已为您切换至" + (activity.definitionLevel == Definition.LEVEL_4K.ordinal() ? activity.getString(R.string.activity_play_detail_definition_4K) : activity
                                .definitionLevel == Definition.LEVEL_1080P.ordinal() ? activity.getString(R.string.activity_play_detail_definition_1080P)
                                : activity.definitionLevel == Definition.LEVEL_720P.ordinal() ? activity.getString(R.string.activity_play_detail_definition_720P) : activity.getString(R.string
                                .activity_play_detail_definition_4800P)));
                    } else {
                        activity.showToast2("正在为您切换到" + (activity.definitionLevel == Definition.LEVEL_4K.ordinal() ? activity.getString(R.string.activity_play_detail_definition_4K) : activity
                                .definitionLevel == Definition.LEVEL_1080P.ordinal() ? activity.getString(R.string.activity_play_detail_definition_1080P)
                                : activity.definitionLevel == Definition.LEVEL_720P.ordinal() ? activity.getString(R.string.activity_play_detail_definition_720P) : activity.getString(R.string
                                .activity_play_detail_definition_4800P)) + "，请稍候…");
                    }
                    // The player view's definition label uses the same mapping, so any other
                    // ordinal shows the 4800P label; the click record below maps that case to
                    // 480p.
                    activity.videoView.setDefinitionTv(activity.definitionLevel == Definition.LEVEL_4K.ordinal() ? activity.getString(R.string.activity_play_detail_definition_4K) : activity.definitionLevel ==
                            Definition.LEVEL_1080P.ordinal() ? activity.getString(R.string.activity_play_detail_definition_1080P)
                            : activity.definitionLevel == Definition.LEVEL_720P.ordinal() ? activity.getString(R.string.activity_play_detail_definition_720P) : activity.getString(R.string
                            .activity_play_detail_definition_4800P));
                    if (activity.playMenu != null) {
                        activity.playMenu.changeQuality(activity.definitionLevel);
                    }
                    new ClickRecord()
                            .addParam("model", "settings")
                            .addParam("function", "settings_definition")
                            .addParam("definition", activity.definitionLevel == Definition.LEVEL_4K.ordinal() ? "4k" : activity.definitionLevel ==
                                    Definition.LEVEL_1080P.ordinal() ?
                                    "1080p" : activity.definitionLevel == Definition.LEVEL_720P.ordinal() ? "720p" : "480p")
                            .send();
                }
                return;
            case LANGUAGE:
                // No permission check runs here; the language is applied, then the menu panel is
                // rebuilt from the current play info, definition and skip state.
                activity.selectLanguage(event.getLanguage());
                activity.showMenuPanel(activity.playInfo, activity.definitionLevel, activity.isSkipping);
                // Definition label and menu quality are refreshed from definitionLevel after the
                // language switch, with the same 4K, 1080P, 720P, 4800P mapping.
                activity.videoView.setDefinitionTv(activity.definitionLevel == Definition.LEVEL_4K.ordinal()
                        ? activity.getString(R.string.activity_play_detail_definition_4K)
                        : activity.definitionLevel == Definition.LEVEL_1080P.ordinal()
                            ? activity.getString(R.string.activity_play_detail_definition_1080P)
                            : activity.definitionLevel == Definition.LEVEL_720P.ordinal()
                                ? activity.getString(R.string.activity_play_detail_definition_720P)
                                : activity.getString(R.string.activity_play_detail_definition_4800P));
                if (activity.playMenu != null) {
                    activity.playMenu.changeQuality(activity.definitionLevel);
                }
                return;
            case MORE:
                MobclickAgent.onEvent(activity, "play_more");
                StatiticsRelHelper.sendMainStatiticsPlayDetailClick("more", StatiticsRelHelper.build(activity.mediaType == MediaType.MOVIE ? "" : activity.episodeIndex + "",
                        activity.detailResponse.getData(), "complex".equals(activity.source) ? "2" : "1"));
                // More type 1 goes home: MainActivity is started, history recorded and completion
                // reported before the activity finishes; types 2 to 4 follow, and other values
                // only send analytics.
                if (event.getMoreType() == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.recordWatchHistory();
                    activity.reportPlayerCompleted();
                    activity.finish();
                    Logger.log(PlayDetailActivity.TAG, "回到首页");
                } else if (event.getMoreType() == 3) {
                    // Type 3 needs login; children mode routes to the divide container with type 4
                    // position 0, otherwise the watch list opens with argument 1 and history is
                    // recorded.
                    if (UserHelper.isLogin()) {
                        if (SpUtil.isChildrenMode()) {
                            RapidRouter.with(activity).uri("container://divide?type=4&position=0").go();
                        } else {
                            MyWatchListActivity.start(activity, 1);
                            Logger.log(PlayDetailActivity.TAG, "我的喜欢页面");
                            activity.recordWatchHistory();
                        }
                    } else {
                        activity.openLogin();
                    }
                } else if (event.getMoreType() == 2) {
                    // Type 2 needs no login; children mode routes to type 4 position 1, otherwise
                    // to type 3, and only the latter records history.
                    if (SpUtil.isChildrenMode()) {
                        RapidRouter.with(activity).uri("container://divide?type=4&position=1").go();
                    } else {
                        RapidRouter.with(activity).uri("container://divide?type=3").go();
                        activity.recordWatchHistory();
                    }
                    Logger.log(PlayDetailActivity.TAG, "历史记录");
                } else if (event.getMoreType() == 4) {
                    activity.openVipPay();
                    StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", activity.movieId + "", activity.movieTitle);
                }
                return;
            case RECOMMEND_MOVIE:
                MobclickAgent.onEvent(activity, "play_recommend_you");
                activity.openRecommendMovie(event.getRecommendType().getRecommendMovie().getTv_id());
                return;
            case TV_SHOW:
                // While playback is paused the whole command is stored in pendingCommendEvent and
                // nothing else happens; a second such command replaces the first.
                if (activity.isPlayPaused) {
                    activity.pendingCommendEvent = event;
                    return;
                }
                // In a hotel channel without a logged-in user, a guest login is started; the
                // episode switch continues without waiting for it.
                if (HotelChecker.isHotelChannel() && !UserHelper.isLogin()) {
                    //宾馆频道弹出登录选项
                    activity.loginPresenter.loginGuest();
                }
                activity.recordWatchHistory();
                MobclickAgent.onEvent(activity, "play_em_num");
                if (activity.videoView != null) {
                    activity.videoView.pause();
                }
                activity.lastPlayPosition = 0;
                // episodeIndex takes the event episode's tv_episode_index directly, unlike the
                // increment in function type 5; the next button hides when it equals size - 1,
                // e.g. 9 in a 10-episode list.
                activity.episodeIndex = event.getTvShowInfo().getTvEpisode().getTv_episode_index();
                activity.episodeId = event.getTvShowInfo().getTvEpisode().getTv_episode_id();
                activity.nextEpisodeStarted = true;
                if (activity.episodeIndex == activity.playInfo.getData().getTv_episode_list().size() - 1) {
                    activity.videoView.setNextMovieTvVisible(View.GONE);
                } else {
                    activity.videoView.setNextMovieTvVisible(View.VISIBLE);
                }
                if (activity.playMenu != null) {
                    activity.playMenu.changeDrama(activity.episodeIndex);
                }
                // firstStartPending is set before play info is requested, and the drama list is
                // reopened on the detail overlay only if the overlay is showing.
                activity.firstStartPending = true;
                activity.requestPlayInfo();
                if ((activity.movieDetailView.isShowing())) {
                    activity.movieDetailView.showDramaList(true);
                }
                return;
            default:
                throw new IllegalStateException("Unexpected value: " + event.getMenuItemType());
        }
    }

    /**
     * Show listener of the recommend dialog: pauses playback unless the player already reports
     * PAUSED, avoiding a second pause.
     */
    private void onRecommendDialogShow(DialogInterface dialog) {
        if (activity.videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PAUSED) {
            activity.pausePlayback();
        }
    }

    /**
     * Dismiss listener: calls pausePlayback unless isKeyPaused is set.
     */
    private void onRecommendDialogDismiss(DialogInterface dialog) {
        if (!activity.isKeyPaused) {
            activity.pausePlayback();
        }
    }
}
