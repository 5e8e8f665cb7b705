/*
 * Drives the settings screen. For the skip setting and transcode type, a logged-in user goes
 * through the remote API, with results shown on the view and mirrored into the local key-value
 * store; a logged-out user works from the local store alone. Remote results are observed on the
 * main scheduler, and each subscription is passed to the base presenter through addDisposable.
 * Cache clearing runs on a thread pool.
 */
package com.dalsaria.cinema.ui.setting;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.dal.net.http.SkipResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.GetCodecResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.SetCodecResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.util.ThreadPoolUtils;
import com.dalsaria.cinema.util.CacheUtil;
import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {
    /**
     * Filled by the members injector after the constructor, so these fields are null until
     * injection has run.
     */
    @Inject
    KeyValueStore settingRepository;
    @Inject
    MainApi remoteRepository;
    @Inject
    SettingPresenter(MvpView view) {
        super(view);
    }

    @Override
    public void loadSkipState() {
        if (UserHelper.isLogin()) {
            remoteRepository.getSkip()
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<SkipResponse>() {
                        @Override
                        public void doNext(SkipResponse skipResponse) {
                            // An is_skip of 1 means on and any other value off, so 0 shows false;
                            // the view is updated first, then the same value is stored.
                            getView().showSkipState(skipResponse.getData().getIs_skip() == 1);
                            settingRepository.setBooleanValue(skipResponse.getData().getIs_skip() == 1);
                        }
                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                            // A failed request shows the setting as off but leaves the stored
                            // value untouched.
                            getView().showSkipState(false);
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Hands the subscription to the base presenter's addDisposable.
                            SettingPresenter.this.addDisposable(d);
                        }
                    });
        } else {
            // Logged out, the stored value is shown without any request.
            getView().showSkipState(settingRepository.getBooleanValue());
        }
    }

    @Override
    public void setSkipEnabled(boolean isToSkip) {
        if (UserHelper.isLogin()) {
            // true is sent as 1 and false as -1; the local value changes only after a successful
            // response.
            remoteRepository.getSkipById(isToSkip ? 1 : -1)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<SkipResponse>() {
                        @Override
                        public void doNext(SkipResponse skipResponse) {
                            settingRepository.setBooleanValue(isToSkip);
                        }
                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                            SettingPresenter.this.addDisposable(d);
                        }
                    });
        } else {
            // Logged out, the value is only stored; the view is not updated.
            settingRepository.setBooleanValue(isToSkip);
        }
    }

    @Override
    public void showVersion() {
        getView().showVersion(CacheUtil.getCacheSize());
    }

    @Override
    public void clearCache() {
        // Disk cache clearing runs on the thread pool; nothing reports back to the view when it
        // finishes.
        ThreadPoolUtils.execute(() -> clearMonetCache());
    }

    private static void clearMonetCache() {
        Monet.getLoader().clearDiskCache(DBCinemaApplication.instance);
    }

    @Override
    public void toggleSkip() {
        // Read-then-write of the stored flag, with no remote call.
        settingRepository.setBooleanFlag(!settingRepository.getBooleanFlag());
    }

    @Override
    public void applyTranscodeType(int type) {
        if (UserHelper.isLogin()) {
            remoteRepository.setCodec(type)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<SetCodecResponse>() {
                        @Override
                        public void doNext(SetCodecResponse codecSetResponse) {
                            // On success the view is told first, then the type is stored; on error
                            // the view gets false and the old stored type remains.
                            getView().showCodecSaved(true);
                            settingRepository.setIntValue(type);
                        }
                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                            getView().showCodecSaved(false);
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                            SettingPresenter.this.addDisposable(d);
                        }
                    });
        }else {
            // Logged out, the type is stored and echoed back through showTranscodeType, not
            // showCodecSaved.
            settingRepository.setIntValue(type);
            getView().showTranscodeType(type);
        }
    }

    @Override
    public void loadTranscodeType() {
        if (UserHelper.isLogin()) {
            remoteRepository.getCodec()
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new ErrorHandlingSubscriber<GetCodecResponse>() {
                        @Override
                        public void doNext(GetCodecResponse codecResponse) {
                            // A null response or data leaves both the view and the store
                            // unchanged.
                            if (codecResponse == null || codecResponse.getData() == null) {
                                return;
                            }
                            final int transcodeType = codecResponse.getData().getTranscode_type();
                            getView().showTranscodeType(transcodeType);
                            settingRepository.setIntValue(transcodeType);
                        }
                        @Override
                        public void onError(RxCompatException e) {
                            super.onError(e);
                            // Failure shows -1 on the view and does not touch the stored type.
                            getView().showTranscodeType(-1);
                        }
                        @Override
                        public void onSubscribe(Disposable d) {
                            SettingPresenter.this.addDisposable(d);
                        }
                    });
        } else {
            getView().showTranscodeType(settingRepository.getIntValue());
        }

    }

    @Override
    public void saveTranscodeType(int type) {
        // Goes through setIntCounter, a different store accessor from the setIntValue used by the
        // other transcode methods.
        settingRepository.setIntCounter(type);
    }
}
