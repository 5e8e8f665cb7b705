package com.dalsaria.cinema.provider.bll.inject.prefs;

import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsModuleProvideGlobalPrefsFactory implements Factory<PrefsWrapper> {
  private final PrefsModule module;

  public PrefsModuleProvideGlobalPrefsFactory(PrefsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PrefsWrapper get() {
    return Preconditions.checkNotNull(
        module.provideGlobalPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsWrapper> create(PrefsModule module) {
    return new PrefsModuleProvideGlobalPrefsFactory(module);
  }
}
