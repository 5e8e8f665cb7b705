/*
 * Drives the recommend screen: most methods run a repository request or a cache read, turn each
 * response row into a RecommendInfoRomVm and pass the list to the attached view. Today's rows and
 * the other rows are first read from the key-value store on the alternate scheduler, and fetched
 * over the network only when the cached JSON is unusable, after which the new JSON is stored under
 * the same key. Every subscription registers its Disposable through addDisposable, and every view
 * call runs on the main scheduler.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.alps.util.StringUtils;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.RankApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.NewRecommendOtherResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.NewRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveCommitResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.RowType;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.vm.RecommendInfoRomVm;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RecommendFragmentPresenter extends BasePresenter<RecommendContract.RecommendViewContract> implements RecommendContract.RecommendPresenterContract {
    @Inject
    KeyValueStore cacheRepository;
    @Inject
    MainApi recommendRepository;
    @Inject
    RankApi commonRepository;
    @Inject
    LoginApi userRepository;

    @Inject
    public RecommendFragmentPresenter(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches the history row for tag without caching, marks it RowType.HISTORY and passes it to
     * showHistory; on error the view gets null instead.
     */
    @Override
    public void loadHistory(String tag) {
        recommendRepository.getNewRecommendByTag(tag)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<NewRecommendResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        RecommendFragmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(NewRecommendResponse recommendResponse) {
                        RecommendInfoRomVm recommendInfoRomVm = new RecommendInfoRomVm(recommendResponse.getData());
                        recommendInfoRomVm.setRowType(RowType.HISTORY);
                        // When the data or its list is missing, no item is stamped, but the view
                        // model is still sent to the view.
                        if (recommendResponse.getData() != null && recommendResponse.getData().getRecommend_list() != null) {
                            for (int j = 0; recommendResponse.getData().getRecommend_list().size() > j; j++) {
                                // Each item takes its row's nav_recommend_type_id and title as
                                // column_id and column_name; for example, a row with id 7 and
                                // title Hot stamps 7 and Hot on every item.
                                recommendResponse.getData().getRecommend_list().get(j).column_id = recommendResponse.getData().getNav_recommend_type_id();
                                recommendResponse.getData().getRecommend_list().get(j).column_name = recommendResponse.getData().getTitle();
                            }
                        }
                        getView().showHistory(recommendInfoRomVm);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showHistory(null);
                    }
                });
    }

    // Emits the cached JSON stored under the tag
    private void readCache(String tag, ObservableEmitter<String> e) throws Exception {
        // Runs on the subscribing thread, which loadRecommendToday and loadOtherRecommend set to
        // the alternate scheduler, keeping the store read off the main thread.
        e.onNext(cacheRepository.getStringValueFor(tag));
    }

    /**
     * The cache is read even when useCache is false, and its result is then ignored in favour of
     * the network request for tag.
     */
    @Override
    public void loadRecommendToday(final String tag, final boolean useCache) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> readCache(tag, emitter))
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        RecommendFragmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(String responseJson) {
                        // Using the cache needs both a non-empty cached string and useCache; for
                        // example, useCache false with cached JSON present goes straight to the
                        // request below.
                        if (!StringUtils.isEmpty(responseJson) && useCache) {
                            Logger.log("kpw", "requestRecommendToday 读取缓存:" + tag);
                            NewRecommendOtherResponse recommendResponse = GsonHelper.getInstance().fromJson(responseJson, NewRecommendOtherResponse.class);
                            if (!CollectionUtil.isEmpty(recommendResponse.getData())) {
                                // Returning skips the network request; when renderCachedRows
                                // returns false because the view is detached, control falls
                                // through and the rows are fetched again.
                                if (renderCachedRows(recommendResponse)) {
                                    return;
                                }
                            }
                        }
                        recommendRepository.getNewRecommendOtherByTag(tag)
                                .observeOn(RxCompatTransformers.mainScheduler())
                                .subscribe(new ErrorHandlingSubscriber<NewRecommendOtherResponse>() {

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        RecommendFragmentPresenter.this.addDisposable(d);
                                    }

                                    @Override
                                    public void doNext(NewRecommendOtherResponse recommendResponse) {
                                        // The JSON is stored before the empty check, so an empty
                                        // response also replaces the cache; a later cached read
                                        // then fails the isEmpty test and fetches again.
                                        cacheRepository.setStringValueFor(tag, GsonHelper.getInstance().toJson(recommendResponse));
                                        Logger.log("kpw", "requestRecommendToday 保存缓存:" + tag);
                                        if (!CollectionUtil.isEmpty(recommendResponse.getData())) {
                                            // Fresh rows reach the view through showRows, the same
                                            // call the cached path uses.
                                            renderCachedRows(recommendResponse);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Sends the reserve request for url and shows the response's toast text; nothing is shown when
     * the response has no data.
     */
    @Override
    public void reserveCommit(String url) {
        recommendRepository.commitReserve(url).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber<ReserveCommitResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                RecommendFragmentPresenter.this.addDisposable(d);
            }

            @Override
            public void doNext(ReserveCommitResponse reserveCommitResponse) {
                if (null != reserveCommitResponse.getData()) {
                    ToastUtils.show(reserveCommitResponse.getData().getToast_info());
                }
            }
        });
    }

    /**
     * The key is tag plus other; for example, tag movie reads movieother, which keeps these rows
     * apart from today's rows stored under the bare tag.
     */
    private void readOtherCache(String tag, ObservableEmitter<String> e) throws Exception {
        e.onNext(cacheRepository.getStringValueFor(tag + "other"));
    }

    /**
     * There is no useCache flag here: any non-empty cached JSON is rendered and no request is
     * made, so the stored rows are refreshed only while the cache entry is empty.
     */
    @Override
    public void loadOtherRecommend(final String tag) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> readOtherCache(tag, emitter))
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        RecommendFragmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(String responseJson) {
                        if (!StringUtils.isEmpty(responseJson)) {
                            Logger.log("kpw", "requestRecommendToday 读取缓存:" + tag + "other");
                            NewRecommendOtherResponse recommendResponse = GsonHelper.getInstance().fromJson(responseJson, NewRecommendOtherResponse.class);
                            // Cached and fetched rows both go through renderRows and reach the
                            // view through appendRows.
                            renderRows(recommendResponse);
                        } else {
                            recommendRepository.getNewRecommendOtherByTagPage(tag)
                                    .observeOn(RxCompatTransformers.mainScheduler())
                                    .subscribe(new ErrorHandlingSubscriber<NewRecommendOtherResponse>() {

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            RecommendFragmentPresenter.this.addDisposable(d);
                                        }

                                        @Override
                                        public void doNext(NewRecommendOtherResponse recommendResponse) {
                                            cacheRepository.setStringValueFor(tag + "other", GsonHelper.getInstance().toJson(recommendResponse));
                                            Logger.log("kpw", "requestRecommendToday 保存缓存:" + tag + "other");
                                            renderRows(recommendResponse);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Fetches one page for tag and pageIndex without caching; the final pageIndex is captured by
     * the callback and passed on to renderRowsPage.
     */
    @Override
    public void loadRecommendPage(String tag, final int pageIndex) {
        recommendRepository.getNewRecommendOtherPage(tag, pageIndex)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<NewRecommendOtherResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        RecommendFragmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void doNext(NewRecommendOtherResponse recommendResponse) {
                        renderRowsPage(recommendResponse, pageIndex);
                    }
                });
    }

    /**
     * Converts each row of one page and passes the list with pageIndex to showRowsPage; a missing
     * or empty page goes to appendRows(null) instead, and a detached view receives nothing.
     */
    private void renderRowsPage(NewRecommendOtherResponse recommendResponse, int pageIndex) {
        if (getView() == null || null == recommendResponse || null == recommendResponse.getData() || recommendResponse.getData().size() <= 0) {
            if (getView() != null) {
                getView().appendRows(null);
            }
            return;
        }
        List<RecommendInfoRomVm> recommendInfoRomVmList = new ArrayList<>();
        for (int i = 0; recommendResponse.getData().size() > i; i++) {
            RecommendRowInfo recommendRowInfo = recommendResponse.getData().get(i);
            RecommendInfoRomVm recommendInfoRomVm = new RecommendInfoRomVm(recommendRowInfo);
            recommendInfoRomVm.setRowType(RowType.RECOMMEND_OTHER);
            // Rows of type 2 are flagged as adverts and skip the stamping loop, so their recommend
            // list is not read.
            recommendInfoRomVm.setShowAdvert(recommendRowInfo.getType() == 2);
            if (!recommendInfoRomVm.isShowAdvert()) {
                // For non-advert rows the recommend list is dereferenced without a null check, so
                // it must be present.
                for (int j = 0; recommendRowInfo.getRecommend_list().size() > j; j++) {
                    recommendRowInfo.getRecommend_list().get(j).column_id = recommendRowInfo.getNav_recommend_type_id();
                    recommendRowInfo.getRecommend_list().get(j).column_name = recommendRowInfo.getTitle();
                }
            }
            recommendInfoRomVmList.add(recommendInfoRomVm);
        }
        getView().showRowsPage(recommendInfoRomVmList, pageIndex);
    }

    /**
     * Uses the same conversion as renderRowsPage, but sends the result to appendRows with no page
     * index.
     */
    private void renderRows(NewRecommendOtherResponse recommendResponse) {
        if (getView() == null || null == recommendResponse || null == recommendResponse.getData() || recommendResponse.getData().size() <= 0) {
            if (getView() != null) {
                getView().appendRows(null);
            }
            return;
        }
        List<RecommendInfoRomVm> recommendInfoRomVmList = new ArrayList<>();
        for (int i = 0; recommendResponse.getData().size() > i; i++) {
            RecommendRowInfo recommendRowInfo = recommendResponse.getData().get(i);
            RecommendInfoRomVm recommendInfoRomVm = new RecommendInfoRomVm(recommendRowInfo);
            recommendInfoRomVm.setRowType(RowType.RECOMMEND_OTHER);
            recommendInfoRomVm.setShowAdvert(recommendRowInfo.getType() == 2);
            if (!recommendInfoRomVm.isShowAdvert()) {
                for (int j = 0; recommendRowInfo.getRecommend_list().size() > j; j++) {
                    recommendRowInfo.getRecommend_list().get(j).column_id = recommendRowInfo.getNav_recommend_type_id();
                    recommendRowInfo.getRecommend_list().get(j).column_name = recommendRowInfo.getTitle();
                }
            }
            recommendInfoRomVmList.add(recommendInfoRomVm);
        }
        getView().appendRows(recommendInfoRomVmList);
    }

    // Returns true when rows were handed to the view
    private boolean renderCachedRows(NewRecommendOtherResponse responseJson) {
        // getData() is used without a null check; both callers first confirm the data is
        // non-empty. The list gets one entry per data row, so it is empty only when the data is.
        if (getView() != null) {
            List<RecommendInfoRomVm> recommendInfoRomVmList = new ArrayList<>();
            for (int i = 0; responseJson.getData().size() > i; i++) {
                RecommendRowInfo recommendRowInfo = responseJson.getData().get(i);
                RecommendInfoRomVm recommendInfoRomVm = new RecommendInfoRomVm(recommendRowInfo);
                recommendInfoRomVm.setRowType(RowType.RECOMMEND_OTHER);
                recommendInfoRomVm.setShowAdvert(recommendRowInfo.getType() == 2);
                if (!recommendInfoRomVm.isShowAdvert()) {
                    for (int j = 0; recommendRowInfo.getRecommend_list().size() > j; j++) {
                        recommendRowInfo.getRecommend_list().get(j).column_id = recommendRowInfo.getNav_recommend_type_id();
                        recommendRowInfo.getRecommend_list().get(j).column_name = recommendRowInfo.getTitle();
                    }
                }
                recommendInfoRomVmList.add(recommendInfoRomVm);
            }
            if (CollectionUtil.isEmpty(recommendInfoRomVmList)) {
                return false;
            }
            getView().showRows(recommendInfoRomVmList);
            return true;
        }
        // False here means the view is detached; the cached path in loadRecommendToday then falls
        // through to the network request.
        return false;
    }

}
