/*
 * Defines both sides of the play-detail screen. PlayDetailDataView is what the screen implements,
 * so results can be pushed to it: detail data, banners, recommendations, pay data, playback and
 * setting changes, and errors. PlayDetailView extends MvpPresenter and View.OnClickListener. Its
 * implementor takes requests keyed mostly by movie id and also receives click events directly.
 */
package com.dalsaria.cinema.ui.play;

import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.response.EpisodePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SinglePayResponse;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface PlayDetailContract {

    /**
     * Callbacks into the screen, each carrying the response object, id or flag it reflects;
     * onDataError takes no argument, so no error cause is passed through it.
     */
    interface PlayDetailDataView extends MvpView {

        void showPlayDetail(PlayDetailResponse bodyBean);

        void showRecommendBanners(List<RecommendBannerResponse.RecBannerBean> bannerList);

        void showRecommendList(List<RecommendNextResponse.RecommendNexMovie> nextMovies);

        void showNoBanner();

        void onPlayPause();

        void onSeekBack();

        void onSeekAhead();

        void onShowSetting();

        void onShowProgress();

        void setPendingTitle(String title);

        void onRequestLanguage(int languageId);

        void setDisplayMode(int mode);

        void onSkipSetting(boolean isSkip);

        void setUrlType(int type);

        void onRequestTicketUseOk(int id);

        void showSinglePay(SinglePayResponse data);

        /**
         * Unlike the single and hotel pay callbacks, this one also passes a message along with
         * the response.
         */
        void showEpisodePay(EpisodePayResponse data, String msg);

        void showHotelPay(HotelPayResponse data);

        void onCollectSuccess(int id, boolean isFollow);

        void onCancelCollect(int id);

        void onPlayUrlReady(String url);

        void onDefinitionSwitched(String dpiType);

        void onDataError();
    }

    /**
     * On top of these requests, implementors must provide onClick(View) from View.OnClickListener,
     * so the same object can be set as the click listener on the screen's views.
     */
    interface PlayDetailView extends View.OnClickListener, MvpPresenter {

        void requestPlayDetail(int movieId);

        void requestRecommendNext(int movieId);

        void requestRecommendBanner(int movieId);

        void requestLanguage(int movieId);

        void saveLanguage(int movieId, int languageId);

        void requestUserConfig();

        void requestSkipSetting();

        void saveSkipSetting(boolean enabled);

        void requestFavoriteState();

        void onDurationUpdated(int duration, int next);

        void requestPayRecommend();

        /**
         * The three pay requests end with the same three String parameters; requestEpisodePay also
         * takes an episodeId between the id and those strings.
         */
        void requestHotelPay(int id, String first, String second, String third);

        void requestSinglePay(int id, String first, String second, String third);

        void requestEpisodePay(int id, int episodeId, String first, String second, String third);

        void requestHotelPlayUrl(String url, int movieId, String definition);

        void useTicket(int movieId);

        void setFavoriteState(int movieId, boolean isFavorite);

        void onPageChanged(int movieId);

        /**
         * uploadHistory and reportWatchDuration take the same four ints in the same order: tvId,
         * tvEpisodeId, watchTime and tvStatus.
         */
        void uploadHistory(int tvId, int tvEpisodeId, int watchTime, int tvStatus);

        void reportWatchDuration(int tvId, int tvEpisodeId, int watchTime, int tvStatus);

        void loadMovieHallConfig();

        void togglePlay();

        void seekBackward();

        void seekForward();

        void onRetry();

        void onPlayerReady();

        /**
         * Unlike the other requests, which pass ids, flags or strings, this one receives a list of
         * LookPointsInfoVm items.
         */
        void showLookPoints(List<LookPointsInfoVm> split);
    }

}
