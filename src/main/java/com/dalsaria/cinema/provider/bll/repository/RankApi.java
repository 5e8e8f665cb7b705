package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankCommonResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankMenuResponse;

import io.reactivex.z;

/**
 * Four list calls share RankCommonResponse, and the favorite and score types are shared with
 * MovieDetailApi.
 */
public interface RankApi {

    z<RankCommonResponse> getRankList();

    z<AddFavoriteResponse> addRankFavorite(int rankId);

    z<ScoreResponse> scoreRank(int rankId, int score);

    z<RankCommonResponse> getRankHot();

    z<CancelFavoriteResponse> cancelRankFavorite(int rankId);

    z<RankCommonResponse> getRankNew();

    z<RankCommonResponse> getRankByMenu(int menuId);

    z<RankMenuResponse> getRankMenu();
}
