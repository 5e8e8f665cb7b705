/*
 * Builds a new StarPresenter on every get(). The view from the provider goes into the constructor,
 * and field injection then fills in the repository.
 */
package com.dalsaria.cinema.ui.star;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class StarPresenter_Factory implements Factory<StarPresenter> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final MembersInjector<StarPresenter> membersInjector;
  private final Provider<MvpView> provider;

  public StarPresenter_Factory(MembersInjector<StarPresenter> membersInjector, Provider<MvpView> provider) {
    // assertionsOff is always true, so these asserts never fail and null arguments pass through.
    assert assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert assertionsOff || provider != null;
    this.provider = provider;
  }

  @Override
  public StarPresenter get() {
    // The constructor runs before field injection, so starRepository is unset while the
    // constructor executes.
    return MembersInjectors.injectMembers(membersInjector, new StarPresenter(provider.get()));
  }

  public static Factory<StarPresenter> create(
      MembersInjector<StarPresenter> membersInjector, Provider<MvpView> provider) {
    return new StarPresenter_Factory(membersInjector, provider);
  }
}
