/*
 * Declares paged, sorted reading of watch history and per-film deletion; deletion emits only the
 * shared base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyHistoryResponse;

import io.reactivex.Observable;

public interface HistoryApi {

    Observable<BaseHttpResponse> deleteHistory(int filmId);

    Observable<MyHistoryResponse> getMyHistory(int sort, int page);
}
