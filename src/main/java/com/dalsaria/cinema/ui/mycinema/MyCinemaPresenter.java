/*
 * Fetches one page of the user's cinema list from UpApi and hands it to the view on the main
 * thread. Page 1 goes to showFirstPage and any other page to showNextPage. Each subscription is
 * registered with BasePresenter through addDisposable.
 */
package com.dalsaria.cinema.ui.mycinema;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.UpApi;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaFilterResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MyCinemaPresenter extends BasePresenter<MyCinemaContract.View> implements MyCinemaContract.Presenter {

    @Inject
    UpApi repository;

    @Inject
    public MyCinemaPresenter(MvpView mvpView) {
        super(mvpView);
    }


    @Override
    public void loadPage(int userId, final int page, int pageSize) {
        // page is final so the subscriber can read it later to choose which view method receives
        // the response.
        repository.requestUpCinemaList(userId, page, pageSize)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<UpCinemaFilterResponse>() {
                    // Only doNext and onSubscribe are overridden here, so failures follow
                    // ErrorHandlingSubscriber's own handling.
                    @Override
                    public void doNext(UpCinemaFilterResponse upCinemaFilterResponse) {
                        // Page 1 rebuilds the whole list; any other page is appended to it.
                        if (page == 1) {
                            getView().showFirstPage(upCinemaFilterResponse);
                        } else {
                            getView().showNextPage(upCinemaFilterResponse);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to BasePresenter so it is tracked with the
                        // presenter's other disposables.
                        MyCinemaPresenter.this.addDisposable(disposable);
                    }
                });
    }


}
