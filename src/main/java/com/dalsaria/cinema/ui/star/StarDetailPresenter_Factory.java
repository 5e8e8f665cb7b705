/*
 * Builds a new StarDetailPresenter on every get(). The view comes from a provider and goes into
 * the constructor, and field injection then fills in the repository.
 */
package com.dalsaria.cinema.ui.star;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class StarDetailPresenter_Factory implements Factory<StarDetailPresenter> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final MembersInjector<StarDetailPresenter> membersInjector;
  private final Provider<MvpView> provider;

  public StarDetailPresenter_Factory(
      MembersInjector<StarDetailPresenter> membersInjector, Provider<MvpView> provider) {
    // Because assertionsOff is always true, these asserts never fail, so null arguments are not
    // rejected here.
    assert assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert assertionsOff || provider != null;
    this.provider = provider;
  }

  @Override
  public StarDetailPresenter get() {
    // The constructor runs first and field injection second; the returned object is the injected
    // instance.
    return MembersInjectors.injectMembers(membersInjector, new StarDetailPresenter(provider.get()));
  }

  public static Factory<StarDetailPresenter> create(
      MembersInjector<StarDetailPresenter> membersInjector, Provider<MvpView> provider) {
    return new StarDetailPresenter_Factory(membersInjector, provider);
  }
}
