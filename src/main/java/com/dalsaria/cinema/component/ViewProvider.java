/*
 * Dagger factory that fetches the MvpView from ViewContextModule on every get call. Unlike the
 * Context factory, it rejects a null result and throws with the message below once the weakly held
 * view is gone.
 */
package com.dalsaria.cinema.component;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory {

  private final ViewContextModule module;

  @Override
  public Object get() {
    return provideView();
  }

  public ViewProvider(ViewContextModule module) {
    assert module != null;
    this.module = module;
  }

  public MvpView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MvpView> create(ViewContextModule module) {
    return new ViewProvider(module);
  }
}
