/*
 * Declares a single authentication call that sends five strings and emits an AuthenticateEntity
 * through an Observable.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.entity.splash.AuthenticateEntity;

import io.reactivex.Observable;

public interface AuthenticateApi {

    Observable<AuthenticateEntity> authenticate(String ver, String channel, String lc, String machineCode, String user_id);
}
