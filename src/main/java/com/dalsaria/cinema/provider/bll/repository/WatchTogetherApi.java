/*
 * Declares watch-together hall calls: hall detail, paged chat, hall creation, bullet messages,
 * emoji and switch settings, server time, enabling a hall, leaving it and kicking members.
 * Posting, sending, enabling, leaving and kicking emit only the base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.BulletEmojiResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.BulletSwitchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.ChatResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.ServerTimeResponse;

import io.reactivex.Observable;

public interface WatchTogetherApi {

    Observable<MovieHallDetailResponse> getMovieHallDetail(int hallid);

    /**
     * Pages chat by the last loaded message id together with a count.
     */
    Observable<ChatResponse> getChatMessages(int hallid, int lastLoadedMessageId, int count);

    /**
     * Emits ScreenHallCreateData, an entity rather than a response, and takes long film and
     * channel ids.
     */
    Observable<ScreenHallCreateData> createScreenHall(long filmId, String name, long channelId);

    Observable<BaseHttpResponse> postBulletMessage(String message);

    /**
     * Unlike postBulletMessage, this call also carries an option id and the target hall id.
     */
    Observable<BaseHttpResponse> sendBulletMessage(String message, int optionId, int hallid);

    Observable<BulletSwitchResponse> getBulletSwitch();

    Observable<BaseHttpResponse> setHallEnabled(@NonNull int hallid);

    /**
     * The caller supplies the url to query for server time.
     */
    Observable<ServerTimeResponse> getServerTime(String serverTimeUrl);

    Observable<BaseHttpResponse> leaveHall(@NonNull int hallid);

    Observable<BulletEmojiResponse> getBulletEmojiList();

    Observable<BaseHttpResponse> kickMember(int userId);
}
