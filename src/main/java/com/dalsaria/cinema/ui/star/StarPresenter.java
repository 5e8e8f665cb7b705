/*
 * Fetches one page of the star list from StarApi, observes it on the main scheduler and passes the
 * entity list to the view's showStars. The subscription's disposable is registered with
 * addDisposable. Failures are left to the base error handler, so the view gets no call.
 */
package com.dalsaria.cinema.ui.star;

import com.dalsaria.cinema.provider.bll.repository.StarApi;
import com.dalsaria.cinema.provider.dal.net.http.response.childstar.StarListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * 获取星星作者信息列表的逻辑
 */

public class StarPresenter extends BasePresenter<StarContract.StarListView> implements StarContract.StarListPresenter {
    /**
     * Set by field injection after construction.
     */
    @Inject
    StarApi starRepository;

    WeakReference<StarContract.StarListView> viewRef;


    @Inject
    public StarPresenter(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * 获取星星作者信息列表的逻辑
     */
    @Override
    public void loadStars(int page, int pageSize) {
        starRepository.requestStarList(page,pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber(){
                    @Override
                    public void doNext(Object o) {
                        // The reply is cast to StarListResponse before its data is handed on.
                        handleStars((StarListResponse)o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        StarPresenter.this.addDisposable(disposable);
                    }
                });
    }

    private void handleStars(StarListResponse data) {
        // A null or empty list that reaches showStars is ignored there.
        getView().showStars(data.getData());
    }
}
