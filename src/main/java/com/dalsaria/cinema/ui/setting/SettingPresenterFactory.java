/*
 * Creates SettingPresenter instances for dependency injection: each get builds a new presenter
 * with the view from the provider, then runs the members injector to fill its injected fields
 * before returning it.
 */
package com.dalsaria.cinema.ui.setting;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  @Override
public SettingPresenter get() { return newInstance(); }

  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<MvpView> presenterViewProvider;

  public SettingPresenterFactory(
      MembersInjector<SettingPresenter> membersInjector, Provider<MvpView> presenterViewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert presenterViewProvider != null;
    this.presenterViewProvider = presenterViewProvider;
  }

  /**
   * The constructor runs before injection, so the injected fields are still null inside it.
   */
  public SettingPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector,
    		new SettingPresenter(presenterViewProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector, Provider<MvpView> presenterViewProvider) {
    return new SettingPresenterFactory(membersInjector, presenterViewProvider);
  }
}
