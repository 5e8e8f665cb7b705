package com.dalsaria.cinema.provider.bll.repository;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SharedWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ShortVideoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaFilterResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpOwnerResponse;

import io.reactivex.Observable;

/**
 * Every call targets one UP owner by user ID, and the list calls page with page and limit. follow
 * and unfollow return only a BaseHttpResponse, with no further payload.
 */
public interface UpApi {


    /**
     * 获取Up主详情
     * @param userId UP主ID
     */
    Observable<UpOwnerResponse> requestUpOwnerInfo(@NonNull int userId);


    /**
     * 获取Up主首页观影清单
     * @param userId UP主ID
     * @param page   页码
     * @param limit  每页数据量
     */
    Observable<SharedWatchlistResponse> requestSharedWatchlist(@NonNull int userId,@Nullable int page,@Nullable int limit);


    /**
     * 关注Up主
     */
    Observable<BaseHttpResponse> requestFollow(@NonNull int userId);



    /**
     * 获取Up主页短视频
     * @param userId 用户ID
     * @param page   页码
     * @param limit  每页数据量
     */
    Observable<ShortVideoResponse> requestShortVideos(@NonNull int userId, @Nullable int page, @Nullable int limit);


    /**
     * 取消关注
     */
    Observable<BaseHttpResponse> requestUnfollow(@NonNull int userId);

    /**
     * 获取Up主首页短评
     * @param id    用户ID
     * @param page  页码
     * @param limit 每页数据量
     */
    Observable<UpCinemaResponse> requestUpCinemas(@NonNull int id, @NonNull int page, @NonNull int limit);


    /**
     * 获取Up主影评/影单
     * @param userId UP主ID
     * @param page   页码
     * @param limit  每页数据量
     */
    Observable<UpCinemaFilterResponse> requestUpCinemaList(@NonNull int userId, @NonNull int page, @NonNull int limit);


}
