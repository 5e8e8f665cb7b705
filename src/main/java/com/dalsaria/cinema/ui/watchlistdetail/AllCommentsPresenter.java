/*
 * Fetches one page of a watchlist's comments from the injected comment API and passes it to the
 * attached view. The result is observed on the main scheduler, so showCommentList runs on the UI
 * thread. Each subscription is registered with the base presenter through addDisposable. Failures
 * go to ErrorHandlingSubscriber's own handling, and this class sends no error callback to the
 * view.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.WatchlistCommentApi;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AllCommentsPresenter extends BasePresenter<AllCommentsContract.CommentsView> implements AllCommentsContract.CommentsPresenter {

    private static final String TAG = AllCommentsPresenter.class.getSimpleName();
    @Inject
    WatchlistCommentApi commentRepository;

    @Inject
    AllCommentsPresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void loadCommentList(int tvlistId, int page, int pageSize) {
        Log.d(TAG, "getWatchlistCommentList() called getLoader: tvlistId = [" + tvlistId + "], page = [" + page + "], pageSize = [" + pageSize + "]");
        commentRepository.getCommentList(tvlistId, page, pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(Object response) {
                        // The cast assumes the API emits a WatchlistCommentListResponse. Any other
                        // type fails here with ClassCastException and never reaches the view.
                        deliverResponse((WatchlistCommentListResponse) response);
                    }

                    public void deliverResponse(WatchlistCommentListResponse response) {
                        getView().showCommentList(response);
                    }
                });
    }

}
