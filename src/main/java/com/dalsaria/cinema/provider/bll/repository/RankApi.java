/*
 * Declares ranking queries for the default list, hot, new and by menu, all of which emit
 * RankCommonResponse. It also declares fetching the menu itself, plus favorite and score actions
 * keyed by an int rank id.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankCommonResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankMenuResponse;

import io.reactivex.Observable;

public interface RankApi {

    Observable<RankCommonResponse> getRankList();

    Observable<AddFavoriteResponse> addRankFavorite(int rankId);

    /**
     * Emits the same ScoreResponse type as movie detail scoring.
     */
    Observable<ScoreResponse> scoreRank(int rankId, int score);

    Observable<RankCommonResponse> getRankHot();

    Observable<CancelFavoriteResponse> cancelRankFavorite(int rankId);

    Observable<RankCommonResponse> getRankNew();

    /**
     * Selects the ranking list by an int menu id.
     */
    Observable<RankCommonResponse> getRankByMenu(int menuId);

    Observable<RankMenuResponse> getRankMenu();
}
