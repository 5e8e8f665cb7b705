/*
 * Turns the view's requests into FollowWatchlistApi calls: pages of 20 follows, cancelling one
 * follow, or cancelling all. Results are observed on the main thread. Each subscription's
 * Disposable is passed to BasePresenter through addDisposable. The view only hears of successful
 * responses, through doNext of ErrorHandlingSubscriber: the first page is shown fresh, later pages
 * are appended, a cancel removes one row, and a clear shows the empty state.
 */
package com.dalsaria.cinema.ui.followlist;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.FollowWatchlistApi;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountCancelWatchListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.followlist.AccountFollowWatchListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class FollowWatchListPresenter extends BasePresenter<FollowWatchListContract.View> implements FollowWatchListContract.Presenter {

    @Inject
    FollowWatchlistApi watchListService;
    private WeakReference<FollowWatchListContract.View> viewRef;

    @Inject
    FollowWatchListPresenter(MvpView view) {
        super(view);
        if (view instanceof FollowWatchListContract.View) {
            // Held weakly so a pending request does not keep the view alive. viewRef stays null if
            // the view passed in is not a FollowWatchListContract.View.
            viewRef = new WeakReference<>((FollowWatchListContract.View) view);
        }
    }

    @Override
    public void loadWatchList(final int page) {
        // Page size is fixed at 20. The fragment's prefetch threshold of 6 is counted within these
        // pages.
        watchListService.followWatchlist(page, 20)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AccountFollowWatchListResponse>() {
                    @Override
                    public void onSubscribe(Disposable subscribe) {
                        // Registering the Disposable lets BasePresenter manage the request's
                        // lifetime along with the presenter's.
                        FollowWatchListPresenter.this.addDisposable(subscribe);
                    }

                    @Override
                    public void doNext(AccountFollowWatchListResponse listResData) {
                        // Page 1 carries the pagination totals and replaces the grid. Any other
                        // page number only appends its data.
                        if (page == 1) {
                            viewRef.get().showWatchList(listResData.getData(), listResData.getPagination().getTotal_pages(), listResData.getPagination().getTotal());
                        } else {
                            viewRef.get().appendWatchList(listResData.getData());
                        }
                    }
                });
    }

    @Override
    public void cancelWatch(int position) {
        // The fragment passes the follow id here, despite the parameter's name.
        watchListService.cancelWatchlistFollowById(position)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AccountCancelWatchListResponse>() {
                    @Override
                    public void onSubscribe(Disposable subscribe) {
                        FollowWatchListPresenter.this.addDisposable(subscribe);
                    }

                    @Override
                    public void doNext(AccountCancelWatchListResponse listResData) {
                        // The same value goes back to the view. The view removes its stored
                        // cancelPosition, not this value.
                        viewRef.get().removeWatchItem(position);
                    }
                });
    }

    @Override
    public void clearWatchList() {
        watchListService.cancelAllWatchlistFollows()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AccountCancelWatchListResponse>() {
                    @Override
                    public void onSubscribe(Disposable subscribe) {
                        FollowWatchListPresenter.this.addDisposable(subscribe);
                    }

                    @Override
                    public void doNext(AccountCancelWatchListResponse listResData) {
                        // After a successful clear the view resets itself to the empty state.
                        viewRef.get().showEmptyState();
                    }
                });
    }
}
