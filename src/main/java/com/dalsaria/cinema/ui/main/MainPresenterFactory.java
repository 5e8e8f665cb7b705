/*
 * Supplies MainPresenter instances for dependency injection: get builds a presenter around a view
 * taken from the MvpView provider, then passes it to the members injector so its dependency fields
 * are filled in after construction.
 */
package com.dalsaria.cinema.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<MvpView> dependencyProvider;
  public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector, Provider<MvpView> dependencyProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null argument is
    // stored as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call constructs a new presenter and asks the provider for a view, and field injection
    // runs only after the constructor returns, so the constructor cannot use the injected fields.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(dependencyProvider.get()));
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector,
                                                                 Provider<MvpView> dependencyProvider) {
    return new MainPresenterFactory(membersInjector, dependencyProvider);
  }
}
