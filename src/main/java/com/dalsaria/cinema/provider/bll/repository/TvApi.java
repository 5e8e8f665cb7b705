package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.screen.CurrentPlayingListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvShowResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallProgramResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhistoryPostResponse;

import org.json.JSONArray;

import io.reactivex.Observable;

/**
 * Screening hall programme, history and now-playing calls. getTvShow and getCurrentPlayingList
 * take the same programType selector; postTvHistory sends its entries as one JSONArray.
 */
public interface TvApi {
    /**
     * 获取放映厅信息
     */
    Observable<TvhallProgramResponse> getTvhallPrograms();

    /**
     * 获取影厅节目单页电影推荐
     */
    Observable<TvShowResponse> getTvShow(int programType);

    /**
     * 上传播放历史
     */
    Observable<TvhistoryPostResponse> postTvHistory(JSONArray jsonObject);

    /**
     * 下拉拉取电影院播放历史
     */
    Observable<TvhallHistoryResponse> getTvhallHistory();
    /**
     * 下拉拉取正在播放的电影
     *
     */
    Observable<CurrentPlayingListResponse> getCurrentPlayingList(int programType);

}
