/*
 * Dagger factory for PlayerReceiverPresenter. Each get() builds a new presenter from the MvpView
 * supplied by viewProvider, then runs membersInjector on it.
 */
package com.dalsaria.cinema.ui.play.third;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayerReceiverPresenter_Factory implements Factory<PlayerReceiverPresenter> {
  private static final boolean assertionsDisabled;

  static {
    // With this set to true, the constructor's null checks never throw, so null arguments are
    // stored as given.
    assertionsDisabled = true;
  }

  private final MembersInjector<PlayerReceiverPresenter>
      membersInjector;

  private final Provider<MvpView> viewProvider;

  public PlayerReceiverPresenter_Factory(
      MembersInjector<PlayerReceiverPresenter>
          membersInjector,
      Provider<MvpView> viewProvider) {
    if (!assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
  }

  @Override
  public PlayerReceiverPresenter get() {
    return createInstance();
  }

  public PlayerReceiverPresenter createInstance() {
    // There is no caching: two get() calls give two presenters, and on the hotel channel each
    // registers its own receiver.
    return MembersInjectors.injectMembers(
        membersInjector, new PlayerReceiverPresenter(viewProvider.get()));
  }

  public static Factory<PlayerReceiverPresenter> create(
      MembersInjector<PlayerReceiverPresenter>
          membersInjector,
      Provider<MvpView> viewProvider) {
    return new PlayerReceiverPresenter_Factory(membersInjector, viewProvider);
  }
}
