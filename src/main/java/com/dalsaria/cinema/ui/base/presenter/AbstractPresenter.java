package com.dalsaria.cinema.ui.base.presenter;

import com.dalsaria.mvparchitecture.view.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens' presenters: binds the presenter to its view and keeps the subscriptions it
 * starts, so that release drops them all.
 */
public abstract class AbstractPresenter implements DisposableContract {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(MvpView view) {
        view.bind(this);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        disposables.remove(disposable);
    }

    /**
     * Disposes of every subscription still running.
     */
    public void release() {
        disposables.clear();
    }
}
