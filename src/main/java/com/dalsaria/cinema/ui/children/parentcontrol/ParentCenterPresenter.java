/*
 * Fetches the parent-control settings from ParentControlApi and hands them to the view, caching
 * four of them in SpUtil, and sends edited settings back through the same API. Both requests
 * deliver their results on RxCompatTransformers.mainScheduler(), so the view callbacks run there.
 * Errors go first to ErrorHandlingSubscriber's own handling and then to the debug log. The
 * repository field is filled by member injection after the constructor returns, so neither method
 * may be called before injection is done.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.ParentControlApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.children.ParentControlInfoBean;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.children.ParentControlInfoResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads and saves the parent-control settings for ParentCenterContract.View. Every subscription
 * is passed to add on this presenter.
 */
public class ParentCenterPresenter extends BasePresenter<ParentCenterContract.View> implements ParentCenterContract.Presenter {
    private static final String TAG = ParentCenterPresenter.class.getSimpleName();

    @Inject
    ParentControlApi repository;

    @Inject
    public ParentCenterPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadParentControlInfo() {
        // observeOn moves only the delivery of results; the thread the request itself runs on is
        // set by whatever getParentControlInfo returns.
        repository.getParentControlInfo().observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<ParentControlInfoResponse>() {
                    @Override
                    public void doNext(ParentControlInfoResponse parentControlResponse) {
                        ParentControlInfoBean data = parentControlResponse.getData();
                        // A response with null data is ignored: the view is not updated and the
                        // stored preference values stay as they were.
                        if (data != null) {
                            getView().showParentControlInfo(parentControlResponse.getData());
                            // Only the name, single watch time and forbidden start and end are
                            // written to preferences. Sex and birth date are shown but not stored,
                            // and the view is updated before any of these writes.
                            SpUtil.putString(SpUtil.SpKey.KEY_CHILDREN_NAME, data.getBaby_name());
                            SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_SINGLE_WATCHING_DURATION, data.getSingle_watch_time());
                            SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START, data.getStop_start_time());
                            SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END, data.getStop_end_time());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ParentCenterPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException rxCompatException) {
                        // The superclass call keeps the shared error handling; the log line only
                        // adds a debug record of the exception.
                        super.onError(rxCompatException);
                        Log.d(TAG, "onError: " + rxCompatException);
                    }
                });
    }

    /**
     * Sends all seven values unchanged. onSubmitControlInfo is only called after a successful response.
     */
    @Override
    public void updateParentControl(int setup_type, String baby_name, int baby_sex, long baby_birth, int single_watch_time, int stop_start, int stop_end) {
        // The seven arguments go to the repository in the same order they arrive, and doNext below
        // never reads the response body.
        repository.updateParentControl(setup_type, baby_name, baby_sex, baby_birth, single_watch_time, stop_start, stop_end)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        ParentCenterPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void doNext(BaseHttpResponse baseHttpResponse) {
                        getView().onSubmitControlInfo();
                    }

                    @Override
                    public void onError(RxCompatException rxCompatException) {
                        super.onError(rxCompatException);
                        Log.d(TAG, "onError: " + rxCompatException);
                    }
                });
    }
}
