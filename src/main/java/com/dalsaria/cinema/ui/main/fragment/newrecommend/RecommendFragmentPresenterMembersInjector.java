/*
 * Fills the four @Inject fields of RecommendFragmentPresenter, the key-value store and three
 * repository APIs, from Dagger providers. The factory constructs the presenter first and then
 * hands it to injectMembers, which calls get() once on each provider per call and assigns the
 * result. The static helpers do the same for one field at a time.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.RankApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragmentPresenterMembersInjector implements MembersInjector<RecommendFragmentPresenter> {
    private final Provider<KeyValueStore> cacheProvider;
    private final Provider<MainApi> recommendRepositoryProvider;
    private final Provider<RankApi> commonRepositoryProvider;
    private final Provider<LoginApi> userRepositoryProvider;
    /**
     * A constant true, so every nested check in the constructor takes the assigning branch and
     * none of the AssertionError branches run.
     */
    private static final boolean $assertionsOff = true;

    public RecommendFragmentPresenterMembersInjector(Provider<KeyValueStore> cacheProvider, Provider<MainApi> recommendRepositoryProvider, Provider<RankApi> commonRepositoryProvider, Provider<LoginApi> userRepositoryProvider) {
        // The nested ifs assign the providers in parameter order; if the flag were false, the
        // first null provider would throw before any later field was set.
        if ($assertionsOff || cacheProvider != null) {
            this.cacheProvider = cacheProvider;
            if ($assertionsOff || recommendRepositoryProvider != null) {
                this.recommendRepositoryProvider = recommendRepositoryProvider;
                if ($assertionsOff || commonRepositoryProvider != null) {
                    this.commonRepositoryProvider = commonRepositoryProvider;
                    if ($assertionsOff || userRepositoryProvider != null) {
                        this.userRepositoryProvider = userRepositoryProvider;
                    } else {
                        throw new AssertionError();
                    }
                } else {
                    throw new AssertionError();
                }
            } else {
                throw new AssertionError();
            }
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public void injectMembers(RecommendFragmentPresenter instance) {
        // A null presenter is rejected with a NullPointerException before any provider is queried,
        // so no get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each get() result is stored directly; whether repeated calls return the same object
            // depends on how the provider's binding is scoped.
            instance.cacheRepository = cacheProvider.get();
            instance.recommendRepository = recommendRepositoryProvider.get();
            instance.commonRepository = commonRepositoryProvider.get();
            instance.userRepository = userRepositoryProvider.get();
        }
    }

    public static MembersInjector<RecommendFragmentPresenter> create(Provider<KeyValueStore> cacheProvider, Provider<MainApi> recommendRepositoryProvider, Provider<RankApi> commonRepositoryProvider, Provider<LoginApi> userRepositoryProvider) {
        return new RecommendFragmentPresenterMembersInjector(cacheProvider, recommendRepositoryProvider, commonRepositoryProvider, userRepositoryProvider);
    }

    /**
     * These helpers skip the null check on instance that injectMembers performs.
     */
    public static void injectCacheRepository(RecommendFragmentPresenter instance, Provider<KeyValueStore> cacheProvider) {
        instance.cacheRepository = cacheProvider.get();
    }

    public static void injectRecommendRepository(RecommendFragmentPresenter instance, Provider<MainApi> recommendRepositoryProvider) {
        instance.recommendRepository = recommendRepositoryProvider.get();
    }

    public static void injectCommonRepository(RecommendFragmentPresenter instance, Provider<RankApi> commonRepositoryProvider) {
        instance.commonRepository = commonRepositoryProvider.get();
    }

    public static void injectUserRepository(RecommendFragmentPresenter instance, Provider<LoginApi> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
