/*
 * Implements Dagger's MembersInjector for VideoPlayRepository. It holds a Provider for
 * requestCreator and one for prefs, and injectMembers writes a value from each into the instance's
 * fields. The static create factory builds the injector, and the two static helpers set a single
 * field each without a null check on the instance.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayRepositoryMembersInjector implements MembersInjector<VideoPlayRepository> {
    private final Provider<XRequestCreator> requestCreatorProvider;
    private final Provider<PrefsWrapper> prefsProvider;

    public VideoPlayRepositoryMembersInjector(Provider<XRequestCreator> requestCreatorProvider,
                                              Provider<PrefsWrapper> prefsProvider) {
        // These checks run only when assertions are enabled. Otherwise a null Provider is stored
        // and fails at its first get() call.
        assert requestCreatorProvider != null;
        this.requestCreatorProvider = requestCreatorProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<VideoPlayRepository> create(Provider<XRequestCreator> requestCreatorProvider,
                                                Provider<PrefsWrapper> prefsProvider) {
        return new VideoPlayRepositoryMembersInjector(requestCreatorProvider, prefsProvider);
    }

    @Override
    public void injectMembers(VideoPlayRepository instance) {
        // A null instance is rejected before any Provider is called. Otherwise both fields are
        // overwritten on every call, even if they are already set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestCreator = requestCreatorProvider.get();
        instance.prefs = prefsProvider.get();
    }

    public static void injectRequestCreator(VideoPlayRepository instance, Provider<XRequestCreator> requestCreatorProvider) {
        instance.requestCreator = requestCreatorProvider.get();
    }

    public static void injectPrefs(VideoPlayRepository instance, Provider<PrefsWrapper> prefsProvider) {
        instance.prefs = prefsProvider.get();
    }
}
