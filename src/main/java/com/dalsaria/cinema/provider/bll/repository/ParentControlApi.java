package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.children.ParentControlInfoResponse;

import io.reactivex.z;

public interface ParentControlApi {

    z<ParentControlInfoResponse> getParentControlInfo();

    /**
     * beginTime is a long, while beginHour and endHour are int. The password is passed as a
     * String.
     */
    z<BaseHttpResponse> updateParentControl(int tplId, String password, int passwordTimer,
                                            long beginTime, int beginHour, int endHour, int repeat);
}
