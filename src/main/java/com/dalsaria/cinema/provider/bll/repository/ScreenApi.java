package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelDataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenAudienceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenChannelListResponse;

import io.reactivex.z;

/**
 * Channel ids are int here, while WatchTogetherApi.createScreenHall takes a long channel id.
 */
public interface ScreenApi {

    z<ScreenChannelListResponse> getScreenChannelList();

    z<ScreenAudienceResponse> getScreenAudience(int channelId);

    /**
     * The only update call; it takes two int settings and no channel id.
     */
    z<BaseHttpResponse> updateScreenChannel(int screenType, int showDirectEntry);

    z<ChannelResourceResponse> getChannelResource(int channelId);

    z<ChannelDataResponse> getChannelData(int channelId);
}
