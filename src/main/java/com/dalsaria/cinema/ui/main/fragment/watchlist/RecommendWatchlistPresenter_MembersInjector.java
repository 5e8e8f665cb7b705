/*
 * Fills the injected fields of a RecommendWatchlistPresenter after it has been constructed. Its
 * only field, interactor, is set from a provider of RecommendWatchlistApi. The factory in this
 * package runs it on each presenter it builds.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import com.dalsaria.cinema.provider.bll.repository.RecommendWatchlistApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendWatchlistPresenter_MembersInjector
    implements MembersInjector<RecommendWatchlistPresenter> {

  private final Provider<RecommendWatchlistApi> repositoryProvider;

  public RecommendWatchlistPresenter_MembersInjector(
      Provider<RecommendWatchlistApi> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecommendWatchlistPresenter> create(
      Provider<RecommendWatchlistApi> repositoryProvider) {
    return new RecommendWatchlistPresenter_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RecommendWatchlistPresenter instance) {
    // Rejects a null target with an explicit message instead of failing on the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether presenters share one repository depends on
    // how it is bound.
    instance.interactor = repositoryProvider.get();
  }

  public static void injectWithProvider(
      RecommendWatchlistPresenter instance, Provider<RecommendWatchlistApi> repositoryProvider) {
    // Has no null check on instance, so a null instance fails with a plain NullPointerException on
    // the assignment.
    instance.interactor = repositoryProvider.get();
  }
}
