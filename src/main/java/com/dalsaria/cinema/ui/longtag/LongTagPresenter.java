/*
 * Loads one page of play bills for a tag from the injected FilmPlayBillApi and passes the list to
 * the attached view on the main thread. Each call makes a new subscription, and its Disposable is
 * handed to addDisposable so the base presenter can track it.
 */
package com.dalsaria.cinema.ui.longtag;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.FilmPlayBillApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class LongTagPresenter extends BasePresenter<LongTagContract.View> implements LongTagContract.Presenter {
    @Inject
    FilmPlayBillApi filmPlayBillRepository;

    @Inject
    public LongTagPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadPlayBills(int tagId, int page, int pageSize) {
        filmPlayBillRepository.getFilmPlayBills(tagId, page, pageSize)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<List<DBFilmPlayBillViewModule>>() {
                    @Override
                    public void doNext(List<DBFilmPlayBillViewModule> dbFilmPlayBillViewModules) {
                        showPlayBills(dbFilmPlayBillViewModules);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Helper inside the subscriber that forwards the list to the view returned by
                    // getView.
                    public void showPlayBills(List<DBFilmPlayBillViewModule> playBillViewModules) {
                        getView().showPlayBills(playBillViewModules);
                    }
                });
    }
}
