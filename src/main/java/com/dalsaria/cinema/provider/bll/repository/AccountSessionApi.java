/*
 * Declares account and family session operations, such as logout, binding, unbinding and leaving a
 * family. Each returns an RxJava Observable of its own response type, and callers subscribe to
 * receive the result.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountLogoutResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountUnbindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyExitResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyUnbindResponse;

import io.reactivex.Observable;

public interface AccountSessionApi {


    Observable<AccountLogoutResponse> logoutAccount();

    /**
     * Only this method takes an argument, and the family id is a long, so callers must not narrow
     * it to int.
     */
    Observable<FamilyUnbindResponse> unbindFamily(long familyId);

    Observable<AccountUnbindResponse> unbindAccount();

    Observable<AccountBindResponse> bindAccount();

    Observable<FamilyExitResponse> exitFamily();
}
