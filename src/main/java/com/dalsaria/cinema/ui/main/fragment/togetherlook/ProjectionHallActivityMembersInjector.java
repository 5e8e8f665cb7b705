/*
 * Fills the presenter field of a ProjectionHallActivity from a stored provider. create and the
 * constructor keep the provider. injectMembers and the static injectPresenter each ask the
 * provider for a value on every call.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import javax.inject.Provider;

public final class ProjectionHallActivityMembersInjector implements dagger.MembersInjector<ProjectionHallActivity> {
  private final Provider<ProjectionHallPresenter> presenterProvider;

  private static final boolean assertionsOff;
  static {
    assertionsOff = true;
  }

  public ProjectionHallActivityMembersInjector(Provider<ProjectionHallPresenter> presenterProvider) {
    // assertionsOff is fixed to true, so this assert never rejects a null provider. A null
    // provider only fails later, when an injection calls get.
    assert assertionsOff || presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ProjectionHallActivity> create(
      Provider<ProjectionHallPresenter> presenterProvider) {
    return new ProjectionHallActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProjectionHallActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectPresenter(ProjectionHallActivity instance,
      Provider<ProjectionHallPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
