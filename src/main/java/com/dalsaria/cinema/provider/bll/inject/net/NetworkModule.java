package com.dalsaria.cinema.provider.bll.inject.net;

import com.dalsaria.cinema.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.Module;
import dagger.Provides;

@Module
public class NetworkModule {

    @ApplicationScope
    @Provides
    public XRequestCreator provideRequestCreator() {
        return new XRequestCreator();
    }
}
