/*
 * Fetches follow-up pages and cancels follows through the injected FollowUpApi, then forwards each
 * result to the view. Every request observes its result on the main thread, hands its Disposable
 * to addDisposable, and updates the view only from doNext. Requests run independently, with no
 * shared state beyond the service and the view.
 */
package com.dalsaria.cinema.ui.followup;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.FollowUpApi;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelUpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followup.AccountFollowUpResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FollowUpPresenter extends BasePresenter<FollowUpContract.FollowUpViewApi> implements FollowUpContract.FollowUpPresenterApi {

    /**
     * Filled by field injection; every request method goes through it.
     */
    @Inject
    FollowUpApi service;

    @Inject
    FollowUpPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadPage(final int page) {
        // Requests pages of 20 items; results are observed on the main thread so the view is
        // updated there.
        service.followUser(page, 20).observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<AccountFollowUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doNext(AccountFollowUpResponse response) {
                // Page 1 replaces the list and passes total_pages and total; any other page
                // number, for example 2, only appends its items.
                if (page == 1)
                    getView().showPage(response.getData(), response.getPagination().getTotal_pages(), response.getPagination().getTotal());
                else
                    getView().appendItems(response.getData());
            }
        });
    }

    @Override
    public void cancelFollow(final int id) {
        service.cancelFollowUp(id).observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<AccountCancelUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doNext(AccountCancelUpResponse response) {
                // Reports the id that was requested, not one read from the response.
                getView().onFollowCancelled(id);
            }
        });
    }

    @Override
    public void refresh() {
        // Calls cancelAllFollowUps and, on a response, reports onAllFollowsCancelled; no page load
        // is issued here.
        service.cancelAllFollowUps().observeOn(SchedulerConfig.mainThread()).subscribe(new ErrorHandlingSubscriber<AccountCancelUpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void doNext(AccountCancelUpResponse response) {
                getView().onAllFollowsCancelled();
            }
        });
    }
}
