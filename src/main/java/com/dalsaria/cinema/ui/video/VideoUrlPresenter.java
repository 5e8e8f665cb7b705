/*
 * Fetches playback URLs for a video through PlayApi and delivers each result to the view on the
 * main scheduler. Every request subscribes with an ErrorHandlingSubscriber: its onSubscribe
 * registers the subscription through addDisposable, and its doNext forwards the response to one
 * show method. The positive-URL paths also report failures to the view, as a null response plus
 * the exception message, before the base error handling runs. loadVideoInfo and saveSelection read
 * and write the stored video and episode ids through the same PlayApi and make no network request.
 */
package com.dalsaria.cinema.ui.video;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class VideoUrlPresenter extends BasePresenter<VideoUrlContract.View>
        implements VideoUrlContract.Presenter {

    /**
     * The members injector sets this after the constructor returns, so it is still null inside the
     * constructor. Every URL request and every read or write of the ids goes through it.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    PlayApi videoUrlInteractor;
    @SuppressWarnings("WeakerAccess")
    @Inject
    KeyValueStore videoConfigInteractor;

    /**
     * The view is handed to BasePresenter, and the callbacks below reach it through getView().
     */
    @Inject
    VideoUrlPresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void requestShortUrl(int videoId) {
        // Only a successful response reaches the view. A failure is left to
        // ErrorHandlingSubscriber's own handling, so this method makes no showShortUrl call when
        // the request fails.
        videoUrlInteractor.getShortUrl(videoId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<VideoShortResponse>() {

                    @Override
                    public void doNext(VideoShortResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(VideoShortResponse response) {
                        getView().showShortUrl(response);
                    }
                });
    }

    @Override
    public void requestPositiveUrl(int videoId, int episodeId) {
        videoUrlInteractor.getPositiveUrl(videoId, episodeId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<VideoPositiveResponse>() {

                    @Override
                    public void doNext(VideoPositiveResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void handleResponse(VideoPositiveResponse response) {
                        // On success the same fixed message is always passed as errorMessage. Only
                        // the onError path passes the exception's own message.
                        getView().showPositiveUrl(response, "当前电视剧配置不存在");
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The view is notified before super.onError and receives a null response
                        // together with the failure text.
                        getView().showPositiveUrl(null, e.getMessage());
                        super.onError(e);
                    }
                });
    }

    @Override
    public void requestUrl(int videoId, int episodeId, boolean himax) {
        // Logs the three inputs under the tag requestPositiveUrl before choosing a branch.
        Logger.d("requestPositiveUrl", "videoId:" + videoId + ",tv_episode_id:" + episodeId + ",himax:" + himax);
        // When himax is true, the three-argument getPositiveUrl is called. Both branches report
        // success and failure to the view in exactly the same way.
        if (himax) {
            videoUrlInteractor.getPositiveUrl(videoId, episodeId, himax)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<VideoPositiveResponse>() {

                        @Override
                        public void doNext(VideoPositiveResponse response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        public void handleResponse(VideoPositiveResponse response) {
                            getView().showPositiveUrl(response, "当前电视剧配置不存在");
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            getView().showPositiveUrl(null, e.getMessage());
                            super.onError(e);
                        }
                    });
        } else {
            // When himax is false, the call and its handling match requestPositiveUrl.
            videoUrlInteractor.getPositiveUrl(videoId, episodeId)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<VideoPositiveResponse>() {

                        @Override
                        public void doNext(VideoPositiveResponse response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        public void handleResponse(VideoPositiveResponse response) {
                            getView().showPositiveUrl(response, "当前电视剧配置不存在");
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            getView().showPositiveUrl(null, e.getMessage());
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    public void loadVideoInfo() {
        // Reads both saved ids from PlayApi without waiting on any stream and passes them to the
        // view in a single call.
        getView().showVideoInfo(videoUrlInteractor.getVideoId(), videoUrlInteractor.getEpisodeId());
    }

    @Override
    public void saveSelection(int videoId, int episodeId) {
        // Only -1 is skipped, and any other videoId is saved, including other negative values. For
        // example, saveSelection(-1, 3) stores only episode 3.
        if (videoId != -1) videoUrlInteractor.saveVideoId(videoId);
        // Episode ids below zero are ignored, and 0 counts as a valid episode. For example,
        // saveSelection(7, -1) stores video 7 and leaves the episode untouched.
        if (episodeId >= 0) videoUrlInteractor.saveEpisodeId(episodeId);
    }

}
