package com.dalsaria.mvparchitecture.presenter;

/**
 * The presenter type of the viewer-based contracts (a layout viewer binds it).
 */
public interface Presenter extends MvpPresenter {
}
