/*
 * Presenter contract that lets implementations track RxJava subscriptions by adding and removing
 * their Disposable handles.
 */
package com.dalsaria.cinema.ui.base.presenter;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;

public interface DisposableContract extends MvpPresenter {

    void addDisposable(io.reactivex.disposables.Disposable disposable);

    void removeDisposable(io.reactivex.disposables.Disposable disposable);
}
