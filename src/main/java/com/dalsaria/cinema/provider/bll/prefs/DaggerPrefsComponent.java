/*
 * Dagger component that exposes one global PrefsWrapper. The builder supplies a PrefsModule,
 * creating a default one when none was set. initialize wraps the module's factory in DoubleCheck,
 * so the first getGlobalPrefs call creates the wrapper and later calls on this component return
 * that same instance.
 */
package com.dalsaria.cinema.provider.bll.prefs;

import com.dalsaria.cinema.provider.bll.inject.prefs.PrefsModule;
import com.dalsaria.cinema.provider.bll.inject.prefs.PrefsModuleProvideGlobalPrefsFactory;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPrefsComponent implements PrefsComponent {
  /**
   * Set once by initialize during construction; getGlobalPrefs relies on it being non-null.
   */
  private Provider<PrefsWrapper> prefsProvider;

  private DaggerPrefsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PrefsComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, which gives the ComponentScope single-instance behaviour
    // for this binding.
    this.prefsProvider = DoubleCheck.provider(PrefsModuleProvideGlobalPrefsFactory.create(builder.prefsModule));
  }

  @Override
  public PrefsWrapper getGlobalPrefs() {
    return prefsProvider.get();
  }

  public static final class Builder {
    private PrefsModule prefsModule;

    private Builder() {}

    public PrefsComponent build() {
      // A missing module is replaced by a default one, so build never passes a null module to the
      // factory.
      if (prefsModule == null) {
        this.prefsModule = new PrefsModule();
      }
      return new DaggerPrefsComponent(this);
    }

    public Builder setPrefsModule(PrefsModule prefsModule) {
      // Null is rejected at once with an exception rather than left for build to replace with a
      // default.
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }
  }
}
