/*
 * Supplies TogetherLookFragment with its presenter. injectMembers rejects a null fragment, then
 * writes a presenter from presenterProvider into the fragment's presenter field. The static
 * injectPresenter does the same write with a given provider, without the null check on the target.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TogetherLookFragmentMembersInjector implements MembersInjector<TogetherLookFragment> {
    /**
     * The static block fixes this at true, so the constructor never checks presenterProvider for
     * null.
     */
    private static final boolean assertionsDisabled;
    private final Provider<TogetherLookPresenter> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    public TogetherLookFragmentMembersInjector(Provider<TogetherLookPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TogetherLookFragment> create(Provider<TogetherLookPresenter> presenterProvider) {
        return new TogetherLookFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TogetherLookFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }

    public static void injectPresenter(TogetherLookFragment instance, Provider<TogetherLookPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
