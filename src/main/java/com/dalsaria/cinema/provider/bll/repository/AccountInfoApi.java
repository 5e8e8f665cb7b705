/*
 * Declares one account lookup, returning the personal account response as an RxJava Observable.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;

import io.reactivex.Observable;

public interface AccountInfoApi {

    /**
     * 获取账号信息
     */
    Observable<AccountResponse> getPersonalAccount();
}
