package com.dalsaria.cinema.provider.bll.repository;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;

import io.reactivex.Observable;

/**
 * The ID types differ: requestRemoveFilm takes sorceId as an int, requestAddFilm as a String. Both
 * also take a channel.
 */
public interface FavouriteApi {
    /**
     * 添加收藏
     */
    Observable<BaseHttpResponse> requestRemoveFilm(int channel, int sorceId);


    /**
     * 删除收藏
     */
    Observable<BaseHttpResponse> requestAddFilm(int channel, String sorceId);


    /**
     * 获取我的收藏
     */
    Observable<MyFavouriteResponse> requestFavourites(int page, int limit, @Nullable int channel);
}
