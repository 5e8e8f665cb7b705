/*
 * Backs the play-detail screen. View requests become repository calls through RxJava, results are
 * observed on the main scheduler, and they are passed back to the view returned by getView(). Most
 * server subscriptions are handed to BasePresenter's addDisposable, but the menu auto-dismiss
 * timers share the single disposable field, so only the latest one stays live. showMenu stores the
 * dialog that onRetry and onPlayerReady act on later. loadMovieHallConfig finds a local proxy host
 * and saves it in SpUtil, and requestHotelPlayUrl reads it back to choose between the given URL
 * and a cached one.
 */
package com.dalsaria.cinema.ui.play;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.MovieDetailApi;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.provider.dal.net.http.SkipResponse;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.CacheVodUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.EpisodePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SinglePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.GetCodecResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.dalsaria.cinema.ui.play.view.menu.PlayMenuDialog;
import com.dalsaria.cinema.util.host.IpScanner;
import com.dalsaria.cinema.util.host.ScanCallback;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * The presenter for the play-detail view. It also implements PlayDetailView, so view events such
 * as onClick, onRetry and the transport controls are handled here. All view updates go through
 * getView() from BasePresenter.
 */
public class PlayDetailPresenter extends BasePresenter<PlayDetailContract.PlayDetailDataView> implements PlayDetailContract.PlayDetailView {
    private static final int TIMEOUT_SECONDS = 5;

    /**
     * The repositories are field-injected. The constructor only passes the view to BasePresenter,
     * so none of the request methods below can run before injection has filled these fields.
     */
    @Inject
    PlayApi playRepository;
    @Inject
    MemberApi accountBgRepository;
    @Inject
    KeyValueStore playSettingsRepository;
    @Inject
    MainApi playConfigRepository;
    @Inject
    MovieDetailApi favoriteRepository;
    @Inject
    LoginApi accountRepository;
    /**
     * Holds the pending menu auto-dismiss timer. onRetry and showMenu each dispose the previous
     * timer before storing their own, and onPlayerReady disposes it. At most one dismissal is ever
     * queued through this field.
     */
    Disposable disposable;
    private int position;


    /**
     * The menu most recently passed to showMenu. It stays null until then, and while it is null,
     * onRetry and onPlayerReady leave the dialog alone.
     */
    private PlayMenuDialog dialog;

    /**
     * The injector supplies the MvpView, and BasePresenter keeps it for getView().
     */
    @Inject
    PlayDetailPresenter(MvpView mvpView) {
        super(mvpView);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Restarts the 5-second auto-dismiss countdown, but only once a menu has been stored.
     * onSubscribe disposes the older timer, so each call pushes the dismissal back. Example: calls
     * at t=0 s and t=3 s dismiss the menu at t=8 s, not at t=5 s.
     */
    @Override
    public void onRetry() {
        if (dialog != null) {
            Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Disposing first cancels any countdown started by showMenu or an
                            // earlier onRetry, so two timers never race to dismiss the same
                            // dialog.
                            if (disposable != null) {
                                disposable.dispose();
                            }
                            disposable = d;
                        }

                        @Override
                        public void doNext(Long num) {

                        }

                        @Override
                        public void doComplete() {
                            // Dismisses whatever the dialog field holds when the timer ends, then
                            // releases this timer's subscription.
                            dialog.dismiss();
                            if (disposable != null) {
                                disposable.dispose();
                            }
                        }
                    });
        }
    }


    /**
     * These three transport controls forward straight to the view with no state or request of
     * their own.
     */
    @Override
    public void togglePlay() {
        getView().onPlayPause();
    }

    @Override
    public void seekBackward() {
        getView().onSeekBack();

    }

    @Override
    public void seekForward() {
        getView().onSeekAhead();

    }

    /**
     * Fetches account background data and passes its play_buy_vip_bg text to setPendingTitle, with
     * null replaced by "", so the view always gets a string. The subscription is not registered
     * with addDisposable.
     */
    @Override
    public void requestPayRecommend() {
        accountBgRepository.requestAccountBg()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AccountBgResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void doNext(AccountBgResponse accountBgResponse) {
                        handleAccountBg(accountBgResponse);
                    }

                    private void handleAccountBg(AccountBgResponse data) {
                        getView().setPendingTitle(data.getData().getPlay_buy_vip_bg() != null ? data.getData().getPlay_buy_vip_bg() : "");
                    }
                });
    }

    /**
     * Loads recommendations for the given drama id. The list is shown only while getView() is
     * still non-null, so a result arriving after the view is gone is dropped.
     */
    @Override
    public void requestRecommendNext(int currentDrama) {
        playRepository.requestRecommendNext(currentDrama)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<RecommendNextResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void doNext(RecommendNextResponse recommendNextResponse) {
                        handleRecommendNext(recommendNextResponse);
                    }

                    private void handleRecommendNext(RecommendNextResponse data) {
                        if (getView() != null) {
                            getView().showRecommendList(data.getData());
                        }
                    }
                });
    }

    /**
     * On success the banners are shown. On failure the base error handling runs first, then
     * showNoBanner lets the view handle the empty state. Both paths skip the view when getView()
     * is null.
     */
    @Override
    public void requestRecommendBanner(int currentEpisode) {//推荐
        playRepository.requestRecommendBanner(currentEpisode)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<RecommendBannerResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void doNext(RecommendBannerResponse recommendBannerResponse) {
                        handleRecommendBanners(recommendBannerResponse);
                    }

                    private void handleRecommendBanners(RecommendBannerResponse data) {
                        if (getView() != null) getView().showRecommendBanners(data.getData());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        if (getView() != null) getView().showNoBanner();

                    }
                });
    }

    /**
     * Reads the int stored under currentDefinition and emits it boxed as an Integer. This is the
     * value that requestLanguage later casts back.
     */
    private void emitSettingValue(int currentDefinition, ObservableEmitter<Object> objectObservableEmitter) throws Exception {
        objectObservableEmitter.onNext(playSettingsRepository.getIntValueAt(currentDefinition));
    }

    /**
     * Reads the stored value on alternateScheduler, off the main thread, and delivers it to
     * onRequestLanguage on the main scheduler. The cast to Integer holds because emitSettingValue
     * emits a boxed int.
     */
    @Override
    public void requestLanguage(int currentDefinition) {
        Observable.create((ObservableOnSubscribe<Object>) objectObservableEmitter -> {
            emitSettingValue(currentDefinition, objectObservableEmitter);
        })
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void doNext(Object saveData) {
                        handleSettingValue((Integer) saveData);
                    }

                    private void handleSettingValue(Integer saveData) {
                        getView().onRequestLanguage(saveData);
                    }
                });
    }

    /**
     * Emits the repository's int counter, boxed, for requestFavoriteState to cast back to Integer.
     */
    private void emitDefaultValue(ObservableEmitter<Object> objectObservableEmitter) throws Exception {
        objectObservableEmitter.onNext(playSettingsRepository.getIntCounter());
    }

    /**
     * Reads getIntCounter in the background and passes the result to the view's setDisplayMode on
     * the main scheduler. No favorite request is made here.
     */
    @Override
    public void requestFavoriteState() {
        Observable.create((ObservableOnSubscribe<Object>) objectObservableEmitter -> {
            emitDefaultValue(objectObservableEmitter);
        })
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void doNext(Object o) {
                        handleDefaultValue((Integer) o);
                    }

                    private void handleDefaultValue(Integer o) {
                        getView().setDisplayMode(o);
                    }
                });

    }


    /**
     * Emits "" only as a trigger. The String cast in saveLanguage's doNext relies on this value
     * being a String.
     */
    private static void emitEmpty(ObservableEmitter<Object> objectObservableEmitter) throws Exception {
        objectObservableEmitter.onNext("");
    }

    /**
     * The write runs in doNext. With no observeOn, doNext stays on alternateScheduler, so
     * setIntValueAt(definition, currentTime) never blocks the main thread. Nothing is reported
     * back to the view.
     */
    @Override
    public void saveLanguage(int definition, int currentTime) {
        Observable.create((ObservableOnSubscribe<Object>) objectObservableEmitter -> {
            emitEmpty(objectObservableEmitter);
        })
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .subscribe(new NextSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void doNext(Object o) {
                        handleEmpty((String) o);
                    }

                    private void handleEmpty(String o) {
                        playSettingsRepository.setIntValueAt(definition, currentTime);
                    }
                });
    }

    /**
     * Emits "" as a trigger for onDurationUpdated's background write.
     */
    private static void emitEmptyString(ObservableEmitter<Object> objectObservableEmitter) throws Exception {
        objectObservableEmitter.onNext("");
    }

    /**
     * Stores next through setIntFlag on alternateScheduler. Only next is written.
     */
    @Override
    public void onDurationUpdated(int duration, int next) {
        Observable.create((ObservableOnSubscribe<Object>) objectObservableEmitter -> {
            emitEmptyString(objectObservableEmitter);
        })
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .subscribe(new NextSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void doNext(Object o) {
                        handleString((String) o);
                    }

                    private void handleString(String o) {
                        playSettingsRepository.setIntFlag(next);
                    }
                });


    }

    /**
     * On error the view gets a toast, then showPlayDetail(null), in that order. showPlayDetail
     * must therefore handle null.
     */
    @Override
    public void requestPlayDetail(int progress) {
        // Fetches the play detail and shows it. The subscription goes to addDisposable like the
        // other server calls that follow.
        playRepository.requestPlayDetail(progress)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<PlayDetailResponse>() {
                    @Override
                    public void doNext(PlayDetailResponse playDetailResponse) {
                        handlePlayDetail(playDetailResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    private void handlePlayDetail(PlayDetailResponse data) {
                        getView().showPlayDetail(data);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showToast(e.getMessage());
                        getView().showPlayDetail(null);
                    }
                });
    }

    /**
     * The id and the three strings go to the repository unchanged. On success showHotelPay
     * receives the response. A failure goes only to the base error handling and does not reach the
     * view.
     */
    @Override
    public void requestHotelPay(int id, String first, String second, String third) {
        playRepository.requestHotelPay(id, first, second, third)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<HotelPayResponse>() {
                    @Override
                    public void doNext(HotelPayResponse hotelPayResponse) {
                        handleHotelPay(hotelPayResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    private void handleHotelPay(HotelPayResponse data) {
                        getView().showHotelPay(data);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Works like requestHotelPay for a single-title payment: success calls showSinglePay, and a
     * failure is left to the base handler.
     */
    @Override
    public void requestSinglePay(int id, String first, String second, String third) {
        playRepository.requestSinglePay(id, first, second, third)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<SinglePayResponse>() {
                    @Override
                    public void doNext(SinglePayResponse singlePayResponse) {
                        handleSinglePay(singlePayResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    private void handleSinglePay(SinglePayResponse data) {
                        getView().showSinglePay(data);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The episode id is passed between the title id and the three strings. Unlike the other pay
     * requests, a failure also reaches the view as showEpisodePay(null, message), so that method
     * must accept null data.
     */
    @Override
    public void requestEpisodePay(int id, int episodeId, String first, String second, String third) {
        playRepository.requestEpisodePay(id, episodeId, first, second, third)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<EpisodePayResponse>() {
                    @Override
                    public void doNext(EpisodePayResponse episodePayResponse) {
                        handleEpisodePay(episodePayResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    private void handleEpisodePay(EpisodePayResponse data) {
                        // On success the second argument is this fixed message, while the error
                        // path passes the exception's message in its place.
                        getView().showEpisodePay(data, "\u5f53\u524d\u7535\u89c6\u5267\u914d\u7f6e\u4e0d\u5b58\u5728");
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The view is notified before super.onError runs, so it updates even if
                        // the base handling changes state afterwards.
                        getView().showEpisodePay(null, e.getMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * When logged in, the server setting is used: is_skip equal to 1 means enabled, and any other
     * value means disabled. Example: is_skip 0 calls onSkipSetting(false) and stores false. A
     * failed request shows true without storing it. When logged out, the locally stored boolean is
     * used.
     */
    @Override
    public void requestSkipSetting() {
        if (UserHelper.isLogin()) {
            playConfigRepository.getSkip()
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<SkipResponse>() {
                        @Override
                        public void doNext(SkipResponse skipResponse) {
                            handleSkipSetting(skipResponse);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            PlayDetailPresenter.this.addDisposable(d);
                        }

                        private void handleSkipSetting(SkipResponse data) {
                            getView().onSkipSetting(data.getData().getIs_skip() == 1);
                            // Mirrors the server value locally, so a later logged-out call to
                            // requestSkipSetting reads the last server answer.
                            playSettingsRepository.setBooleanValue(data.getData().getIs_skip() == 1);
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                            getView().onSkipSetting(true);
                        }
                    });
        } else {
            getView().onSkipSetting(playSettingsRepository.getBooleanValue());
        }
    }

    /**
     * When logged in, the server receives 1 for enabled and -1 for disabled. The local flag
     * changes only after the server succeeds, so a failed save leaves the old local value. When
     * logged out, only the local flag is written.
     */
    @Override
    public void saveSkipSetting(boolean enabled) {
        if (UserHelper.isLogin()) {
            playConfigRepository.getSkipById(enabled ? 1 : -1)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<SkipResponse>() {
                        @Override
                        public void doNext(SkipResponse skipResponse) {
                            handleSkipSaved(skipResponse);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            PlayDetailPresenter.this.addDisposable(d);
                        }

                        private void handleSkipSaved(SkipResponse data) {
                            playSettingsRepository.setBooleanValue(enabled);
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                        }
                    });
        } else {
            playSettingsRepository.setBooleanValue(enabled);
        }
    }

    /**
     * When logged in, transcode_type comes from the server, is applied through setUrlType and is
     * saved. A null response or null data changes nothing. A failure sets -1 without saving it.
     * When logged out, the saved value is applied.
     */
    @Override
    public void requestUserConfig() {
        if (UserHelper.isLogin()) {
            playConfigRepository.getCodec()
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<GetCodecResponse>() {
                        @Override
                        public void doNext(GetCodecResponse getCodecResponse) {
                            handleCodec(getCodecResponse);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            PlayDetailPresenter.this.addDisposable(d);
                        }

                        private void handleCodec(GetCodecResponse data) {
                            if (data != null && data.getData() != null) {
                                int transcode_type = data.getData().getTranscode_type();
                                getView().setUrlType(transcode_type);
                                playSettingsRepository.setIntValue(transcode_type);
                            }
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                            getView().setUrlType(-1);
                        }
                    });
        } else {
            getView().setUrlType(playSettingsRepository.getIntValue());
        }
    }

    /**
     * Submits rate through getMovieDetailObject. Any emitted item counts as success: the view gets
     * onRequestTicketUseOk(rate), then account info is fetched again. A failure shows the
     * ticket_use_fail string, resolved through the view's context.
     */
    @Override
    public void useTicket(int rate) {
        //提交兑换数据
        favoriteRepository.getMovieDetailObject(rate)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(Object exchangeTicketResponse) {
                        getView().onRequestTicketUseOk(rate);
                        loadAccountInfo();
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showToast(getView().getContext2().getResources().getString(R.string.ticket_use_fail));
                    }
                });
    }

    /**
     * Releases the menu's resources and cancels the pending auto-dismiss timer. The dialog field
     * is kept, so a later onRetry or showMenu still finds the old dialog.
     */
    @Override
    public void onPlayerReady() {
        if (dialog != null) {
            dialog.releaseResources();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * A static join-point descriptor for onClick. The static block builds it once through
     * ajc$preClinit when the class loads, before any onClick can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("PlayDetailPresenter.java", PlayDetailPresenter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.play.PlayDetailPresenter", "android.view.View", "v", "", "void"), 486);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Wraps this presenter, the clicked view and the descriptor into a JoinPoint and passes it to
     * InterceptClickAOP's clickFilterHook. No other click handling happens here.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }


    /**
     * Called from useTicket after a successful exchange, to fetch account info again with the
     * argument false. The subscription is tracked through addDisposable.
     */
    private void loadAccountInfo() {
        accountRepository.getAccountInfo(false)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void doNext(AccountEntity accountEntity) {
                        handleAccountInfo(accountEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    private void handleAccountInfo(AccountEntity data) {

                    }
                });
    }

    /**
     * Always calls addFavorite for id. The state argument is only echoed back to onCollectSuccess
     * on success. A failure is left to the base handler and does not reach the view.
     */
    @Override
    public void setFavoriteState(int id, boolean state) {
        favoriteRepository.addFavorite(id)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<AddFavoriteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(AddFavoriteResponse addFavoriteResponse) {
                        handleFavorite(addFavoriteResponse);
                    }

                    private void handleFavorite(AddFavoriteResponse data) {
                        getView().onCollectSuccess(id, state);
                    }
                });
    }

    /**
     * Cancels the favorite for id and reports onCancelCollect(id) once the server confirms. A
     * failure does not reach the view.
     */
    @Override
    public void onPageChanged(int id) {
        favoriteRepository.cancelFavorite(id)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber<CancelFavoriteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(CancelFavoriteResponse cancelFavoriteResponse) {
                        handleCancelFavorite(cancelFavoriteResponse);
                    }

                    private void handleCancelFavorite(CancelFavoriteResponse data) {
                        getView().onCancelCollect(id);
                    }
                });
    }

    /**
     * The old dialog is released before the field is replaced, so it is never left holding
     * resources. If the view has no context, the method returns after storing the dialog, without
     * showing it or starting a timer. A later onRetry can still schedule its dismissal.
     */
    public void showMenu(PlayMenuDialog dialog) {
        if (this.dialog != null) {
            this.dialog.releaseResources();
        }
        this.dialog = dialog;
        if (getView().getContext2() == null) return;
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
        // The show listener calls onShowSetting, and the dismiss listener calls onShowProgress.
        // The dismiss listener also fires when the timer below closes the menu.
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                getView().onShowSetting();
            }
        });
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getView().onShowProgress();
            }
        });
        // dismiss the dialog automatically after 5 seconds
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancels any countdown from onRetry or an earlier showMenu, so only this
                        // menu's timer remains.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void doNext(Long num) {

                    }

                    @Override
                    public void doComplete() {
                        // Reads the field, not the parameter. If showMenu ran again before the
                        // timer ended, the newer call has already replaced this timer, so this
                        // line does not run for the replaced dialog.
                        PlayDetailPresenter.this.dialog.dismiss();
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });
    }

    //上报播放历史
    @Override
    public void uploadHistory(int tvId, int tvEpisodeId, int watchTime, int tvStatus) {
        // The repository takes its arguments in the order tvId, watchTime, tvStatus, tvEpisodeId,
        // with the episode id last. The log labels tvStatus as end_time.
        Logger.debug("zxh", "tv_id:" + tvId + ",watch_time:" + watchTime + ",end_time:" + tvStatus);
        playRepository.requestAddHistory(tvId, watchTime, tvStatus, tvEpisodeId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<PlayHistoryResponse.HistoryMessageData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(PlayHistoryResponse.HistoryMessageData historyMessageData) {
                        handleHistory(historyMessageData);
                    }

                    private void handleHistory(PlayHistoryResponse.HistoryMessageData data) {
                        try {
                            // A response of type 1 also calls onDataError, and every successful
                            // response then shows its message as a toast. Any exception here, such
                            // as a missing view, is logged and swallowed.
                            if (data.getType() == 1) {
                                getView().onDataError();
                            }
                            getView().showToast(data.getMsg());
                        } catch (Exception e) {
                            Logger.error("requestAddHistory", e);
                        }
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                    }
                });
    }

    //历史记录播放时间记录
    @Override
    public void reportWatchDuration(int tvId, int tvEpisodeId, int watchTime, int tvStatus) {
        // Unlike uploadHistory, the arguments reach the repository in the same order as the
        // parameters. A returned string is shown as a toast only when FormatUtil.isEmpty reports
        // it non-empty.
        Logger.log("PlayDetailPresenter", "requestRecordPlayTime --->tv_id:" + tvId + "tv_episode_id:" + tvEpisodeId + ",watch_time:" + watchTime + ",tv_status:" + tvStatus);
        playRepository.requestRecordPlayTime(tvId, tvEpisodeId, watchTime, tvStatus)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(String s) {
                        handleRecord(s);
                    }

                    private void handleRecord(String data) {
                        if (!FormatUtil.isEmpty(data)) {
                            getView().showToast(data);
                        }
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 检测本地代理状态
     */
    private void detectLocalHost() {
        // Scans with the application instance and the value 8321, the same value
        // requestHotelPlayUrl puts into built URLs. Only a non-empty found host is saved, so an
        // empty result leaves SpUtil unchanged. Probe results are ignored here.
        final IpScanner ipScanner = new IpScanner(DBCinemaApplication.instance);
        ipScanner.scan(8321, new ScanCallback() {

            @Override
            public void onProbeResult(boolean available) {
            }

            @Override
            public void onHostFound(String host) {
                if (!TextUtils.isEmpty(host)) {
                    SpUtil.setProxyHost(host);
                }
            }

        });
    }

    /**
     * If no host is stored, a scan starts right away. Otherwise the stored host is checked first,
     * and only a failed check clears it and rescans. Clearing before rescanning means
     * requestHotelPlayUrl falls back to the direct URL until a new host is found.
     */
    private void checkProxyHost() {
        //先检查本地存在的host
        final String proxyHost = SpUtil.getProxyHost();
        if (TextUtils.isEmpty(proxyHost)) {
            //直接扫描
            detectLocalHost();
        } else {
            //检测 host
            final IpScanner ipScanner = new IpScanner(DBCinemaApplication.instance);
            ipScanner.checkHostAsync(proxyHost, new ScanCallback() {

                @Override
                public void onHostFound(String s) {}

                @Override
                public void onProbeResult(boolean available) {
                    Log.e("LocalHostServer", "host 不为空的情况下,测试 host， proxyHost : " + proxyHost + " ; avalible : " + available);
                    if (!available) {
                        SpUtil.setProxyHost("");
                        //重新扫描
                        detectLocalHost();
                    }
                }

            });
        }
    }

    @Override
    public void showLookPoints(List<LookPointsInfoVm> lookPointsInfoVms) {

    }

    /**
     * Runs setupHost on defaultScheduler, off the main thread. The stream only signals that the
     * proxy check has started. A host found later reaches SpUtil through the scan callbacks, not
     * through this subscriber.
     */
    @Override
    public void loadMovieHallConfig() {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            setupHost(emitter);
        }).onErrorReturn(e -> fallbackHost(e))
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        PlayDetailPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(String ip) {
                        handleResult(ip);
                    }


                    private void handleResult(String ip) {

                    }
                });
    }

    private static String fallbackHost(Throwable e) throws Exception {
        return null;
    }

    /**
     * Starts the host check, then emits "" and completes immediately. The emitted value never
     * carries a host, so code needing the host must read SpUtil.getProxyHost itself.
     */
    private void setupHost(ObservableEmitter<String> subscriber) throws Exception {
        checkProxyHost();
        subscriber.onNext("");
        subscriber.onComplete();
    }

    /**
     * With no stored proxy host, the given URL is played directly. Otherwise a cached VOD URL is
     * requested for this definition and duration. A failure plays the given URL, so every path
     * ends in exactly one onPlayUrlReady call.
     */
    @Override
    public void requestHotelPlayUrl(String url, int definition, String duration) {
        if (TextUtils.isEmpty(SpUtil.getProxyHost())) {
            //直链播放或扫描失败播放
            getView().onPlayUrlReady(url);
        } else {
            playRepository.requestCacheVodUrl(definition, duration)
                    .onErrorReturn(e -> fallbackCacheVodUrl(e))
                    .subscribeOn(RxCompatTransformers.defaultScheduler())
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<CacheVodUrlResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            PlayDetailPresenter.this.addDisposable(d);
                        }

                        @Override
                        public void doNext(CacheVodUrlResponse o) {
                            handleCacheVodUrl(o);
                        }

                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                            getView().onPlayUrlReady(url);
                        }

                        public void handleCacheVodUrl(CacheVodUrlResponse playUrlResponse) {
                            String vod_url = null;
                            // Both path and resolution must be non-empty. If either is missing,
                            // onDefinitionSwitched is not called and vod_url stays null, which the check
                            // below replaces with the original url.
                            if (playUrlResponse == null
                                    || playUrlResponse.getData() == null
                                    || TextUtils.isEmpty(playUrlResponse.getData().getPath())
                                    || TextUtils.isEmpty(playUrlResponse.getData().getTvResolution())) {
                            } else {
                                vod_url = playUrlResponse.getData().getPath();
                                // This local shadows the int definition parameter. onDefinitionSwitched
                                // receives the resolution string from the response, not the
                                // requested definition.
                                String definition = playUrlResponse.getData().getTvResolution();
                                getView().onDefinitionSwitched(definition);
                                if (!vod_url.contains("http"))
                                    vod_url = "http://" + SpUtil.getProxyHost() + ":8321/" + vod_url;
                            }
                            if (TextUtils.isEmpty(vod_url)) vod_url = url;
                            // Receives either the cached path, possibly prefixed, or the original
                            // URL when the response lacked a path or resolution.
                            getView().onPlayUrlReady(vod_url);
                        }
                    });
        }
    }

    private static CacheVodUrlResponse fallbackCacheVodUrl(Throwable e) throws Exception {
        return null;
    }
}
