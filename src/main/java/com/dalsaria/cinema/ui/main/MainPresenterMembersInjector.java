/*
 * Fills the four dependency fields of a MainPresenter from providers captured at construction.
 * injectMembers sets all four in one pass, and MainPresenterFactory calls it right after building
 * a presenter. The static inject methods each set a single field from a provider passed in. The
 * fields are assigned directly, so in MainPresenter they must stay accessible from this package.
 */
package com.dalsaria.cinema.ui.main;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainApi> mainServiceProvider;

  private final Provider<KeyValueStore> cacheRepositoryProvider;

  private final Provider<LoginApi> accountRepositoryProvider;

  private final Provider<PlayApi> configRepositoryProvider;
  public MainPresenterMembersInjector(Provider<MainApi> mainServiceProvider,
      Provider<KeyValueStore> cacheRepositoryProvider,
      Provider<LoginApi> accountRepositoryProvider,
      Provider<PlayApi> configRepositoryProvider) {
    assert mainServiceProvider != null;
    this.mainServiceProvider = mainServiceProvider;
    assert cacheRepositoryProvider != null;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    assert accountRepositoryProvider != null;
    this.accountRepositoryProvider = accountRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<MainApi> mainServiceProvider,
      Provider<KeyValueStore> cacheRepositoryProvider,
      Provider<LoginApi> accountRepositoryProvider,
      Provider<PlayApi> configRepositoryProvider) {
    return new MainPresenterMembersInjector(mainServiceProvider, cacheRepositoryProvider,
        accountRepositoryProvider, configRepositoryProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null presenter is rejected before any provider is queried, so no dependency is requested
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order on every call, and nothing is cached here, so each
    // presenter receives whatever instance each provider returns at that moment.
    instance.mainService = mainServiceProvider.get();
    instance.cacheRepository = cacheRepositoryProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
    instance.configRepository = configRepositoryProvider.get();
  }

  /**
   * Sets only this one field and has no null check, so a null instance throws NullPointerException
   * on the assignment; the three methods below work the same way for their own fields.
   */
  public static void injectMainService(MainPresenter instance, Provider<MainApi> mainServiceProvider) {
    instance.mainService = mainServiceProvider.get();
  }

  public static void injectCacheRepository(MainPresenter instance, Provider<KeyValueStore> cacheRepositoryProvider) {
    instance.cacheRepository = cacheRepositoryProvider.get();
  }

  public static void injectAccountRepository(MainPresenter instance, Provider<LoginApi> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectConfigRepository(MainPresenter instance, Provider<PlayApi> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }
}
