package com.dalsaria.cinema.ui.setting;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.MainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the local store and the server API on a SettingPresenter after construction.
 */
public final class SettingPresenterMembersInjector implements MembersInjector<SettingPresenter> {
  private final Provider<KeyValueStore> settingRepositoryProvider;

  private final Provider<MainApi> remoteRepositoryProvider;

  public SettingPresenterMembersInjector(
      Provider<KeyValueStore> settingRepositoryProvider,
      Provider<MainApi> remoteRepositoryProvider) {
    // Java assert runs only when assertions are enabled, so a null provider can get past these
    // checks.
    assert settingRepositoryProvider != null;
    this.settingRepositoryProvider = settingRepositoryProvider;
    assert remoteRepositoryProvider != null;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<KeyValueStore> settingRepositoryProvider,
      Provider<MainApi> remoteRepositoryProvider) {
    return new SettingPresenterMembersInjector(settingRepositoryProvider, remoteRepositoryProvider);
  }

@Override
  public void injectMembers(SettingPresenter instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a value from the provider. Whether that value is shared depends on the
    // provider's scope.
    instance.settingRepository = settingRepositoryProvider.get();
    instance.remoteRepository = remoteRepositoryProvider.get();
  }

  /**
   * Injects the {@code settingRepository} property value of {@code instance}.
   * The property value will be provided from the {@code settingRepositoryProvider} provider.
   */
  public static void injectSettingRepository(SettingPresenter instance, Provider<KeyValueStore> settingRepositoryProvider) {
    instance.settingRepository = settingRepositoryProvider.get();
  }

  /**
   * Injects the {@code remoteRepository} property value of {@code instance}.
   * The property value will be provided from the {@code remoteRepositoryProvider} provider.
   */
  public static void injectRemoteRepository(SettingPresenter instance, Provider<MainApi> remoteRepositoryProvider) {
    instance.remoteRepository = remoteRepositoryProvider.get();
  }
}
