/*
 * Declares following and unfollowing. Both cancel calls share one response type, which comes from
 * the followlist package, not from followup.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelUpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followup.AccountFollowUpResponse;

import io.reactivex.Observable;

public interface FollowUpApi {

    Observable<AccountFollowUpResponse> followUser(int parentCode, int FilmId);

    Observable<AccountCancelUpResponse> cancelFollowUp(int parentCode);

    /**
     * Takes no id, unlike cancelFollowUp.
     */
    Observable<AccountCancelUpResponse> cancelAllFollowUps();
}
