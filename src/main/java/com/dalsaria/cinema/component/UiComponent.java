/*
 * Declares the Dagger component that injects the UI classes listed here, each through an inject
 * overload whose parameter type picks the generated injector. Its bindings come from
 * ViewContextModule, which supplies the current MvpView and its Context, and from the provision
 * methods of the application-level AppComponent it depends on. Building it therefore needs a
 * ViewContextModule wrapping the view plus an AppComponent instance. Scoped bindings live as long
 * as that one component instance.
 */
package com.dalsaria.cinema.component;

import com.dalsaria.cinema.inject.app.AppComponent;
import com.dalsaria.cinema.di.scope.PerComponent;
import com.dalsaria.cinema.ui.SplashActivity;
import com.dalsaria.cinema.ui.accountmanage.AccountManageActivity;
import com.dalsaria.cinema.ui.account.AccountFragment;
import com.dalsaria.cinema.ui.assetmanage.AssetManageFragment;
import com.dalsaria.cinema.ui.assetmanage.AssetTicketFragment;
import com.dalsaria.cinema.ui.boot.BootRecommendActivity;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryActivity;
import com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryFragment;
import com.dalsaria.cinema.ui.common.watchlist.WatchListPage;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.family.FamilyManageActivity;
import com.dalsaria.cinema.ui.followlist.FollowWatchListActivity;
import com.dalsaria.cinema.ui.followlist.FollowWatchListFragment;
import com.dalsaria.cinema.ui.followup.FollowUpActivity;
import com.dalsaria.cinema.ui.followup.FollowUpFragment;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.longtag.LongTagActivity;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialog;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragment;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.LookAroundItemView;
import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment;
import com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenView;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmView;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallActivity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragment;
import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragmentBackwards;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2Fragment;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthActivity;
import com.dalsaria.cinema.ui.moviedetail.MovieDetailActivity;
import com.dalsaria.cinema.ui.moviedetail.commentlist.MovieDetailCommentListActivity;
import com.dalsaria.cinema.ui.vippurchase.VIPPurchaseActivity;
import com.dalsaria.cinema.ui.mycinema.MyCinemaActivity;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistFragment;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryFragment;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragment;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmFragment;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.cinema.ui.play.dialog.DramaPayDialog;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity;
import com.dalsaria.cinema.ui.screenhall.pick.PickMovieActivity;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.dalsaria.cinema.ui.star.StarDetailActivity;
import com.dalsaria.cinema.ui.star.StartActivity;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailDialog;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchaseActivity;
import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsActivity;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;

@PerComponent
@dagger.Component(modules = {ViewContextModule.class}, dependencies = {AppComponent.class})
public interface UiComponent {


    // The caller builds the component and calls inject itself, before the target first reads its
    // injected members. Calling it again on the same object assigns those members again.
    void inject(SplashActivity splashActivity);


    void inject(StartActivity startActivity);

    // Parameter names play no part in Dagger's matching. Only the declared parameter type selects
    // the generated injector, so a name that differs from its type changes nothing.
    void inject(SettingActivity mainActivity);

    void inject(RankFragment rankFragment);

    void inject(NewScreenFragment newScreenFragment);

    // Any class can be a target. Nothing here hooks into a lifecycle, so the member assignment
    // happens only when code calls this method with the object.
    void inject(ScreenView screenView);

    void inject(SearchFilmFragment searchFilmFragment);

    void inject(LoginActivity loginActivity);

    void inject(MemberGrowthActivity memberGrowthActivity);

    void inject(VIPPurchaseActivity vipPurchaseActivity);

    void inject(MovieDetailActivity movieDetailActivity);

    void inject(MovieDetailCommentListActivity movieDetailCommentListActivity);

    void inject(MainActivity mainActivity);

    void inject(PlayDetailActivity playDetailActivity);

    void inject(TogetherLookFragment togetherLookFragment);

    void inject(WatchTogetherActivity watchTogetherActivity);

    void inject(CinemaHistoryFragment cinemaHistoryFragment);


    void inject(AccountFragment accountFragment);


    void inject(StarDetailActivity starDetailActivity);


    void inject(RecommendFragment recommendFragment);

    // A type needs its own method even if it extends another injected type. An injector assigns
    // members of the declared type and its supertypes only, never members added by a subclass.
    void inject(HimaxRecommendFragment recommendFragment);


    void inject(LimitedFreeFragment limitedFreeFragment);


    void inject(SinglePayDialog singlePayDialog);

    void inject(AssetManageFragment assetManageFragment);

    void inject(SearchActivity searchActivity);

    void inject(AssetTicketFragment assetTicketFragment);

    void inject(ChildrenLockActivity childrenLockActivity);

    void inject(DramaPayDialog dramaPayDialog);

    void inject(ParentCenterActivity parentGuidanceActivity);

    void inject(ChildrenSecondaryActivity childrenSecondaryActivity);

    void inject(LookAroundFragment lookAroundFragment);

    // WatchListFragment and WatchListFragmentBackwards are separate types with separate injectors.
    // Passing one where the other's method is expected does not compile.
    void inject(WatchListFragment watchListFragmentNew);

    void inject(LookAroundItemView lookAroundItemView);


    void inject(WatchListFragmentBackwards watchListFragment);


    void inject(CreateWatchlistFragment createWatchlistFragment);

    void inject(MyHistoryFragment myHistoryFragment);

    void inject(MyFavouriteFragment myFavouriteFragment);

    void inject(SelectFilmFragment selectFilmFragment);

    void inject(AccountManageActivity accountManageActivity);

    void inject(SearchTagActivity searchTagActivity);

    void inject(DivideContainerActivity divideContainerActivity);


    // A Context request here resolves through ViewContextModule.provideContext and may yield null.
    // An MvpView request fails with an exception if the weakly held view is already gone.
    void inject(SelectFilmView selectFilmView);

    void inject(CreateScreenHallActivity createScreenHallActivity);

    void inject(PickMovieActivity pickMovieActivity);

    void inject(ProjectionHallActivity projectionHallActivity);

    void inject(FollowUpFragment followWatchListFragment);

    void inject(FollowUpActivity followUpActivity);

    void inject(FollowWatchListActivity followWatchListActivity);

    void inject(UpOwnerDetailActivity upOwnerDetailActivity);

    void inject(WatchListDetailActivity watchListDetailActivity);

    void inject(AllCommentsActivity watchListDetailActivity);

    void inject(FollowWatchListFragment followWatchListFragment);

    void inject(WatchListPage watchListPage);

    void inject(MyCinemaActivity myCinemaActivity);

    // Injected fields may only request types bound by ViewContextModule or exposed by
    // AppComponent's provision methods. Any other type makes the component fail to compile.
    void inject(WatchListV2Fragment watchListFragment);

    void inject(MyWatchListActivity myWatchListActivity);

    void inject(DeleteOptionDialog deleteOptionDialog);

    void inject(VipOrderDetailDialog vipOrderDetailDialog);

    void inject(BootRecommendActivity bootRecommendActivity);

    void inject(NewVIPPurchaseActivity vipPurchaseActivity);

    void inject(HuluExitDialog huluExitDialog);

    void inject(FamilyManageActivity familyManageActivity);

    void inject(ForbiddenHintActivity forbiddenHintActivity);

    void inject(LongTagActivity longTagActivity);

    // This type is fully qualified because the simple name RecommendFragment is already imported
    // from another package. The two are different types, each with its own inject method.
    void inject(com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment recommendFragment);

}
