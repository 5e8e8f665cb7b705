/*
 * Fetches together-look data for the attached view: loadContent requests recommended channels,
 * refresh requests the home sections, and loadPage requests one channel's hall detail. Each call
 * observes on the main scheduler, hands its Disposable to the base presenter, and forwards the
 * response's data to the matching show method. On error, each runs the base subscriber's handling
 * and then passes the error to showError. channelUseCase serves the first two requests and
 * homeUseCase serves loadPage.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.RecommendChannelResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.RecommendHomeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallDetailResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TogetherLookPresenter extends BasePresenter<TogetherLookContract.View> implements TogetherLookContract.Presenter {

    /**
     * Used only by loadPage, for hall detail.
     */
    @Inject
    WatchTogetherApi homeUseCase;
    /**
     * Supplies both the recommended channels and the home sections.
     */
    @Inject
    TogetherLookApi channelUseCase;

    @Inject
    public TogetherLookPresenter(MvpView view) {
        super(view);
    }

    /**
     * 加载列表项
     */
    @Override
    public void loadContent() {
        // Results are observed on the main scheduler, so showChannels runs where it can update
        // views.
        channelUseCase.requestRecommendChannel()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<RecommendChannelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base presenter through addDisposable.
                        TogetherLookPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(RecommendChannelResponse response) {
                        // response.getData() may be null, and showChannels returns early on null.
                        getView().showChannels(response.getData());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base subscriber's handling runs before the view gets the error;
                        // showError only acts on one specific message.
                        super.onError(e);
                        getView().showError(e);
                    }
                });
    }

    @Override
    public void refresh() {
        channelUseCase.requestRecommendHome()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<RecommendHomeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        TogetherLookPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(RecommendHomeResponse response) {
                        // showHome ignores a null entity and keeps its earlier data when all
                        // sections are empty.
                        getView().showHome(response.getData());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showError(e);
                    }
                });
    }

    /**
     * 加载要播放项目的数据信息
     *
     * @param channelId 要播放项目的channelId
     * @param position  要播放项目的position
     */
    @Override
    public void loadPage(int channelId, int position) {
        // The callback captures position and returns it unchanged, so the header binds the detail
        // to the slot that asked for it.
        homeUseCase.getMovieHallDetail(channelId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MovieHallDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        TogetherLookPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(MovieHallDetailResponse response) {
                        getView().showHallDetail(response.getData(), position);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showError(e);
                    }
                });
    }

}
