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

/**
 * Groups the view and presenter contracts of the play detail screen.
 */
public interface PlayDetailContract {

    /**
     * Callbacks the presenter uses to push loaded detail, recommendation, payment and trial state
     * into the view.
     */
    interface PlayDetailDataView extends MvpView {

        void showPlayDetail(PlayDetailResponse bodyBean);

        void showRecommendBanners(List<RecommendBannerResponse.RecBannerBean> bannerList);

        void showNextRecommend(List<RecommendNextResponse.RecommendNexMovie> nextMovies);

        void showPayTip();

        void setPayVisible(boolean bool);

        void showRemainingTime(int i);

        void showTitle(String title);

        void showVipLevel(int vipLevel);

        void showDescription(String description);

        void showPrice(int price);

        void showSinglePay(SinglePayResponse data);

        /**
         * Unlike the single and hotel pay callbacks, this one also passes a play URL along with
         * the response.
         */
        void showEpisodePay(EpisodePayResponse data, String playUrl);

        void showHotelPay(HotelPayResponse data);

        void showActor(String actor);

        void showScore(int score);

        void showDirector(String director);

        void showYear(int year);

        void showEpisodes(int size);

        void onTrialStart();

        void onTrialEnd();

        void hideTrial();

        void showLoginHint();

        void showVipHint();

        void updateEpisodeState(int index, boolean isFree);

        void onDataEmpty();
    }

    /**
     * Despite the name, this extends MvpPresenter and View.OnClickListener. Implementations
     * receive click events as well as player and pay callbacks.
     */
    interface PlayDetailView extends View.OnClickListener, MvpPresenter {

        void onVideoInfoLoaded(int definition, int vipLevel, String title, String subtitle, String url);

        void onPayInfoChanged(int payType, String headline, String title, String tip);

        void onSeekBarBoundsChanged(int x, int y, int width, int height);

        void setLoadingVisible(boolean isVisible);

        void onPlayerReady();

        void onDurationUpdated(int current, int duration);

        void onEpisodeSelected(int index);

        void onPlayHistoryUpdated(int epId, String title, String url, String episode);

        void onWindowBoundsChanged(int x, int y, int width, int height);

        void onRetry();

        void onPlayComplete();

        void onUrlResolved(String backUrl, int definitionIndex, String extraInfo);

        void onBufferingChanged(int percent);

        void onDefinitionChanged(int value);

        void onRateChanged(int value);

        void onNextEpisode();

        void onDramaSelected(int page);

        void onFullScreenToggled();

        void onPageChanged(int page);

        void showPayDialog();

        void dismissPayDialog();

        void showRecommend();

        void hideControls();

        void onRefreshRequested();

        void showLookPoints(List<LookPointsInfoVm> split);

        void onProgressChanged(int progress, int total);

        void setFavoriteState(int movieId, boolean isFavorite);
    }

}
