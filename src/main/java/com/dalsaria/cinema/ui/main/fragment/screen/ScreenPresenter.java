/*
 * Loads cinema-hall programs, shows and play history from TvApi, and keeps a capped play history
 * in a KeyValueStore. Each network call subscribes an ErrorHandlingSubscriber on the main
 * scheduler and passes the cast response to a view show method. The local-history calls wrap reads
 * or writes of a JSON list in Observables that run on the alternate scheduler. playProgram writes
 * the list, refreshHistoryList reads the current user's list for display, and startPolling reads
 * the list stored under the logged-out key and uploads it. stopPolling cancels the most recent
 * startPolling run.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.TvApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity.ProgramsBean;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.CurrentPlayingListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvShowResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallProgramResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhistoryPostResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电影院的presenter
 */
public class ScreenPresenter extends BasePresenter<ScreenContract.View> implements ScreenContract.Presenter {
    private static final String TAG = "ScreenPresenter";

    /**
     * Both fields are injected after construction, so no method may be called from the
     * constructor.
     */
    @Inject
    TvApi tvhallRepository;

    @Inject
    KeyValueStore cacheStore;


    @Inject
    public ScreenPresenter(MvpView mvpView) {
        super(mvpView);
    }


    @Override
    public void refresh() {
        // Fetches the full program list; the response reaches showPrograms on the main scheduler.
        tvhallRepository.getTvhallPrograms()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object tvhallProgramResponse) {
                        deliver((TvhallProgramResponse) tvhallProgramResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ScreenPresenter.this.addDisposable(d);
                    }


                    public void deliver(TvhallProgramResponse tvhallProgramResponse) {
                        getView().showPrograms(tvhallProgramResponse);
                    }
                });
    }

    @Override
    public void selectChannel(int tvhallProgramId) {
        // The log text says getCurrentShowInfo, so search the log for that name rather than
        // selectChannel.
        Log.d(TAG, "getCurrentShowInfo() called with: programId = [" + tvhallProgramId + "]");
        // Requests the show for one program id and passes the response to showTvShow.
        tvhallRepository.getTvShow(tvhallProgramId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object tvShowResponse) {
                        deliver((TvShowResponse) tvShowResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ScreenPresenter.this.addDisposable(d);
                    }

                    public void deliver(TvShowResponse tvShowResponse) {
                        getView().showTvShow(tvShowResponse);
                    }
                });
    }

    @Override
    public void loadHistory() {
        Log.d(TAG, "getTvHistory: ");
        // History held on the server; the locally cached history is read separately by
        // refreshHistoryList.
        tvhallRepository.getTvhallHistory()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object tvhallHistoryResponse) {
                        deliver((TvhallHistoryResponse) tvhallHistoryResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ScreenPresenter.this.addDisposable(d);
                    }

                    public void deliver(TvhallHistoryResponse tvhallHistoryResponse) {
                        getView().showHistory(tvhallHistoryResponse);
                    }
                });
    }

    @Override
    public void focusChannel(int tvhallProgramTypeId) {
        Log.d(TAG, "getCurrentPlayingList() called with: tvhallProgramTypeId = [" + tvhallProgramTypeId + "]");
        // Takes a program type id, unlike the program ids that the other calls take.
        tvhallRepository.getCurrentPlayingList(tvhallProgramTypeId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object currentPlayingListResponse) {
                        deliver((CurrentPlayingListResponse) currentPlayingListResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ScreenPresenter.this.addDisposable(d);
                    }

                    public void deliver(CurrentPlayingListResponse currentPlayingListResponse) {
                        getView().showCurrentPlaying(currentPlayingListResponse);
                    }
                });
    }

    @Override
    public void seekProgram(int tvhallProgramId, long createdAt) {
        Log.d(TAG, "postHistory() called with: tvhallProgramId = [" + tvhallProgramId + "], createdAt = [" + createdAt + "]");
        // Builds a one-entry array of the same shape that startPolling sends for the whole cached
        // list: [{tvhall_program_id, created_at}].
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tvhall_program_id", tvhallProgramId);
            jsonObject.put("created_at", createdAt);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The post response goes to showHistoryPost, the same view method that startPolling's
        // upload uses.
        tvhallRepository.postTvHistory(jsonArray)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object tvhistoryPostResponse) {
                        deliver((TvhistoryPostResponse) tvhistoryPostResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ScreenPresenter.this.addDisposable(d);
                    }


                    public void deliver(TvhistoryPostResponse tvhistoryPostResponse) {
                        getView().showHistoryPost(tvhistoryPostResponse);
                    }
                });
    }

    @Override
    public void playProgram(ProgramsBean programsBean) {
        // Runs the cache update off the main thread. Every observer callback is empty, so the
        // cache write is the only effect, and an exception thrown in updateLocalHistory ends in
        // the empty onError.
        Observable.create((ObservableOnSubscribe) emitter -> updateLocalHistory(programsBean, emitter))
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    // Moves the program to the front of the cached history, dropping a duplicate and the oldest entry when full.
    private void updateLocalHistory(ProgramsBean programsBean, ObservableEmitter emitter) throws Exception {
        // The key is the user id as a string when a user is logged in, and otherwise the key that
        // emitLocalHistory reads.
        String cacheData = cacheStore.getStringValue(UserHelper.isLogin() ? UserHelper.getUserId2() + "" : "");
        // A blank stored value starts a new history that holds only this program.
        if (TextUtils.isEmpty(cacheData.trim())) {
            List<ProgramsBean> cacheTvHistory = new ArrayList<>();
            cacheTvHistory.add(programsBean);
            cacheStore.setStringValueAt(GsonHelper.getInstance().toJson(cacheTvHistory), UserHelper.isLogin() ? UserHelper.getUserId2() + "" : "");
        } else {
            // The TypeToken supplies the full List<ProgramsBean> type, which a plain class literal
            // cannot express after erasure, so the elements come back as ProgramsBean.
            List<ProgramsBean> cacheTvHistory = (List<ProgramsBean>) GsonHelper.getInstance().fromJson(cacheData, new TypeToken<List<ProgramsBean>>() {
            }.getType());
            if (cacheTvHistory != null && cacheTvHistory.size() > 0) {
                Iterator<ProgramsBean> iterator = cacheTvHistory.iterator();
                while (iterator.hasNext()) {
                    ProgramsBean next = iterator.next();
                    // A program matches on an equal id or an equal name, so an entry with a new id
                    // but the same name still replaces the old one; the break means only the first
                    // match is removed.
                    if ((next.getTvhall_program_id() == programsBean.getTvhall_program_id()) || TextUtils.equals(programsBean.getName(), next.getName())) {
                        iterator.remove();
                        break;
                    }
                }
                // Example with MAX_HISTORY_SIZE 9: a list of 9 that contains a match shrinks to 8
                // and then takes the new entry at the front. A list of 9 with no match first drops
                // its last and oldest entry, so its size stays 9.
                if (cacheTvHistory.size() < MAX_HISTORY_SIZE) {
                    cacheTvHistory.add(0, programsBean);
                } else {
                    cacheTvHistory.remove(cacheTvHistory.size() - 1);
                    cacheTvHistory.add(0, programsBean);
                }

                // The whole list is serialised again and written back under the same key
                // expression used for the read.
                cacheStore.setStringValueAt(GsonHelper.getInstance().toJson(cacheTvHistory), UserHelper.isLogin() ? UserHelper.getUserId2() + "" : "");
            }
        }
        // Completes after the write without emitting any item, which is why playProgram's onNext
        // is never reached.
        emitter.onComplete();
    }


    /**
     * Upper bound on the number of cached entries, enforced on each insert in updateLocalHistory.
     */
    public static final int MAX_HISTORY_SIZE = 9;

    @Override
    public void refreshHistoryList() {
        // Reads the cached history off the main thread and delivers it to showProgramList on the
        // main thread.
        Observable.create((ObservableOnSubscribe) emitter -> emitHistoryList(emitter))
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new Observer<List<ProgramsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ProgramsBean> value) {
                        // Logs the whole list's text, not its size, despite the message wording.
                        Logger.d("dev", "requestHistory size:" + value.toString());
                        getView().showProgramList(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void emitHistoryList(ObservableEmitter emitter) throws Exception {
        // Uses the same per-user key as updateLocalHistory, so each logged-in user sees only their
        // own cached list.
        String history = cacheStore.getStringValue(UserHelper.isLogin() ? UserHelper.getUserId2() + "" : "");

        List<ProgramsBean> programsBeans = new ArrayList<>();
        // A missing or empty stored value produces an empty list, so the view receives an empty
        // list rather than nothing.
        if (!FormatUtil.isEmpty(history)) {
            programsBeans = (List<ProgramsBean>) GsonHelper.getInstance().fromJson(history,
                    new TypeToken<List<ProgramsBean>>() {
                    }.getType());
            emitter.onNext(programsBeans);
        } else {
            programsBeans = new ArrayList<>();
            emitter.onNext(programsBeans);
        }
    }

    /** The running upload of the local history, if any. */
    private Disposable polling;

    @Override
    public void stopPolling() {
        // Null until the first startPolling subscribes; after that it holds the latest run, and
        // disposing it stops that run if it has not finished.
        if (polling != null) {
            polling.dispose();
        }
    }

    @Override
    public void startPolling() {
        Observable.create((ObservableOnSubscribe) emitter -> emitLocalHistory(emitter))
                .subscribeOn(RxCompatTransformers.alternateScheduler())
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new Observer<List<ProgramsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces any earlier run's disposable, so stopPolling cancels only the
                        // most recent call.
                        polling = d;
                    }

                    @Override
                    public void onNext(List<ProgramsBean> value) {
                        // Each cached program becomes {tvhall_program_id, created_at}; an empty
                        // cache gives an empty array, and that array is still posted.
                        final JSONArray jsonArray = new JSONArray();
                        for (int index = 0; value.size() > index; index++) {
                            final JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tvhall_program_id", value.get(index).getTvhall_program_id());
                                jsonObject.put("created_at", value.get(index).getCreatedAt());
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // This inner request goes to addDisposable and is not stored in polling,
                        // so once it has started, stopPolling does not cancel it.
                        tvhallRepository.postTvHistory(jsonArray)
                                .observeOn(RxCompatTransformers.mainScheduler())
                                .subscribe(new ErrorHandlingSubscriber() {
                                    @Override
                                    public void doNext(Object tvhistoryPostResponse) {
                                        deliver((TvhistoryPostResponse) tvhistoryPostResponse);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        ScreenPresenter.this.addDisposable(d);
                                    }


                                    public void deliver(TvhistoryPostResponse tvhistoryPostResponse) {
                                        getView().showHistoryPost(tvhistoryPostResponse);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Fires after emitLocalHistory's single list, which may be before the
                        // inner upload has answered.
                        Logger.d("dev", "synchronizeHistory onComplete");
                    }
                });
    }

    private void emitLocalHistory(ObservableEmitter emitter) throws Exception {
        // Always reads the logged-out key, whatever the login state, unlike emitHistoryList.
        String history = cacheStore.getStringValue("");
        List<ProgramsBean> programsBeans = new ArrayList<>();
        if (!FormatUtil.isEmpty(history)) {
            programsBeans = (List<ProgramsBean>) GsonHelper.getInstance().fromJson(history,
                    new TypeToken<List<ProgramsBean>>() {
                    }.getType());
            emitter.onNext(programsBeans);
        } else {
            programsBeans = new ArrayList<>();
            emitter.onNext(programsBeans);
        }

        // One list and then completion, so each startPolling call uploads once and does not
        // repeat.
        emitter.onComplete();
    }

}
