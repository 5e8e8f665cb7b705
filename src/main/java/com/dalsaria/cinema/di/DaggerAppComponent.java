/*
 * Implements AppComponent. Callers obtain a Builder, pass an AppModule and call build, which wires
 * the KeyValueStore provider. The first provideCinemaService call creates the store, and later
 * calls return that same instance. inject applies a no-op members injector, so it leaves the
 * application unchanged.
 */
package com.dalsaria.cinema.di;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<KeyValueStore> cinemaServiceProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck memoizes the factory's first result with double-checked locking, giving one
        // store per component.
        this.cinemaServiceProvider = DoubleCheck.provider(AppModule_ProvideCinemaServiceFactory.create(builder.appModule));
    }

    @Override
    public KeyValueStore provideCinemaService() {
        return cinemaServiceProvider.get();
    }

    @Override
    public void inject(DBCinemaApplication base) {
        MembersInjectors.<DBCinemaApplication>noOp().injectMembers(base);
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // build throws IllegalStateException if appModule was never called. Passing null to
            // appModule already throws a NullPointerException.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
