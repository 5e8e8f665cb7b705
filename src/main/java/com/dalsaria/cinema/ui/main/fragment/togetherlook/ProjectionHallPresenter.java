/*
 * Fetches one page of a projection hall list through TogetherLookApi and passes its items to the
 * attached view on the main scheduler.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;
import com.dalsaria.cinema.provider.dal.net.http.response.togetherlook.ProjectionHallResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ProjectionHallPresenter extends BasePresenter<TogetherLookHallContract.View> implements TogetherLookHallContract.Presenter {

    /**
     * Set by field injection after construction, and selectPosition depends on it being present.
     */
    @Inject
    TogetherLookApi manager;

    @Inject
    public ProjectionHallPresenter(MvpView mvpView) {
        super(mvpView);
    }


    //查询放映大厅
    @Override
    public void selectPosition(int position, int pageNum, int pageSize, int pageIndex) {
        manager.requestProjectionHall(position, pageNum, pageSize).observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        // Only doNext is overridden here, so failures are left to
                        // ErrorHandlingSubscriber's own handling.
                        handleResponse((ProjectionHallResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is registered through addDisposable, which ties it to
                        // the presenter's disposable handling.
                        ProjectionHallPresenter.this.addDisposable(disposable);
                    }

                    public void handleResponse(ProjectionHallResponse projectionHallResponse) {
                        getView().showRecommendItems(projectionHallResponse.getData(), position, pageIndex);
                    }

                });
    }


}
