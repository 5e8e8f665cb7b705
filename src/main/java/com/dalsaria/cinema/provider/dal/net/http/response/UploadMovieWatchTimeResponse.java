/*
 * Adds a single ToastInfo object, held in data, to the base response fields; it is null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.ToastInfo;

public class UploadMovieWatchTimeResponse extends BaseHttpResponse {

    private ToastInfo data;

    public ToastInfo getData() {
        return data;
    }

    public void setData(ToastInfo data) {
        this.data = data;
    }
}
