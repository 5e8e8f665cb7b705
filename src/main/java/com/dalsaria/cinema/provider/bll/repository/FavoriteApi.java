/*
 * Declares favorite listing and editing. Listing is paged by category and page, and only it emits
 * a typed response; clear, delete and update emit the shared base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;

import io.reactivex.Observable;

public interface FavoriteApi {

    Observable<MyFavouriteResponse> getMyFavorites(int categoryId, int page);

    Observable<BaseHttpResponse> clearFavorites();

    Observable<BaseHttpResponse> deleteFavorite(int movieId);

    Observable<BaseHttpResponse> updateFavorite(int movieId, int status);
}
