/*
 * Gives a CinemaHistoryPresenter its historyService by asking the CinemaHistoryApi provider once
 * per injection. injectMembers rejects a null target with a NullPointerException before it touches
 * the provider, and injectHistoryService assigns the same field directly.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import dagger.MembersInjector;

import com.dalsaria.cinema.provider.bll.repository.CinemaHistoryApi;

import javax.inject.Provider;

public final class CinemaHistoryPresenterInjector implements MembersInjector<CinemaHistoryPresenter> {
  private final Provider<CinemaHistoryApi> bllProvider;

  public CinemaHistoryPresenterInjector(Provider<CinemaHistoryApi> bllProvider) {
    assert bllProvider != null;
    this.bllProvider = bllProvider;
  }

  public static MembersInjector<CinemaHistoryPresenter> create(Provider<CinemaHistoryApi> bllProvider) {
    return new CinemaHistoryPresenterInjector(bllProvider);
  }

  @Override
  public void injectMembers(CinemaHistoryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs after the presenter is constructed, so the presenter has historyService only once this
    // line has executed.
    instance.historyService = bllProvider.get();
  }

  public static void injectHistoryService(
      CinemaHistoryPresenter instance, Provider<CinemaHistoryApi> bllProvider) {
    instance.historyService = bllProvider.get();
  }
}
