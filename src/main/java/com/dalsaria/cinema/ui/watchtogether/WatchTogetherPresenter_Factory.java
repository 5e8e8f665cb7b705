/*
 * Creates WatchTogetherPresenter instances for Dagger. get builds a new presenter around the view
 * from viewProvider, then runs the members injector so that the repository field is set before the
 * instance is returned. Every get call therefore yields a separate, fully injected presenter.
 */
package com.dalsaria.cinema.ui.watchtogether;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WatchTogetherPresenter_Factory implements Factory<WatchTogetherPresenter> {
  private final MembersInjector<WatchTogetherPresenter> membersInjector;

  /**
   * Supplies the view for each new presenter; its scope decides whether presenters share a view.
   */
  private final Provider<MvpView> viewProvider;

  public WatchTogetherPresenter_Factory(
      MembersInjector<WatchTogetherPresenter> membersInjector,
      Provider<MvpView> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WatchTogetherPresenter get() {
    // Construction comes before injection, so the presenter's constructor always runs while
    // repository is still null.
    return MembersInjectors.injectMembers(
        membersInjector, new WatchTogetherPresenter(viewProvider.get()));
  }

  public static Factory<WatchTogetherPresenter> create(
      MembersInjector<WatchTogetherPresenter> membersInjector,
      Provider<MvpView> viewProvider) {
    return new WatchTogetherPresenter_Factory(membersInjector, viewProvider);
  }
}
