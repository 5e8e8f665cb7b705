/*
 * Runs the requests behind the second watchlist screen and forwards each result to the view. Every
 * load method subscribes to one repository call and moves its callbacks onto the main scheduler.
 * Each subscription is registered with the base presenter through addDisposable. Error handling
 * varies by method: some keep the subscriber's default, while others show an error, hide loading
 * or report a null page. loadData also remembers its own subscription, so the next call can cancel
 * it.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import com.dalsaria.cinema.provider.bll.repository.WatchListV2Api;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2CardInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DivTagResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2TvRecommendResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class WatchListV2Presenter extends BasePresenter<WatchListV2Contract.View> implements WatchListV2Contract.Presenter {

    /**
     * Filled by field injection after the constructor returns, so it is null inside the
     * constructor and is used only by the load methods.
     */
    @Inject
    WatchListV2Api repository;

    /**
     * The view arrives as a plain MvpView binding and is handed to BasePresenter; the methods
     * below reach it through getView().
     */
    @Inject
    public WatchListV2Presenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadTvRecommend() {
        // observeOn puts the success and error callbacks on the main scheduler, so the view is
        // only called from there.
        repository.requestTvRecommend().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2TvRecommendResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription with the base presenter keeps this request
                        // tracked together with the presenter's other requests.
                        WatchListV2Presenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(WatchListV2TvRecommendResponse watchListV2TvRecommendResponse) {
                        getView().showTvRecommend(watchListV2TvRecommendResponse);
                    }
                });
    }


    @Override
    public void loadCardInfo() {
        // Failures here fall to ErrorHandlingSubscriber's default handling; the view is not told.
        repository.requestCardInfo().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2CardInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        WatchListV2Presenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(WatchListV2CardInfoResponse watchListV2CardInfoResponse) {
                        getView().showCardInfo(watchListV2CardInfoResponse);
                    }
                });
    }

    @Override
    public void setSignIn() {
        repository.requestSetSignIn().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2SetSignInResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        WatchListV2Presenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(WatchListV2SetSignInResponse response) {
                        getView().showSignInSet(response);
                    }

                    // Replaces the default error handling entirely, without calling super, and
                    // shows the exception's text in the view.
                    @Override
                    public void onError(RxCompatException throwable) {
                        getView().showError(throwable.toString());
                    }
                });
    }

    @Override
    public void signIn() {
        // Like loadCardInfo, a failure here gets only the subscriber's default handling.
        repository.requestSignIn().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2SignInResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        WatchListV2Presenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(WatchListV2SignInResponse response) {
                        getView().showSignIn(response);
                    }
                });
    }

    @Override
    public void loadDivTags() {
        repository.requestDivTags().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2DivTagResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        WatchListV2Presenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(WatchListV2DivTagResponse watchListV2DivTagResponse) {
                        getView().showDivTags(watchListV2DivTagResponse);
                    }

                    @Override
                    public void onError(RxCompatException throwable) {
                        // The default handling runs first; the view is then told to hide loading,
                        // because no showDivTags call will follow.
                        super.onError(throwable);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Holds the subscription of the latest loadData request only; the other load methods never
     * store here, so loadData cannot cancel them.
     */
    private Disposable disposable;

    @Override
    public void loadData(int type, int page, int pageSize) {
        // Cancel the previous data request before starting a new one
        if (disposable != null) {
            // Example: loadData(t, 1, 20) followed by loadData(t, 2, 20) before page 1 returns
            // disposes the page 1 request, so only page 2 reaches showData.
            disposable.dispose();
        }
        repository.requestData(type, page, pageSize).observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<WatchListV2DataResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        WatchListV2Presenter.this.addDisposable(d);
                        // Stored in addition to being registered, so the next loadData call can
                        // cancel just this request.
                        WatchListV2Presenter.this.disposable = d;
                    }

                    @Override
                    public void doNext(WatchListV2DataResponse response) {
                        // page is the argument captured from this call, which lets the view match
                        // a response to the page it asked for.
                        getView().showData(page, response);
                    }

                    @Override
                    public void onError(RxCompatException throwable) {
                        super.onError(throwable);
                        // After the default handling, the failed page is still reported as
                        // showData with a null response, so the view must accept null there.
                        getView().showData(page, null);
                    }
                });
    }
}
