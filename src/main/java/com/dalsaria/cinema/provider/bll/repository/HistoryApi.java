package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyHistoryResponse;

import io.reactivex.z;

public interface HistoryApi {

    z<BaseHttpResponse> deleteHistory(int filmId);

    /**
     * Paging is by page number, with sort given first.
     */
    z<MyHistoryResponse> getMyHistory(int sort, int page);
}
