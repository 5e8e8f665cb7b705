/*
 * Fetches channel-screen data from ScreenApi and hands each result to the contract's view. Every
 * public method follows one pattern: it calls a repository method, moves delivery to the main
 * scheduler and subscribes an ErrorHandlingSubscriber. That subscriber's doNext casts the untyped
 * item to its response type and passes it to the matching show method. Each subscription is handed
 * to BasePresenter's addDisposable as soon as it starts. The repository is injected into a field
 * after construction, so no load may run from the constructor.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.repository.ScreenApi;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelDataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenAudienceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenChannelListResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class NewScreenPresenter extends BasePresenter<NewScreenContract.View> implements NewScreenContract.Presenter {
    private static final String TAG = "NewScreenPresenter";

    /**
     * Field-injected, so it is still null while the constructor runs.
     */
    @Inject
    ScreenApi screenRepository;

    @Inject
    public NewScreenPresenter(MvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void loadChannels() {
        // observeOn puts doNext on the main scheduler, which is the thread the view's show methods
        // are called from.
        screenRepository.getScreenChannelList().observeOn(RxCompatTransformers.mainScheduler()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void doNext(Object channels) {
                // The cast throws ClassCastException if the repository emits any type other than
                // ScreenChannelListResponse.
                deliver((ScreenChannelListResponse) channels);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Handed over at subscription time, before any item arrives, so the request is
                // registered even if no response ever comes.
                NewScreenPresenter.this.addDisposable(d);
            }

            public void deliver(ScreenChannelListResponse channels) {
                getView().showChannelList(channels);
            }
        });
    }

    @Override
    public void loadChannelAudience(final int channelId) {
        // Logs under the fragment's tag rather than this class's TAG, so filter the log by
        // NewScreenFragment to find it.
        Log.d("NewScreenFragment", "presenter getChannelAudience: channelId = " + channelId);
        screenRepository.getScreenAudience(channelId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object audiences) {
                        deliver((ScreenAudienceResponse) audiences);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        NewScreenPresenter.this.addDisposable(d);
                    }

                    public void deliver(ScreenAudienceResponse audiences) {
                        getView().showChannelAudience(audiences);
                    }
                });
    }

    @Override
    public void loadChannelResource(int channelId) {
        Log.d("NewScreenFragment", "presenter getChannelResource: channelId = " + channelId);
        // The resource response goes to showChannelResource, separate from the audience and data
        // responses for the same channel.
        screenRepository.getChannelResource(channelId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object channelResources) {
                        deliver((ChannelResourceResponse) channelResources);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewScreenPresenter.this.addDisposable(d);
                    }

                    public void deliver(ChannelResourceResponse channelResources) {
                        getView().showChannelResource(channelResources);
                    }
                });
    }

    @Override
    public void loadChannelData(int channelId) {
        // Unlike the audience and resource loads, this one writes no log line.
        screenRepository.getChannelData(channelId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object channelData) {
                        deliver((ChannelDataResponse) channelData);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewScreenPresenter.this.addDisposable(d);
                    }

                    public void deliver(ChannelDataResponse channelData) {
                        getView().showChannelData(channelData);
                    }
                });
    }

    @Override
    public void reportChannelStat(int channelId, int appId) {
        // Sends both the channel id and the app id to updateScreenChannel; whatever comes back is
        // cast but never shown.
        screenRepository.updateScreenChannel(channelId, appId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void doNext(Object baseHttpResponse) {
                        deliver((BaseHttpResponse) baseHttpResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewScreenPresenter.this.addDisposable(d);
                    }

                    // Empty: a report that succeeds changes nothing on screen.
                    public void deliver(BaseHttpResponse baseHttpResponse) {
                    }
                });
    }


}
