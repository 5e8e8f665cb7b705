/*
 * Fills the injected field of a ProjectionHallPresenter after it has been constructed.
 * injectMembers rejects a null target, then stores a TogetherLookApi taken from the provider in
 * the presenter's manager field. The static injectBusiness does the same assignment with a
 * provider the caller supplies, and it skips the null check.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectionHallPresenterMembersInjector implements MembersInjector<ProjectionHallPresenter> {
    /**
     * This is true from class initialisation onward, so the constructor skips its null check on
     * the provider.
     */
    private static final boolean assertionsDisabled;
    private final Provider<TogetherLookApi> recommendBusinessProvider;

    static {
        assertionsDisabled = true;
    }

    public ProjectionHallPresenterMembersInjector(Provider<TogetherLookApi> recommendBusinessProvider) {
        if (!assertionsDisabled && recommendBusinessProvider == null) {
            throw new AssertionError();
        }
        this.recommendBusinessProvider = recommendBusinessProvider;
    }

    public static MembersInjector<ProjectionHallPresenter> create(Provider<TogetherLookApi> recommendBusinessProvider) {
        return new ProjectionHallPresenterMembersInjector(recommendBusinessProvider);
    }

    @Override
    public void injectMembers(ProjectionHallPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.manager = this.recommendBusinessProvider.get();
    }

    /**
     * Unlike injectMembers, a null instance here fails with a plain NullPointerException when the
     * field is written.
     */
    public static void injectBusiness(ProjectionHallPresenter instance, Provider<TogetherLookApi> recommendBusinessProvider) {
        instance.manager = recommendBusinessProvider.get();
    }
}
