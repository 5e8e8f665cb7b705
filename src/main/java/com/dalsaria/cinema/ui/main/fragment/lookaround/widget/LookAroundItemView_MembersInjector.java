/*
 * Dagger members injector that fills LookAroundItemView's presenter field from a VideoUrlPresenter
 * provider. Whether each view gets a new presenter or a shared one depends on that provider.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookAroundItemView_MembersInjector implements MembersInjector<LookAroundItemView> {
    private final Provider<VideoUrlPresenter> presenterProvider;

    private static final boolean assertionsDisabled;

    static {
        // Always true, so the constructor's null check never runs, and a null provider fails only
        // when get() is called.
        assertionsDisabled = true;
    }

    public LookAroundItemView_MembersInjector(Provider<VideoUrlPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LookAroundItemView> create(Provider<VideoUrlPresenter> presenterProvider) {

        return new LookAroundItemView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LookAroundItemView instance) {
        if (instance == null) {
            // A null view is rejected before the provider is asked for a presenter.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form that sets the field without an injector instance; it skips the null check done
     * in injectMembers.
     */
    public static void injectPresenter(LookAroundItemView instance, Provider<VideoUrlPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
