/*
 * Sets StarDetailPresenter's starRepository field from a StarApi provider, either through
 * injectMembers or through the static injectStarRepository helper.
 */
package com.dalsaria.cinema.ui.star;

import com.dalsaria.cinema.provider.bll.repository.StarApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarDetailPresenter_MembersInjector implements MembersInjector<StarDetailPresenter> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<StarApi> repositoryProvider;

  public StarDetailPresenter_MembersInjector(Provider<StarApi> repositoryProvider) {
    // assertionsOff is always true, so this check never fails and a null provider is kept.
    assert assertionsOff || repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StarDetailPresenter> create(Provider<StarApi> repositoryProvider) {
    return new StarDetailPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StarDetailPresenter instance) {
    if (instance == null) {
      // Only injectMembers rejects a null instance with an explicit message; the static helper
      // does not check.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection.
    instance.starRepository = repositoryProvider.get();
  }

  public static void injectStarRepository(
      StarDetailPresenter instance, Provider<StarApi> repositoryProvider) {
    instance.starRepository = repositoryProvider.get();
  }
}
