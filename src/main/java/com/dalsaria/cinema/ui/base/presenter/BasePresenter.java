/*
 * Base presenter that holds its view and, when the view is a LifecycleOwner, observes that
 * lifecycle. The constructor registers the presenter, and onDestroy unregisters it, calls release
 * and drops the view, so getView returns null afterwards.
 */
package com.dalsaria.cinema.ui.base.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.dalsaria.mvparchitecture.view.MvpView;

public abstract class BasePresenter<T extends MvpView>
        extends AbstractPresenter implements LifecyclePresenter {

    private MvpView view;

    public BasePresenter(MvpView view) {
        this.view = view;
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
        }
    }

    /**
     * This is an unchecked cast from the stored MvpView to T.
     */
    public T getView() {
        return (T) view;

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        release();
        view = null;
    }

}
