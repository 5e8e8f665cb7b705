package com.dalsaria.mvparchitecture.presenter;

/**
 * Holds the factory of a view's presenter.
 */
public class PresenterFactoryHolder {
}
