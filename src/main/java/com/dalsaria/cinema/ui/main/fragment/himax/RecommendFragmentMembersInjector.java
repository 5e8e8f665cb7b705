/*
 * Fills the presenter and videoUrlPresenter fields of HimaxRecommendFragment from two providers.
 * The constructor or create stores the providers, and injectMembers calls get() on each one. Each
 * injection therefore takes whatever instance its provider returns at that moment. The two static
 * methods each set one field from a provider passed in, with no injector instance needed.
 */
package com.dalsaria.cinema.ui.main.fragment.himax;

import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenter;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragmentMembersInjector implements MembersInjector<HimaxRecommendFragment> {
    private static final boolean $assertionsOff;

    private final Provider<RecommendFragmentPresenter> recommendPresenterProvider;

    private final Provider<VideoUrlPresenter> videoUrlPresenterProvider;

    static {
        // Fixed at true, so the constructor's null checks never run and the providers are stored
        // unchecked.
        $assertionsOff = true;
    }

    public RecommendFragmentMembersInjector(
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

    public static MembersInjector<HimaxRecommendFragment> create(
            Provider<RecommendFragmentPresenter> recommendPresenterProvider, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        return new RecommendFragmentMembersInjector(recommendPresenterProvider, videoUrlPresenterProvider);
    }

    @Override
    public void injectMembers(HimaxRecommendFragment instance) {
        if (instance == null) {
            // A null fragment is rejected before either provider is asked for an instance.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = recommendPresenterProvider.get();
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }

    public static void injectRecommendPresenter(
            HimaxRecommendFragment instance, Provider<RecommendFragmentPresenter> recommendPresenterProvider) {
        // Unlike injectMembers, this does no null check on instance.
        instance.presenter = recommendPresenterProvider.get();
    }

    public static void injectVideoUrlPresenter(
            HimaxRecommendFragment instance, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }
}
