/*
 * Sets the two injected fields of a TogetherLookPresenter. injectMembers refuses a null target,
 * then stores a TogetherLookApi in channelUseCase and a WatchTogetherApi in homeUseCase. Each of
 * the two static helpers performs one of those writes alone, with a provider the caller supplies
 * and no null check.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TogetherLookPresenterMembersInjector implements MembersInjector<TogetherLookPresenter> {
    /**
     * This is true from the static block onward, so the constructor's null checks on both
     * providers do not run.
     */
    private static final boolean assertionsDisabled;
    private final Provider<WatchTogetherApi> lookBusinessProvider;
    private final Provider<TogetherLookApi> recommendBusinessProvider;

    static {
        assertionsDisabled = true;
    }

    /**
     * The parameters take the TogetherLookApi provider first and the WatchTogetherApi provider
     * second, and create() keeps the same order. Because the types differ, passing them swapped
     * does not compile.
     */
    public TogetherLookPresenterMembersInjector(Provider<TogetherLookApi> recommendBusinessProvider, Provider<WatchTogetherApi> lookBusinessProvider) {
        if (!assertionsDisabled && recommendBusinessProvider == null) {
            throw new AssertionError();
        }
        this.recommendBusinessProvider = recommendBusinessProvider;
        if (!assertionsDisabled && lookBusinessProvider == null) {
            throw new AssertionError();
        }
        this.lookBusinessProvider = lookBusinessProvider;
    }

    public static MembersInjector<TogetherLookPresenter> create(Provider<TogetherLookApi> recommendBusinessProvider, Provider<WatchTogetherApi> lookBusinessProvider) {
        return new TogetherLookPresenterMembersInjector(recommendBusinessProvider, lookBusinessProvider);
    }

    @Override
    public void injectMembers(TogetherLookPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // recommendBusinessProvider feeds channelUseCase and lookBusinessProvider feeds
        // homeUseCase. The static injectRecommendBusiness and injectLookBusiness follow the same
        // pairing.
        instance.channelUseCase = this.recommendBusinessProvider.get();
        instance.homeUseCase = this.lookBusinessProvider.get();
    }

    public static void injectRecommendBusiness(TogetherLookPresenter instance, Provider<TogetherLookApi> recommendBusinessProvider) {
        instance.channelUseCase = recommendBusinessProvider.get();
    }

    public static void injectLookBusiness(TogetherLookPresenter instance, Provider<WatchTogetherApi> lookBusinessProvider) {
        instance.homeUseCase = lookBusinessProvider.get();
    }
}
