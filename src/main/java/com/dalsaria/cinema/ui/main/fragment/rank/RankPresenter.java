/*
 * Implements the rank presenter on top of the injected RankApi and KeyValueStore, observing every
 * result on the main thread before calling the view. Favorite and score actions report success to
 * the view using only the id passed in, not anything read from the responses. loadMenu reads a
 * JSON copy of the menu stored under the key "rank" on a background scheduler, shows it if
 * present, then requests the menu from the network and overwrites the stored copy. Each
 * subscription's Disposable is handed to the base presenter's addDisposable.
 */
package com.dalsaria.cinema.ui.main.fragment.rank;

import com.dalsaria.alps.util.StringUtils;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.RankApi;
import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankCommonResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.rank.RankMenuResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import javax.inject.Inject;

public class RankPresenter extends BasePresenter<RankContract.RankContractView> implements RankContract.RankContractPresenter {
    /**
     * Source of the menu, per-menu content, score and favorite requests.
     */
    @Inject
    RankApi rankService;

    /**
     * Holds the last network menu response as JSON under "rank"; loadMenu reads it both to show a
     * quick menu and to decide whether the network result must be shown.
     */
    @Inject
    KeyValueStore cache;

    /**
     * Under JSR-330 the constructor runs first and the two fields are injected afterwards, so they
     * are not usable inside the constructor.
     */
    @Inject
    RankPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void addFavorite(final int id) {
        // The final id is captured by the callback, so the view receives the argument back; the
        // AddFavoriteResponse is cast but its contents are not read.
        rankService.addRankFavorite(id)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object obj) {
                        handleAddFavorite((AddFavoriteResponse) obj);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RankPresenter.this.addDisposable(d);
                    }

                    public void handleAddFavorite(AddFavoriteResponse rsp) {
                        getView().onFavoriteAdded(id);
                    }
                });
    }

    @Override
    public void cancelFavorite(final int id) {
        // As with addFavorite, the view receives the captured id rather than anything from the
        // response.
        rankService.cancelRankFavorite(id)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object obj) {
                        handleCancelFavorite((CancelFavoriteResponse) obj);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RankPresenter.this.addDisposable(d);
                    }

                    public void handleCancelFavorite(CancelFavoriteResponse rsp) {
                        getView().onFavoriteRemoved(id);
                    }
                });
    }

    @Override
    public void score(final int id, int score) {
        // Only id and score go to the API; onScoreSuccess carries neither value back.
        rankService.scoreRank(id, score)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object obj) {
                        handleScore((ScoreResponse) obj);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RankPresenter.this.addDisposable(d);
                    }

                    public void handleScore(ScoreResponse rsp) {
                        // The score response body is ignored. Success is reported only through
                        // onScoreSuccess.
                        getView().onScoreSuccess();
                    }
                });
    }

    /**
     * If the store yields null, RxJava 2 rejects the null item and signals an error instead, which
     * the onError override in loadMenu turns into a plain network request.
     */
    private void emitCachedMenu(ObservableEmitter<String> emitter) throws Exception {
        emitter.onNext(cache.getStringValueFor("rank"));
    }

    @Override
    public void loadMenu() {

        // Show the cached menu first, then refresh it from the network
        Observable.create(this::emitCachedMenu)
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void doNext(Object obj) {
                        handleCachedMenu((String) obj);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RankPresenter.this.addDisposable(d);
                    }

                    public void handleCachedMenu(String cachedMenu) {
                        // Parsed as a whole RankMenuResponse because handleRankMenu stores the
                        // entire response, not just its data list.
                        if (!StringUtils.isEmpty(cachedMenu)) {
                            Logger.log("rank", "requestRecommendToday 读取缓存:rank");
                            RankMenuResponse menuRsp = GsonHelper.getInstance().fromJson(cachedMenu, RankMenuResponse.class);
                            getView().showMenu(menuRsp.getData());
                        }

                        // The network request starts only after the cached value has been handled
                        // on the main thread, so the cached menu, if any, is shown first.
                        rankService.getRankMenu()
                                .observeOn(SchedulerConfig.mainThread())
                                .subscribe(new ErrorHandlingSubscriber() {
                                    @Override
                                    public void doNext(Object obj) {
                                        handleRankMenu((RankMenuResponse) obj);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        RankPresenter.this.addDisposable(d);
                                    }

                                    // Example: on a first launch the store is empty, so the
                                    // network menu is shown and then saved; on a later launch the
                                    // stored menu is shown, and the network result only replaces
                                    // the stored copy, which the view sees on the next load.
                                    public void handleRankMenu(RankMenuResponse rsp) {
                                        // Only show network data here if nothing was shown from the cache
                                        String cached = cache.getStringValueFor("rank");
                                        if (StringUtils.isEmpty(cached)) getView().showMenu(rsp.getData());
                                        // Must stay after the emptiness check, because if it ran
                                        // first the check would always find data and a first-time
                                        // network menu would never be shown.
                                        cache.setStringValueFor("rank", GsonHelper.getInstance().toJson(rsp));
                                    }
                                });
                    }


                    // Any error reaching this subscriber skips the cache and requests the menu from the network.
                    @Override public void onError(RxCompatException e) {
                        super.onError(e);
                        handleCachedMenu(null);
                    }
                });
    }

    @Override
    public void loadCommon(int menuId, int page) {
        // Only menuId goes to the API; page is passed through to showCommon unchanged.
        rankService.getRankByMenu(menuId)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object obj) {
                        handleCommon((RankCommonResponse) obj);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        RankPresenter.this.addDisposable(d);
                    }

                    public void handleCommon(RankCommonResponse rsp) {
                        getView().showCommon(rsp.getData(), menuId, page);
                    }
                });
    }
}
