/*
 * Dagger component built from AppModule. It exposes one KeyValueStore, scoped PerActivity so the
 * same component returns the same instance, and an inject hook for the application.
 */
package com.dalsaria.cinema.di;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.di.scope.PerActivity;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;

import dagger.Component;

/**
 * Component
 */
@PerActivity
@Component(
        modules = {AppModule.class}
)
public interface AppComponent {
    KeyValueStore provideCinemaService();

    void inject(DBCinemaApplication base);
}
