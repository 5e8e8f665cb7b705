/*
 * Dagger module that supplies an MvpView and that view's Context. It holds the view only through a
 * WeakReference, so the module itself does not keep the view from being garbage-collected.
 */
package com.dalsaria.cinema.component;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.di.scope.PerComponent;
import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.Module;
import dagger.Provides;

import java.lang.ref.WeakReference;

@PerComponent
@Module
public class ViewContextModule {

    private WeakReference<MvpView> viewRef;

    public ViewContextModule(MvpView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Provides
    public MvpView provideView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Provides
    @Nullable
    public Context provideContext() {
        // Both providers return null once the view is collected. The Context is asked of the live
        // view on each call rather than cached.
        if (viewRef != null) {
            MvpView mvpView = viewRef.get();
            if (mvpView != null) {
                return mvpView.getViewContext();
            }
        }
        return null;
    }

}
