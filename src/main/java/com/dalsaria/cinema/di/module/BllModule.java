/*
 * Binds each repository interface from the bll.repository package to a concrete class from the
 * bll.remote package, so Dagger can inject the interface without callers naming the
 * implementation. Every provider method takes no arguments and calls a no-argument constructor, so
 * none of these bindings depends on another graph entry. Each method carries @PerFragment and
 * @Provides, and the Provide...Factory classes reach these methods through a BllModule reference
 * they hold. The module keeps no state, so the order in which methods are called does not matter.
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.di.scope.PerFragment;
import com.dalsaria.cinema.provider.bll.remote.AccountRemote;
import com.dalsaria.cinema.provider.bll.remote.AccountRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.AccountRepository;
import com.dalsaria.cinema.provider.bll.remote.DramaDetailApiImpl;
import com.dalsaria.cinema.provider.bll.remote.FavouriteRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.FavouriteRequest;
import com.dalsaria.cinema.provider.bll.remote.FollowApi;
import com.dalsaria.cinema.provider.bll.remote.HistoryRequest;
import com.dalsaria.cinema.provider.bll.remote.LicenseAuthApi;
import com.dalsaria.cinema.provider.bll.remote.LongTagRepository;
import com.dalsaria.cinema.provider.bll.remote.MainRemoteRepository;
import com.dalsaria.cinema.provider.bll.remote.MemberGrowthRequest;
import com.dalsaria.cinema.provider.bll.remote.MovieCommentRequest;
import com.dalsaria.cinema.provider.bll.remote.MovieDetailRequest;
import com.dalsaria.cinema.provider.bll.remote.MovieHallHistoryApi;
import com.dalsaria.cinema.provider.bll.remote.MovieHallRemote;
import com.dalsaria.cinema.provider.bll.remote.MovieHallRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.NoticeApi;
import com.dalsaria.cinema.provider.bll.remote.PlaceholderApi;
import com.dalsaria.cinema.provider.bll.remote.RecommendSearchApi;
import com.dalsaria.cinema.provider.bll.remote.ScreenHallApi;
import com.dalsaria.cinema.provider.bll.remote.SearchRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.StarRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.TvHallApi;
import com.dalsaria.cinema.provider.bll.remote.UpRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.UserAssetApi;
import com.dalsaria.cinema.provider.bll.remote.UserDataManager;
import com.dalsaria.cinema.provider.bll.remote.UserRepository;
import com.dalsaria.cinema.provider.bll.remote.VideoPlayRepository;
import com.dalsaria.cinema.provider.bll.remote.VipOrderRepository;
import com.dalsaria.cinema.provider.bll.remote.VipPurchaseRepository;
import com.dalsaria.cinema.provider.bll.remote.WatchListFollowApi;
import com.dalsaria.cinema.provider.bll.remote.WatchListV2Remote;
import com.dalsaria.cinema.provider.bll.remote.WatchlistCommentRemote;
import com.dalsaria.cinema.provider.bll.remote.WatchlistDetailRequest;
import com.dalsaria.cinema.provider.bll.remote.WatchlistRemote;
import com.dalsaria.cinema.provider.bll.remote.WatchlistRequest;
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
import com.dalsaria.cinema.provider.bll.repository.UserStoreApi;
import com.dalsaria.cinema.provider.bll.repository.VipOrderApi;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;
import com.dalsaria.cinema.provider.bll.repository.WatchListV2Api;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistCommentApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistDetailApi;
import com.dalsaria.cinema.provider.bll.repository.WatchlistManageApi;
import dagger.Module;
import dagger.Provides;

/**
 * Has no fields and no constructor parameters, so a component or factory needs only a plain
 * instance. Changing an implementation class here changes what every injection site of that
 * interface receives.
 */
@Module
public class BllModule {
    @PerFragment
    @Provides
    public UserStoreApi provideUserStoreApi() {
        return new UserDataManager();
    }

    @PerFragment
    @Provides
    public MainApi provideMainApi() {
        return new MainRemoteRepository();
    }

    /**
     * AccountInfoApi and AccountSessionApi below are backed by two different classes,
     * AccountRemoteImpl and AccountRemote, so replacing one leaves the other binding unchanged.
     */
    @PerFragment
    @Provides
    public AccountInfoApi provideAccountInfoApi() {
        return new AccountRemoteImpl();
    }

    /**
     * The return type is the imported repository interface, but the object created is the class of
     * the same simple name from the remote package. The constructor call needs the fully qualified
     * name because RankApi alone already refers to the imported interface.
     */
    @PerFragment
    @Provides
    public RankApi provideRankApi() {
        return new com.dalsaria.cinema.provider.bll.remote.RankApi();
    }

    /**
     * MemberApi is served by AccountRepository, a class separate from the AccountRemoteImpl behind
     * AccountInfoApi.
     */
    @PerFragment
    @Provides
    public MemberApi provideMemberApi() {
        return new AccountRepository();
    }

    /**
     * This binding has the same naming clash as RankApi, so the remote-package ParentControlApi is
     * written in full to return it as the imported interface.
     */
    @PerFragment
    @Provides
    public ParentControlApi provideParentControlApi() {
        return new com.dalsaria.cinema.provider.bll.remote.ParentControlApi();
    }

    @PerFragment
    @Provides
    public VipPurchaseApi provideVipPurchaseApi() {
        return new VipPurchaseRepository();
    }

    @PerFragment
    @Provides
    public VipOrderApi provideVipOrderApi() {
        return new VipOrderRepository();
    }

    @PerFragment
    @Provides
    public MovieDetailApi provideMovieDetailApi() {
        return new MovieDetailRequest();
    }

    @PerFragment
    @Provides
    public AccountSessionApi provideAccountSessionApi() {
        return new AccountRemote();
    }

    @PerFragment
    @Provides
    public FollowWatchlistApi provideFollowWatchlistApi() {
        return new WatchListFollowApi();
    }

    @PerFragment
    @Provides
    public TvApi provideTvApi() {
        return new TvHallApi();
    }

    @PerFragment
    @Provides
    public ScreenApi provideScreenApi() {
        return new ScreenHallApi();
    }

    @PerFragment
    @Provides
    public FollowUpApi provideFollowUpApi() {
        return new FollowApi();
    }

    /**
     * The implementation again shares its simple name with the interface, hence the fully
     * qualified constructor call.
     */
    @PerFragment
    @Provides
    public RecommendWatchlistApi provideRecommendWatchlistApi() {
        return new com.dalsaria.cinema.provider.bll.remote.RecommendWatchlistApi();
    }

    /**
     * SearchApi2 and SearchApi, further down, are separate bindings backed by RecommendSearchApi
     * and SearchRemoteImpl. Injecting the other of the two types yields a different
     * implementation.
     */
    @PerFragment
    @Provides
    public SearchApi2 provideSearchApi2() {
        return new RecommendSearchApi();
    }

    @PerFragment
    @Provides
    public LoginApi provideLoginApi() {
        return new UserRepository();
    }

    @PerFragment
    @Provides
    public PlayApi providePlayApi() {
        return new VideoPlayRepository();
    }

    /**
     * WatchlistApi, WatchListV2Api and WatchlistManageApi are three separate bindings, backed by
     * WatchlistRemote, WatchListV2Remote and WatchlistRequest. WatchlistDetailApi and
     * WatchlistCommentApi add two more.
     */
    @PerFragment
    @Provides
    public WatchlistApi provideWatchlistApi() {
        return new WatchlistRemote();
    }

    @PerFragment
    @Provides
    public WatchListV2Api provideWatchListV2Api() {
        return new WatchListV2Remote();
    }

    @PerFragment
    @Provides
    public WatchlistManageApi provideWatchlistManageApi() {
        return new WatchlistRequest();
    }

    @PerFragment
    @Provides
    public HistoryApi provideHistoryApi() {
        return new HistoryRequest();
    }

    /**
     * FavoriteApi and FavouriteApi are distinct types that differ only in spelling. This one maps
     * to FavouriteRequest, while FavouriteApi maps to FavouriteRemoteImpl.
     */
    @PerFragment
    @Provides
    public FavoriteApi provideFavoriteApi() {
        return new FavouriteRequest();
    }

    @PerFragment
    @Provides
    public WatchlistDetailApi provideWatchlistDetailApi() {
        return new WatchlistDetailRequest();
    }

    @PerFragment
    @Provides
    public MovieDetailCommentApi provideMovieDetailCommentApi() {
        return new MovieCommentRequest();
    }

    @PerFragment
    @Provides
    public UpApi provideUpApi() {
        return new UpRemoteImpl();
    }

    @PerFragment
    @Provides
    public WatchlistCommentApi provideWatchlistCommentApi() {
        return new WatchlistCommentRemote();
    }

    @PerFragment
    @Provides
    public SearchApi provideSearchApi() {
        return new SearchRemoteImpl();
    }

    @PerFragment
    @Provides
    public FavouriteApi provideFavouriteApi() {
        return new FavouriteRemoteImpl();
    }

    /**
     * BootApi is implemented by NoticeApi; the names do not match, so trace this binding by type
     * rather than by name.
     */
    @PerFragment
    @Provides
    public BootApi provideBootApi() {
        return new NoticeApi();
    }

    @PerFragment
    @Provides
    public AuthenticateApi provideAuthenticateApi() {
        return new LicenseAuthApi();
    }

    @PerFragment
    @Provides
    public DramaDetailApi provideDramaDetailApi() {
        return new DramaDetailApiImpl();
    }

    /**
     * The ApiMarker binding returns a PlaceholderApi instance.
     */
    @PerFragment
    @Provides
    public ApiMarker provideApiMarker() {
        return new PlaceholderApi();
    }

    @PerFragment
    @Provides
    public TicketApi provideTicketApi() {
        return new UserAssetApi();
    }

    @PerFragment
    @Provides
    public FilmPlayBillApi provideFilmPlayBillApi() {
        return new LongTagRepository();
    }

    @PerFragment
    @Provides
    public MemberGrowthApi provideMemberGrowthApi() {
        return new MemberGrowthRequest();
    }

    /**
     * TogetherLookApi and WatchTogetherApi use two different classes, MovieHallRemoteImpl and
     * MovieHallRemote. CinemaHistoryApi uses a third class, MovieHallHistoryApi.
     */
    @PerFragment
    @Provides
    public TogetherLookApi provideTogetherLookApi() {
        return new MovieHallRemoteImpl();
    }

    @PerFragment
    @Provides
    public WatchTogetherApi provideWatchTogetherApi() {
        return new MovieHallRemote();
    }

    @PerFragment
    @Provides
    public CinemaHistoryApi provideCinemaHistoryApi() {
        return new MovieHallHistoryApi();
    }

    @PerFragment
    @Provides
    public StarApi provideStarApi() {
        return new StarRemoteImpl();
    }
}
