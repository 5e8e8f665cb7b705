/*
 * Requests one page of recommended watchlist items through the injected interactor. Results are
 * switched to the main scheduler and handed to the view's showRecommend. Each subscription is
 * passed to the base presenter's addDisposable so it is tracked there. No error method is
 * overridden here, so failures are left to ErrorHandlingSubscriber.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import com.dalsaria.cinema.provider.bll.repository.RecommendWatchlistApi;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendWatchlistResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RecommendWatchlistPresenter extends BasePresenter<WatchListContract.View> implements WatchListContract.Presenter {
    /**
     * Because this is field injection, the field is filled after construction, and loadPage must
     * not run before injection completes.
     */
    @Inject
    RecommendWatchlistApi interactor;

    @Inject
    public RecommendWatchlistPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadPage(int currentPage) {
        // currentPage is forwarded unchanged, and each call starts a separate request.
        interactor.requestRecommendWatchlist(currentPage)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<RecommendWatchlistResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        RecommendWatchlistPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(RecommendWatchlistResponse response) {
                        // Thanks to the observeOn above, this runs on the main scheduler, so the
                        // view can be updated directly.
                        getView().showRecommend(response);
                    }
                });
    }
}
