/*
 * Fetches history pages and sends deletes through the injected API, with schedulers applied by a
 * shared config, and passes each result to the attached view. Every subscription is handed to the
 * presenter's disposables. Page 1 goes to showHistory and any other page goes to appendHistory. A
 * delete reports a code that is derived from the id sent, not from the response body.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.CinemaHistoryApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory.CinemaHistoryResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CinemaHistoryPresenter extends BasePresenter<CinemaHistoryContract.View> implements CinemaHistoryContract.Presenter{

    @Inject CinemaHistoryApi historyService;

    @Inject
    CinemaHistoryPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadPage(int page, int nums) {

        historyService.getCinemaHistory(page,nums).compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<CinemaHistoryResponse>() {
                    @Override
                    public void doNext(CinemaHistoryResponse cinemaHistoryResponse) {
                        handleResponse(cinemaHistoryResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands this request's subscription to the base presenter's disposable
                        // set.
                        CinemaHistoryPresenter.this.addDisposable(d);
                    }

                    public void handleResponse(CinemaHistoryResponse data) {
                        // Branches on the page number captured from the call, so a response is
                        // routed by the page that was asked for, not by anything in the data.
                        if (page == 1) {
                            getView().showHistory(data);
                        } else {
                            getView().appendHistory(data);
                        }
                    }
                });
    }

    @Override
    public void deleteHistory(int id) {
        historyService.deleteCinemaHistory(id).compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<BaseHttpResponse>() {
                    @Override
                    public void doNext(BaseHttpResponse cinemaHistoryResponse) {
                        handleResponse(cinemaHistoryResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        CinemaHistoryPresenter.this.addDisposable(d);
                    }

                    public void handleResponse(BaseHttpResponse data) {

                        // An id above 0 is a single delete and yields 0. The -1 sent by clear-all,
                        // or any id of 0 or below, yields 1, which the view treats as clearing
                        // everything.
                        getView().onDeleteResult(id > 0 ? 0 : 1);
                    }
                });
    }

}
