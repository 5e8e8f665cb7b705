/*
 * Fetches an actor's detail and movie pages from StarApi, observes the replies on the main
 * scheduler and forwards the payloads to the attached view. The disposable for each subscription
 * is registered through addDisposable on the presenter. A failed movie request reaches the view as
 * a null list, while a failed detail request produces no view call.
 */
package com.dalsaria.cinema.ui.star;

import com.dalsaria.cinema.provider.bll.repository.StarApi;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarMovieListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 星星作者详情的逻辑
 */

public class StarDetailPresenter extends BasePresenter<StarDetailContract.DetailView> implements StarDetailContract.DetailPresenter {
    /**
     * Filled by field injection after the constructor runs, so it is not yet set inside the
     * constructor.
     */
    @Inject
    StarApi starRepository;

    @Inject
    public StarDetailPresenter(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * 获取作者作品列表的逻辑
     */
    @Override
    public void loadMovies(int page, int pageSize, int actorId) {
        starRepository.requestStarMovies(page, pageSize, actorId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        // The reply is cast to StarMovieListResponse, and its data list is handed
                        // to the view unchanged.
                        handleMovies((StarMovieListResponse) o);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base handler runs first, and only then is the view told about the
                        // failure.
                        super.onError(e);
                        // A failed page is passed on as empty, so the next trigger asks for it again.
                        getView().showMovies(null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        StarDetailPresenter.this.addDisposable(disposable);
                    }
                });
    }

    private void handleMovies(StarMovieListResponse data) {
        getView().showMovies(data.getData());

    }

    /**
     * 获取作者详细信息页的逻辑
     */
    @Override
    public void loadDetail(int actorId) {
        // There is no onError override here, so a failed request leaves the background as it was
        // and only the base handler sees the error.
        starRepository.requestStarDetail(actorId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleDetail((StarDetailResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        StarDetailPresenter.this.addDisposable(disposable);
                    }
                });
    }

    private void handleDetail(StarDetailResponse data) {
        // Passes data.getData() straight through; showDetail ignores a null value.
        getView().showDetail(data.getData());
    }
}
