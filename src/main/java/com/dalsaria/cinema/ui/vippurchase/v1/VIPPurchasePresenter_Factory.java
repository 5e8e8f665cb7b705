/*
 * Creates VIPPurchasePresenter instances on demand. Each get() takes a fresh MvpView from the
 * provider and calls the package-private constructor. It then runs the members injector to fill
 * both @Inject fields before returning the presenter.
 */
package com.dalsaria.cinema.ui.vippurchase.v1;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class VIPPurchasePresenter_Factory implements Factory<VIPPurchasePresenter> {
  private final MembersInjector<VIPPurchasePresenter> membersInjector;
  private final Provider<MvpView> mvpViewProvider;

  public VIPPurchasePresenter_Factory(MembersInjector<VIPPurchasePresenter> membersInjector, Provider<MvpView> mvpViewProvider) {
    // These asserts are checked only when assertions are enabled. Otherwise a null provider fails
    // only when get() is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  @Override
  public VIPPurchasePresenter get() {
    // The interactor fields are null until injectMembers runs, so they cannot be used inside the
    // constructor.
    return MembersInjectors.injectMembers(membersInjector, new VIPPurchasePresenter(mvpViewProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<VIPPurchasePresenter> create(MembersInjector<VIPPurchasePresenter> membersInjector, Provider<MvpView> mvpViewProvider) {
    return new VIPPurchasePresenter_Factory(membersInjector, mvpViewProvider);
  }
}
