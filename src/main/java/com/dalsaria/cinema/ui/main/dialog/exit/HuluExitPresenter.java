/*
 * Exit-dialog presenter, built by injection with the MvpView it serves; it holds an injected
 * RankApi and adds no methods to BasePresenter.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import com.dalsaria.cinema.provider.bll.repository.RankApi;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Inject;

/**
 * 退出对话框的 Presenter
 */

public class HuluExitPresenter extends BasePresenter<HuluExitContract.View> implements HuluExitContract.Presenter {
    @Inject
    RankApi exitService;

    @Inject
    HuluExitPresenter(MvpView view) {
        super(view);
    }
}
