/*
 * Dagger factory that builds a new CreateWatchlistPresenter on every get(). It constructs the
 * presenter with the view from viewProvider, runs the members injector on it to fill the
 * repository field, and returns that same instance.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateWatchlistPresenter_Factory implements Factory<CreateWatchlistPresenter> {
  private final MembersInjector<CreateWatchlistPresenter> membersInjector;
  private final Provider<MvpView> viewProvider;

  public CreateWatchlistPresenter_Factory(MembersInjector<CreateWatchlistPresenter> membersInjector, Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public CreateWatchlistPresenter get() {
    // Constructor injection must come first and field injection second, because the repository
    // field can only be set on an object that already exists.
    return MembersInjectors.injectMembers(membersInjector, new CreateWatchlistPresenter(viewProvider.get()));  }

  public static Factory<CreateWatchlistPresenter> create(MembersInjector<CreateWatchlistPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new CreateWatchlistPresenter_Factory(membersInjector, viewProvider);
  }
}
