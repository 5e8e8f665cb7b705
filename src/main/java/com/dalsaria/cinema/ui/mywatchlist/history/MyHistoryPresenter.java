/*
 * Requests history pages and deletions from HistoryApi and passes each result back to the attached
 * view on the main scheduler. Both calls subscribe with an ErrorHandlingSubscriber and give their
 * Disposable to the base presenter, so pending requests are tracked there.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import com.dalsaria.cinema.provider.bll.repository.HistoryApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyHistoryResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MyHistoryPresenter extends BasePresenter<MyHistoryContract.View> implements MyHistoryContract.Presenter {

    private static final String TAG = "MyHistoryPresenter";

    @Inject
    HistoryApi historyApi;

    @Inject
    MyHistoryPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadHistory(int page, int pageSize) {
        // Results are moved to the main scheduler before doNext, because showHistory changes
        // views.
        historyApi.getMyHistory(page, pageSize)
                .observeOn(RxCompatTransformers.<MyHistoryResponse>mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MyHistoryResponse>() {
                    @Override
                    public void doNext(MyHistoryResponse result) {
                        MyHistoryPresenter.this.getView().showHistory(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription with the base presenter keeps it together
                        // with the presenter's other subscriptions.
                        MyHistoryPresenter.this.addDisposable(d);
                    }
                });
    }

    @Override
    public void deleteHistory(int tvid) {
        // The fragment passes 0 here to delete the whole history; the presenter forwards the value
        // unchanged.
        historyApi.deleteHistory(tvid)
                .observeOn(RxCompatTransformers.<BaseHttpResponse>mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<BaseHttpResponse>() {
                    @Override
                    public void doNext(BaseHttpResponse result) {
                        // A failed request never reaches doNext, so the view receives no
                        // showDeleteResult call for it.
                        MyHistoryPresenter.this.getView().showDeleteResult(result);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        MyHistoryPresenter.this.addDisposable(d);
                    }
                });
    }

}
