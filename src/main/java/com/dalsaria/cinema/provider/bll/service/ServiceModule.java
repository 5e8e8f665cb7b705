package com.dalsaria.cinema.provider.bll.service;

import com.dalsaria.cinema.provider.bll.inject.scope.ProviderScope;
import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import dagger.h;
import dagger.i;

@h
public class ServiceModule {

    @ProviderScope
    @i
    public UserSession provideService() {
        return new UserSession();
    }

}
