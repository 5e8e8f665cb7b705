package com.dalsaria.mvparchitecture.presenter;

/**
 * Several presenters handed to a view as one.
 */
public class MvpPresenterGroup {
}
