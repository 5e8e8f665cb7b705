/*
 * Builds the UI-side Dagger object graph for the screens of the app. Each API getter of an
 * AppComponent is wrapped in a null-checking Provider, and one Provider<MvpView> comes from the
 * ViewContextModule. Those feed per-screen presenter factories, which are wrapped in
 * MembersInjectors for activities, fragments, dialogs and custom views. A caller gets a Builder,
 * sets both the view context module and the app component, and calls build. The constructor then
 * runs initialize before initialize2, because the second reads providers the first stored. After
 * construction, each inject overload passes the object to a stored injector, a freshly created
 * injector or a no-op injector, and never writes a field.
 */
package com.dalsaria.cinema.component;

import com.dalsaria.cinema.inject.app.AppComponent;
import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.AuthenticateApi;
import com.dalsaria.cinema.provider.bll.repository.BootApi;
import com.dalsaria.cinema.provider.bll.repository.CinemaHistoryApi;
import com.dalsaria.cinema.provider.bll.repository.ApiMarker;
import com.dalsaria.cinema.provider.bll.repository.FavoriteApi;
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
import com.dalsaria.cinema.provider.bll.repository.FavouriteApi;
import com.dalsaria.cinema.ui.SplashActivity;
import com.dalsaria.cinema.ui.SplashActivityMembersInjector;
import com.dalsaria.cinema.ui.SplashPresenter;
import com.dalsaria.cinema.ui.SplashPresenterFactory;
import com.dalsaria.cinema.ui.SplashPresenterMembersInjector;
import com.dalsaria.cinema.ui.accountmanage.AccountManageActivity;
import com.dalsaria.cinema.ui.accountmanage.AccountManageActivityMembersInjector;
import com.dalsaria.cinema.ui.accountmanage.AccountManagePresenter;
import com.dalsaria.cinema.ui.accountmanage.AccountManagePresenterFactory;
import com.dalsaria.cinema.ui.accountmanage.AccountManagePresenter_MembersInjector;
import com.dalsaria.cinema.ui.account.AccountFragment;
import com.dalsaria.cinema.ui.account.AccountFragmentMembersInjector;
import com.dalsaria.cinema.ui.account.AccountPresenter;
import com.dalsaria.cinema.ui.account.AccountPresenterFactory;
import com.dalsaria.cinema.ui.account.AccountPresenterMembersInjector;
import com.dalsaria.cinema.ui.assetmanage.AssetManageFragment;
import com.dalsaria.cinema.ui.assetmanage.AssetManageFragment_MembersInjector;
import com.dalsaria.cinema.ui.assetmanage.AssetManagePresenter;
import com.dalsaria.cinema.ui.assetmanage.AssetManagePresenter_Factory;
import com.dalsaria.cinema.ui.assetmanage.AssetManagePresenter_MembersInjector;
import com.dalsaria.cinema.ui.assetmanage.AssetTicketFragment;
import com.dalsaria.cinema.ui.assetmanage.AssetTicketFragment_MembersInjector;
import com.dalsaria.cinema.ui.boot.BootRecommendActivity;
import com.dalsaria.cinema.ui.boot.BootRecommendActivity_MembersInjector;
import com.dalsaria.cinema.ui.boot.BootRecommendPresenter;
import com.dalsaria.cinema.ui.boot.BootRecommendPresenter_Factory;
import com.dalsaria.cinema.ui.boot.BootRecommendPresenter_MembersInjector;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryActivity;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryActivity_MembersInjector;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryPresenter;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryPresenter_Factory;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryPresenter_MembersInjector;
import com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity_MembersInjector;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterPresenter;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterPresenter_Factory;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterPresenter_MembersInjector;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryFragment;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryFragmentInjector;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryPresenter;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryPresenterFactory;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryPresenterInjector;
import com.dalsaria.cinema.ui.common.watchlist.WatchListPage;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.container.DivideContainerActivityMembersInjector;
import com.dalsaria.cinema.ui.container.DivideContainerPresenter;
import com.dalsaria.cinema.ui.container.DivideContainerPresenterFactory;
import com.dalsaria.cinema.ui.container.DivideContainerPresenterMembersInjector;
import com.dalsaria.cinema.ui.family.FamilyManageActivity;
import com.dalsaria.cinema.ui.family.FamilyManageActivityMembersInjector;
import com.dalsaria.cinema.ui.family.FamilyManagePresenter;
import com.dalsaria.cinema.ui.family.FamilyManagePresenterFactory;
import com.dalsaria.cinema.ui.family.FamilyManagePresenter_Factory;
import com.dalsaria.cinema.ui.followlist.FollowWatchListActivity;
import com.dalsaria.cinema.ui.followlist.FollowWatchListActivity_MembersInjector;
import com.dalsaria.cinema.ui.followlist.FollowWatchListFragment;
import com.dalsaria.cinema.ui.followlist.FollowWatchListFragment_MembersInjector;
import com.dalsaria.cinema.ui.followlist.FollowWatchListPresenter;
import com.dalsaria.cinema.ui.followlist.FollowWatchListPresenter_Factory;
import com.dalsaria.cinema.ui.followlist.FollowWatchListPresenter_MembersInjector;
import com.dalsaria.cinema.ui.followup.FollowUpActivity;
import com.dalsaria.cinema.ui.followup.FollowUpActivity_MembersInjector;
import com.dalsaria.cinema.ui.followup.FollowUpFragment;
import com.dalsaria.cinema.ui.followup.FollowUpFragment_MembersInjector;
import com.dalsaria.cinema.ui.followup.FollowUpPresenter;
import com.dalsaria.cinema.ui.followup.FollowUpPresenter_Factory;
import com.dalsaria.cinema.ui.followup.FollowUpPresenter_MembersInjector;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.login.LoginActivityMembersInjector;
import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.login.LoginPresenterFactory;
import com.dalsaria.cinema.ui.login.LoginPresenterMembersInjector;
import com.dalsaria.cinema.ui.longtag.LongTagActivity;
import com.dalsaria.cinema.ui.longtag.LongTagActivity_MembersInjector;
import com.dalsaria.cinema.ui.longtag.LongTagPresenter;
import com.dalsaria.cinema.ui.longtag.LongTagPresenter_Factory;
import com.dalsaria.cinema.ui.longtag.LongTagPresenter_MembersInjector;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.MainActivityMembersInjector;
import com.dalsaria.cinema.ui.main.MainPresenter;
import com.dalsaria.cinema.ui.main.MainPresenterFactory;
import com.dalsaria.cinema.ui.main.MainPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialog;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialogMembersInjector;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitPresenter;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitPresenterFactory;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.RecommendFragmentBindingInjector;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragment;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragmentPresenter;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundPresenterInjector;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundViewInjector;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.LookAroundItemView;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.LookAroundItemView_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment;
import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.rank.RankPresenter;
import com.dalsaria.cinema.ui.main.fragment.rank.RankPresenter_Factory;
import com.dalsaria.cinema.ui.main.fragment.rank.RankPresenter_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenFragmentMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenPresenter;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenPresenter;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenViewMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmRecommendPresenter;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmRecommendPresenter_Factory;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmRecommendPresenter_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmPresenter;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmView;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.view.SelectFilmViewMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragmentInjector;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallActivity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallActivityMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallPresenter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragmentMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookPresenter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookPresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookPresenterMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.watchlist.RecommendWatchlistPresenter;
import com.dalsaria.cinema.ui.main.fragment.watchlist.RecommendWatchlistPresenter_Factory;
import com.dalsaria.cinema.ui.main.fragment.watchlist.RecommendWatchlistPresenter_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragment;
import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragment_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragmentBackwards;
import com.dalsaria.cinema.ui.main.fragment.watchlist.WatchListFragmentBackwards_MembersInjector;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2Fragment;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2FragmentMembersInjector;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2Presenter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2PresenterFactory;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2PresenterMembersInjector;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthActivity;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthActivity_MembersInjector;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthPresenter;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthPresenter_Factory;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthPresenter_MembersInjector;
import com.dalsaria.cinema.ui.mycinema.MyCinemaActivity;
import com.dalsaria.cinema.ui.mycinema.MyCinemaActivity_MembersInjector;
import com.dalsaria.cinema.ui.mycinema.MyCinemaPresenter;
import com.dalsaria.cinema.ui.mycinema.MyCinemaPresenter_Factory;
import com.dalsaria.cinema.ui.mycinema.MyCinemaPresenter_MembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivityMembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchlistPresenter;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchlistPresenterFactory;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchlistPresenterMembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistFragment;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistFragment_MembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistPresenter;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistPresenter_Factory;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistPresenter_MembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryFragment;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryFragment_MembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryPresenter;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryPresenter_Factory;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryPresenter_MembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragment;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragmentMembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouritePresenter;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouritePresenterFactory;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouritePresenterMembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmFragment;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmFragment_MembersInjector;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmPresenter_Factory;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmPresenter_MembersInjector;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.cinema.ui.play.PlayDetailActivityMembersInjector;
import com.dalsaria.cinema.ui.play.PlayDetailPresenter;
import com.dalsaria.cinema.ui.play.PlayDetailPresenterFactory;
import com.dalsaria.cinema.ui.play.PlayDetailPresenterMembersInjector;
import com.dalsaria.cinema.ui.play.dialog.DramaPayDialog;
import com.dalsaria.cinema.ui.play.dialog.DramaPayDialog_MembersInjector;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog_MembersInjector;
import com.dalsaria.cinema.ui.play.third.PlayerReceiverPresenter;
import com.dalsaria.cinema.ui.play.third.PlayerReceiverPresenter_Factory;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity_MembersInjector;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallPresenter;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallPresenter_Factory;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallPresenter_MembersInjector;
import com.dalsaria.cinema.ui.screenhall.pick.PickMovieActivity;
import com.dalsaria.cinema.ui.screenhall.pick.PickMovieActivity_MembersInjector;
import com.dalsaria.cinema.ui.screenhall.pick.PickMoviePresenter;
import com.dalsaria.cinema.ui.screenhall.pick.PickMoviePresenter_Factory;
import com.dalsaria.cinema.ui.screenhall.pick.PickMoviePresenter_MembersInjector;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.ui.search.SearchActivity_MembersInjector;
import com.dalsaria.cinema.ui.search.SearchPresenter;
import com.dalsaria.cinema.ui.search.SearchPresenter_Factory;
import com.dalsaria.cinema.ui.search.SearchPresenter_MembersInjector;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity_MembersInjector;
import com.dalsaria.cinema.ui.searchtag.SearchTagPresenter;
import com.dalsaria.cinema.ui.searchtag.SearchTagPresenter_Factory;
import com.dalsaria.cinema.ui.searchtag.SearchTagPresenter_MembersInjector;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityMembersInjector;
import com.dalsaria.cinema.ui.setting.SettingPresenter;
import com.dalsaria.cinema.ui.setting.SettingPresenterFactory;
import com.dalsaria.cinema.ui.setting.SettingPresenterMembersInjector;
import com.dalsaria.cinema.ui.star.StarDetailActivity;
import com.dalsaria.cinema.ui.star.StarDetailActivity_MembersInjector;
import com.dalsaria.cinema.ui.star.StarDetailPresenter;
import com.dalsaria.cinema.ui.star.StarDetailPresenter_Factory;
import com.dalsaria.cinema.ui.star.StarDetailPresenter_MembersInjector;
import com.dalsaria.cinema.ui.star.StarPresenter;
import com.dalsaria.cinema.ui.star.StarPresenter_Factory;
import com.dalsaria.cinema.ui.star.StarPresenter_MembersInjector;
import com.dalsaria.cinema.ui.star.StartActivity;
import com.dalsaria.cinema.ui.star.StartActivity_MembersInjector;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity_MembersInjector;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerPresenter;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerPresenter_Factory;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerPresenter_MembersInjector;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter_Factory;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter_MembersInjector;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VIPOrderDetailPresenter;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailPresenterFactory;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailPresenterInjector;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailDialog;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailDialogInjector;
import com.dalsaria.cinema.ui.moviedetail.MovieDetailActivity;
import com.dalsaria.cinema.ui.moviedetail.MovieDetailActivity_MembersInjector;
import com.dalsaria.cinema.ui.moviedetail.MovieDetailPresenter;
import com.dalsaria.cinema.ui.moviedetail.commentlist.MovieDetailCommentListActivity;
import com.dalsaria.cinema.ui.moviedetail.commentlist.MovieDetailCommentListActivity_MembersInjector;
import com.dalsaria.cinema.ui.moviedetail.commentlist.MovieDetailCommentPresenter;
import com.dalsaria.cinema.ui.vippurchase.VIPPurchaseActivity;
import com.dalsaria.cinema.ui.vippurchase.VIPPurchaseActivity_MembersInjector;
import com.dalsaria.cinema.ui.vippurchase.v1.VIPPurchasePresenter;
import com.dalsaria.cinema.ui.vippurchase.v1.VIPPurchasePresenter_Factory;
import com.dalsaria.cinema.ui.vippurchase.v1.VIPPurchasePresenter_MembersInjector;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchaseActivity;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchaseActivity_MembersInjector;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchasePresenter;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchasePresenter_Factory;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchasePresenter_MembersInjector;
import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsActivity;
import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsActivity_MembersInjector;
import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsPresenter;
import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsPresenter_Factory;
import com.dalsaria.cinema.ui.watchlistdetail.AllCommentsPresenter_MembersInjector;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity_MembersInjector;
import com.dalsaria.cinema.ui.watchlistdetail.WatchlistDetailPresenter;
import com.dalsaria.cinema.ui.watchlistdetail.WatchlistDetailPresenter_Factory;
import com.dalsaria.cinema.ui.watchlistdetail.WatchlistDetailPresenter_MembersInjector;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity_MembersInjector;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherPresenter;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherPresenter_Factory;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherPresenter_MembersInjector;
import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Wires presenters and members injectors of the UI classes from the app component's APIs and the view context module. */
public final class DaggerAppComponent implements UiComponent {
    /**
     * Null-checking source of the main API. The splash, main, setting, play-detail, look-around
     * and recommend-fragment presenter injectors receive it, so a change to what getMainApi
     * returns reaches all six screens.
     */
    private Provider<MainApi> mainApiProvider;
    /**
     * Shared key-value store provider. It goes to eight presenter injectors: splash, main,
     * setting, video URL, rank, play detail, screen and recommend fragment.
     */
    private Provider<KeyValueStore> keyValueStoreProvider;
    /**
     * Used only by the splash presenter injector, alongside the main API and key-value store.
     */
    private Provider<AuthenticateApi> authenticateApiProvider;
    /**
     * Kept as a field only to be passed into SplashPresenterFactory. No inject method uses it
     * directly.
     */
    private MembersInjector<SplashPresenter> splashPresenterMembersInjector;
    /**
     * Single Provider<MvpView> built from the ViewContextModule. It is passed to the presenter
     * factories and read inside both lambda providers, so it is the one place presenters get their
     * view from.
     */
    private Provider<MvpView> activityContextProvider;
    /**
     * Consumed by SplashActivity's injector, which needs it together with the main presenter
     * provider.
     */
    private Provider<SplashPresenter> splashPresenterProvider;
    /**
     * Login API provider with the widest reach in this component. It feeds the main, login, member
     * growth, account, play detail, account manage, new VIP purchase, family manage, recommend
     * fragment, asset manage and create screen hall presenter injectors.
     */
    private Provider<LoginApi> loginApiProvider;
    /**
     * Feeds the main, video URL and play-detail presenter injectors.
     */
    private Provider<PlayApi> playApiProvider;
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;
    /**
     * Shared by the splash, main, play-detail and new VIP purchase activity injectors, so those
     * four screens get their main presenter from one factory.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    /**
     * Read by both the login presenter injector and the parent center presenter injector.
     */
    private Provider<ParentControlApi> parentControlApiProvider;
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
    /**
     * Login presenter provider, kept under this name. It goes to the login activity, the watchlist
     * V2 fragment, the play-detail and new VIP purchase activities, and both pay dialogs.
     */
    private Provider<LoginPresenter> loginPresenterProvider_get;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<RecommendWatchlistApi> recommendWatchlistApiProvider;
    private MembersInjector<RecommendWatchlistPresenter> recommendWatchlistPresenterMembersInjector;
    /**
     * Shared by WatchListFragment and WatchListFragmentBackwards, so both fragments draw
     * presenters from the same factory and view provider.
     */
    private Provider<RecommendWatchlistPresenter> recommendWatchlistPresenterProvider;
    private MembersInjector<WatchListFragment> watchListFragmentMembersInjector;
    private Provider<WatchListV2Api> watchListV2ApiProvider;
    private MembersInjector<WatchListV2Presenter> watchListV2PresenterMembersInjector;
    private Provider<WatchListV2Presenter> watchListV2PresenterProvider;
    /**
     * Built from two presenter providers: the watchlist V2 one and the login one.
     */
    private MembersInjector<WatchListV2Fragment> watchListV2FragmentMembersInjector;
    private Provider<ScreenApi> screenApiProvider;
    private MembersInjector<NewScreenPresenter> newScreenPresenterMembersInjector;
    private Provider<NewScreenPresenter> newScreenPresenterProvider;
    private MembersInjector<NewScreenFragment> newScreenFragmentMembersInjector;
    /**
     * Has no presenter provider of its own. It reuses recommendWatchlistPresenterProvider.
     */
    private MembersInjector<WatchListFragmentBackwards> watchListFragmentBackwardsMembersInjector;
    private MembersInjector<SettingPresenter> settingPresenterMembersInjector;
    private Provider<SettingPresenter> settingPresenterProvider;
    private MembersInjector<VideoUrlPresenter> videoUrlPresenterMembersInjector;
    /**
     * Video URL presenter provider. It goes to the setting and play-detail activities, the
     * look-around item view and the four recommend-style fragment injectors.
     */
    private Provider<VideoUrlPresenter> videoUrlPresenterProvider;
    private MembersInjector<SettingActivity> settingActivityMembersInjector;
    /**
     * Search API provider. It feeds the search, select-film (view package), search tag, search
     * film recommend, pick movie and children secondary presenter injectors.
     */
    private Provider<SearchApi> searchApiProvider;
    private MembersInjector<SearchPresenter> searchPresenterMembersInjector;
    private Provider<SearchPresenter> searchPresenterProvider;
    private MembersInjector<SearchActivity> searchActivityMembersInjector;
    /**
     * Refers to the imported SelectFilmPresenter from the selectfilm.view package. A second
     * presenter with the same simple name, from the mywatchlist package, is held fully qualified
     * further down.
     */
    private MembersInjector<SelectFilmPresenter> selectFilmPresenterMembersInjector;
    private Provider<SelectFilmPresenter> selectFilmPresenterProvider;
    private MembersInjector<SelectFilmView> selectFilmViewMembersInjector;
    private MembersInjector<SearchTagPresenter> searchTagPresenterMembersInjector;
    private Provider<SearchTagPresenter> searchTagPresenterProvider;
    private MembersInjector<SearchTagActivity> searchTagActivityMembersInjector;
    private Provider<WatchlistManageApi> watchlistManageApiProvider;
    private MembersInjector<MyWatchlistPresenter> myWatchlistPresenterMembersInjector;
    private Provider<MyWatchlistPresenter> myWatchlistPresenterProvider;
    private Provider<FollowUpApi> followUpApiProvider;
    private MembersInjector<FollowUpPresenter> followUpPresenterMembersInjector;
    /**
     * Follow-up presenter provider, kept under this name. MyWatchListActivity and FollowUpFragment
     * read it through stored injectors, and FollowUpActivity through an injector created per call.
     */
    private Provider<FollowUpPresenter> followUpPresenterProvider_get;
    private Provider<FollowWatchlistApi> followWatchlistApiProvider;
    private MembersInjector<FollowWatchListPresenter> followWatchListPresenterMembersInjector;
    /**
     * Reaches MyWatchListActivity, FollowWatchListFragment and FollowWatchListActivity, the last
     * through an injector made on each inject call.
     */
    private Provider<FollowWatchListPresenter> followWatchListPresenterProvider;
    /**
     * Needs three presenter providers, so all three must be assigned before it is created.
     */
    private MembersInjector<MyWatchListActivity> myWatchListActivityMembersInjector;
    private Provider<MemberGrowthApi> memberGrowthApiProvider;
    /**
     * Feeds the member growth, account manage and family manage presenter injectors.
     */
    private Provider<AccountSessionApi> accountSessionApiProvider;
    private MembersInjector<MemberGrowthPresenter> memberGrowthPresenterMembersInjector;
    private Provider<MemberGrowthPresenter> memberGrowthPresenterProvider;
    private MembersInjector<MemberGrowthActivity> memberGrowthActivityMembersInjector;
    private Provider<WatchlistDetailApi> watchlistDetailApiProvider;
    private MembersInjector<CreateWatchlistPresenter> createWatchlistPresenterMembersInjector;
    /**
     * The create-watchlist presenter chain starts from watchlistDetailApiProvider, not from
     * watchlistApiProvider, which instead feeds the watchlist-detail presenter.
     */
    private Provider<CreateWatchlistPresenter> createWatchlistPresenterProvider;
    private MembersInjector<CreateWatchlistFragment> createWatchlistFragmentMembersInjector;
    private Provider<WatchlistApi> watchlistApiProvider;
    private MembersInjector<WatchlistDetailPresenter> watchlistDetailPresenterMembersInjector;
    private Provider<WatchlistDetailPresenter> watchlistDetailPresenterProvider;
    private MembersInjector<WatchListDetailActivity> watchListDetailActivityMembersInjector;
    /**
     * Shared by the up-owner presenter and, in initialize2, the my-cinema presenter.
     */
    private Provider<UpApi> upApiProvider;
    private MembersInjector<UpOwnerPresenter> upOwnerPresenterMembersInjector;
    private Provider<UpOwnerPresenter> upOwnerPresenterProvider;
    private MembersInjector<UpOwnerDetailActivity> upOwnerDetailActivityMembersInjector;
    /**
     * Supplies SearchApi2. The search film recommend presenter takes it together with the plain
     * search API.
     */
    private Provider<SearchApi2> searchApi2Provider;
    private MembersInjector<SearchFilmRecommendPresenter> searchFilmRecommendPresenterMembersInjector;
    private Provider<SearchFilmRecommendPresenter> searchFilmRecommendPresenterProvider;
    private MembersInjector<SearchFilmFragment> searchFilmFragmentMembersInjector;
    /**
     * Feeds the rank presenter, the exit dialog presenter and the recommend fragment presenter.
     */
    private Provider<RankApi> rankApiProvider;
    private MembersInjector<RankPresenter> rankPresenterMembersInjector;
    private Provider<RankPresenter> rankPresenterProvider;
    private MembersInjector<RankFragment> rankFragmentMembersInjector;
    /**
     * Member API provider. It feeds the account, play detail, account manage, VIP purchase, new
     * VIP purchase and family manage presenter injectors.
     */
    private Provider<MemberApi> memberApiProvider;
    private MembersInjector<AccountPresenter> accountPresenterMembersInjector;
    private Provider<AccountPresenter> accountPresenterProvider;
    private MembersInjector<AccountFragment> accountFragmentMembersInjector;
    private Provider<VipOrderApi> vipOrderApiProvider;
    private MembersInjector<VIPOrderDetailPresenter> vIPOrderDetailPresenterMembersInjector;
    private Provider<VIPOrderDetailPresenter> vIPOrderDetailPresenterProvider;
    private MembersInjector<VipOrderDetailDialog> vipOrderDetailDialogMembersInjector;
    /**
     * Supplies FavoriteApi (spelled with "o") via getFavoriteApi, for the my-favourite presenter.
     * It is a different type from the FavouriteApi held further down.
     */
    private Provider<FavoriteApi> favoriteApiProvider;
    private MembersInjector<MyFavouritePresenter> myFavouritePresenterMembersInjector;
    private Provider<MyFavouritePresenter> myFavouritePresenterProvider;
    private MembersInjector<MyFavouriteFragment> myFavouriteFragmentMembersInjector;
    /**
     * Used by the play-detail presenter injector and captured by the movie-detail presenter lambda
     * in initialize2.
     */
    private Provider<MovieDetailApi> movieDetailApiProvider;
    private MembersInjector<PlayDetailPresenter> playDetailPresenterMembersInjector;
    private Provider<PlayDetailPresenter> playDetailPresenterProvider;
    /**
     * Factory whose presenter gets only its view, because its members injector is a no-op. Only
     * PlayDetailActivity receives it.
     */
    private Provider<PlayerReceiverPresenter> playerReceiverPresenterProvider;
    /**
     * Combines five presenter providers: play detail, video URL, login, main and player receiver.
     */
    private MembersInjector<PlayDetailActivity> playDetailActivityMembersInjector;
    /**
     * Despite its name, this provides FavouriteApi (spelled with "ou"), fetched through
     * getFavouriteApi.
     */
    private Provider<FavouriteApi> watchlistSelectFilmApiProvider;
    /**
     * Written fully qualified to keep this mywatchlist SelectFilmPresenter apart from the imported
     * view-package one.
     */
    private MembersInjector<com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmPresenter> watchlistSelectFilmPresenterMembersInjector;
    private Provider<com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmPresenter> watchlistSelectFilmPresenterProvider;
    private MembersInjector<SelectFilmFragment> selectFilmFragmentMembersInjector;
    private MembersInjector<AccountManagePresenter> accountManagePresenterMembersInjector;
    private Provider<AccountManagePresenter> accountManagePresenterProvider;
    private MembersInjector<AccountManageActivity> accountManageActivityMembersInjector;
    private MembersInjector<FollowWatchListFragment> followWatchListFragmentMembersInjector;
    private MembersInjector<FollowUpFragment> followUpFragmentMembersInjector;
    private MembersInjector<LookAroundFragmentPresenter> lookAroundFragmentPresenterMembersInjector;
    private Provider<LookAroundFragmentPresenter> lookAroundFragmentPresenterProvider;
    private MembersInjector<LookAroundFragment> lookAroundFragmentMembersInjector;
    private MembersInjector<LookAroundItemView> lookAroundItemViewMembersInjector;
    private Provider<TvApi> tvApiProvider;
    private MembersInjector<ScreenPresenter> screenPresenterMembersInjector;
    private Provider<ScreenPresenter> screenPresenterProvider;
    private MembersInjector<ScreenView> screenViewMembersInjector;
    private Provider<WatchlistCommentApi> watchlistCommentApiProvider;
    private MembersInjector<AllCommentsPresenter> allCommentsPresenterMembersInjector;
    private Provider<AllCommentsPresenter> allCommentsPresenterProvider;
    private MembersInjector<AllCommentsActivity> allCommentsActivityMembersInjector;
    private Provider<HistoryApi> historyApiProvider;
    private MembersInjector<MyHistoryPresenter> myHistoryPresenterMembersInjector;
    private Provider<MyHistoryPresenter> myHistoryPresenterProvider;
    private MembersInjector<MyHistoryFragment> myHistoryFragmentMembersInjector;
    private MembersInjector<HuluExitPresenter> huluExitPresenterMembersInjector;
    private Provider<HuluExitPresenter> huluExitPresenterProvider;
    private MembersInjector<HuluExitDialog> huluExitDialogMembersInjector;
    private Provider<BootApi> bootApiProvider;
    private MembersInjector<BootRecommendPresenter> bootRecommendPresenterMembersInjector;
    private Provider<BootRecommendPresenter> bootRecommendPresenterProvider;
    private MembersInjector<BootRecommendActivity> bootRecommendActivityMembersInjector;
    private Provider<VipPurchaseApi> vipPurchaseApiProvider;
    /**
     * The only VIP purchase field. The presenter injector and factory behind it exist only as a
     * local and an inline argument in initialize2.
     */
    private MembersInjector<VIPPurchaseActivity> vIPPurchaseActivityMembersInjector;
    /**
     * Fed by a lambda provider that constructs MovieDetailPresenter directly, so there is no
     * separate presenter provider field.
     */
    private MembersInjector<MovieDetailActivity> movieDetailActivityMembersInjector;
    /**
     * Fed by a lambda that builds the comment presenter and reads the comment API from the app
     * component on each call.
     */
    private MembersInjector<MovieDetailCommentListActivity> movieDetailCommentListActivityMembersInjector;
    private MembersInjector<NewVIPPurchasePresenter> newVIPPurchasePresenterMembersInjector;
    private Provider<NewVIPPurchasePresenter> newVIPPurchasePresenterProvider;
    private MembersInjector<NewVIPPurchaseActivity> newVIPPurchaseActivityMembersInjector;
    private MembersInjector<FamilyManagePresenter> familyManagePresenterMembersInjector;
    private Provider<FamilyManagePresenter> familyManagePresenterProvider;
    private MembersInjector<FamilyManageActivity> familyManageActivityMembersInjector;
    private MembersInjector<RecommendFragmentPresenter> recommendFragmentPresenterMembersInjector;
    /**
     * Recommend fragment presenter provider. It is shared by four fragment injectors (recommend,
     * limited free, strategy recommend and the one in the himax package), each also given the
     * video URL presenter provider.
     */
    private Provider<RecommendFragmentPresenter> recommendFragmentPresenterProvider;
    private MembersInjector<RecommendFragment> recommendFragmentMembersInjector;
    /**
     * Created by RecommendFragmentBindingInjector rather than a type named after
     * LimitedFreeFragment, with the same two providers as the recommend fragment.
     */
    private MembersInjector<LimitedFreeFragment> limitedFreeFragmentMembersInjector;
    private MembersInjector<SinglePayDialog> singlePayDialogMembersInjector;
    private MembersInjector<DramaPayDialog> dramaPayDialogMembersInjector;
    /**
     * Typed as ApiMarker, supplied by getApiMarker. It is the divide container presenter's only
     * dependency.
     */
    private Provider<ApiMarker> divideContainerApiProvider;
    private MembersInjector<DivideContainerPresenter> divideContainerPresenterMembersInjector;
    private Provider<DivideContainerPresenter> divideContainerPresenterProvider;
    private Provider<TicketApi> ticketApiProvider;
    private MembersInjector<AssetManagePresenter> assetManagePresenterMembersInjector;
    /**
     * Asset manage presenter provider. It is shared by DivideContainerActivity,
     * AssetManageFragment and AssetTicketFragment.
     */
    private Provider<AssetManagePresenter> assetManagePresenterProvider;
    private MembersInjector<DivideContainerActivity> divideContainerActivityMembersInjector;
    private MembersInjector<AssetManageFragment> assetManageFragmentMembersInjector;
    private MembersInjector<AssetTicketFragment> assetTicketFragmentMembersInjector;
    private Provider<FilmPlayBillApi> filmPlayBillApiProvider;
    private MembersInjector<LongTagPresenter> longTagPresenterMembersInjector;
    private Provider<LongTagPresenter> longTagPresenterProvider;
    private MembersInjector<LongTagActivity> longTagActivityMembersInjector;
    /**
     * Feeds the together-look and projection-hall presenter injectors.
     */
    private Provider<TogetherLookApi> togetherLookApiProvider;
    /**
     * Watch-together API provider. It feeds the together-look, watch-together and create screen
     * hall presenter injectors.
     */
    private Provider<WatchTogetherApi> watchTogetherApiProvider;
    private MembersInjector<TogetherLookPresenter> togetherLookPresenterMembersInjector;
    private Provider<TogetherLookPresenter> togetherLookPresenterProvider;
    private MembersInjector<TogetherLookFragment> togetherLookFragmentMembersInjector;
    private MembersInjector<WatchTogetherPresenter> watchTogetherPresenterMembersInjector;
    private Provider<WatchTogetherPresenter> watchTogetherPresenterProvider;
    private MembersInjector<WatchTogetherActivity> watchTogetherActivityMembersInjector;
    private Provider<CinemaHistoryApi> cinemaHistoryApiProvider;
    private MembersInjector<CinemaHistoryPresenter> cinemaHistoryPresenterMembersInjector;
    private Provider<CinemaHistoryPresenter> cinemaHistoryPresenterProvider;
    private MembersInjector<CinemaHistoryFragment> cinemaHistoryFragmentMembersInjector;
    private MembersInjector<MyCinemaPresenter> myCinemaPresenterMembersInjector;
    private Provider<MyCinemaPresenter> myCinemaPresenterProvider;
    private MembersInjector<MyCinemaActivity> myCinemaActivityMembersInjector;
    private MembersInjector<CreateScreenHallPresenter> createScreenHallPresenterMembersInjector;
    private Provider<CreateScreenHallPresenter> createScreenHallPresenterProvider;
    private MembersInjector<CreateScreenHallActivity> createScreenHallActivityMembersInjector;
    private MembersInjector<PickMoviePresenter> pickMoviePresenterMembersInjector;
    private Provider<PickMoviePresenter> pickMoviePresenterProvider;
    private MembersInjector<PickMovieActivity> pickMovieActivityMembersInjector;
    private MembersInjector<ProjectionHallPresenter> projectionHallPresenterMembersInjector;
    private Provider<ProjectionHallPresenter> projectionHallPresenterProvider;
    private MembersInjector<ProjectionHallActivity> projectionHallActivityMembersInjector;
    private MembersInjector<ParentCenterPresenter> parentCenterPresenterMembersInjector;
    private Provider<ParentCenterPresenter> parentCenterPresenterProvider;
    private MembersInjector<ParentCenterActivity> parentCenterActivityMembersInjector;
    /**
     * Shared by the star presenter and the star detail presenter.
     */
    private Provider<StarApi> starApiProvider;
    private MembersInjector<StarPresenter> starPresenterMembersInjector;
    private Provider<StarPresenter> starPresenterProvider;
    /**
     * Injector for StartActivity, built from the star presenter provider.
     */
    private MembersInjector<StartActivity> startActivityMembersInjector;
    /**
     * Written fully qualified because it targets the RecommendFragment in the recommend package,
     * not the imported newrecommend one.
     */
    private MembersInjector<com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment> strategyRecommendFragmentMembersInjector;
    private MembersInjector<ChildrenSecondaryPresenter> childrenSecondaryPresenterMembersInjector;
    private Provider<ChildrenSecondaryPresenter> childrenSecondaryPresenterProvider;
    private MembersInjector<ChildrenSecondaryActivity> childrenSecondaryActivityMembersInjector;
    private MembersInjector<StarDetailPresenter> starDetailPresenterMembersInjector;
    private Provider<StarDetailPresenter> starDetailPresenterProvider;
    private MembersInjector<StarDetailActivity> starDetailActivityMembersInjector;
    /**
     * Built by the RecommendFragmentMembersInjector of the himax package, named fully qualified,
     * from the same recommend-fragment presenter and video URL providers.
     */
    private MembersInjector<HimaxRecommendFragment> fastRecommendFragmentMembersInjector;

  /**
   * Only build calls this, after checking both inputs. The assert runs only with assertions
   * enabled. initialize must come before initialize2, which reads the providers it stores.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Only public way to get a Builder, since its constructor is private. Each call returns a fresh
   * builder with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the first half of the fields. Each create call or constructor receives the current value
   * of the fields it is given, not the field itself. A provider must therefore be assigned before
   * the first line that passes it; moving a line above its input would pass null to that injector
   * or factory.
   */
  private void initialize(final Builder builder) {
    // API providers only keep the AppComponent reference here. Nothing is fetched from the app
    // component until someone calls get.
    this.mainApiProvider = new MainApiProvider(builder.appComponent);
    this.keyValueStoreProvider = new KeyValueStoreProvider(builder.appComponent);
    this.authenticateApiProvider = new AuthenticateApiProvider(builder.appComponent);
    // Collects the three providers the splash presenter needs for its injected fields; its factory
    // applies it below.
    this.splashPresenterMembersInjector =
        SplashPresenterMembersInjector.create(mainApiProvider, keyValueStoreProvider, authenticateApiProvider);
    // Builds the shared view provider. Every presenter factory after this line depends on it, so
    // it must stay ahead of the first factory.
    this.activityContextProvider = ViewProvider.create(builder.viewContextModule);
    // Pairs the splash injector with the view provider. The factory can build a presenter for its
    // view and then fill its fields through the injector.
    this.splashPresenterProvider =
        SplashPresenterFactory.create(splashPresenterMembersInjector, activityContextProvider);
    this.loginApiProvider = new LoginApiProvider(builder.appComponent);
    this.playApiProvider = new PlayApiProvider(builder.appComponent);
    // Main presenter fields come from four providers. Login and play providers are assigned on the
    // two lines above for this reason.
    this.mainPresenterMembersInjector =
        MainPresenterMembersInjector.create(mainApiProvider, keyValueStoreProvider, loginApiProvider, playApiProvider);
    this.mainPresenterProvider =
        MainPresenterFactory.create(mainPresenterMembersInjector, activityContextProvider);
    // SplashActivity gets both the splash and main presenter providers, so this line must follow
    // the main presenter factory.
    this.splashActivityMembersInjector =
        SplashActivityMembersInjector.create(splashPresenterProvider, mainPresenterProvider);
    // MainActivity needs only the main presenter provider; the same provider object is also given
    // to SplashActivity above.
    this.mainActivityMembersInjector = MainActivityMembersInjector.create(mainPresenterProvider);
    this.parentControlApiProvider = new ParentControlApiProvider(builder.appComponent);
    // The login presenter injector needs parentControlApiProvider, assigned on the line above.
    this.loginPresenterMembersInjector =
        LoginPresenterMembersInjector.create(loginApiProvider, parentControlApiProvider);
    // The login presenter provider must exist before the watchlist V2, play-detail, new VIP
    // purchase and pay-dialog injectors, which all reuse it.
    this.loginPresenterProvider_get =
        LoginPresenterFactory.create(loginPresenterMembersInjector, activityContextProvider);
    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(loginPresenterProvider_get);
    this.recommendWatchlistApiProvider = new RecommendWatchlistApiProvider(builder.appComponent);
    // The recommend watchlist presenter injects only one API; the factory below pairs it with the
    // view.
    this.recommendWatchlistPresenterMembersInjector =
        RecommendWatchlistPresenter_MembersInjector.create(recommendWatchlistApiProvider);
    this.recommendWatchlistPresenterProvider =
        RecommendWatchlistPresenter_Factory.create(recommendWatchlistPresenterMembersInjector, activityContextProvider);
    // The first of two fragment injectors sharing recommendWatchlistPresenterProvider.
    this.watchListFragmentMembersInjector =
        WatchListFragment_MembersInjector.create(recommendWatchlistPresenterProvider);
    this.watchListV2ApiProvider = new WatchListV2ApiProvider(builder.appComponent);
    // The watchlist V2 presenter injects only its own API.
    this.watchListV2PresenterMembersInjector =
        WatchListV2PresenterMembersInjector.create(watchListV2ApiProvider);
    this.watchListV2PresenterProvider =
        WatchListV2PresenterFactory.create(watchListV2PresenterMembersInjector, activityContextProvider);
    // This fragment also receives the login presenter provider, so it depends on the login chain
    // having been built earlier.
    this.watchListV2FragmentMembersInjector =
        WatchListV2FragmentMembersInjector.create(watchListV2PresenterProvider, loginPresenterProvider_get);
    this.screenApiProvider = new ScreenApiProvider(builder.appComponent);
    // The new screen presenter depends only on the screen API provider assigned above.
    this.newScreenPresenterMembersInjector = NewScreenPresenterMembersInjector.create(screenApiProvider);
    this.newScreenPresenterProvider =
        NewScreenPresenterFactory.create(newScreenPresenterMembersInjector, activityContextProvider);
    this.newScreenFragmentMembersInjector = NewScreenFragmentMembersInjector.create(newScreenPresenterProvider);
    // Reuses the recommend watchlist presenter provider instead of creating a second factory.
    this.watchListFragmentBackwardsMembersInjector =
        WatchListFragmentBackwards_MembersInjector.create(recommendWatchlistPresenterProvider);
    // Argument order follows this injector's create parameters: key-value store first, then main
    // API. The splash injector uses the reverse.
    this.settingPresenterMembersInjector =
        SettingPresenterMembersInjector.create(keyValueStoreProvider, mainApiProvider);
    this.settingPresenterProvider =
        SettingPresenterFactory.create(settingPresenterMembersInjector, activityContextProvider);
    // The video URL presenter gets its fields from the play API and key-value store. Its provider
    // is later shared by seven injectors.
    this.videoUrlPresenterMembersInjector =
        VideoUrlPresenter_MembersInjector.create(playApiProvider, keyValueStoreProvider);
    this.videoUrlPresenterProvider =
        VideoUrlPresenter_Factory.create(videoUrlPresenterMembersInjector, activityContextProvider);
    // The settings activity holds two presenters: settings and video URL.
    this.settingActivityMembersInjector =
        SettingActivityMembersInjector.create(settingPresenterProvider, videoUrlPresenterProvider);
    this.searchApiProvider = new SearchApiProvider(builder.appComponent);
    // The first of three presenters in initialize fed by the search API; the select-film and
    // search tag presenters follow.
    this.searchPresenterMembersInjector = SearchPresenter_MembersInjector.create(searchApiProvider);
    this.searchPresenterProvider =
        SearchPresenter_Factory.create(searchPresenterMembersInjector, activityContextProvider);
    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(searchPresenterProvider);
    // Builds the injector for the view-package SelectFilmPresenter from the same search API.
    this.selectFilmPresenterMembersInjector = SelectFilmPresenterMembersInjector.create(searchApiProvider);
    this.selectFilmPresenterProvider =
        SelectFilmPresenterFactory.create(selectFilmPresenterMembersInjector, activityContextProvider);
    // Targets the custom SelectFilmView, not an activity or fragment.
    this.selectFilmViewMembersInjector = SelectFilmViewMembersInjector.create(selectFilmPresenterProvider);
    // The search tag presenter also relies only on the search API.
    this.searchTagPresenterMembersInjector = SearchTagPresenter_MembersInjector.create(searchApiProvider);
    this.searchTagPresenterProvider =
        SearchTagPresenter_Factory.create(searchTagPresenterMembersInjector, activityContextProvider);
    this.searchTagActivityMembersInjector = SearchTagActivity_MembersInjector.create(searchTagPresenterProvider);
    this.watchlistManageApiProvider = new WatchlistManageApiProvider(builder.appComponent);
    // The my-watchlist presenter depends on the watchlist manage API alone.
    this.myWatchlistPresenterMembersInjector =
        MyWatchlistPresenterMembersInjector.create(watchlistManageApiProvider);
    this.myWatchlistPresenterProvider =
        MyWatchlistPresenterFactory.create(myWatchlistPresenterMembersInjector, activityContextProvider);
    this.followUpApiProvider = new FollowUpApiProvider(builder.appComponent);
    // The follow-up presenter chain starts here; MyWatchListActivity below consumes it.
    this.followUpPresenterMembersInjector = FollowUpPresenter_MembersInjector.create(followUpApiProvider);
    this.followUpPresenterProvider_get =
        FollowUpPresenter_Factory.create(followUpPresenterMembersInjector, activityContextProvider);
    this.followWatchlistApiProvider = new FollowWatchlistApiProvider(builder.appComponent);
    // The follow-watchlist presenter chain is built next, again ahead of MyWatchListActivity.
    this.followWatchListPresenterMembersInjector =
        FollowWatchListPresenter_MembersInjector.create(followWatchlistApiProvider);
    this.followWatchListPresenterProvider =
        FollowWatchListPresenter_Factory.create(followWatchListPresenterMembersInjector, activityContextProvider);
    // The three providers passed here (my watchlist, follow-up, follow watchlist) must all be
    // assigned above. Otherwise the activity injector would receive null.
    this.myWatchListActivityMembersInjector =
        MyWatchListActivityMembersInjector.create(
            myWatchlistPresenterProvider, followUpPresenterProvider_get, followWatchListPresenterProvider);
    this.memberGrowthApiProvider = new MemberGrowthApiProvider(builder.appComponent);
    this.accountSessionApiProvider = new AccountSessionApiProvider(builder.appComponent);
    // The member growth presenter injects three APIs, including the login API from early in this
    // method.
    this.memberGrowthPresenterMembersInjector =
        MemberGrowthPresenter_MembersInjector.create(memberGrowthApiProvider, accountSessionApiProvider, loginApiProvider);
    this.memberGrowthPresenterProvider =
        MemberGrowthPresenter_Factory.create(memberGrowthPresenterMembersInjector, activityContextProvider);
    this.memberGrowthActivityMembersInjector =
        MemberGrowthActivity_MembersInjector.create(memberGrowthPresenterProvider);
    this.watchlistDetailApiProvider = new WatchlistDetailApiProvider(builder.appComponent);
    // Feeds the create-watchlist presenter from the watchlist detail API.
    this.createWatchlistPresenterMembersInjector =
        CreateWatchlistPresenter_MembersInjector.create(watchlistDetailApiProvider);
    this.createWatchlistPresenterProvider =
        CreateWatchlistPresenter_Factory.create(createWatchlistPresenterMembersInjector, activityContextProvider);
    this.createWatchlistFragmentMembersInjector =
        CreateWatchlistFragment_MembersInjector.create(createWatchlistPresenterProvider);
    this.watchlistApiProvider = new WatchlistApiProvider(builder.appComponent);
    // The watchlist detail presenter draws on watchlistApiProvider, assigned just above.
    this.watchlistDetailPresenterMembersInjector =
        WatchlistDetailPresenter_MembersInjector.create(watchlistApiProvider);
    this.watchlistDetailPresenterProvider =
        WatchlistDetailPresenter_Factory.create(watchlistDetailPresenterMembersInjector, activityContextProvider);
    this.watchListDetailActivityMembersInjector =
        WatchListDetailActivity_MembersInjector.create(watchlistDetailPresenterProvider);
    this.upApiProvider = new UpApiProvider(builder.appComponent);
    // The up-owner presenter uses only the up API. That API provider is reused for the my-cinema
    // presenter in initialize2.
    this.upOwnerPresenterMembersInjector = UpOwnerPresenter_MembersInjector.create(upApiProvider);
    this.upOwnerPresenterProvider =
        UpOwnerPresenter_Factory.create(upOwnerPresenterMembersInjector, activityContextProvider);
    this.upOwnerDetailActivityMembersInjector =
        UpOwnerDetailActivity_MembersInjector.create(upOwnerPresenterProvider);
    this.searchApi2Provider = new SearchApi2Provider(builder.appComponent);
    // The search film recommend presenter takes both search API providers, SearchApi2 first.
    this.searchFilmRecommendPresenterMembersInjector =
        SearchFilmRecommendPresenter_MembersInjector.create(searchApi2Provider, searchApiProvider);
    this.searchFilmRecommendPresenterProvider =
        SearchFilmRecommendPresenter_Factory.create(searchFilmRecommendPresenterMembersInjector, activityContextProvider);
    this.searchFilmFragmentMembersInjector =
        SearchFilmFragment_MembersInjector.create(searchFilmRecommendPresenterProvider);
    this.rankApiProvider = new RankApiProvider(builder.appComponent);
    // The rank presenter pairs the rank API with the key-value store.
    this.rankPresenterMembersInjector = RankPresenter_MembersInjector.create(rankApiProvider, keyValueStoreProvider);
    this.rankPresenterProvider = RankPresenter_Factory.create(rankPresenterMembersInjector, activityContextProvider);
    this.rankFragmentMembersInjector = RankFragment_MembersInjector.create(rankPresenterProvider);
    this.memberApiProvider = new MemberApiProvider(builder.appComponent);
    // The account presenter injects the member and login APIs.
    this.accountPresenterMembersInjector =
        AccountPresenterMembersInjector.create(memberApiProvider, loginApiProvider);
    this.accountPresenterProvider =
        AccountPresenterFactory.create(accountPresenterMembersInjector, activityContextProvider);
    this.accountFragmentMembersInjector = AccountFragmentMembersInjector.create(accountPresenterProvider);
    this.vipOrderApiProvider = new VipOrderApiProvider(builder.appComponent);
    // Built by VipOrderDetailPresenterInjector; the names of the injector, factory and presenter
    // types here do not follow one pattern.
    this.vIPOrderDetailPresenterMembersInjector = VipOrderDetailPresenterInjector.create(vipOrderApiProvider);
    this.vIPOrderDetailPresenterProvider =
        VipOrderDetailPresenterFactory.create(vIPOrderDetailPresenterMembersInjector, activityContextProvider);
    // The VIP order detail dialog gets its presenter through VipOrderDetailDialogInjector.
    this.vipOrderDetailDialogMembersInjector = VipOrderDetailDialogInjector.create(vIPOrderDetailPresenterProvider);
    this.favoriteApiProvider = new FavoriteApiProvider(builder.appComponent);
    // Passes the FavoriteApi provider, the one spelled with "o".
    this.myFavouritePresenterMembersInjector = MyFavouritePresenterMembersInjector.create(favoriteApiProvider);
    this.myFavouritePresenterProvider =
        MyFavouritePresenterFactory.create(myFavouritePresenterMembersInjector, activityContextProvider);
    this.myFavouriteFragmentMembersInjector =
        MyFavouriteFragmentMembersInjector.create(myFavouritePresenterProvider);
    this.movieDetailApiProvider = new MovieDetailApiProvider(builder.appComponent);
    // The play-detail presenter has the largest set of injected APIs: member, play, key-value
    // store, main, movie detail and login. All of them must be assigned before this line.
    this.playDetailPresenterMembersInjector =
        PlayDetailPresenterMembersInjector.create(
            memberApiProvider,
            playApiProvider,
            keyValueStoreProvider,
            mainApiProvider,
            movieDetailApiProvider,
            loginApiProvider);
    this.playDetailPresenterProvider =
        PlayDetailPresenterFactory.create(playDetailPresenterMembersInjector, activityContextProvider);
    // A no-op members injector means the player receiver presenter gets only its view from the
    // factory.
    this.playerReceiverPresenterProvider =
        PlayerReceiverPresenter_Factory.create(
            MembersInjectors.<PlayerReceiverPresenter>noOp(), activityContextProvider);
    // Five presenter providers go into the play-detail activity. Four of them are shared with
    // other screens, so those presenters are built by the same factories as elsewhere.
    this.playDetailActivityMembersInjector =
        PlayDetailActivityMembersInjector.create(
            playDetailPresenterProvider,
            videoUrlPresenterProvider,
            loginPresenterProvider_get,
            mainPresenterProvider,
            playerReceiverPresenterProvider);
    // Wraps getFavouriteApi, the "ou" spelling, for the mywatchlist select-film presenter.
    this.watchlistSelectFilmApiProvider = new WatchlistSelectFilmApiProvider(builder.appComponent);
    // The unqualified SelectFilmPresenter_MembersInjector and SelectFilmPresenter_Factory are
    // imported from the mywatchlist.selectfilm package. They build the fully qualified presenter
    // type, not the view-package one.
    this.watchlistSelectFilmPresenterMembersInjector =
        SelectFilmPresenter_MembersInjector.create(watchlistSelectFilmApiProvider);
    this.watchlistSelectFilmPresenterProvider =
        SelectFilmPresenter_Factory.create(watchlistSelectFilmPresenterMembersInjector, activityContextProvider);
    // The fragment receives the mywatchlist select-film presenter provider built just above.
    this.selectFilmFragmentMembersInjector =
        SelectFilmFragment_MembersInjector.create(watchlistSelectFilmPresenterProvider);
  }

  /**
   * Second half of the wiring. It reads providers stored by initialize: view, login, member,
   * account session, main API, key-value store, rank, search, up, parent control, movie detail,
   * play detail, follow and presenter providers. Calling it first would pass nulls into the
   * injectors it builds.
   */
  private void initialize2(final Builder builder) {
    // The account manage presenter injects the account session, login and member APIs, all
    // assigned in initialize.
    this.accountManagePresenterMembersInjector =
        AccountManagePresenter_MembersInjector.create(accountSessionApiProvider, loginApiProvider, memberApiProvider);
    this.accountManagePresenterProvider =
        AccountManagePresenterFactory.create(accountManagePresenterMembersInjector, activityContextProvider);
    this.accountManageActivityMembersInjector =
        AccountManageActivityMembersInjector.create(accountManagePresenterProvider);
    // Reuses the follow-watchlist presenter provider from initialize, shared with
    // MyWatchListActivity.
    this.followWatchListFragmentMembersInjector =
        FollowWatchListFragment_MembersInjector.create(followWatchListPresenterProvider);
    // Reuses the follow-up presenter provider stored by initialize.
    this.followUpFragmentMembersInjector = FollowUpFragment_MembersInjector.create(followUpPresenterProvider_get);
    // The look-around presenter injector needs only the main API.
    this.lookAroundFragmentPresenterMembersInjector = LookAroundPresenterInjector.create(mainApiProvider);
    this.lookAroundFragmentPresenterProvider =
        LookAroundPresenterFactory.create(lookAroundFragmentPresenterMembersInjector, activityContextProvider);
    // Built by LookAroundViewInjector for the look-around fragment, using the presenter provider
    // from the line above.
    this.lookAroundFragmentMembersInjector = LookAroundViewInjector.create(lookAroundFragmentPresenterProvider);
    // The look-around item view gets only the video URL presenter provider, with no presenter of
    // its own.
    this.lookAroundItemViewMembersInjector =
        LookAroundItemView_MembersInjector.create(videoUrlPresenterProvider);
    this.tvApiProvider = new TvApiProvider(builder.appComponent);
    // The screen presenter reads the TV API and the key-value store.
    this.screenPresenterMembersInjector =
        ScreenPresenterMembersInjector.create(tvApiProvider, keyValueStoreProvider);
    this.screenPresenterProvider =
        ScreenPresenterFactory.create(screenPresenterMembersInjector, activityContextProvider);
    // Targets the custom ScreenView, which holds the screen presenter.
    this.screenViewMembersInjector = ScreenViewMembersInjector.create(screenPresenterProvider);
    this.watchlistCommentApiProvider = new WatchlistCommentApiProvider(builder.appComponent);
    // The all-comments presenter uses the watchlist comment API only.
    this.allCommentsPresenterMembersInjector =
        AllCommentsPresenter_MembersInjector.create(watchlistCommentApiProvider);
    this.allCommentsPresenterProvider =
        AllCommentsPresenter_Factory.create(allCommentsPresenterMembersInjector, activityContextProvider);
    this.allCommentsActivityMembersInjector =
        AllCommentsActivity_MembersInjector.create(allCommentsPresenterProvider);
    this.historyApiProvider = new HistoryApiProvider(builder.appComponent);
    // The my-history presenter depends on the history API provider assigned above.
    this.myHistoryPresenterMembersInjector = MyHistoryPresenter_MembersInjector.create(historyApiProvider);
    this.myHistoryPresenterProvider =
        MyHistoryPresenter_Factory.create(myHistoryPresenterMembersInjector, activityContextProvider);
    this.myHistoryFragmentMembersInjector = MyHistoryFragment_MembersInjector.create(myHistoryPresenterProvider);
    // The exit dialog presenter is fed by the rank API provider from initialize.
    this.huluExitPresenterMembersInjector = HuluExitPresenterMembersInjector.create(rankApiProvider);
    this.huluExitPresenterProvider =
        HuluExitPresenterFactory.create(huluExitPresenterMembersInjector, activityContextProvider);
    this.huluExitDialogMembersInjector = HuluExitDialogMembersInjector.create(huluExitPresenterProvider);
    this.bootApiProvider = new BootApiProvider(builder.appComponent);
    // The boot recommend presenter needs only the boot API.
    this.bootRecommendPresenterMembersInjector = BootRecommendPresenter_MembersInjector.create(bootApiProvider);
    this.bootRecommendPresenterProvider =
        BootRecommendPresenter_Factory.create(bootRecommendPresenterMembersInjector, activityContextProvider);
    this.bootRecommendActivityMembersInjector =
        BootRecommendActivity_MembersInjector.create(bootRecommendPresenterProvider);
    // Shared by the VIP purchase presenter here and the new VIP purchase presenter below.
    this.vipPurchaseApiProvider = new VipPurchaseApiProvider(builder.appComponent);
    // A local rather than a field, because its only consumer is the factory built inline on the
    // next statement.
    MembersInjector<VIPPurchasePresenter> vIPPurchasePresenterMembersInjector =
        VIPPurchasePresenter_MembersInjector.create(vipPurchaseApiProvider, memberApiProvider);
    // The factory is created inline and handed straight to the activity injector, so no other
    // screen can share this presenter provider.
    this.vIPPurchaseActivityMembersInjector = VIPPurchaseActivity_MembersInjector.create(
        VIPPurchasePresenter_Factory.create(vIPPurchasePresenterMembersInjector, activityContextProvider));
    // The lambda serves as a Provider because Provider has a single get method. Each get
    // constructs a new MovieDetailPresenter from the current view and movie detail API, with no
    // members injector involved.
    this.movieDetailActivityMembersInjector = MovieDetailActivity_MembersInjector.create(
        () -> new MovieDetailPresenter(activityContextProvider.get(), movieDetailApiProvider.get()));
    // Unlike the other API lookups, this lambda calls getMovieDetailCommentApi on the app
    // component at every get. It captures the builder, so the builder stays reachable from this
    // component.
    this.movieDetailCommentListActivityMembersInjector = MovieDetailCommentListActivity_MembersInjector.create(
        () -> new MovieDetailCommentPresenter(activityContextProvider.get(), builder.appComponent.getMovieDetailCommentApi()));
    // The new VIP purchase presenter injects the VIP purchase, login and member APIs.
    this.newVIPPurchasePresenterMembersInjector =
        NewVIPPurchasePresenter_MembersInjector.create(vipPurchaseApiProvider, loginApiProvider, memberApiProvider);
    this.newVIPPurchasePresenterProvider =
        NewVIPPurchasePresenter_Factory.create(newVIPPurchasePresenterMembersInjector, activityContextProvider);
    // The activity takes three presenter providers; the login and main ones come from initialize
    // and are shared with other screens.
    this.newVIPPurchaseActivityMembersInjector =
        NewVIPPurchaseActivity_MembersInjector.create(
            newVIPPurchasePresenterProvider, loginPresenterProvider_get, mainPresenterProvider);
    // FamilyManagePresenter_Factory is used here to produce the family manage members injector
    // from three API providers. The similarly named FamilyManagePresenterFactory on the next
    // statement builds the presenter provider.
    this.familyManagePresenterMembersInjector =
        FamilyManagePresenter_Factory.create(loginApiProvider, accountSessionApiProvider, memberApiProvider);
    this.familyManagePresenterProvider =
        FamilyManagePresenterFactory.create(familyManagePresenterMembersInjector, activityContextProvider);
    this.familyManageActivityMembersInjector =
        FamilyManageActivityMembersInjector.create(familyManagePresenterProvider);
    // The recommend fragment presenter injects four providers, including the rank API. Four
    // fragment injectors below reuse the resulting presenter provider.
    this.recommendFragmentPresenterMembersInjector =
        RecommendFragmentPresenterMembersInjector.create(
            keyValueStoreProvider, mainApiProvider, rankApiProvider, loginApiProvider);
    this.recommendFragmentPresenterProvider =
        RecommendFragmentPresenterFactory.create(recommendFragmentPresenterMembersInjector, activityContextProvider);
    // Passes the recommend fragment presenter and video URL presenter providers, a pair reused by
    // three more fragment injectors.
    this.recommendFragmentMembersInjector =
        RecommendFragmentMembersInjector.create(recommendFragmentPresenterProvider, videoUrlPresenterProvider);
    // The limited-free fragment injector receives the same pair through
    // RecommendFragmentBindingInjector.
    this.limitedFreeFragmentMembersInjector =
        RecommendFragmentBindingInjector.create(recommendFragmentPresenterProvider, videoUrlPresenterProvider);
    // Both pay dialogs are injected only with the login presenter provider.
    this.singlePayDialogMembersInjector = SinglePayDialog_MembersInjector.create(loginPresenterProvider_get);
    this.dramaPayDialogMembersInjector = DramaPayDialog_MembersInjector.create(loginPresenterProvider_get);
    this.divideContainerApiProvider = new DivideContainerApiProvider(builder.appComponent);
    // The divide container presenter depends on the ApiMarker provider assigned above.
    this.divideContainerPresenterMembersInjector =
        DivideContainerPresenterMembersInjector.create(divideContainerApiProvider);
    this.divideContainerPresenterProvider =
        DivideContainerPresenterFactory.create(divideContainerPresenterMembersInjector, activityContextProvider);
    this.ticketApiProvider = new TicketApiProvider(builder.appComponent);
    // The asset manage presenter injects the ticket and login APIs.
    this.assetManagePresenterMembersInjector =
        AssetManagePresenter_MembersInjector.create(ticketApiProvider, loginApiProvider);
    this.assetManagePresenterProvider =
        AssetManagePresenter_Factory.create(assetManagePresenterMembersInjector, activityContextProvider);
    // The divide container activity takes its own presenter provider and the asset manage one, so
    // this line must follow the asset manage factory.
    this.divideContainerActivityMembersInjector =
        DivideContainerActivityMembersInjector.create(divideContainerPresenterProvider, assetManagePresenterProvider);
    // This fragment and AssetTicketFragment below share the asset manage presenter provider with
    // the divide container activity.
    this.assetManageFragmentMembersInjector =
        AssetManageFragment_MembersInjector.create(assetManagePresenterProvider);
    this.assetTicketFragmentMembersInjector =
        AssetTicketFragment_MembersInjector.create(assetManagePresenterProvider);
    this.filmPlayBillApiProvider = new FilmPlayBillApiProvider(builder.appComponent);
    // The long tag presenter uses only the film play bill API.
    this.longTagPresenterMembersInjector = LongTagPresenter_MembersInjector.create(filmPlayBillApiProvider);
    this.longTagPresenterProvider =
        LongTagPresenter_Factory.create(longTagPresenterMembersInjector, activityContextProvider);
    this.longTagActivityMembersInjector = LongTagActivity_MembersInjector.create(longTagPresenterProvider);
    this.togetherLookApiProvider = new TogetherLookApiProvider(builder.appComponent);
    this.watchTogetherApiProvider = new WatchTogetherApiProvider(builder.appComponent);
    // The together-look presenter injects both the together-look and watch-together APIs, so both
    // providers are assigned above first.
    this.togetherLookPresenterMembersInjector =
        TogetherLookPresenterMembersInjector.create(togetherLookApiProvider, watchTogetherApiProvider);
    this.togetherLookPresenterProvider =
        TogetherLookPresenterFactory.create(togetherLookPresenterMembersInjector, activityContextProvider);
    this.togetherLookFragmentMembersInjector =
        TogetherLookFragmentMembersInjector.create(togetherLookPresenterProvider);
    // The watch-together presenter needs just the watch-together API.
    this.watchTogetherPresenterMembersInjector =
        WatchTogetherPresenter_MembersInjector.create(watchTogetherApiProvider);
    this.watchTogetherPresenterProvider =
        WatchTogetherPresenter_Factory.create(watchTogetherPresenterMembersInjector, activityContextProvider);
    this.watchTogetherActivityMembersInjector =
        WatchTogetherActivity_MembersInjector.create(watchTogetherPresenterProvider);
    this.cinemaHistoryApiProvider = new CinemaHistoryApiProvider(builder.appComponent);
    // The cinema history presenter injector comes from CinemaHistoryPresenterInjector, and the
    // fragment's from CinemaHistoryFragmentInjector below.
    this.cinemaHistoryPresenterMembersInjector = CinemaHistoryPresenterInjector.create(cinemaHistoryApiProvider);
    this.cinemaHistoryPresenterProvider =
        CinemaHistoryPresenterFactory.create(cinemaHistoryPresenterMembersInjector, activityContextProvider);
    this.cinemaHistoryFragmentMembersInjector =
        CinemaHistoryFragmentInjector.create(cinemaHistoryPresenterProvider);
    // Reuses the up API provider created in initialize.
    this.myCinemaPresenterMembersInjector = MyCinemaPresenter_MembersInjector.create(upApiProvider);
    this.myCinemaPresenterProvider =
        MyCinemaPresenter_Factory.create(myCinemaPresenterMembersInjector, activityContextProvider);
    this.myCinemaActivityMembersInjector = MyCinemaActivity_MembersInjector.create(myCinemaPresenterProvider);
    // The create screen hall presenter injects the watch-together API and the login API.
    this.createScreenHallPresenterMembersInjector =
        CreateScreenHallPresenter_MembersInjector.create(watchTogetherApiProvider, loginApiProvider);
    this.createScreenHallPresenterProvider =
        CreateScreenHallPresenter_Factory.create(createScreenHallPresenterMembersInjector, activityContextProvider);
    this.createScreenHallActivityMembersInjector =
        CreateScreenHallActivity_MembersInjector.create(createScreenHallPresenterProvider);
    // The pick movie presenter is another search API consumer.
    this.pickMoviePresenterMembersInjector = PickMoviePresenter_MembersInjector.create(searchApiProvider);
    this.pickMoviePresenterProvider =
        PickMoviePresenter_Factory.create(pickMoviePresenterMembersInjector, activityContextProvider);
    this.pickMovieActivityMembersInjector = PickMovieActivity_MembersInjector.create(pickMoviePresenterProvider);
    // The projection hall presenter depends on the together-look API alone.
    this.projectionHallPresenterMembersInjector =
        ProjectionHallPresenterMembersInjector.create(togetherLookApiProvider);
    this.projectionHallPresenterProvider =
        ProjectionHallPresenterFactory.create(projectionHallPresenterMembersInjector, activityContextProvider);
    this.projectionHallActivityMembersInjector =
        ProjectionHallActivityMembersInjector.create(projectionHallPresenterProvider);
    // Reuses parentControlApiProvider, which the login presenter injector also holds.
    this.parentCenterPresenterMembersInjector =
        ParentCenterPresenter_MembersInjector.create(parentControlApiProvider);
    this.parentCenterPresenterProvider =
        ParentCenterPresenter_Factory.create(parentCenterPresenterMembersInjector, activityContextProvider);
    this.parentCenterActivityMembersInjector =
        ParentCenterActivity_MembersInjector.create(parentCenterPresenterProvider);
    this.starApiProvider = new StarApiProvider(builder.appComponent);
    // The star presenter uses the star API; the star detail presenter below uses it too.
    this.starPresenterMembersInjector = StarPresenter_MembersInjector.create(starApiProvider);
    this.starPresenterProvider = StarPresenter_Factory.create(starPresenterMembersInjector, activityContextProvider);
    // StartActivity receives the star presenter provider.
    this.startActivityMembersInjector = StartActivity_MembersInjector.create(starPresenterProvider);
    // Built by RecommendFragmentInjector for the recommend-package fragment from the shared
    // recommend fragment presenter and video URL providers.
    this.strategyRecommendFragmentMembersInjector =
        RecommendFragmentInjector.create(recommendFragmentPresenterProvider, videoUrlPresenterProvider);
    // The children secondary presenter is fed by the search API.
    this.childrenSecondaryPresenterMembersInjector =
        ChildrenSecondaryPresenter_MembersInjector.create(searchApiProvider);
    this.childrenSecondaryPresenterProvider =
        ChildrenSecondaryPresenter_Factory.create(childrenSecondaryPresenterMembersInjector, activityContextProvider);
    this.childrenSecondaryActivityMembersInjector =
        ChildrenSecondaryActivity_MembersInjector.create(childrenSecondaryPresenterProvider);
    // The star detail presenter shares starApiProvider with the star presenter.
    this.starDetailPresenterMembersInjector = StarDetailPresenter_MembersInjector.create(starApiProvider);
    this.starDetailPresenterProvider =
        StarDetailPresenter_Factory.create(starDetailPresenterMembersInjector, activityContextProvider);
    this.starDetailActivityMembersInjector =
        StarDetailActivity_MembersInjector.create(starDetailPresenterProvider);
    // The fully qualified name picks the RecommendFragmentMembersInjector from a different package
    // than the imported one. Both receive the same two providers.
    this.fastRecommendFragmentMembersInjector =
        com.dalsaria.cinema.ui.main.fragment.himax.RecommendFragmentMembersInjector.create(recommendFragmentPresenterProvider, videoUrlPresenterProvider);
  }

  /**
   * The splash activity's injector holds both the splash and main presenter providers.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  /**
   * Shares its presenter provider with the backwards watchlist fragment's injector.
   */
  @Override
  public void inject(WatchListFragment watchListFragment) {
    watchListFragmentMembersInjector.injectMembers(watchListFragment);
  }

  /**
   * Gives the fragment both its watchlist V2 presenter and the shared login presenter.
   */
  @Override
  public void inject(WatchListV2Fragment watchListV2Fragment) {
    watchListV2FragmentMembersInjector.injectMembers(watchListV2Fragment);
  }

  @Override
  public void inject(NewScreenFragment newScreenFragment) {
    newScreenFragmentMembersInjector.injectMembers(newScreenFragment);
  }

  /**
   * Draws from the same recommend watchlist presenter provider as WatchListFragment.
   */
  @Override
  public void inject(WatchListFragmentBackwards watchListFragmentBackwards) {
    watchListFragmentBackwardsMembersInjector.injectMembers(watchListFragmentBackwards);
  }

  /**
   * The settings activity receives the settings and video URL presenters through one injector.
   */
  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  /**
   * Injects a custom view rather than an activity or fragment.
   */
  @Override
  public void inject(SelectFilmView selectFilmView) {
    selectFilmViewMembersInjector.injectMembers(selectFilmView);
  }

  @Override
  public void inject(SearchTagActivity searchTagActivity) {
    searchTagActivityMembersInjector.injectMembers(searchTagActivity);
  }

  /**
   * The injector fills three presenter fields on the my-watchlist activity.
   */
  @Override
  public void inject(MyWatchListActivity myWatchListActivity) {
    myWatchListActivityMembersInjector.injectMembers(myWatchListActivity);
  }

  /**
   * The presenter provider behind this injector exists only inside it; initialize2 kept no field
   * for it.
   */
  @Override
  public void inject(VIPPurchaseActivity vipPurchaseActivity) {
    vIPPurchaseActivityMembersInjector.injectMembers(vipPurchaseActivity);
  }

  /**
   * The injector's provider is a lambda, so each injection that calls get builds a new
   * MovieDetailPresenter.
   */
  @Override
  public void inject(MovieDetailActivity movieDetailActivity) {
    movieDetailActivityMembersInjector.injectMembers(movieDetailActivity);
  }

  /**
   * The presenter here comes from a lambda that fetches the comment API at each get.
   */
  @Override
  public void inject(MovieDetailCommentListActivity movieDetailCommentListActivity) {
    movieDetailCommentListActivityMembersInjector.injectMembers(movieDetailCommentListActivity);
  }

  @Override
  public void inject(MemberGrowthActivity memberGrowthActivity) {
    memberGrowthActivityMembersInjector.injectMembers(memberGrowthActivity);
  }

  @Override
  public void inject(CreateWatchlistFragment createWatchlistFragment) {
    createWatchlistFragmentMembersInjector.injectMembers(createWatchlistFragment);
  }

  @Override
  public void inject(WatchListDetailActivity watchListDetailActivity) {
    watchListDetailActivityMembersInjector.injectMembers(watchListDetailActivity);
  }

  @Override
  public void inject(UpOwnerDetailActivity upOwnerDetailActivity) {
    upOwnerDetailActivityMembersInjector.injectMembers(upOwnerDetailActivity);
  }

  @Override
  public void inject(SearchFilmFragment searchFilmFragment) {
    searchFilmFragmentMembersInjector.injectMembers(searchFilmFragment);
  }

  @Override
  public void inject(RankFragment rankFragment) {
    rankFragmentMembersInjector.injectMembers(rankFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    accountFragmentMembersInjector.injectMembers(accountFragment);
  }

  @Override
  public void inject(VipOrderDetailDialog vipOrderDetailDialog) {
    vipOrderDetailDialogMembersInjector.injectMembers(vipOrderDetailDialog);
  }

  @Override
  public void inject(MyFavouriteFragment myFavouriteFragment) {
    myFavouriteFragmentMembersInjector.injectMembers(myFavouriteFragment);
  }

  /**
   * The play-detail activity receives five presenter providers through this injector, including
   * the no-op-injected player receiver presenter.
   */
  @Override
  public void inject(PlayDetailActivity playDetailActivity) {
    playDetailActivityMembersInjector.injectMembers(playDetailActivity);
  }

  /**
   * A no-op injector that leaves the dialog unchanged. The overload exists so callers can pass the
   * dialog like any other injected type.
   */
  @Override
  public void inject(DeleteOptionDialog deleteOptionDialog) {
    MembersInjectors.<DeleteOptionDialog>noOp().injectMembers(deleteOptionDialog);
  }

  /**
   * Injects the mywatchlist select-film fragment, whose presenter uses the FavouriteApi chain.
   */
  @Override
  public void inject(SelectFilmFragment selectFilmFragment) {
    selectFilmFragmentMembersInjector.injectMembers(selectFilmFragment);
  }

  @Override
  public void inject(AccountManageActivity accountManageActivity) {
    accountManageActivityMembersInjector.injectMembers(accountManageActivity);
  }

  /**
   * Uses the follow-watchlist presenter provider that MyWatchListActivity also receives.
   */
  @Override
  public void inject(FollowWatchListFragment other) {
    followWatchListFragmentMembersInjector.injectMembers(other);
  }

  /**
   * No-op injection: the page gets no dependencies from this component.
   */
  @Override
  public void inject(WatchListPage watchListPage) {
    MembersInjectors.<WatchListPage>noOp().injectMembers(watchListPage);
  }

  @Override
  public void inject(FollowUpFragment other) {
    followUpFragmentMembersInjector.injectMembers(other);
  }

  /**
   * Creates a new injector on every call instead of storing one, using the follow-up presenter
   * provider from initialize.
   */
  @Override
  public void inject(FollowUpActivity followUpActivity) {
    FollowUpActivity_MembersInjector.create(followUpPresenterProvider_get).injectMembers(followUpActivity);
  }

  /**
   * Like the follow-up activity, builds a fresh injector per call, around the shared
   * follow-watchlist presenter provider.
   */
  @Override
  public void inject(FollowWatchListActivity followWatchListActivity) {
    FollowWatchListActivity_MembersInjector.create(followWatchListPresenterProvider).injectMembers(followWatchListActivity);
  }

  @Override
  public void inject(LookAroundFragment lookAroundFragment) {
    lookAroundFragmentMembersInjector.injectMembers(lookAroundFragment);
  }

  /**
   * The item view gets only a video URL presenter.
   */
  @Override
  public void inject(LookAroundItemView lookAroundItemView) {
    lookAroundItemViewMembersInjector.injectMembers(lookAroundItemView);
  }

  @Override
  public void inject(ScreenView screenView) {
    screenViewMembersInjector.injectMembers(screenView);
  }

  @Override
  public void inject(AllCommentsActivity allCommentsActivity) {
    allCommentsActivityMembersInjector.injectMembers(allCommentsActivity);
  }

  @Override
  public void inject(MyHistoryFragment myHistoryFragment) {
    myHistoryFragmentMembersInjector.injectMembers(myHistoryFragment);
  }

  /**
   * The exit dialog's presenter gets its fields from the rank API.
   */
  @Override
  public void inject(HuluExitDialog huluExitDialog) {
    huluExitDialogMembersInjector.injectMembers(huluExitDialog);
  }

  @Override
  public void inject(BootRecommendActivity bootRecommendActivity) {
    bootRecommendActivityMembersInjector.injectMembers(bootRecommendActivity);
  }

  /**
   * Fills the new VIP purchase, login and main presenter fields through one injector.
   */
  @Override
  public void inject(NewVIPPurchaseActivity newVipPurchaseActivity) {
    newVIPPurchaseActivityMembersInjector.injectMembers(newVipPurchaseActivity);
  }

  @Override
  public void inject(FamilyManageActivity familyManageActivity) {
    familyManageActivityMembersInjector.injectMembers(familyManageActivity);
  }

  /**
   * The first of four fragments backed by the same recommend fragment presenter provider.
   */
  @Override
  public void inject(RecommendFragment recommendFragment) {
    recommendFragmentMembersInjector.injectMembers(recommendFragment);
  }

  /**
   * Goes through the injector made by RecommendFragmentBindingInjector, with the same providers as
   * the recommend fragment.
   */
  @Override
  public void inject(LimitedFreeFragment limitedFreeFragment) {
    limitedFreeFragmentMembersInjector.injectMembers(limitedFreeFragment);
  }

  /**
   * Both pay dialogs share the login presenter provider.
   */
  @Override
  public void inject(SinglePayDialog singlePayDialog) {
    singlePayDialogMembersInjector.injectMembers(singlePayDialog);
  }

  @Override
  public void inject(DramaPayDialog dramaPayDialog) {
    dramaPayDialogMembersInjector.injectMembers(dramaPayDialog);
  }

  /**
   * The activity receives the divide container presenter and the asset manage presenter.
   */
  @Override
  public void inject(DivideContainerActivity divideContainerActivity) {
    divideContainerActivityMembersInjector.injectMembers(divideContainerActivity);
  }

  /**
   * The asset manage presenter provider here is the same object given to the divide container
   * activity and the ticket fragment.
   */
  @Override
  public void inject(AssetManageFragment fragment) {
    assetManageFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Shares the asset manage presenter provider with the asset manage fragment.
   */
  @Override
  public void inject(AssetTicketFragment fragment) {
    assetTicketFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LongTagActivity longTagActivity) {
    longTagActivityMembersInjector.injectMembers(longTagActivity);
  }

  @Override
  public void inject(TogetherLookFragment togetherLookFragment) {
    togetherLookFragmentMembersInjector.injectMembers(togetherLookFragment);
  }

  @Override
  public void inject(WatchTogetherActivity watchTogetherActivity) {
    watchTogetherActivityMembersInjector.injectMembers(watchTogetherActivity);
  }

  @Override
  public void inject(CinemaHistoryFragment cinemaHistoryFragment) {
    cinemaHistoryFragmentMembersInjector.injectMembers(cinemaHistoryFragment);
  }

  @Override
  public void inject(MyCinemaActivity myCinemaActivity) {
    myCinemaActivityMembersInjector.injectMembers(myCinemaActivity);
  }

  @Override
  public void inject(CreateScreenHallActivity createScreenHallActivity) {
    createScreenHallActivityMembersInjector.injectMembers(createScreenHallActivity);
  }

  @Override
  public void inject(PickMovieActivity pickMovieActivity) {
    pickMovieActivityMembersInjector.injectMembers(pickMovieActivity);
  }

  @Override
  public void inject(ProjectionHallActivity projectionHallActivity) {
    projectionHallActivityMembersInjector.injectMembers(projectionHallActivity);
  }

  @Override
  public void inject(ParentCenterActivity parentCenterActivity) {
    parentCenterActivityMembersInjector.injectMembers(parentCenterActivity);
  }

  /**
   * No-op: the children lock activity takes nothing from this component.
   */
  @Override
  public void inject(ChildrenLockActivity childrenLockActivity) {
    MembersInjectors.<ChildrenLockActivity>noOp().injectMembers(childrenLockActivity);
  }

  @Override
  public void inject(StartActivity startActivity) {
    startActivityMembersInjector.injectMembers(startActivity);
  }

  /**
   * Targets the recommend-package RecommendFragment, hence the fully qualified parameter type.
   */
  @Override
  public void inject(com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment strategyRecommendFragment) {
    strategyRecommendFragmentMembersInjector.injectMembers(strategyRecommendFragment);
  }

  @Override
  public void inject(ChildrenSecondaryActivity childrenSecondaryActivity) {
    childrenSecondaryActivityMembersInjector.injectMembers(childrenSecondaryActivity);
  }

  @Override
  public void inject(StarDetailActivity starDetailActivity) {
    starDetailActivityMembersInjector.injectMembers(starDetailActivity);
  }

  /**
   * No-op injection, as for the other types that need no dependencies.
   */
  @Override
  public void inject(ForbiddenHintActivity forbiddenHintActivity) {
    MembersInjectors.<ForbiddenHintActivity>noOp().injectMembers(forbiddenHintActivity);
  }

  /**
   * Uses the injector built in initialize2 from the shared recommend fragment presenter and video
   * URL providers.
   */
  @Override
  public void inject(HimaxRecommendFragment fastRecommendFragment) {
    fastRecommendFragmentMembersInjector.injectMembers(fastRecommendFragment);
  }

  /**
   * Adapts getStarApi to a Provider for the star and star detail presenter injectors. Like every
   * API provider here, it stores only the app component and asks it on each get.
   */
  private static class StarApiProvider implements Provider<StarApi> {
    private final AppComponent appComponent;

    StarApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StarApi get() {
      // Preconditions.checkNotNull throws NullPointerException with this message when the getter
      // returns null, so a null API fails at lookup time rather than inside a presenter.
      return Preconditions.checkNotNull(appComponent.getStarApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getCinemaHistoryApi for the cinema history presenter injector.
   */
  private static class CinemaHistoryApiProvider implements Provider<CinemaHistoryApi> {
    private final AppComponent appComponent;

    CinemaHistoryApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CinemaHistoryApi get() {
      return Preconditions.checkNotNull(appComponent.getCinemaHistoryApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds three presenter chains: together look, watch together and create screen hall.
   */
  private static class WatchTogetherApiProvider implements Provider<WatchTogetherApi> {
    private final AppComponent appComponent;

    WatchTogetherApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchTogetherApi get() {
      return Preconditions.checkNotNull(appComponent.getWatchTogetherApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getTogetherLookApi for the together-look and projection-hall presenters.
   */
  private static class TogetherLookApiProvider implements Provider<TogetherLookApi> {
    private final AppComponent appComponent;

    TogetherLookApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TogetherLookApi get() {
      return Preconditions.checkNotNull(appComponent.getTogetherLookApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only consumer is the long tag presenter injector.
   */
  private static class FilmPlayBillApiProvider implements Provider<FilmPlayBillApi> {
    private final AppComponent appComponent;

    FilmPlayBillApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FilmPlayBillApi get() {
      return Preconditions.checkNotNull(appComponent.getFilmPlayBillApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ticket API used by the asset manage presenter.
   */
  private static class TicketApiProvider implements Provider<TicketApi> {
    private final AppComponent appComponent;

    TicketApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TicketApi get() {
      return Preconditions.checkNotNull(appComponent.getTicketApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The class name says divide container, but it provides ApiMarker through getApiMarker.
   */
  private static class DivideContainerApiProvider implements Provider<ApiMarker> {
    private final AppComponent appComponent;

    DivideContainerApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiMarker get() {
      // Null from getApiMarker raises NullPointerException here instead of reaching the divide
      // container presenter.
      return Preconditions.checkNotNull(appComponent.getApiMarker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs both the VIP purchase and the new VIP purchase presenter injectors.
   */
  private static class VipPurchaseApiProvider implements Provider<VipPurchaseApi> {
    private final AppComponent appComponent;

    VipPurchaseApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VipPurchaseApi get() {
      return Preconditions.checkNotNull(appComponent.getVipPurchaseApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getBootApi for the boot recommend presenter.
   */
  private static class BootApiProvider implements Provider<BootApi> {
    private final AppComponent appComponent;

    BootApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BootApi get() {
      return Preconditions.checkNotNull(appComponent.getBootApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getHistoryApi for the my-history presenter.
   */
  private static class HistoryApiProvider implements Provider<HistoryApi> {
    private final AppComponent appComponent;

    HistoryApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryApi get() {
      return Preconditions.checkNotNull(appComponent.getHistoryApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getWatchlistCommentApi for the all-comments presenter.
   */
  private static class WatchlistCommentApiProvider implements Provider<WatchlistCommentApi> {
    private final AppComponent appComponent;

    WatchlistCommentApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchlistCommentApi get() {
      return Preconditions.checkNotNull(appComponent.getWatchlistCommentApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the TV API to the screen presenter injector.
   */
  private static class TvApiProvider implements Provider<TvApi> {
    private final AppComponent appComponent;

    TvApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TvApi get() {
      return Preconditions.checkNotNull(appComponent.getTvApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its name refers to watchlist film selection, but it returns FavouriteApi via getFavouriteApi.
   * This is distinct from FavoriteApiProvider, which uses getFavoriteApi.
   */
  private static class WatchlistSelectFilmApiProvider implements Provider<FavouriteApi> {
    private final AppComponent appComponent;

    WatchlistSelectFilmApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouriteApi get() {
      // Each get repeats the getFavouriteApi call and the null check; this class does no caching
      // of its own.
      return Preconditions.checkNotNull(appComponent.getFavouriteApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the play-detail presenter injector and read by the movie-detail presenter lambda.
   */
  private static class MovieDetailApiProvider implements Provider<MovieDetailApi> {
    private final AppComponent appComponent;

    MovieDetailApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MovieDetailApi get() {
      return Preconditions.checkNotNull(appComponent.getMovieDetailApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getFavoriteApi, the "o" spelling, for the my-favourite presenter.
   */
  private static class FavoriteApiProvider implements Provider<FavoriteApi> {
    private final AppComponent appComponent;

    FavoriteApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavoriteApi get() {
      return Preconditions.checkNotNull(appComponent.getFavoriteApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getVipOrderApi for the VIP order detail presenter.
   */
  private static class VipOrderApiProvider implements Provider<VipOrderApi> {
    private final AppComponent appComponent;

    VipOrderApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VipOrderApi get() {
      return Preconditions.checkNotNull(appComponent.getVipOrderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs six presenter injectors, so a null from getMemberApi surfaces on any of those screens.
   */
  private static class MemberApiProvider implements Provider<MemberApi> {
    private final AppComponent appComponent;

    MemberApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MemberApi get() {
      return Preconditions.checkNotNull(appComponent.getMemberApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getRankApi for the rank, exit dialog and recommend fragment presenters.
   */
  private static class RankApiProvider implements Provider<RankApi> {
    private final AppComponent appComponent;

    RankApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RankApi get() {
      return Preconditions.checkNotNull(appComponent.getRankApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getSearchApi2, used only by the search film recommend presenter.
   */
  private static class SearchApi2Provider implements Provider<SearchApi2> {
    private final AppComponent appComponent;

    SearchApi2Provider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchApi2 get() {
      return Preconditions.checkNotNull(appComponent.getSearchApi2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the up-owner and my-cinema presenter injectors.
   */
  private static class UpApiProvider implements Provider<UpApi> {
    private final AppComponent appComponent;

    UpApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UpApi get() {
      return Preconditions.checkNotNull(appComponent.getUpApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getWatchlistApi for the watchlist detail presenter.
   */
  private static class WatchlistApiProvider implements Provider<WatchlistApi> {
    private final AppComponent appComponent;

    WatchlistApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchlistApi get() {
      return Preconditions.checkNotNull(appComponent.getWatchlistApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getWatchlistDetailApi, which feeds the create-watchlist presenter.
   */
  private static class WatchlistDetailApiProvider implements Provider<WatchlistDetailApi> {
    private final AppComponent appComponent;

    WatchlistDetailApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchlistDetailApi get() {
      return Preconditions.checkNotNull(appComponent.getWatchlistDetailApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the member growth, account manage and family manage presenter injectors.
   */
  private static class AccountSessionApiProvider implements Provider<AccountSessionApi> {
    private final AppComponent appComponent;

    AccountSessionApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountSessionApi get() {
      return Preconditions.checkNotNull(appComponent.getAccountSessionApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getMemberGrowthApi for the member growth presenter.
   */
  private static class MemberGrowthApiProvider implements Provider<MemberGrowthApi> {
    private final AppComponent appComponent;

    MemberGrowthApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MemberGrowthApi get() {
      return Preconditions.checkNotNull(appComponent.getMemberGrowthApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getFollowWatchlistApi for the follow-watchlist presenter.
   */
  private static class FollowWatchlistApiProvider implements Provider<FollowWatchlistApi> {
    private final AppComponent appComponent;

    FollowWatchlistApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FollowWatchlistApi get() {
      return Preconditions.checkNotNull(appComponent.getFollowWatchlistApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getFollowUpApi for the follow-up presenter.
   */
  private static class FollowUpApiProvider implements Provider<FollowUpApi> {
    private final AppComponent appComponent;

    FollowUpApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FollowUpApi get() {
      return Preconditions.checkNotNull(appComponent.getFollowUpApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getWatchlistManageApi for the my-watchlist presenter.
   */
  private static class WatchlistManageApiProvider implements Provider<WatchlistManageApi> {
    private final AppComponent appComponent;

    WatchlistManageApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchlistManageApi get() {
      return Preconditions.checkNotNull(appComponent.getWatchlistManageApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A single instance of this provider serves six presenter injectors that search.
   */
  private static class SearchApiProvider implements Provider<SearchApi> {
    private final AppComponent appComponent;

    SearchApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchApi get() {
      return Preconditions.checkNotNull(appComponent.getSearchApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getScreenApi for the new screen presenter.
   */
  private static class ScreenApiProvider implements Provider<ScreenApi> {
    private final AppComponent appComponent;

    ScreenApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenApi get() {
      return Preconditions.checkNotNull(appComponent.getScreenApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getWatchListV2Api for the watchlist V2 presenter.
   */
  private static class WatchListV2ApiProvider implements Provider<WatchListV2Api> {
    private final AppComponent appComponent;

    WatchListV2ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchListV2Api get() {
      return Preconditions.checkNotNull(appComponent.getWatchListV2Api(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getRecommendWatchlistApi for the presenter shared by both watchlist fragments.
   */
  private static class RecommendWatchlistApiProvider implements Provider<RecommendWatchlistApi> {
    private final AppComponent appComponent;

    RecommendWatchlistApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecommendWatchlistApi get() {
      return Preconditions.checkNotNull(appComponent.getRecommendWatchlistApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the login and parent center presenter injectors.
   */
  private static class ParentControlApiProvider implements Provider<ParentControlApi> {
    private final AppComponent appComponent;

    ParentControlApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ParentControlApi get() {
      return Preconditions.checkNotNull(appComponent.getParentControlApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the play API to the main, video URL and play-detail presenters.
   */
  private static class PlayApiProvider implements Provider<PlayApi> {
    private final AppComponent appComponent;

    PlayApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlayApi get() {
      return Preconditions.checkNotNull(appComponent.getPlayApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The login API provider, consumed by more presenter injectors than any other API provider here.
   */
  private static class LoginApiProvider implements Provider<LoginApi> {
    private final AppComponent appComponent;

    LoginApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginApi get() {
      return Preconditions.checkNotNull(appComponent.getLoginApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getAuthenticateApi, used only by the splash presenter.
   */
  private static class AuthenticateApiProvider implements Provider<AuthenticateApi> {
    private final AppComponent appComponent;

    AuthenticateApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthenticateApi get() {
      return Preconditions.checkNotNull(appComponent.getAuthenticateApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getKeyValueStore for the eight presenter injectors that use it.
   */
  private static class KeyValueStoreProvider implements Provider<KeyValueStore> {
    private final AppComponent appComponent;

    KeyValueStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeyValueStore get() {
      return Preconditions.checkNotNull(appComponent.getKeyValueStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts getMainApi for six presenter injectors.
   */
  private static class MainApiProvider implements Provider<MainApi> {
    private final AppComponent appComponent;

    MainApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainApi get() {
      return Preconditions.checkNotNull(appComponent.getMainApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the two required inputs until build. Both start as null, and build refuses to continue
   * while either is still null.
   */
  public static final class Builder {
    private ViewContextModule viewContextModule;
    /**
     * Set through serviceComponent, not a method named after AppComponent.
     */
    private AppComponent appComponent;

    /**
     * Private, so builders come only from DaggerAppComponent.builder.
     */
    private Builder() {}

    /**
     * Checks the view context module first, so when both inputs are missing the exception names
     * ViewContextModule. Each call creates a new component from the current values, so one builder
     * can yield several components sharing the same module and app component.
     */
    public UiComponent build() {
      if (viewContextModule == null) {
        throw new IllegalStateException(
          ViewContextModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
          AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads both builder fields during initialize. The comment-presenter lambda
      // keeps a reference to this builder afterwards.
      return new DaggerAppComponent(this);
    }

    /**
     * Stores the ViewContextModule, which supplies the view for every presenter.
     */
    public Builder viewContextModule(ViewContextModule viewContextModule) {
      // A null argument throws NullPointerException here, before build. Calling the setter again
      // replaces the earlier module.
      this.viewContextModule = Preconditions.checkNotNull(viewContextModule);
      return this;
    }

    /**
     * Stores the app component whose getters back every API provider. Null is rejected
     * immediately, and a second call overwrites the first value.
     */
    public Builder serviceComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
