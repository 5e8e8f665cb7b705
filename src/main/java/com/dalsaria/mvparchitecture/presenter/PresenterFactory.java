package com.dalsaria.mvparchitecture.presenter;

/**
 * Makes the presenter of a view.
 */
public class PresenterFactory {
}
