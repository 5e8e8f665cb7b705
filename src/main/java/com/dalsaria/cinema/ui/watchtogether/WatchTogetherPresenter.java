/*
 * Turns each contract call into one request on the injected WatchTogetherApi and handles its
 * outcome on the main scheduler. In every method, an anonymous ErrorHandlingSubscriber registers
 * its Disposable through the base presenter's addDisposable in onSubscribe. It then casts the
 * emitted Object to the expected response type and passes the data, or the whole response, to one
 * View callback. Three subscribers extend onError with a log or a View call after the base
 * handling. The repository field is set by members injection only after the constructor returns,
 * so no request can be started from the constructor.
 */
package com.dalsaria.cinema.ui.watchtogether;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.BulletEmojiResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.BulletSwitchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.ChatResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.ServerTimeResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Each method sends one repository request. It passes RxCompatTransformers.mainScheduler() and
 * hands the Disposable to attachDisposable. Results go to the view only through the callbacks of
 * WatchTogetherContract.View.
 */
public class WatchTogetherPresenter extends BasePresenter<WatchTogetherContract.View> implements WatchTogetherContract.Presenter {

    /**
     * Filled by WatchTogetherPresenter_MembersInjector after construction. It is null until then,
     * and every method below dereferences it.
     */
    @Inject
    WatchTogetherApi repository;

    /**
     * Equals "WatchTogetherPresenter", the class's simple name, and tags every log line in this
     * class.
     */
    private static final String LOG_TAG = WatchTogetherPresenter.class.getSimpleName();

    /**
     * The view is received as a plain MvpView and handed to BasePresenter. getView() then returns
     * it as WatchTogetherContract.View through the class's type parameter.
     */
    @Inject
    WatchTogetherPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadMovieHallDetail(int movieHallId) {
        // The repository stream must emit a MovieHallDetailResponse, because doNext casts the
        // Object it receives. Any other type throws ClassCastException there, and the same rule
        // holds for each method below with its own response type.
        repository.getMovieHallDetail(movieHallId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((MovieHallDetailResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering in onSubscribe gives the base presenter the subscription
                        // before any result arrives, so it is held alongside the presenter's other
                        // requests.
                        WatchTogetherPresenter.this.addDisposable(d);
                    }

                    public void handleResponse(MovieHallDetailResponse movieHallDetailResponse) {
                        getView().showMovieHallDetail(movieHallDetailResponse.getData());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // Runs the base error handling first. After that the view still gets
                        // onGetMovieHallResourceError, so the screen can move on without hall details.
                        super.onError(e);
                        Log.d(LOG_TAG, "onErrorCompat: ");
                        getView().onGetMovieHallResourceError();
                    }
                });
    }

    @Override
    public void loadChatList(int movieHallId, int isFirst, int expectTime) {

        Log.d(LOG_TAG, "getChatList() called with: movieHallId = [" + movieHallId + "], isFirst = [" + isFirst + "], expectTime = [" + expectTime + "]");
        // isFirst and expectTime are neither checked nor changed here. They go to getChatMessages
        // exactly as the caller passed them.
        repository.getChatMessages(movieHallId, isFirst, expectTime)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((ChatResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    // This subscriber overrides no onError, so a failed chat request goes only
                    // through ErrorHandlingSubscriber's own handling and calls no View method from
                    // here.
                    public void handleResponse(ChatResponse chatResponse) {
                        getView().showChatList(chatResponse.getData());
                        // Logs the bullet count only after the view has already received the data.
                        Log.d(LOG_TAG, "onGetChatList: " + chatResponse.getData().getBullet_list().size());
                    }
                });
    }

    @Override
    public void followOwner(@NonNull int ownerId) {
        // ownerId is handed to repository.setHallEnabled. On success the whole BaseHttpResponse
        // goes to showFollowResult rather than a data field.
        repository.setHallEnabled(ownerId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BaseHttpResponse baseHttpResponse) {
                        getView().showFollowResult(baseHttpResponse);
                    }
                });
    }

    @Override
    public void unfollowOwner(@NonNull int movieHallId) {
        // movieHallId is handed to repository.leaveHall. On success the whole response goes to
        // showUnfollowResult.
        repository.leaveHall(movieHallId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BaseHttpResponse baseHttpResponse) {
                        getView().showUnfollowResult(baseHttpResponse);
                    }
                });
    }

    @Override
    public void loadBulletSwitch() {
        // Takes no input; the switch state comes only from the response and goes to
        // showBulletSwitch.
        repository.getBulletSwitch()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BulletSwitchResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BulletSwitchResponse bulletSwitchResponse) {
                        getView().showBulletSwitch(bulletSwitchResponse.getData());
                    }
                });
    }

    @Override
    public void loadBulletEmojis() {
        repository.getBulletEmojiList()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BulletEmojiResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BulletEmojiResponse bulletEmojiResponse) {
                        getView().showBulletEmojis(bulletEmojiResponse.getData());
                    }
                });
    }

    @Override
    public void sendInteractiveMessage(String content, int type, int extra) {
        // content, type and extra are sent unchanged. The outcome reaches only the log, on both
        // success and failure, and the view is never called.
        repository.sendBulletMessage(content, type, extra)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BaseHttpResponse baseHttpResponse) {
                        Log.i(LOG_TAG, "sendInteractiveMessage: succeed");
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base error handling runs before the failure is logged.
                        super.onError(e);
                        Log.e(LOG_TAG, "sendInteractiveMessage: failed");
                    }
                });
    }

    @Override
    public void closeMovieHall(int userId) {
        // userId goes to kickMember, and success calls the payload-free onRetry. Failure gets only
        // the base subscriber's handling.
        repository.kickMember(userId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BaseHttpResponse baseHttpResponse) {
                        getView().onRetry();
                    }
                });
    }

    @Override
    public void exitMovieHall(String message) {
        // The message goes out through postBulletMessage. Only a successful response triggers
        // onExitSuccess, so a failed request leaves the view without that callback.
        repository.postBulletMessage(message)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((BaseHttpResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(BaseHttpResponse baseHttpResponse) {
                        getView().onExitSuccess();
                    }
                });
    }

    @Override
    public void loadServerTime(String time) {
        // The raw time string is logged before the request so that it can be matched against the
        // server's reply.
        Log.d(LOG_TAG, "getServerTime: " + time);
        repository.getServerTime(time)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        handleResponse((ServerTimeResponse) o);
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                        WatchTogetherPresenter.this.addDisposable(s);
                    }

                    public void handleResponse(ServerTimeResponse serverTimeResponse) {
                        getView().showServerTime(serverTimeResponse.getData());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base handling runs first, and then showServerTimeError tells the
                        // view that no ServerTimeEntity will arrive for this request.
                        super.onError(e);
                        getView().showServerTimeError();
                    }
                });
    }
}
