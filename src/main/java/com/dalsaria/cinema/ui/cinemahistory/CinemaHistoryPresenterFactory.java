/*
 * Builds a CinemaHistoryPresenter in two steps: it constructs one with the MvpView taken from
 * dependencyProvider, then hands it to membersInjector to fill its injected fields before
 * returning it. get() and createPresenter() share this path, and the static create() only wraps
 * the constructor.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class CinemaHistoryPresenterFactory implements Factory {
  private final MembersInjector<CinemaHistoryPresenter> membersInjector;

  private final Provider<MvpView> dependencyProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public CinemaHistoryPresenterFactory(
      MembersInjector<CinemaHistoryPresenter> membersInjector, Provider<MvpView> dependencyProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  public CinemaHistoryPresenter createPresenter() {
    // Member injection runs after the constructor returns, so fields set by membersInjector are
    // not yet set while the presenter's constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new CinemaHistoryPresenter(dependencyProvider.get()));
  }

  public static Factory<CinemaHistoryPresenter> create(
      MembersInjector<CinemaHistoryPresenter> membersInjector, Provider<MvpView> dependencyProvider) {
    return new CinemaHistoryPresenterFactory(membersInjector, dependencyProvider);
  }
}
