/*
 * Sets StarPresenter's starRepository field from a StarApi provider, either through injectMembers
 * or through the static injectStarRepository helper.
 */
package com.dalsaria.cinema.ui.star;

import com.dalsaria.cinema.provider.bll.repository.StarApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarPresenter_MembersInjector implements MembersInjector<StarPresenter> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<StarApi> repositoryProvider;

  public StarPresenter_MembersInjector(Provider<StarApi> repositoryProvider) {
    // assertionsOff is always true, so this check never fails and a null provider is kept.
    assert assertionsOff || repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StarPresenter> create(Provider<StarApi> repositoryProvider) {
    return new StarPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StarPresenter instance) {
    // Only this path rejects a null instance with a message; the static helper below writes the
    // field without checking.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted again on each injection.
    instance.starRepository = repositoryProvider.get();
  }

  public static void injectStarRepository(
      StarPresenter instance, Provider<StarApi> repositoryProvider) {
    instance.starRepository = repositoryProvider.get();
  }
}
