package com.dalsaria.mvparchitecture.presenter;

/**
 * A presenter handed to a view before it is created; the view binds it like a presenter.
 */
public class LazyMvpPresenter {
}
