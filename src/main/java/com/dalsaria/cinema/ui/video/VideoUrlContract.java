/*
 * Pairs the view and presenter interfaces for video URL playback. The presenter requests short or
 * positive URLs and reads or stores the chosen video and episode ids, and the view receives each
 * result through the matching show method.
 */
package com.dalsaria.cinema.ui.video;

import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public class VideoUrlContract {

    public interface View extends MvpView {

        void showShortUrl(VideoShortResponse response);

        /**
         * The presenter passes a fixed message along with a successful response; on failure it
         * passes a null response and the exception's message.
         */
        void showPositiveUrl(VideoPositiveResponse response, String errorMessage);

        void showVideoInfo(int videoId, int tvEpisodeId);
    }

    public interface Presenter extends MvpPresenter {

        void requestShortUrl(int videoId);

        void requestPositiveUrl(int videoId, int tvEpisodeId);

        /**
         * himax picks which positive-URL request is made; the result still arrives through
         * showPositiveUrl.
         */
        void requestUrl(int videoId, int tvEpisodeId, boolean himax);

        void loadVideoInfo();

        void saveSelection(int videoId, int tvEpisodeId);
    }

}
