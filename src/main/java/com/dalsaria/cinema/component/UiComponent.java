package com.dalsaria.cinema.component;

import com.dalsaria.cinema.inject.app.AppComponent;
import com.dalsaria.cinema.di.scope.PerComponent;
import com.dalsaria.cinema.ui.SplashActivity;
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.account.AccountFragment;
//import com.dalsaria.cinema.ui.accountmanage.AccountManageActivity;
// end part account
// part lists (issue 14): not yet built
//import com.dalsaria.cinema.ui.assetmanage.AssetManageFragment;
//import com.dalsaria.cinema.ui.assetmanage.AssetTicketFragment;
// end part lists
// part home (issue 8): not yet built
//import com.dalsaria.cinema.ui.boot.BootRecommendActivity;
// end part home
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity;
//import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
//import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity;
//import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryActivity;
// end part account
// part social (issue 12): not yet built
//import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryFragment;
// end part social
// part lists (issue 14): not yet built
//import com.dalsaria.cinema.ui.common.watchlist.WatchListPage;
//import com.dalsaria.cinema.ui.container.DivideContainerActivity;
// end part lists
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.family.FamilyManageActivity;
// end part account
// part lists (issue 14): not yet built
//import com.dalsaria.cinema.ui.followlist.FollowWatchListFragment;
//import com.dalsaria.cinema.ui.followup.FollowUpFragment;
// end part lists
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.login.LoginActivity;
// end part account
// part browse (issue 10): not yet built
//import com.dalsaria.cinema.ui.longtag.LongTagActivity;
// end part browse
// part home (issue 8): not yet built
//import com.dalsaria.cinema.ui.main.MainActivity;
//import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialog;
//import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
//import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
// end part home
// part halls (issue 9): not yet built
//import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragment;
//import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.LookAroundItemView;
// end part halls
// part home (issue 8): not yet built
//import com.dalsaria.cinema.ui.main.fragment.newrecommend.NewRecommendFragment;
// end part home
// part halls (issue 9): not yet built
//import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment;
// end part halls
// part home (issue 8): not yet built
//import com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment;
// end part home
// part halls (issue 9): not yet built
//import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenFragment;
//import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenView;
// end part halls
// part browse (issue 10): not yet built
//import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment;
//import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmView;
// end part browse
// part halls (issue 9): not yet built
//import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallActivity;
//import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
// end part halls
// part browse (issue 10): not yet built
//import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragment;
//import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragmentBackwards;
//import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2Fragment;
// end part browse
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.membergrowth.MemberGrowthActivity;
// end part account
// part social (issue 12): not yet built
//import com.dalsaria.cinema.ui.mycinema.MyCinemaActivity;
// end part social
// part lists (issue 14): not yet built
//import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity;
//import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistFragment;
//import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryFragment;
//import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragment;
//import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
//import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmFragment;
// end part lists
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.cinema.ui.play.dialog.DramaPayDialog;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog;
// part social (issue 12): not yet built
//import com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity;
//import com.dalsaria.cinema.ui.screenhall.pick.PickMovieActivity;
// end part social
// part browse (issue 10): not yet built
//import com.dalsaria.cinema.ui.search.SearchActivity;
//import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
// end part browse
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.setting.SettingActivity;
// end part account
// part browse (issue 10): not yet built
//import com.dalsaria.cinema.ui.star.StarDetailActivity;
//import com.dalsaria.cinema.ui.star.StartActivity;
// end part browse
// part social (issue 12): not yet built
//import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
// end part social
// part account (issue 13): not yet built
//import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailDialog;
//import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchaseActivity;
// end part account
// part lists (issue 14): not yet built
//import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsActivity;
//import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
// end part lists
// part social (issue 12): not yet built
//import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
// end part social

/**
 * Screen-level component. It sees only what AppComponent exposes, plus the view and context from
 * ViewContextModule. Building it needs a module created around the target's MvpView.
 */
@PerComponent
@dagger.Component(modules = {ViewContextModule.class}, dependencies = {AppComponent.class})
public interface UiComponent {


    // Dagger fills fields of the declared parameter type and its superclasses only. Passing a
    // subclass leaves that subclass's own @Inject fields empty, so each concrete screen needs its
    // own overload.
    void inject(SplashActivity splashActivity);


// part browse (issue 10): not yet built
//    void inject(StartActivity startActivity);
// end part browse

    // The parameter name does not match its type; the overload is chosen by type alone.
// part account (issue 13): not yet built
//    void inject(SettingActivity mainActivity);
// end part account

// part halls (issue 9): not yet built
//    void inject(RankFragment rankFragment);
// end part halls

// part halls (issue 9): not yet built
//    void inject(NewScreenFragment newScreenFragment);
// end part halls

    // Views are injected through the same component as activities and fragments, so they get the
    // same view and context bindings.
// part halls (issue 9): not yet built
//    void inject(ScreenView screenView);
// end part halls

// part browse (issue 10): not yet built
//    void inject(SearchFilmFragment searchFilmFragment);
// end part browse

// part account (issue 13): not yet built
//    void inject(LoginActivity loginActivity);
// end part account

// part account (issue 13): not yet built
//    void inject(MemberGrowthActivity memberGrowthActivity);
// end part account

// part home (issue 8): not yet built
//    void inject(MainActivity mainActivity);
// end part home

    void inject(PlayDetailActivity playDetailActivity);

// part halls (issue 9): not yet built
//    void inject(TogetherLookFragment togetherLookFragment);
// end part halls

// part social (issue 12): not yet built
//    void inject(WatchTogetherActivity watchTogetherActivity);
// end part social

// part social (issue 12): not yet built
//    void inject(CinemaHistoryFragment cinemaHistoryFragment);
// end part social


// part account (issue 13): not yet built
//    void inject(AccountFragment accountFragment);
// end part account


// part browse (issue 10): not yet built
//    void inject(StarDetailActivity starDetailActivity);
// end part browse


// part home (issue 8): not yet built
//    void inject(RecommendFragment recommendFragment);
// end part home

// part home (issue 8): not yet built
//    void inject(HimaxRecommendFragment recommendFragment);
// end part home


// part home (issue 8): not yet built
//    void inject(LimitedFreeFragment limitedFreeFragment);
// end part home


    // Dialogs are injected here as well and share the screen-level scope.
    void inject(SinglePayDialog singlePayDialog);

// part lists (issue 14): not yet built
//    void inject(AssetManageFragment assetManageFragment);
// end part lists

// part browse (issue 10): not yet built
//    void inject(SearchActivity searchActivity);
// end part browse

// part lists (issue 14): not yet built
//    void inject(AssetTicketFragment assetTicketFragment);
// end part lists

// part account (issue 13): not yet built
//    void inject(ChildrenLockActivity childrenLockActivity);
// end part account

    void inject(DramaPayDialog dramaPayDialog);

    // The parameter name differs from the type; only ParentCenterActivity is covered.
// part account (issue 13): not yet built
//    void inject(ParentCenterActivity parentGuidanceActivity);
// end part account

// part account (issue 13): not yet built
//    void inject(ChildrenSecondaryActivity childrenSecondaryActivity);
// end part account

// part halls (issue 9): not yet built
//    void inject(LookAroundFragment lookAroundFragment);
// end part halls

    // WatchListFragment and WatchListFragmentBackwards are unrelated overloads, and each must stay
    // listed for its own fields to be filled.
// part browse (issue 10): not yet built
//    void inject(WatchListFragment watchListFragmentNew);
// end part browse

// part halls (issue 9): not yet built
//    void inject(LookAroundItemView lookAroundItemView);
// end part halls


// part browse (issue 10): not yet built
//    void inject(WatchListFragmentBackwards watchListFragment);
// end part browse


// part lists (issue 14): not yet built
//    void inject(CreateWatchlistFragment createWatchlistFragment);
// end part lists

// part lists (issue 14): not yet built
//    void inject(MyHistoryFragment myHistoryFragment);
// end part lists

// part lists (issue 14): not yet built
//    void inject(MyFavouriteFragment myFavouriteFragment);
// end part lists

// part lists (issue 14): not yet built
//    void inject(SelectFilmFragment selectFilmFragment);
// end part lists

// part account (issue 13): not yet built
//    void inject(AccountManageActivity accountManageActivity);
// end part account

// part browse (issue 10): not yet built
//    void inject(SearchTagActivity searchTagActivity);
// end part browse

// part lists (issue 14): not yet built
//    void inject(DivideContainerActivity divideContainerActivity);
// end part lists


// part browse (issue 10): not yet built
//    void inject(SelectFilmView selectFilmView);
// end part browse

// part social (issue 12): not yet built
//    void inject(CreateScreenHallActivity createScreenHallActivity);
// end part social

// part social (issue 12): not yet built
//    void inject(PickMovieActivity pickMovieActivity);
// end part social

// part halls (issue 9): not yet built
//    void inject(ProjectionHallActivity projectionHallActivity);
// end part halls

    // Declared for FollowUpFragment despite the parameter name; FollowWatchListFragment has its
    // own overload below.
// part lists (issue 14): not yet built
//    void inject(FollowUpFragment followWatchListFragment);
// end part lists

// part social (issue 12): not yet built
//    void inject(UpOwnerDetailActivity upOwnerDetailActivity);
// end part social

// part lists (issue 14): not yet built
//    void inject(WatchListDetailActivity watchListDetailActivity);
// end part lists

    // Covers AllCommentsActivity only; WatchListDetailActivity has its own overload.
// part lists (issue 14): not yet built
//    void inject(AllCommentsActivity watchListDetailActivity);
// end part lists

// part lists (issue 14): not yet built
//    void inject(FollowWatchListFragment followWatchListFragment);
// end part lists

// part lists (issue 14): not yet built
//    void inject(WatchListPage watchListPage);
// end part lists

// part social (issue 12): not yet built
//    void inject(MyCinemaActivity myCinemaActivity);
// end part social

// part browse (issue 10): not yet built
//    void inject(WatchListV2Fragment watchListFragment);
// end part browse

// part lists (issue 14): not yet built
//    void inject(MyWatchListActivity myWatchListActivity);
// end part lists

// part lists (issue 14): not yet built
//    void inject(DeleteOptionDialog deleteOptionDialog);
// end part lists

// part account (issue 13): not yet built
//    void inject(VipOrderDetailDialog vipOrderDetailDialog);
// end part account

// part home (issue 8): not yet built
//    void inject(BootRecommendActivity bootRecommendActivity);
// end part home

// part account (issue 13): not yet built
//    void inject(NewVIPPurchaseActivity vipPurchaseActivity);
// end part account

// part home (issue 8): not yet built
//    void inject(HuluExitDialog huluExitDialog);
// end part home

// part account (issue 13): not yet built
//    void inject(FamilyManageActivity familyManageActivity);
// end part account

// part account (issue 13): not yet built
//    void inject(ForbiddenHintActivity forbiddenHintActivity);
// end part account

// part browse (issue 10): not yet built
//    void inject(LongTagActivity longTagActivity);
// end part browse

// part home (issue 8): not yet built
//    void inject(NewRecommendFragment recommendFragment);
// end part home

}
