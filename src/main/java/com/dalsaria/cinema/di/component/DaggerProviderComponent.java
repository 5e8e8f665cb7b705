/*
 * Builds and serves the business-layer API objects through the AppComponent interface it
 * implements. A caller gets a Builder from builder(), must supply the app component, may supply a
 * BllModule, and then calls build(); the constructor wires one provider per getter in
 * initialize(). Each API getter reads from a DoubleCheck-wrapped provider, so the first call runs
 * the factory built from the module and later calls on the same component return that same
 * instance. The key-value store is the exception: every request for it is forwarded to the app
 * component handed to the builder.
 */
package com.dalsaria.cinema.di.component;

import com.dalsaria.cinema.di.AppComponent;
import com.dalsaria.cinema.di.module.BllModule;
import com.dalsaria.cinema.di.module.ProvideAccountInfoApiFactory;
import com.dalsaria.cinema.di.module.ProvideAccountSessionApiFactory;
import com.dalsaria.cinema.di.module.ProvideApiMarkerFactory;
import com.dalsaria.cinema.di.module.ProvideAuthenticateApiFactory;
import com.dalsaria.cinema.di.module.ProvideBootApiFactory;
import com.dalsaria.cinema.di.module.ProvideCinemaHistoryApiFactory;
import com.dalsaria.cinema.di.module.ProvideDramaDetailApiFactory;
import com.dalsaria.cinema.di.module.ProvideFavoriteApiFactory;
import com.dalsaria.cinema.di.module.ProvideFavouriteApiFactory;
import com.dalsaria.cinema.di.module.ProvideFilmPlayBillApiFactory;
import com.dalsaria.cinema.di.module.ProvideFollowUpApiFactory;
import com.dalsaria.cinema.di.module.ProvideFollowWatchlistApiFactory;
import com.dalsaria.cinema.di.module.ProvideHistoryApiFactory;
import com.dalsaria.cinema.di.module.ProvideLoginApiFactory;
import com.dalsaria.cinema.di.module.ProvideMainApiFactory;
import com.dalsaria.cinema.di.module.ProvideMemberApiFactory;
import com.dalsaria.cinema.di.module.ProvideMemberGrowthApiFactory;
import com.dalsaria.cinema.di.module.ProvideMovieDetailApiFactory;
import com.dalsaria.cinema.di.module.ProvideMovieDetailCommentApiFactory;
import com.dalsaria.cinema.di.module.ProvideParentControlApiFactory;
import com.dalsaria.cinema.di.module.ProvidePlayApiFactory;
import com.dalsaria.cinema.di.module.ProvideRankApiFactory;
import com.dalsaria.cinema.di.module.ProvideRecommendWatchlistApiFactory;
import com.dalsaria.cinema.di.module.ProvideScreenApiFactory;
import com.dalsaria.cinema.di.module.ProvideSearchApi2Factory;
import com.dalsaria.cinema.di.module.ProvideSearchApiFactory;
import com.dalsaria.cinema.di.module.ProvideStarApiFactory;
import com.dalsaria.cinema.di.module.ProvideTicketApiFactory;
import com.dalsaria.cinema.di.module.ProvideTogetherLookApiFactory;
import com.dalsaria.cinema.di.module.ProvideTvApiFactory;
import com.dalsaria.cinema.di.module.ProvideUpApiFactory;
import com.dalsaria.cinema.di.module.ProvideVipOrderApiFactory;
import com.dalsaria.cinema.di.module.ProvideVipPurchaseApiFactory;
import com.dalsaria.cinema.di.module.ProvideWatchListV2ApiFactory;
import com.dalsaria.cinema.di.module.ProvideWatchTogetherApiFactory;
import com.dalsaria.cinema.di.module.ProvideWatchlistApiFactory;
import com.dalsaria.cinema.di.module.ProvideWatchlistCommentApiFactory;
import com.dalsaria.cinema.di.module.ProvideWatchlistDetailApiFactory;
import com.dalsaria.cinema.di.module.ProvideWatchlistManageApiFactory;
import com.dalsaria.cinema.provider.bll.repository.AccountInfoApi;
import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.ApiMarker;
import com.dalsaria.cinema.provider.bll.repository.AuthenticateApi;
import com.dalsaria.cinema.provider.bll.repository.BootApi;
import com.dalsaria.cinema.provider.bll.repository.CinemaHistoryApi;
import com.dalsaria.cinema.provider.bll.repository.DramaDetailApi;
import com.dalsaria.cinema.provider.bll.repository.FavoriteApi;
import com.dalsaria.cinema.provider.bll.repository.FavouriteApi;
import com.dalsaria.cinema.provider.bll.repository.FilmPlayBillApi;
import com.dalsaria.cinema.provider.bll.repository.FollowUpApi;
import com.dalsaria.cinema.provider.bll.repository.FollowWatchlistApi;
import com.dalsaria.cinema.provider.bll.repository.HistoryApi;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.MemberGrowthApi;
import com.dalsaria.cinema.provider.bll.repository.MovieDetailApi;
import com.dalsaria.cinema.provider.bll.repository.MovieDetailCommentApi;
import com.dalsaria.cinema.provider.bll.repository.ParentControlApi;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.provider.bll.repository.RankApi;
import com.dalsaria.cinema.provider.bll.repository.RecommendWatchlistApi;
import com.dalsaria.cinema.provider.bll.repository.ScreenApi;
import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.bll.repository.SearchApi2;
import com.dalsaria.cinema.provider.bll.repository.StarApi;
import com.dalsaria.cinema.provider.bll.repository.TicketApi;
import com.dalsaria.cinema.provider.bll.repository.TogetherLookApi;
import com.dalsaria.cinema.provider.bll.repository.TvApi;
import com.dalsaria.cinema.provider.bll.repository.UpApi;
import com.dalsaria.cinema.provider.bll.repository.VipOrderApi;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;
import com.dalsaria.cinema.provider.bll.repository.WatchListV2Api;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistCommentApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistDetailApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistManageApi;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Component implementation: the key-value store comes from the app component,
 * every other dependency is a scoped provider backed by {@link BllModule}.
 */
public final class DaggerProviderComponent implements com.dalsaria.cinema.inject.app.AppComponent {
    /**
     * Plain provider and the only field not wrapped in DoubleCheck, so whatever the app component
     * returns is passed straight through on each call, with nothing cached here.
     */
    private Provider<KeyValueStore> keyValueStoreProvider;
    /**
     * This field and those below each hold a DoubleCheck wrapper around a factory made from the
     * same BllModule. Each wrapper caches its own instance, so distinct bindings such as SearchApi
     * and SearchApi2, or FavoriteApi and FavouriteApi, are cached separately.
     */
    private Provider<MainApi> mainApiProvider;
    private Provider<AccountInfoApi> accountInfoApiProvider;
    private Provider<RankApi> rankApiProvider;
    private Provider<MemberApi> memberApiProvider;
    private Provider<VipPurchaseApi> vipPurchaseApiProvider;
    private Provider<VipOrderApi> vipOrderApiProvider;
    private Provider<MovieDetailApi> movieDetailApiProvider;
    private Provider<AccountSessionApi> accountSessionApiProvider;
    private Provider<FollowWatchlistApi> followWatchlistApiProvider;
    private Provider<FollowUpApi> followUpApiProvider;
    private Provider<RecommendWatchlistApi> recommendWatchlistApiProvider;
    private Provider<SearchApi2> searchApi2Provider;
    private Provider<LoginApi> loginApiProvider;
    private Provider<PlayApi> playApiProvider;
    private Provider<WatchlistApi> watchlistApiProvider;
    private Provider<WatchListV2Api> watchListV2ApiProvider;
    private Provider<WatchlistManageApi> watchlistManageApiProvider;
    private Provider<FavoriteApi> favoriteApiProvider;
    private Provider<WatchlistDetailApi> watchlistDetailApiProvider;
    private Provider<MovieDetailCommentApi> movieDetailCommentApiProvider;
    private Provider<UpApi> upApiProvider;
    private Provider<WatchlistCommentApi> watchlistCommentApiProvider;
    private Provider<SearchApi> searchApiProvider;
    private Provider<FavouriteApi> favouriteApiProvider;
    private Provider<HistoryApi> historyApiProvider;
    private Provider<BootApi> bootApiProvider;
    private Provider<TvApi> tvApiProvider;
    private Provider<ScreenApi> screenApiProvider;
    private Provider<DramaDetailApi> dramaDetailApiProvider;
    private Provider<ApiMarker> apiMarkerProvider;
    private Provider<TicketApi> ticketApiProvider;
    private Provider<FilmPlayBillApi> filmPlayBillApiProvider;
    private Provider<AuthenticateApi> authenticateApiProvider;
    private Provider<MemberGrowthApi> memberGrowthApiProvider;
    private Provider<TogetherLookApi> togetherLookApiProvider;
    private Provider<WatchTogetherApi> watchTogetherApiProvider;
    private Provider<CinemaHistoryApi> cinemaHistoryApiProvider;
    private Provider<ParentControlApi> parentControlApiProvider;
    private Provider<StarApi> starApiProvider;

    /**
     * Only reachable through Builder.build(), which has already defaulted bllModule and rejected a
     * missing app component, so initialize() reads both fields without further checks. The assert
     * only runs when the JVM has assertions enabled.
     */
    private DaggerProviderComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for construction; the returned Builder starts with both fields null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field before the constructor returns, so no getter can ever see a
     * null field. DoubleCheck.provider does not call the factory it wraps, so nothing is created
     * until a getter first calls get(); building the component stays cheap even with forty
     * provider fields.
     */
    private void initialize(Builder builder) {
        // Holds the app component rather than the store itself, which is why the store is looked
        // up again on every getKeyValueStore() call.
        keyValueStoreProvider = new AppComponentKeyValueStoreProvider(builder.appComponent);
        // Pattern for each line below: the first getMainApi() call runs the factory under
        // DoubleCheck's lock and stores the result, and a second call, even from another thread,
        // gets that stored object without invoking the factory again.
        mainApiProvider = DoubleCheck.provider(ProvideMainApiFactory.create(builder.bllModule));
        accountInfoApiProvider = DoubleCheck.provider(ProvideAccountInfoApiFactory.create(builder.bllModule));
        rankApiProvider = DoubleCheck.provider(ProvideRankApiFactory.create(builder.bllModule));
        memberApiProvider = DoubleCheck.provider(ProvideMemberApiFactory.create(builder.bllModule));
        vipPurchaseApiProvider = DoubleCheck.provider(ProvideVipPurchaseApiFactory.create(builder.bllModule));
        vipOrderApiProvider = DoubleCheck.provider(ProvideVipOrderApiFactory.create(builder.bllModule));
        movieDetailApiProvider = DoubleCheck.provider(ProvideMovieDetailApiFactory.create(builder.bllModule));
        accountSessionApiProvider = DoubleCheck.provider(ProvideAccountSessionApiFactory.create(builder.bllModule));
        followWatchlistApiProvider = DoubleCheck.provider(ProvideFollowWatchlistApiFactory.create(builder.bllModule));
        followUpApiProvider = DoubleCheck.provider(ProvideFollowUpApiFactory.create(builder.bllModule));
        recommendWatchlistApiProvider = DoubleCheck.provider(ProvideRecommendWatchlistApiFactory.create(builder.bllModule));
        searchApi2Provider = DoubleCheck.provider(ProvideSearchApi2Factory.create(builder.bllModule));
        loginApiProvider = DoubleCheck.provider(ProvideLoginApiFactory.create(builder.bllModule));
        playApiProvider = DoubleCheck.provider(ProvidePlayApiFactory.create(builder.bllModule));
        watchlistApiProvider = DoubleCheck.provider(ProvideWatchlistApiFactory.create(builder.bllModule));
        watchListV2ApiProvider = DoubleCheck.provider(ProvideWatchListV2ApiFactory.create(builder.bllModule));
        watchlistManageApiProvider = DoubleCheck.provider(ProvideWatchlistManageApiFactory.create(builder.bllModule));
        favoriteApiProvider = DoubleCheck.provider(ProvideFavoriteApiFactory.create(builder.bllModule));
        watchlistDetailApiProvider = DoubleCheck.provider(ProvideWatchlistDetailApiFactory.create(builder.bllModule));
        movieDetailCommentApiProvider = DoubleCheck.provider(ProvideMovieDetailCommentApiFactory.create(builder.bllModule));
        upApiProvider = DoubleCheck.provider(ProvideUpApiFactory.create(builder.bllModule));
        watchlistCommentApiProvider = DoubleCheck.provider(ProvideWatchlistCommentApiFactory.create(builder.bllModule));
        searchApiProvider = DoubleCheck.provider(ProvideSearchApiFactory.create(builder.bllModule));
        favouriteApiProvider = DoubleCheck.provider(ProvideFavouriteApiFactory.create(builder.bllModule));
        historyApiProvider = DoubleCheck.provider(ProvideHistoryApiFactory.create(builder.bllModule));
        bootApiProvider = DoubleCheck.provider(ProvideBootApiFactory.create(builder.bllModule));
        tvApiProvider = DoubleCheck.provider(ProvideTvApiFactory.create(builder.bllModule));
        screenApiProvider = DoubleCheck.provider(ProvideScreenApiFactory.create(builder.bllModule));
        dramaDetailApiProvider = DoubleCheck.provider(ProvideDramaDetailApiFactory.create(builder.bllModule));
        apiMarkerProvider = DoubleCheck.provider(ProvideApiMarkerFactory.create(builder.bllModule));
        ticketApiProvider = DoubleCheck.provider(ProvideTicketApiFactory.create(builder.bllModule));
        filmPlayBillApiProvider = DoubleCheck.provider(ProvideFilmPlayBillApiFactory.create(builder.bllModule));
        authenticateApiProvider = DoubleCheck.provider(ProvideAuthenticateApiFactory.create(builder.bllModule));
        memberGrowthApiProvider = DoubleCheck.provider(ProvideMemberGrowthApiFactory.create(builder.bllModule));
        togetherLookApiProvider = DoubleCheck.provider(ProvideTogetherLookApiFactory.create(builder.bllModule));
        watchTogetherApiProvider = DoubleCheck.provider(ProvideWatchTogetherApiFactory.create(builder.bllModule));
        cinemaHistoryApiProvider = DoubleCheck.provider(ProvideCinemaHistoryApiFactory.create(builder.bllModule));
        parentControlApiProvider = DoubleCheck.provider(ProvideParentControlApiFactory.create(builder.bllModule));
        starApiProvider = DoubleCheck.provider(ProvideStarApiFactory.create(builder.bllModule));
    }

    /**
     * Each call goes through AppComponentKeyValueStoreProvider to the app component; if that
     * returns null, the caller sees a NullPointerException here rather than a null value.
     */
    @Override
    public KeyValueStore getKeyValueStore() {
        return keyValueStoreProvider.get();
    }

    /**
     * Like every API getter below, this delegates to the cached provider; the cache belongs to
     * this component object, so a second component built later holds its own instances.
     */
    @Override
    public MainApi getMainApi() {
        return mainApiProvider.get();
    }

    @Override
    public AccountInfoApi getAccountInfoApi() {
        return accountInfoApiProvider.get();
    }

    @Override
    public RankApi getRankApi() {
        return rankApiProvider.get();
    }

    @Override
    public MemberApi getMemberApi() {
        return memberApiProvider.get();
    }

    @Override
    public VipPurchaseApi getVipPurchaseApi() {
        return vipPurchaseApiProvider.get();
    }

    @Override
    public VipOrderApi getVipOrderApi() {
        return vipOrderApiProvider.get();
    }

    @Override
    public MovieDetailApi getMovieDetailApi() {
        return movieDetailApiProvider.get();
    }

    @Override
    public AccountSessionApi getAccountSessionApi() {
        return accountSessionApiProvider.get();
    }

    @Override
    public FollowWatchlistApi getFollowWatchlistApi() {
        return followWatchlistApiProvider.get();
    }

    @Override
    public FollowUpApi getFollowUpApi() {
        return followUpApiProvider.get();
    }

    @Override
    public RecommendWatchlistApi getRecommendWatchlistApi() {
        return recommendWatchlistApiProvider.get();
    }

    @Override
    public SearchApi2 getSearchApi2() {
        return searchApi2Provider.get();
    }

    @Override
    public LoginApi getLoginApi() {
        return loginApiProvider.get();
    }

    @Override
    public PlayApi getPlayApi() {
        return playApiProvider.get();
    }

    @Override
    public WatchlistApi getWatchlistApi() {
        return watchlistApiProvider.get();
    }

    @Override
    public WatchListV2Api getWatchListV2Api() {
        return watchListV2ApiProvider.get();
    }

    @Override
    public WatchlistManageApi getWatchlistManageApi() {
        return watchlistManageApiProvider.get();
    }

    @Override
    public FavoriteApi getFavoriteApi() {
        return favoriteApiProvider.get();
    }

    @Override
    public WatchlistDetailApi getWatchlistDetailApi() {
        return watchlistDetailApiProvider.get();
    }

    @Override
    public MovieDetailCommentApi getMovieDetailCommentApi() {
        return movieDetailCommentApiProvider.get();
    }

    @Override
    public UpApi getUpApi() {
        return upApiProvider.get();
    }

    @Override
    public WatchlistCommentApi getWatchlistCommentApi() {
        return watchlistCommentApiProvider.get();
    }

    @Override
    public SearchApi getSearchApi() {
        return searchApiProvider.get();
    }

    @Override
    public FavouriteApi getFavouriteApi() {
        return favouriteApiProvider.get();
    }

    @Override
    public HistoryApi getHistoryApi() {
        return historyApiProvider.get();
    }

    @Override
    public BootApi getBootApi() {
        return bootApiProvider.get();
    }

    @Override
    public TvApi getTvApi() {
        return tvApiProvider.get();
    }

    @Override
    public ScreenApi getScreenApi() {
        return screenApiProvider.get();
    }

    @Override
    public DramaDetailApi getDramaDetailApi() {
        return dramaDetailApiProvider.get();
    }

    @Override
    public ApiMarker getApiMarker() {
        return apiMarkerProvider.get();
    }

    @Override
    public TicketApi getTicketApi() {
        return ticketApiProvider.get();
    }

    @Override
    public FilmPlayBillApi getFilmPlayBillApi() {
        return filmPlayBillApiProvider.get();
    }

    @Override
    public AuthenticateApi getAuthenticateApi() {
        return authenticateApiProvider.get();
    }

    @Override
    public MemberGrowthApi getMemberGrowthApi() {
        return memberGrowthApiProvider.get();
    }

    @Override
    public TogetherLookApi getTogetherLookApi() {
        return togetherLookApiProvider.get();
    }

    @Override
    public WatchTogetherApi getWatchTogetherApi() {
        return watchTogetherApiProvider.get();
    }

    @Override
    public CinemaHistoryApi getCinemaHistoryApi() {
        return cinemaHistoryApiProvider.get();
    }

    @Override
    public ParentControlApi getParentControlApi() {
        return parentControlApiProvider.get();
    }

    @Override
    public StarApi getStarApi() {
        return starApiProvider.get();
    }

    /**
     * Supplies the key-value store exposed by the app component.
     */
    private static class AppComponentKeyValueStoreProvider implements Provider<KeyValueStore> {
        /**
         * The app component given to the builder; it is never null here, because the setter
         * rejects null and build() rejects a missing one.
         */
        private final AppComponent appComponent;

        AppComponentKeyValueStoreProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Calls provideCinemaService() on every get(); Preconditions.checkNotNull throws
         * NullPointerException with the given message when that returns null, so the store handed
         * out is never null.
         */
        @Override
        public KeyValueStore get() {
            return Preconditions.checkNotNull(appComponent.provideCinemaService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the inputs for one component. The setters return the builder for chaining and
     * reject null with a NullPointerException, so a field stays null only if its setter was never
     * called.
     */
    public static final class Builder {
        /**
         * Optional: build() substitutes a new BllModule when none was set.
         */
        private BllModule bllModule;
        /**
         * Typed as the imported com.dalsaria.cinema.di.AppComponent, not the
         * com.dalsaria.cinema.inject.app.AppComponent that this class implements and build()
         * returns; the two are separate types.
         */
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Checks its inputs in order: a missing module is replaced by a fresh BllModule, then a
         * missing app component fails with IllegalStateException naming its type. The default
         * module is stored in the builder, so calling build() twice yields two independent
         * components that share that one module.
         */
        public com.dalsaria.cinema.inject.app.AppComponent build() {
            if (bllModule == null) {
                bllModule = new BllModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProviderComponent(this);
        }

        /**
         * The module instance is not used by this component; it is only checked for null.
         */
        @Deprecated
        public Builder providerComponentModule(com.dalsaria.cinema.inject.app.AppModule providerComponentModule) {
            Preconditions.checkNotNull(providerComponentModule);
            return this;
        }

        /**
         * Replaces any module set earlier; use it to supply a configured module instead of the
         * default that build() creates.
         */
        public Builder bllModule(BllModule bllModule) {
            this.bllModule = Preconditions.checkNotNull(bllModule);
            return this;
        }

        /**
         * Required before build(); the finished component calls this object for the key-value
         * store for its whole lifetime.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
