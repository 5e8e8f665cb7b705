/*
 * Fetches the boot recommendation from BootApi and reports it to the attached view. loadRecommend
 * subscribes with observeOn(SchedulerConfig.io()), registers the subscription through
 * addDisposable, and routes any error to onLoadFailed. A successful response goes through
 * handleResponse, which shows the data only when it is non-null. dataManager is set by field
 * injection after construction, so it cannot be used in the constructor.
 */
package com.dalsaria.cinema.ui.boot;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.BootApi;
import com.dalsaria.cinema.provider.dal.net.http.response.boot.BootRecommendResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BootRecommendPresenter extends BasePresenter<BootRecommendContract.Viewer> implements BootRecommendContract.Presenter {
    @Inject
    BootApi dataManager;

    @Inject
    public BootRecommendPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadRecommend() {
        dataManager.getBootRecommend()
                .observeOn(SchedulerConfig.io())
                .subscribe(new ErrorHandlingSubscriber<BootRecommendResponse>() {
                    @Override
                    public void onError(RxCompatException e) {
                        // The base error handling runs first, then the view is told to close.
                        super.onError(e);
                        getView().onLoadFailed();
                    }

                    @Override
                    public void doNext(BootRecommendResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        BootRecommendPresenter.this.addDisposable(d);
                    }
                });
    }

    public void handleResponse(BootRecommendResponse response) {
        // A response without data is handled like a request error, so each response ends in one of
        // the two view callbacks.
        if (response.getData() != null) {
            getView().showRecommend(response.getData());
        } else {
            getView().onLoadFailed();
        }
    }


}
