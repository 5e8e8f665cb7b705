/*
 * Dagger module supplying a newly created UserSession; with @ProviderScope, a component of that
 * scope keeps and reuses one instance.
 */
package com.dalsaria.cinema.provider.bll.service;

import com.dalsaria.cinema.provider.bll.inject.scope.ProviderScope;
import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import dagger.Module;
import dagger.Provides;

@Module
public class ServiceModule {

    @ProviderScope
    @Provides
    public UserSession provideService() {
        return new UserSession();
    }

}
