/*
 * Runs the select-film network calls through FavouriteApi and hands each result to the attached
 * view on the main scheduler. All three requests follow one pattern: observe on the main thread,
 * pass the subscription's Disposable to addDisposable, and cast the emitted object to the expected
 * response type before forwarding it. The view callbacks are called only from doNext; errors are
 * left to ErrorHandlingSubscriber.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.bll.repository.FavouriteApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SelectFilmPresenter extends BasePresenter<SelectFilmContract.View> implements SelectFilmContract.Presenter {
    private static final String TAG = SelectFilmPresenter.class.getSimpleName();

    /**
     * Set by the members injector after construction, so it cannot be used inside the constructor.
     */
    @Inject
    FavouriteApi interactor;

    @Inject
    SelectFilmPresenter(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * 获得自己关心的电影
     * @param watchListId 合集id
     */
    @Override
    public void loadFavourites(int page, int pageSize, @Nullable int watchListId) {
        // Only delivery is moved to the main scheduler, which showFavourites needs because it
        // touches views.
        interactor.requestFavourites(page, pageSize, watchListId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        // The cast assumes requestFavourites emits a MyFavouriteResponse; any
                        // other type throws ClassCastException inside doNext.
                        onFavouritesLoaded((MyFavouriteResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription goes to BasePresenter's addDisposable so it is tracked
                        // with the presenter's other requests.
                        SelectFilmPresenter.this.addDisposable(disposable);
                    }
                });
    }

    public void onFavouritesLoaded(MyFavouriteResponse response){
        // Runs on the main thread and reaches the fragment that attached itself in onCreate.
        getView().showFavourites(response);
    };

    /**
     * 添加电影到列表
     * @param watchListId 合集id
     */
    @Override
    public void addFilm(int watchListId, String filmId) {
        // filmId is the string form of the selected item's sid.
        interactor.requestAddFilm(watchListId, filmId).observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        onAddResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        SelectFilmPresenter.this.addDisposable(disposable);
                    }
                });
    }

    public void onAddResponse(BaseHttpResponse response){
        getView().onAddResult(response);
    };

    /**
     * 从合集删除电影
     * @param watchListId 合集id
     */
    @Override
    public void removeFilm(int watchListId, int filmId) {
        // Same flow as addFilm, but the film id is an int.
        interactor.requestRemoveFilm(watchListId, filmId).
                observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        onRemoveResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        SelectFilmPresenter.this.addDisposable(disposable);
                    }
                });
    }

    public void onRemoveResponse(BaseHttpResponse response){
        getView().onRemoveResult(response);
    };
}
