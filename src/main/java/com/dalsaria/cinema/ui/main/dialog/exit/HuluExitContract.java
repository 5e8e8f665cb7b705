/*
 * Pairs the exit dialog's MVP view and presenter roles; neither adds methods to its base
 * interface.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * 退出对话框
 */

public interface HuluExitContract {
    interface View extends MvpView {
    }

    interface Presenter extends MvpPresenter {
    }
}
