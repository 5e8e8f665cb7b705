/*
 * Declares how the watch-together screen's presenter and view talk to each other. Presenter calls
 * start requests keyed by a hall, user or owner id. View callbacks receive the loaded entity, a
 * whole response, or a plain signal with no payload. Both interfaces extend the MVP base types, so
 * an implementation also meets the MvpPresenter and MvpView contracts.
 */
package com.dalsaria.cinema.ui.watchtogether;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletEmojiEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletSwitchEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.ServerTimeEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface WatchTogetherContract {

    interface Presenter extends MvpPresenter {

        /**
         * The result arrives through View.showMovieHallDetail, or through
         * View.onGetMovieHallResourceError when the request fails.
         */
        void loadMovieHallDetail(int movieHallId);
        /**
         * isFirst and expectTime are passed unchanged to the chat request, and results arrive in
         * View.showChatList.
         */
        void loadChatList(int movieHallId, int isFirst, int expectTime);
        /**
         * The message string is what gets sent, and View.onExitSuccess reports a successful
         * request.
         */
        void exitMovieHall(String message);

        /**
         * The presenter does not report this call's outcome to the view; success and failure are
         * only logged.
         */
        void sendInteractiveMessage(String content, int type, int extra);

        void loadBulletEmojis();

        /**
         * time is sent as a string, and the reply comes back through View.showServerTime or
         * View.showServerTimeError.
         */
        void loadServerTime(String time);

        void followOwner(@NonNull int ownerId);

        void unfollowOwner(@NonNull int movieHallId);

        void loadBulletSwitch();

        /**
         * Takes a user id, not a hall id; success ends in View.onRetry.
         */
        void closeMovieHall(int userId);

    }

    interface View extends MvpView {

        /**
         * 成功加载房间详情信息
         * @param movieHallDetail 房间详情信息
         */
        void showMovieHallDetail(MovieHallDetail movieHallDetail);

        /**
         * 成功加载弹幕列表
         * @param bulletListEntity 用户聊天列表信息
         */
        void showChatList(BulletListEntity bulletListEntity);

        /**
         * 成功加载弹幕开关
         */
        void showBulletSwitch(BulletSwitchEntity bulletSwitch);

        /**
         * 成功加载聊天表情
         */
        void showBulletEmojis(List<BulletEmojiEntity> bulletEmojis);

        /**
         * 成功显示服务器时间
         * @param serverTime 服务器时间
         */
        void showServerTime(ServerTimeEntity serverTime);

        /**
         * 当成功关注房主后
         * @param bulletListEntity 请求结果
         */
        void showFollowResult(BaseHttpResponse bulletListEntity);

        /**
         * 当成功取消关注房主后
         * @param bulletListEntity 请求结果
         */
        void showUnfollowResult(BaseHttpResponse bulletListEntity);

        void onRetry();

        void onGetMovieHallResourceError();

        /**
         * Raised only when the request started by exitMovieHall succeeds.
         */
        void onExitSuccess();

        void showServerTimeError();
    }
}
