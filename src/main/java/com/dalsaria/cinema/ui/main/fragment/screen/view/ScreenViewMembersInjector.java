/*
 * Sets the presenter field of a ScreenView by calling get() on a Dagger Provider at each
 * injection. The instance method uses the provider stored at construction, while the static method
 * takes a provider per call.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import com.dalsaria.cinema.ui.main.fragment.screen.ScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenViewMembersInjector implements MembersInjector<ScreenView> {
  private final Provider<ScreenPresenter> presenterProvider;

  public ScreenViewMembersInjector(Provider<ScreenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScreenView> create(Provider<ScreenPresenter> presenterProvider) {
    return new ScreenViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScreenView instance) {
    // A null instance fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check and reads from the provider passed in rather than
   * the stored one.
   */
  public static void injectPresenter(ScreenView instance, Provider<ScreenPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
