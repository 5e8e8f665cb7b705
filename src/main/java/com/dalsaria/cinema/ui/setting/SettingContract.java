/*
 * Pairs the settings screen's presenter and view interfaces: the presenter loads and saves the
 * skip setting and transcode type and clears the cache, then reports results back through the
 * view's show methods.
 */
package com.dalsaria.cinema.ui.setting;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public class SettingContract {

    interface Presenter extends MvpPresenter {
        void loadSkipState();

        void showVersion();

        void clearCache();

        void toggleSkip();

        void loadTranscodeType();

        void setSkipEnabled(boolean isToSkip);

        void applyTranscodeType(int type);

        void saveTranscodeType(int type);
    }

    interface View extends MvpView {
        void showSkipState(boolean isToSkip);

        void showVersion(String version);

        void showTranscodeType(int type);

        void showCodecSaved(boolean isSuccess);
    }

}
