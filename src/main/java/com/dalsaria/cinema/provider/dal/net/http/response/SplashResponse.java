/*
 * Adds a single weatherinfo object to the base response fields, read and replaced through plain
 * accessors and null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.WeatherInfoEntity;

public class SplashResponse extends BaseHttpResponse {

    private WeatherInfoEntity weatherinfo;

    public WeatherInfoEntity getWeatherinfo() {
        return weatherinfo;
    }

    public void setWeatherinfo(WeatherInfoEntity weatherinfo) {
        this.weatherinfo = weatherinfo;
    }
}
