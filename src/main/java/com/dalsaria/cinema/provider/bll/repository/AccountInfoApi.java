package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;

import io.reactivex.z;

/**
 * Reads the current account info; takes no parameters.
 */
public interface AccountInfoApi {

    /**
     * 获取账号信息
     */
    z<AccountResponse> getAccount();
}
