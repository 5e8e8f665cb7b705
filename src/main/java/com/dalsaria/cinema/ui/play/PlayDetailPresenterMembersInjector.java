/*
 * Fills six repository fields on a PlayDetailPresenter from stored providers, in the same way as
 * the activity injector. The constructor or create stores the providers, injectMembers reads each
 * one once and assigns it, and the static inject methods set one field from a provider the caller
 * passes in. The provider parameter names do not match the fields they fill, so go by type.
 * MemberApi goes to accountBgRepository, PlayApi to playRepository, KeyValueStore to
 * playSettingsRepository, MainApi to playConfigRepository, MovieDetailApi to favoriteRepository
 * and LoginApi to accountRepository.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.MovieDetailApi;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayDetailPresenterMembersInjector implements MembersInjector<PlayDetailPresenter> {
    /**
     * Fixed at true in the static block, so every constructor null check below is skipped.
     */
    private static final boolean assertionsOff;
    private final Provider<MemberApi> dataSourceProvider;
    private final Provider<PlayApi> playDetailUseCaseProvider;
    private final Provider<KeyValueStore> videoUrlUseCaseProvider;
    private final Provider<MainApi> payUseCaseProvider;
    private final Provider<MovieDetailApi> recommendUseCaseProvider;
    private final Provider<LoginApi> userUseCaseProvider;

    static {
        assertionsOff = true;
    }

    public PlayDetailPresenterMembersInjector(
          Provider<MemberApi> dataSourceProvider,
          Provider<PlayApi> playDetailUseCaseProvider,
          Provider<KeyValueStore> videoUrlUseCaseProvider,
          Provider<MainApi> payUseCaseProvider,
          Provider<MovieDetailApi> recommendUseCaseProvider,
          Provider<LoginApi> userUseCaseProvider) {
        // This never throws, since assertionsOff is true. A null provider is kept and fails only
        // as a NullPointerException when injectMembers calls get() on it.
        if (!assertionsOff && dataSourceProvider == null) {
            throw new AssertionError();
        }
        this.dataSourceProvider = dataSourceProvider;
        if (!assertionsOff && playDetailUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.playDetailUseCaseProvider = playDetailUseCaseProvider;
        if (!assertionsOff && videoUrlUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.videoUrlUseCaseProvider = videoUrlUseCaseProvider;
        if (!assertionsOff && payUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.payUseCaseProvider = payUseCaseProvider;
        if (!assertionsOff && recommendUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.recommendUseCaseProvider = recommendUseCaseProvider;
        if (!assertionsOff && userUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.userUseCaseProvider = userUseCaseProvider;
    }

    public static MembersInjector<PlayDetailPresenter> create(
          Provider<MemberApi> dataSourceProvider,
          Provider<PlayApi> playDetailUseCaseProvider,
          Provider<KeyValueStore> videoUrlUseCaseProvider,
          Provider<MainApi> payUseCaseProvider,
          Provider<MovieDetailApi> recommendUseCaseProvider,
          Provider<LoginApi> userUseCaseProvider) {
        // Returns the interface type and adds no checks beyond those in the constructor.
        return new PlayDetailPresenterMembersInjector(dataSourceProvider, playDetailUseCaseProvider, videoUrlUseCaseProvider, payUseCaseProvider, recommendUseCaseProvider, userUseCaseProvider);
    }

    @Override
    public void injectMembers(PlayDetailPresenter instance) {
        // Rejects a null presenter before any provider is asked for an instance, so no get() call
        // happens on this input.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in this order; if a get() throws, the earlier fields keep their new
        // values and the later ones are left as they were.
        instance.accountBgRepository = dataSourceProvider.get();
        instance.playRepository = playDetailUseCaseProvider.get();
        instance.playSettingsRepository = videoUrlUseCaseProvider.get();
        instance.playConfigRepository = payUseCaseProvider.get();
        instance.favoriteRepository = recommendUseCaseProvider.get();
        instance.accountRepository = userUseCaseProvider.get();
    }

    /**
     * Writes accountBgRepository from a MemberApi provider, with no null check on instance, unlike
     * injectMembers.
     */
    public static void injectDataSource(
        PlayDetailPresenter instance, Provider<MemberApi> impDataSourceProvider) {
        instance.accountBgRepository = impDataSourceProvider.get();
    }

    public static void injectPlayDetailUseCase(
        PlayDetailPresenter instance, Provider<PlayApi> impUseCaseProvider) {
        instance.playRepository = impUseCaseProvider.get();
    }

    /**
     * Same pattern: a KeyValueStore goes into playSettingsRepository. Calling any of these static
     * methods after injectMembers replaces just that one field.
     */
    public static void injectVideoUrlUseCase(PlayDetailPresenter instance, Provider<KeyValueStore> videoUrlUseCaseProvider) {
        instance.playSettingsRepository = videoUrlUseCaseProvider.get();
    }

    public static void injectPayUseCase(PlayDetailPresenter instance, Provider<MainApi> payUseCaseProvider) {
        instance.playConfigRepository = payUseCaseProvider.get();
    }

    public static void injectRecommendUseCase(PlayDetailPresenter instance, Provider<MovieDetailApi> recommendUseCaseProvider) {
        instance.favoriteRepository = recommendUseCaseProvider.get();
    }

    public static void injectUserUseCase(PlayDetailPresenter instance, Provider<LoginApi> userUseCaseProvider) {
        instance.accountRepository = userUseCaseProvider.get();
    }
}
