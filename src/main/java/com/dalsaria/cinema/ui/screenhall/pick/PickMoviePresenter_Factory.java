/*
 * Builds a PickMoviePresenter by calling its constructor with a view from one provider. It then
 * runs the members injector on the new presenter so its injected fields are filled before it is
 * returned. Every get creates a new presenter.
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PickMoviePresenter_Factory implements Factory<PickMoviePresenter> {
  private final MembersInjector<PickMoviePresenter> membersInjector;
  private final Provider<MvpView> baseProvider;

  @SuppressWarnings("unchecked")
  public PickMoviePresenter_Factory(
      MembersInjector<PickMoviePresenter> membersInjector,
      Provider<MvpView> baseProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public PickMoviePresenter get() {
    // Injection runs after construction, so the constructor cannot use movieManager.
    return MembersInjectors.injectMembers(membersInjector, new PickMoviePresenter(baseProvider.get()));
  }

  public static Factory<PickMoviePresenter> create(
        MembersInjector<PickMoviePresenter> membersInjector, Provider<MvpView> baseProvider) {
    return new PickMoviePresenter_Factory(membersInjector, baseProvider);
  }
}
