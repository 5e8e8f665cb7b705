package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;

import io.reactivex.z;

/**
 * All ids and states here are int.
 */
public interface FavoriteApi {

    z<MyFavouriteResponse> getMyFavorites(int categoryId, int page);

    /**
     * Takes no id and clears every favorite.
     */
    z<BaseHttpResponse> clearFavorites();

    z<BaseHttpResponse> deleteFavorite(int movieId);

    z<BaseHttpResponse> updateFavorite(int movieId, int status);
}
