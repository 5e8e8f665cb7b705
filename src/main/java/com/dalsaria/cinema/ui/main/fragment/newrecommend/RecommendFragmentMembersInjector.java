/*
 * Fills the two injected fields of RecommendFragment, the presenter and the video URL presenter,
 * from Dagger providers. The constructor or create() captures the providers. injectMembers then
 * pulls one value from each provider on every call, and the static helpers set a single field for
 * callers that inject fields one at a time.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragmentMembersInjector implements MembersInjector<RecommendFragment> {
    private final Provider<RecommendFragmentPresenter> presenterProvider;

    private final Provider<VideoUrlPresenter> videoUrlPresenterProvider;
    /**
     * Set true once in the static block, so the provider null checks in the constructor never
     * throw and null providers are stored as given.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    public RecommendFragmentMembersInjector(Provider<RecommendFragmentPresenter> presenterProvider, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        } else {
            this.presenterProvider = presenterProvider;
            if (!$assertionsOff && videoUrlPresenterProvider == null) {
                throw new AssertionError();
            } else {
                this.videoUrlPresenterProvider = videoUrlPresenterProvider;
            }
        }
    }

    @Override
    public void injectMembers(RecommendFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
            instance.videoUrlPresenter = videoUrlPresenterProvider.get();
        }
    }

    public static MembersInjector<RecommendFragment> create(Provider<RecommendFragmentPresenter> presenterProvider, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        return new RecommendFragmentMembersInjector(presenterProvider, videoUrlPresenterProvider);
    }

    /**
     * Unlike injectMembers, these helpers do not check instance for null before assigning.
     */
    public static void injectPresenter(RecommendFragment instance, Provider<RecommendFragmentPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectVideoUrlPresenter(RecommendFragment instance, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }
}
