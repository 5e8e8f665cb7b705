/*
 * Declares the presenter and view roles for the divide container screen. Neither adds anything to
 * the base MVP types.
 */
package com.dalsaria.cinema.ui.container;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface DivideContainerContract {
    public interface PresenterContract extends MvpPresenter {
    }

    public interface ViewContract extends MvpView {
    }
}
