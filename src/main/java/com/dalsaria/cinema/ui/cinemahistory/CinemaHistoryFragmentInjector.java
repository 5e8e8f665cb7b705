/*
 * Supplies a CinemaHistoryFragment with its presenter field by taking one from the given provider.
 * injectMembers is the path used through the MembersInjector interface, and the static
 * injectPresenter sets the same field for a caller that holds a provider directly.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaHistoryFragmentInjector implements MembersInjector<CinemaHistoryFragment> {
  private final Provider<CinemaHistoryPresenter> presenterProvider;

  public CinemaHistoryFragmentInjector(Provider<CinemaHistoryPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CinemaHistoryFragment> create(
      Provider<CinemaHistoryPresenter> presenterProvider) {
    return new CinemaHistoryFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CinemaHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls presenterProvider.get() once.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CinemaHistoryFragment instance, Provider<CinemaHistoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
