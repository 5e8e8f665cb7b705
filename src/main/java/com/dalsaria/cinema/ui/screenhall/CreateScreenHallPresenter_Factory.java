/*
 * Builds a CreateScreenHallPresenter from a view provider, then fills its injected fields through
 * the members injector.
 */
package com.dalsaria.cinema.ui.screenhall;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class CreateScreenHallPresenter_Factory implements Factory<CreateScreenHallPresenter> {
  @Override
  public CreateScreenHallPresenter get() {
    // Delegates to createPresenter, so every get() returns a new presenter.
    return createPresenter() ;
  }

  private final MembersInjector<CreateScreenHallPresenter> membersInjector;

  private final Provider<MvpView> viewProvider;

  public CreateScreenHallPresenter_Factory(
      MembersInjector<CreateScreenHallPresenter> membersInjector, Provider<MvpView> viewProvider) {
    // The asserts run only when assertions are enabled. Otherwise null arguments are stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public CreateScreenHallPresenter createPresenter() {
    // The constructor runs before field injection, so the repository fields are still null inside
    // the presenter's constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new CreateScreenHallPresenter(viewProvider.get()));
  }

  public static Factory<CreateScreenHallPresenter> create(
      MembersInjector<CreateScreenHallPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new CreateScreenHallPresenter_Factory(membersInjector, viewProvider);
  }
}
