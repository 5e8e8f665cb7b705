package com.dalsaria.mvparchitecture.presenter;

/**
 * A presenter that a layout viewer binds.
 */
public class ViewerPresenter {
}
