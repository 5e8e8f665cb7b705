/*
 * Declares the Dagger component that builds the repository API objects from AppModule and
 * BllModule, together with bindings from the com.dalsaria.cinema.di.AppComponent it depends on. It
 * publishes these objects through provision methods. UiComponent sees only these provision methods
 * through its dependency on this component, so the types listed here are all that UI classes can
 * get from it. A binding carrying @PerFragment is created once per instance of this component.
 */
package com.dalsaria.cinema.inject.app;

import com.dalsaria.cinema.di.module.BllModule;
import com.dalsaria.cinema.di.scope.PerFragment;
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

/**
 * Two components share the simple name AppComponent. The dependency is written fully qualified
 * because the simple name here refers to this interface itself.
 */
@PerFragment
@dagger.Component(modules = {AppModule.class, BllModule.class}, dependencies = {com.dalsaria.cinema.di.AppComponent.class})
public interface AppComponent {

    // Provision methods take no arguments, and their names mean nothing to Dagger: the return type
    // selects the binding. If AppModule, BllModule and the dependency do not bind that type,
    // compilation fails.
    HistoryApi getHistoryApi();

    BootApi getBootApi();

    TvApi getTvApi();

    ScreenApi getScreenApi();

    DramaDetailApi getDramaDetailApi();

    ApiMarker getApiMarker();

    TicketApi getTicketApi();

    FilmPlayBillApi getFilmPlayBillApi();

    AuthenticateApi getAuthenticateApi();

    MemberGrowthApi getMemberGrowthApi();

    TogetherLookApi getTogetherLookApi();

    WatchTogetherApi getWatchTogetherApi();

    CinemaHistoryApi getCinemaHistoryApi();

    ParentControlApi getParentControlApi();

    StarApi getStarApi();

    KeyValueStore getKeyValueStore();

    MainApi getMainApi();

    AccountInfoApi getAccountInfoApi();

    RankApi getRankApi();

    MemberApi getMemberApi();

    VipPurchaseApi getVipPurchaseApi();

    VipOrderApi getVipOrderApi();

    MovieDetailApi getMovieDetailApi();

    AccountSessionApi getAccountSessionApi();

    FollowWatchlistApi getFollowWatchlistApi();

    FollowUpApi getFollowUpApi();

    RecommendWatchlistApi getRecommendWatchlistApi();

    // SearchApi2 and SearchApi are distinct types with separate bindings, as are FavoriteApi and
    // FavouriteApi. Exposing one does not expose the other.
    SearchApi2 getSearchApi2();

    LoginApi getLoginApi();

    PlayApi getPlayApi();

    WatchlistApi getWatchlistApi();

    WatchListV2Api getWatchListV2Api();

    WatchlistManageApi getWatchlistManageApi();

    FavoriteApi getFavoriteApi();

    WatchlistDetailApi getWatchlistDetailApi();

    MovieDetailCommentApi getMovieDetailCommentApi();

    UpApi getUpApi();

    WatchlistCommentApi getWatchlistCommentApi();

    SearchApi getSearchApi();

    // Removing a method here breaks UiComponent's compilation wherever a UI class injects that
    // type, because Dagger then finds no binding for it.
    FavouriteApi getFavouriteApi();
}
