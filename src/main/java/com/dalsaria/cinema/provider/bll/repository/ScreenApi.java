/*
 * Declares screen channel calls: the channel list, per-channel audience, resource and data lookups
 * by int channel id, and one update that emits only the base response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelDataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenAudienceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenChannelListResponse;

import io.reactivex.Observable;

public interface ScreenApi {

    Observable<ScreenChannelListResponse> getScreenChannelList();

    Observable<ScreenAudienceResponse> getScreenAudience(int channelId);

    /**
     * Sends the screen type and the direct entry setting as two ints rather than as a boolean.
     */
    Observable<BaseHttpResponse> updateScreenChannel(int screenType, int showDirectEntry);

    Observable<ChannelResourceResponse> getChannelResource(int channelId);

    Observable<ChannelDataResponse> getChannelData(int channelId);
}
