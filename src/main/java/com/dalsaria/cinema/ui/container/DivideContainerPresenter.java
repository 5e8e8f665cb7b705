/*
 * Presenter for the container screen, built through its injected constructor with the MvpView
 * passed to BasePresenter, and given an ApiMarker through field injection.
 */
package com.dalsaria.cinema.ui.container;

import com.dalsaria.cinema.provider.bll.repository.ApiMarker;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Inject;

public class DivideContainerPresenter extends BasePresenter<DivideContainerContract.ViewContract> implements DivideContainerContract.PresenterContract {

    @Inject
    ApiMarker ticketInteractor;

    @Inject
    DivideContainerPresenter(MvpView mvpView) {
        super(mvpView);
    }
}
