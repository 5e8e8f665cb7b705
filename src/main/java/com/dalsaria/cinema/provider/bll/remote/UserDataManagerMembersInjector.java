/*
 * Implements Dagger's MembersInjector for UserDataManager. It holds one Provider per injected
 * field, and injectMembers takes a value from each Provider and writes it straight into the
 * instance's package-visible fields. The static create factory builds an injector from the four
 * Providers. The static inject helpers set a single field each without building one.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDataManagerMembersInjector implements MembersInjector<UserDataManager> {
    private final Provider<PrefsWrapper> prefsProvider;
    private final Provider<UserDao> userDaoProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<XRequestCreator> requestCreatorProvider;

    public UserDataManagerMembersInjector(Provider<PrefsWrapper> prefsProvider,
                                          Provider<UserDao> userDaoProvider,
                                          Provider<UserSession> userSessionProvider,
                                          Provider<XRequestCreator> requestCreatorProvider) {
        // These null checks run only when the JVM has assertions enabled. Otherwise a null
        // Provider is stored and fails later, at its first get() call.
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert userDaoProvider != null;
        this.userDaoProvider = userDaoProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert requestCreatorProvider != null;
        this.requestCreatorProvider = requestCreatorProvider;
    }

    public static MembersInjector<UserDataManager> create(Provider<PrefsWrapper> prefsProvider,
                                            Provider<UserDao> userDaoProvider,
                                            Provider<UserSession> userSessionProvider,
                                            Provider<XRequestCreator> requestCreatorProvider) {
        return new UserDataManagerMembersInjector(prefsProvider, userDaoProvider, userSessionProvider, requestCreatorProvider);
    }

    @Override
    public void injectMembers(UserDataManager instance) {
        // A null instance is rejected before any Provider is touched, so no get() call happens for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on every Provider in the order prefs, userDao, userSession,
        // requestCreator, and overwrites fields that were already set.
        instance.prefs = prefsProvider.get();
        instance.userDao = userDaoProvider.get();
        instance.userSession = userSessionProvider.get();
        instance.requestCreator = requestCreatorProvider.get();
    }

    /**
     * Sets only prefs and leaves the other three fields as they were. Unlike injectMembers, it
     * does not check the instance for null.
     */
    public static void injectPrefs(UserDataManager instance, Provider<PrefsWrapper> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }

    public static void injectUserDao(UserDataManager instance, Provider<UserDao> userDaoProvider) {
        instance.userDao = userDaoProvider.get();
    }

    public static void injectUserSession(UserDataManager instance, Provider<UserSession> userSessionProvider) {
        instance.userSession = userSessionProvider.get();
    }

    public static void injectRequestCreator(UserDataManager instance, Provider<XRequestCreator> requestCreatorProvider) {
        instance.requestCreator = requestCreatorProvider.get();
    }
}
