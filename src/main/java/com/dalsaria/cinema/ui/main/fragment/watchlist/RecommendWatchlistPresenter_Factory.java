/*
 * Builds RecommendWatchlistPresenter instances for Dagger. Each get() constructs a new presenter
 * around the view taken from the MvpView provider. It then passes that presenter through the
 * members injector, so its injected fields are filled before it is returned. The static create
 * method is how both dependencies get wired in.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class RecommendWatchlistPresenter_Factory implements Factory<RecommendWatchlistPresenter> {

  @Override public RecommendWatchlistPresenter get() {
    return createPresenter();
  }

  private final MembersInjector<RecommendWatchlistPresenter> membersInjector;

  private final Provider<MvpView> provider;

  public RecommendWatchlistPresenter_Factory(
      MembersInjector<RecommendWatchlistPresenter> membersInjector,
      Provider<MvpView> provider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  public RecommendWatchlistPresenter createPresenter() {
    // Construction happens before field injection, so the presenter's constructor cannot use
    // injected fields such as interactor.
    return MembersInjectors.injectMembers(
        membersInjector, new RecommendWatchlistPresenter(provider.get()));
  }

  public static Factory<RecommendWatchlistPresenter> create(
      MembersInjector<RecommendWatchlistPresenter> membersInjector,
      Provider<MvpView> provider) {
    return new RecommendWatchlistPresenter_Factory(membersInjector, provider);
  }
}
