package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountLogoutResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountUnbindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyExitResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.family.FamilyUnbindResponse;

import io.reactivex.z;

/**
 * Only unbindFamily takes an argument. Every other call acts without an explicit id.
 */
public interface AccountSessionApi {


    z<AccountLogoutResponse> logoutAccount();

    /**
     * The family id is a long, while most ids in these interfaces are int.
     */
    z<FamilyUnbindResponse> unbindFamily(long familyId);

    z<AccountUnbindResponse> unbindAccount();

    z<AccountBindResponse> bindAccount();

    z<FamilyExitResponse> exitFamily();
}
