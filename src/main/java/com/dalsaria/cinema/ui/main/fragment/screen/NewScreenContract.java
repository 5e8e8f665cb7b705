/*
 * Declares the two sides of the channel screen's presenter–view contract. Four of the presenter's
 * five calls take a channel id and answer through a matching view method that receives the parsed
 * response: channel list, audience, resource or data.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelDataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenAudienceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenChannelListResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface NewScreenContract {

    interface Presenter extends MvpPresenter {

        void loadChannels();

        void loadChannelAudience(int channelId);

        /**
         * Takes an app id as well as the channel id, and no View method receives its result.
         */
        void reportChannelStat(int channelId, int appId);

        void loadChannelResource(int channelId);

        void loadChannelData(int channelId);
    }

    interface View extends MvpView {

        /**
         * Called with the whole list response; the other three show methods each get the response
         * for one channel.
         */
        void showChannelList(final ScreenChannelListResponse channels);

        void showChannelAudience(final ScreenAudienceResponse audiences);

        void showChannelResource(final ChannelResourceResponse channelResources);

        void showChannelData(final ChannelDataResponse channelData);

    }
}
