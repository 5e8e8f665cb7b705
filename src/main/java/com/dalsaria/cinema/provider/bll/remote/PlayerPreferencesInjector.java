/*
 * Fills the prefs field of a PlayerPreferences by calling get() on the Provider it was built with,
 * once for each injection.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerPreferencesInjector implements MembersInjector<PlayerPreferences> {
  private final Provider<PrefsWrapper> prefsProvider;

  public PlayerPreferencesInjector(Provider<PrefsWrapper> prefsProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // the first injection throws a NullPointerException.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PlayerPreferences> create(Provider<PrefsWrapper> prefsProvider) {
    return new PlayerPreferencesInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PlayerPreferences instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check on instance.
   */
  public static void injectPrefsField(PlayerPreferences instance, Provider<PrefsWrapper> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
