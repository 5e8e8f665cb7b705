/*
 * Dagger module that supplies KeyValueStore as a new PlayerPreferences. The component caches the
 * result under the PerActivity scope.
 */
package com.dalsaria.cinema.di;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.di.scope.PerActivity;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.remote.PlayerPreferences;

import dagger.Module;
import dagger.Provides;

/**
 * Module
 */
@Module
public class AppModule {
    private DBCinemaApplication application;

    public AppModule(DBCinemaApplication application) {
        this.application = application;
    }

    /**
     * Because of the scope, a component calls this once and reuses the result. A null return is
     * rejected by the factory's null check.
     */
    @PerActivity
    @Provides
    KeyValueStore provideCinemaService() {
        return new PlayerPreferences();
    }
}
