package com.dalsaria.mvparchitecture.presenter;

/**
 * The type a contract's presenter extends; a view keeps the presenters bound to it through
 * MvpView.bind.
 */
public interface MvpPresenter {
}
