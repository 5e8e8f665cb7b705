/*
 * Dagger module that only stores the application it receives and declares no bindings.
 */
package com.dalsaria.cinema.inject.app;

import com.dalsaria.cinema.application.DBCinemaApplication;

import dagger.Module;

@Module
public class AppModule {

    private DBCinemaApplication application;

    public AppModule(DBCinemaApplication application){
        this.application = application;
    }
}
