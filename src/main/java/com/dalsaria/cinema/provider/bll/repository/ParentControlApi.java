/*
 * Declares reading parental control settings and updating them in one call.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.children.ParentControlInfoResponse;

import io.reactivex.Observable;

public interface ParentControlApi {

    Observable<ParentControlInfoResponse> getParentControlInfo();

    /**
     * Sends every setting together, with beginTime as a long and the hours and repeat as ints, and
     * emits only the base response.
     */
    Observable<BaseHttpResponse> updateParentControl(int tplId, String password, int passwordTimer,
                                            long beginTime, int beginHour, int endHour, int repeat);
}
