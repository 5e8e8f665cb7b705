/*
 * Presenter that turns each contract call into one repository request and hands the response back
 * to the view. Every method follows the same path: it calls WatchlistDetailApi and moves delivery
 * onto RxCompatTransformers.mainScheduler(). It then subscribes an ErrorHandlingSubscriber that
 * passes its Disposable to the base presenter's addDisposable, and in doNext the subscriber casts
 * the result and forwards it to the matching FilmListListener callback. Dagger must inject the
 * repository field before any of these methods run.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import com.dalsaria.cinema.provider.bll.repository.WatchlistDetailApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CreateWatchlistPresenter extends BasePresenter<CreateWatchlistContract.FilmListListener> implements
    CreateWatchlistContract.Presenter {

  /**
   * CreateWatchlistPresenter_MembersInjector fills this field after the constructor has run, so it
   * is still null inside the constructor.
   */
  @Inject
  WatchlistDetailApi repository;

  private static final String TAG = CreateWatchlistPresenter.class.getSimpleName();

  @Inject
  CreateWatchlistPresenter(MvpView mvpView) {
    super(mvpView);
  }


  @Override
  public void loadWatchlistDetail(int tvListId) {
    // observeOn sits before subscribe, so doNext, and with it the view callback, runs on the main
    // scheduler rather than wherever the repository emits.
    repository.getWatchlistDetailById(tvListId)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(new ErrorHandlingSubscriber() {

          @Override
          public void doNext(Object result) {
            // doNext receives an Object, so this cast assumes the repository emits a
            // WatchlistDetailResponse; any other type throws ClassCastException here.
            handleDetail((WatchlistDetailResponse) result);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Registering the Disposable lets the base presenter hold the subscription, and each
            // method below repeats this step.
            CreateWatchlistPresenter.this.addDisposable(d);
          }

          public void handleDetail(WatchlistDetailResponse result) {
            getView().onWatchlistDetailLoaded(result);
          }
        });
  }

  @Override
  public void loadWatchlistFilms(int tvListId, int page, int pageSize) {
    // page and pageSize are forwarded as given, and the view receives one page per call, so the
    // caller keeps the paging state.
    repository.getWatchlistFilmsPage(tvListId, page, pageSize)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void doNext(Object result) {
            handleFilms((WatchlistFilmsListResponse) result);
          }

          @Override
          public void onSubscribe(Disposable d) {
            CreateWatchlistPresenter.this.addDisposable(d);
          }

          public void handleFilms(WatchlistFilmsListResponse result) {
            getView().onWatchlistFilmsLoaded(result);
          }

        });
  }

  @Override
  public void shareWatchlist(int tvListId, int isShare) {
    Logger.log(TAG, "shareWatchlist() called getLoader: tvlistId = [" + tvListId + "], isShare = [" + isShare + "]");
    // isShare is sent to updateWatchlist unchanged, and the view gets the bare BaseHttpResponse
    // and must judge success itself.
    repository.updateWatchlist(tvListId, isShare)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void doNext(Object result) {
            handleShare((BaseHttpResponse) result);
          }

          @Override
          public void onSubscribe(Disposable d) {
            CreateWatchlistPresenter.this.addDisposable(d);
          }

          public void handleShare(BaseHttpResponse result) {
            getView().onShareWatchlistResult(result);
          }

        });
  }

  @Override
  public void deleteWatchlist(int tvListId) {
    // The delete is sent through the repository's followWatchlistDetail call, and its response
    // goes to onDeleteWatchlistResult.
    repository.followWatchlistDetail(tvListId)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void doNext(Object result) {
            handleDeleteWatchlist((BaseHttpResponse) result);
          }

          @Override
          public void onSubscribe(Disposable d) {
            CreateWatchlistPresenter.this.addDisposable(d);
          }

          public void handleDeleteWatchlist(BaseHttpResponse result) {
            getView().onDeleteWatchlistResult(result);
          }

        });
  }

  @Override
  public void deleteWatchlistFilm(int tvListId, int filmId) {
    Logger.log(TAG, "deleteWatchlistFilm() called getLoader: tvListId = [" + tvListId + "], filmId = [" + filmId + "]");
    // The response reaches onDeleteFilmResult without the film id, so the view must remember which
    // film it asked to remove.
    repository.deleteWatchlistFilm(tvListId, filmId)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void doNext(Object result) {
            handleDeleteFilm((BaseHttpResponse) result);
          }

          @Override
          public void onSubscribe(Disposable d) {
            CreateWatchlistPresenter.this.addDisposable(d);
          }

          public void handleDeleteFilm(BaseHttpResponse result) {
            getView().onDeleteFilmResult(result);
          }
        });
  }

  @Override
  public void deleteWatchlistAllFilms(int tvListId) {
    Logger.log(TAG, "deleteWatchlistAllFilms() called getLoader: tvListId = [" + tvListId + "]");
    // Clearing all films is sent through the repository's unfollowWatchlistDetail call for the
    // whole list id.
    repository.unfollowWatchlistDetail(tvListId)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(new ErrorHandlingSubscriber() {
          @Override
          public void doNext(Object result) {
            handleDeleteAll((BaseHttpResponse) result);
          }

          @Override
          public void onSubscribe(Disposable d) {
            CreateWatchlistPresenter.this.addDisposable(d);
          }

          public void handleDeleteAll(BaseHttpResponse result) {
            getView().onDeleteAllFilmsResult(result);
          }

        });

  }
}
