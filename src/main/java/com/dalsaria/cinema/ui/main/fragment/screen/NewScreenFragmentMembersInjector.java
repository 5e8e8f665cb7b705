/*
 * Fills the presenter field of a NewScreenFragment from a Provider. create wraps the provider, and
 * injectMembers rejects a null fragment before assigning presenterProvider.get(). The static
 * injectPresenter makes the same assignment with a provider passed per call and skips the null
 * check.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewScreenFragmentMembersInjector implements MembersInjector<NewScreenFragment> {
  private final Provider<NewScreenPresenter> presenterProvider;

  public NewScreenFragmentMembersInjector(Provider<NewScreenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewScreenFragment> create(
      Provider<NewScreenPresenter> presenterProvider) {
    return new NewScreenFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewScreenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NewScreenFragment instance, Provider<NewScreenPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
