/*
 * Injects RecommendFragment's presenter and videoUrlPresenter fields, taking one instance from
 * each of two stored providers. The fragment type is from this package, while the presenter type
 * comes from the newrecommend package. injectMembers sets both fields in one call.
 * injectRecommendPresenter and injectVideoUrlPresenter each set one field from a provider given as
 * an argument.
 */
package com.dalsaria.cinema.ui.main.fragment.recommend;

import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenter;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragmentInjector implements MembersInjector<RecommendFragment> {
    private static final boolean $assertionsOff;

    static {
        // Set once to true, which turns off the null checks in the constructor.
        $assertionsOff = true;
    }

    private final Provider<RecommendFragmentPresenter> recommendPresenterProvider;

    private final Provider<VideoUrlPresenter> videoUrlPresenterProvider;

    public RecommendFragmentInjector(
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

    /**
     * Factory used in place of the constructor; it builds a new injector on every call and does
     * nothing more.
     */
    public static MembersInjector<RecommendFragment> create(Provider<RecommendFragmentPresenter> recommendPresenterProvider,
                                                            Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        return new RecommendFragmentInjector(recommendPresenterProvider, videoUrlPresenterProvider);
    }

    @Override
    public void injectMembers(RecommendFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned after the null check on instance, presenter first and then videoUrlPresenter.
        instance.presenter = recommendPresenterProvider.get();
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }

    public static void injectRecommendPresenter(
            RecommendFragment instance, Provider<RecommendFragmentPresenter> recommendPresenterProvider) {
        instance.presenter = recommendPresenterProvider.get();
    }

    public static void injectVideoUrlPresenter(
            RecommendFragment instance, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }
}
