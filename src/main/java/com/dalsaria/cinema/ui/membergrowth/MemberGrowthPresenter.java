/*
 * Presenter for the member growth screen that turns each request in MemberGrowthContract.Presenter
 * into one repository call and passes the response payload to the matching view method. The three
 * repositories arrive by field injection after the constructor hands the view to BasePresenter, so
 * no request method may run before injection completes. Every call moves results to a main-thread
 * scheduler (refreshAccount through SchedulerConfig) and registers its Disposable with
 * addDisposable. None of the subscribers overrides error handling, so failures are left to
 * ErrorHandlingSubscriber.
 */
package com.dalsaria.cinema.ui.membergrowth;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberGrowthApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBindResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskCompleteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.JumpGrowthDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 会员成长体系
 */
public class MemberGrowthPresenter extends BasePresenter<MemberGrowthContract.IView> implements MemberGrowthContract.Presenter {

  /**
   * Each load method subscribes on its own and hands the Disposable to addDisposable before any
   * result arrives. The View callbacks therefore fire at most once per call, and only for
   * responses that reach doNext.
   */
  private static final String TAG = MemberGrowthPresenter.class.getSimpleName();
  /**
   * Serves the level list, level info, task list, detail jump and task completion requests.
   */
  @Inject MemberGrowthApi growthRepository;

  /**
   * Read only by loadAccountBindUrl.
   */
  @Inject AccountSessionApi accountBindRepository;

  /**
   * Read only by refreshAccount.
   */
  @Inject LoginApi userAccountRepository;

  @Inject
  public MemberGrowthPresenter(MvpView view) {
    super(view);
  }

  @Override
  public void loadVipLevelList() {
    Log.d(TAG, "getVipLevelList: ");
    growthRepository
        .getMemberLevel()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {

              @Override
              public void onSubscribe(Disposable d) {
                MemberGrowthPresenter.this.addDisposable(d);
              }

              @Override
              public void doNext(Object response) {
                // The cast expects getMemberLevel to emit MemberLevelResponse; any other type
                // throws ClassCastException inside doNext.
                onLevelResponse((MemberLevelResponse) response);
              }

              private void onLevelResponse(MemberLevelResponse response) {
                // getData() is passed on unchanged, so a null or empty list reaches
                // showVipLevelList as is.
                getView().showVipLevelList(response.getData());
              }

              // Only this subscriber overrides doComplete, and the empty body means completion
              // does nothing further here.
              @Override
              public void doComplete() {}
            });
  }

  @Override
  public void loadGrowthLevelInfo() {
    // On the hotel channel no request is made and showGrowthLevelInfo is not called, so the view
    // keeps whatever it showed before.
    if (HotelChecker.isHotelChannel()) return;
    growthRepository
        .getMemberLevelInfo()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {

              @Override
              public void onSubscribe(Disposable d) {
                MemberGrowthPresenter.this.addDisposable(d);
              }

              @Override
              public void doNext(Object response) {
                onLevelInfoResponse((MemberLevelInfoResponse) response);
              }

              private void onLevelInfoResponse(MemberLevelInfoResponse response) {
                getView().showGrowthLevelInfo(response.getData());
              }
            });
  }

  @Override
  public void loadGrowthTasks() {
    growthRepository
        .getGrowthTasks()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {

              @Override
              public void onSubscribe(Disposable d) {
                MemberGrowthPresenter.this.addDisposable(d);
              }

              @Override
              public void doNext(Object response) {
                onGrowthTasksResponse((GrowthTaskResponse) response);
              }

              private void onGrowthTasksResponse(GrowthTaskResponse response) {
                getView().showGrowthTasks(response.getData());
              }
            });
  }

  @Override
  public void loadAccountBindUrl() {
    accountBindRepository
        .bindAccount()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {

              @Override
              public void onSubscribe(Disposable d) {
                MemberGrowthPresenter.this.addDisposable(d);
              }

              @Override
              public void doNext(Object response) {
                onAccountBindResponse((AccountBindResponse) response);
              }

              private void onAccountBindResponse(AccountBindResponse response) {
                // Expects getData() to be non-null, because its url is read directly.
                getView().showAccountBindUrl(response.getData().getUrl());
              }
            });
  }

  /**
   * Uses SchedulerConfig.applySchedulers() instead of RxCompatTransformers.mainScheduler(),
   * unlike the other loads. The AccountEntity result is not passed on; the view only learns that a
   * refresh finished.
   */
  @Override
  public void refreshAccount() {
    userAccountRepository
            .getAccountInfo(false)
            .compose(SchedulerConfig.applySchedulers())
            .subscribe(
                    new ErrorHandlingSubscriber() {

                      @Override
                      public void onSubscribe(Disposable d) {
                        MemberGrowthPresenter.this.addDisposable(d);
                      }

                      @Override
                      public void doNext(Object response) {
                        // Unlike the other requests, getAccountInfo emits the entity itself rather
                        // than a response wrapper, so the cast targets AccountEntity.
                        onAccountResponse((AccountEntity) response);
                      }

                      private void onAccountResponse(AccountEntity reponse) {
                          getView().onAccountRefreshed();
                      }
                    });
  }

  @Override
  public void jumpGrowthDetail() {
    growthRepository
        .getJumpGrowthDetail()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {

              @Override
              public void onSubscribe(Disposable d) {
                MemberGrowthPresenter.this.addDisposable(d);
              }

              @Override
              public void doNext(Object response) {
                onJumpDetailResponse((JumpGrowthDetailResponse) response);
              }

              private void onJumpDetailResponse(JumpGrowthDetailResponse response) {
                // A response without data produces no toast; when data is present, toast_info goes
                // to the view even if it is null or empty.
                if (response.getData() != null) {
                  String toast_info = response.getData().getToast_info();
                  getView().showToast(toast_info);
                }
              }
            });
  }

  @Override
  public void completeGrowthTask(String taskId) {
    // taskId goes to the repository unchanged; nothing here checks it for null or empty.
    growthRepository
        .completeGrowthTask(taskId)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {

              @Override
              public void onSubscribe(Disposable d) {
                MemberGrowthPresenter.this.addDisposable(d);
              }

              @Override
              public void doNext(Object response) {
                onCompleteResponse((GrowthTaskCompleteResponse) response);
              }

              private void onCompleteResponse(GrowthTaskCompleteResponse response) {
                // The payload is passed on unchanged, so the view must handle a null result
                // itself.
                getView().showTaskCompleteResult(response.getData());
              }
            });
  }
}
