/*
 * Fills LimitedFreeFragment's recommendPresenter and videoUrlPresenter fields from two providers
 * held by the injector. injectMembers rejects a null fragment, then calls get() on the recommend
 * provider before the video URL one and assigns each result to its field. The static inject
 * methods set one field each, using a provider the caller supplies, and check nothing.
 */
package com.dalsaria.cinema.ui.main.fragment.limitedfree;

import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenter;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragmentBindingInjector implements MembersInjector<LimitedFreeFragment> {
    private static final boolean $assertionsOff;

    static {
        // With the flag set to true, !$assertionsOff is false, so the constructor stores both
        // providers without checking them for null.
        $assertionsOff = true;
    }

    private final Provider<RecommendFragmentPresenter> recommendPresenterProvider;

    private final Provider<VideoUrlPresenter> videoUrlPresenterProvider;

    public RecommendFragmentBindingInjector(
            Provider<RecommendFragmentPresenter> recommendPresenterProvider, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        if (!$assertionsOff && recommendPresenterProvider == null) {
            throw new AssertionError();
        }
        this.recommendPresenterProvider = recommendPresenterProvider;
        if (!$assertionsOff && videoUrlPresenterProvider == null) {
            throw new AssertionError();
        }
        this.videoUrlPresenterProvider = videoUrlPresenterProvider;
    }

    public static MembersInjector<LimitedFreeFragment> create(Provider<RecommendFragmentPresenter> recommendPresenterProvider,
                                                              Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        return new RecommendFragmentBindingInjector(recommendPresenterProvider, videoUrlPresenterProvider);
    }

    @Override
    public void injectMembers(LimitedFreeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether two fragments share a presenter depends
        // on the provider's scoping.
        instance.recommendPresenter = recommendPresenterProvider.get();
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }

    public static void injectRecommendPresenter(
            LimitedFreeFragment instance, Provider<RecommendFragmentPresenter> recommendPresenterProvider) {
        instance.recommendPresenter = recommendPresenterProvider.get();
    }

    public static void injectVideoUrlPresenter(
            LimitedFreeFragment instance, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }
}
