/*
 * Sets the activity's presenter field from a Provider. injectMembers rejects a null activity with
 * NullPointerException, while the static injectPresenter does no null check. Each call asks the
 * provider again, so whether the same presenter comes back depends on that provider.
 */
package com.dalsaria.cinema.ui.screenhall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateScreenHallActivity_MembersInjector implements MembersInjector<CreateScreenHallActivity> {
  private final Provider<CreateScreenHallPresenter> presenterProvider;

  public CreateScreenHallActivity_MembersInjector(Provider<CreateScreenHallPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateScreenHallActivity> create(Provider<CreateScreenHallPresenter> presenterProvider) {
    return new CreateScreenHallActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateScreenHallActivity instance) {
    // Fails here with a clear message rather than at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CreateScreenHallActivity instance, Provider<CreateScreenHallPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
