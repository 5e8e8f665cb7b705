/*
 * Sends the create-hall request through the WatchTogetherApi repository, then refreshes the stored
 * hall config through the LoginApi repository while reporting success to the view. Both responses
 * are observed on the main scheduler, so the view calls run on the UI thread. Each subscription's
 * Disposable goes to addDisposable.
 */
package com.dalsaria.cinema.ui.screenhall;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallConfigResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 创建影厅
 */

 public class CreateScreenHallPresenter extends BasePresenter<CreateScreenHallContract.View> implements CreateScreenHallContract.Presenter {

    @Inject
    WatchTogetherApi screenHallRepository;
    @Inject
    LoginApi movieHallRepository;

    @Inject
    CreateScreenHallPresenter(MvpView view) {
        super(view);
    }


    /**
     * 创建/分享影厅
     */
    @Override
    public void createScreenHall(long filmId, String filmName, long publishTime) {
        // Shows the loading dialog before the request. Both doNext and onError dismiss it, so the
        // dialog does not outlive the call.
        getView().showLoadingDialog("");
        screenHallRepository.createScreenHall(filmId, filmName, publishTime).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void doNext(Object data) {
                // An unchecked cast: a response of any other type throws ClassCastException here.
                ScreenHallCreateData createData = (ScreenHallCreateData) data;
                //更新剩余数量
                fetchHallConfig();
                getView().dismissLoading();
                getView().showCreateSuccess(createData);
            }

            @Override
            public void onSubscribe(Disposable d) {
                CreateScreenHallPresenter.this.addDisposable(d);
            }

            @Override
            public void onError(RxCompatException e) {
                // Calls the base handling first, then dismisses loading and shows a toast.
                super.onError(e);
                getView().dismissLoading();
                String message = e.getMessage();
                // A blank message is skipped, so no empty toast appears.
                if (!FormatUtil.isBlank(message)) {
                    getView().showToast2(message);
                }
            }
        });
    }



    /**
     * 获取影厅信息  更新券
     */
    private void fetchHallConfig() {
        // There is no onError override here, so a failed refresh goes to ErrorHandlingSubscriber's
        // own handling and the stored values stay as they were.
        movieHallRepository.getMovieHallConfig().observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void doNext(Object data) {
                MovieHallConfigResponse response = (MovieHallConfigResponse) data;
                // A null response or null data leaves both stored preferences unchanged.
                if (response != null && response.getData() != null) {
                    // This is the count that the activity's resetFilmSelection reads to build its
                    // ticket text and decide whether to play the no-ticket animation.
                    SpUtil.putInt(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT, response.getData().getMovie_hall_ticket_count());
                    SpUtil.putInt(SpUtil.SpKey.KEY_IS_CLOSE_BULLET, response.getData().getIs_close_bullet());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                CreateScreenHallPresenter.this.addDisposable(d);
            }
        });
    }
}
