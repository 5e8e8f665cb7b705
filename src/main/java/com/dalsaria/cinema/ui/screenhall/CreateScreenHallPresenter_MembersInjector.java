/*
 * Fills the presenter's two repository fields from providers. injectMembers sets both fields and
 * throws NullPointerException for a null presenter. The two static methods each set one field and
 * skip that check. The factory calls injectMembers right after construction, so the repositories
 * are usable only once that call returns.
 */
package com.dalsaria.cinema.ui.screenhall;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateScreenHallPresenter_MembersInjector implements MembersInjector<CreateScreenHallPresenter> {
  private final Provider<WatchTogetherApi> screenHallRepositoryProvider;

  private final Provider<LoginApi> movieHallRepositoryProvider;

  public CreateScreenHallPresenter_MembersInjector(
      Provider<WatchTogetherApi> screenHallRepositoryProvider,
      Provider<LoginApi> movieHallRepositoryProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider fails later at
    // get().
    assert screenHallRepositoryProvider != null;
    this.screenHallRepositoryProvider = screenHallRepositoryProvider;
    assert movieHallRepositoryProvider != null;
    this.movieHallRepositoryProvider = movieHallRepositoryProvider;
  }

  public static MembersInjector<CreateScreenHallPresenter> create(
      Provider<WatchTogetherApi> screenHallRepositoryProvider,
      Provider<LoginApi> movieHallRepositoryProvider) {
    return new CreateScreenHallPresenter_MembersInjector(
        screenHallRepositoryProvider, movieHallRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateScreenHallPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again on both providers.
    instance.screenHallRepository = screenHallRepositoryProvider.get();
    instance.movieHallRepository = movieHallRepositoryProvider.get();
  }

  /**
   * Sets only this one field and does not check the instance for null.
   */
  public static void injectScreenHallRepository(
      CreateScreenHallPresenter instance,
      Provider<WatchTogetherApi> screenHallRepositoryProvider) {
    instance.screenHallRepository = screenHallRepositoryProvider.get();
  }

  public static void injectMovieHallRepository(
      CreateScreenHallPresenter instance, Provider<LoginApi> movieHallRepositoryProvider) {
    instance.movieHallRepository = movieHallRepositoryProvider.get();
  }
}
