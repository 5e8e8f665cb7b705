/*
 * Declares the Dagger graph for the business layer. Five modules supply network, database,
 * file-cache, legacy and service bindings, and PrefsComponent is a required dependency that
 * supplies global preferences. Callers get DAOs, the UserSession and the FileHelper through the
 * provision methods. They hand already-built remote and repository objects to the inject
 * overloads, which fill those objects' fields from the same graph. DaggerBllComponent implements
 * this interface, and its Builder must receive a PrefsComponent before build. Cached bindings live
 * per component instance, so two built components hold separate DAOs and file caches.
 */
package com.dalsaria.cinema.provider.bll.inject.component;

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
import com.dalsaria.cinema.provider.bll.remote.ParentControlApi;
import com.dalsaria.cinema.provider.bll.remote.PlaceholderApi;
import com.dalsaria.cinema.provider.bll.remote.PlayerPreferences;
import com.dalsaria.cinema.provider.bll.remote.RankApi;
import com.dalsaria.cinema.provider.bll.remote.RecommendSearchApi;
import com.dalsaria.cinema.provider.bll.remote.RecommendWatchlistApi;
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
import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import com.dalsaria.cinema.provider.bll.database.DatabaseModule;
import com.dalsaria.cinema.provider.bll.file.FileCacheModule;
import com.dalsaria.cinema.provider.bll.inject.legacy.LegacyModule;
import com.dalsaria.cinema.provider.bll.inject.net.NetworkModule;
import com.dalsaria.cinema.provider.bll.prefs.PrefsComponent;
import com.dalsaria.cinema.provider.bll.inject.scope.ApplicationScope;
import com.dalsaria.cinema.provider.bll.inject.scope.ProviderScope;
import com.dalsaria.cinema.provider.bll.service.ServiceModule;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyMemberDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.GuestInfoDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import com.dalsaria.cinema.provider.dal.file.FileHelper;

import dagger.Component;

/**
 * Bll仓库
 * <p>提供bll层的db、net、pres等可注入的对象
 * Use {@link DaggerBllComponent.Builder} to initialize the BllComponent
 */
@ApplicationScope
@ProviderScope
@Component(modules = {NetworkModule.class, DatabaseModule.class, FileCacheModule.class, LegacyModule.class, ServiceModule.class}, dependencies = PrefsComponent.class)
public interface BllComponent {

    //数据库相关
    UserDao getUserDao();
    // Like getUserDao, this returns the instance the implementation caches, so every call on one
    // component gives the same FamilyDao.
    FamilyDao getFamilyDao();
    FamilyMemberDao getFamilyMemberDao();
    GuestInfoDao getGuestInfoDao();
    // This is the same UserPreferenceDao instance that MainRemoteRepository receives through its
    // inject call.
    UserPreferenceDao getUserPreferenceDao();

    // Returns the UserSession bound by ServiceModule.
    UserSession getUserSession();

    //File相关
    FileHelper getFileCache();

    //依赖注入
    void inject(AccountRepository instance);
    // Each inject fills the fields of an object the caller has already constructed and does not
    // create it, so call it before the object uses any injected member.
    void inject(MainRemoteRepository instance);
    void inject(MemberGrowthRequest instance);
    void inject(MovieCommentRequest instance);
    // Most types listed here receive only the shared request creator; the exceptions are noted at
    // their overloads.
    void inject(MovieDetailRequest instance);
    void inject(FavouriteRequest instance);
    void inject(HistoryRequest instance);
    void inject(WatchlistRequest instance);
    void inject(WatchlistDetailRequest instance);
    void inject(ScreenHallApi instance);
    void inject(ParentControlApi instance);
    void inject(RankApi instance);
    void inject(RecommendSearchApi instance);
    void inject(RecommendWatchlistApi instance);
    void inject(TvHallApi instance);
    void inject(SearchRemoteImpl searchRemote);
    void inject(FavouriteRemoteImpl instance);
    // AccountRemoteImpl has its own overload beside AccountRemote's, and the declared type of the
    // argument chooses between them.
    void inject(AccountRemoteImpl instance);
    void inject(StarRemoteImpl instance);
    // MovieHallRemoteImpl and MovieHallRemote have separate overloads. Java picks one at compile
    // time from the argument's declared type, so the variable's type decides which injector runs.
    void inject(MovieHallRemoteImpl instance);
    void inject(UpRemoteImpl instance);
    // UserDataManager注入
    void inject(UserDataManager userDataManager);
    void inject(VipOrderRepository instance);
    void inject(VipPurchaseRepository instance);
    // VideoPlayRepository receives global preferences as well as the request creator.
    void inject(VideoPlayRepository instance);
    void inject(MovieHallRemote remote);
    void inject(WatchlistRemote remote);
    void inject(WatchListV2Remote instance);
    void inject(AccountRemote instance);
    void inject(WatchlistCommentRemote instance);
    void inject(UserAssetApi instance);
    void inject(LicenseAuthApi licenseAuthApi);
    void inject(NoticeApi noticeApi);
    void inject(MovieHallHistoryApi movieHallHistoryApi);
    void inject(PlaceholderApi placeholderApi);
    void inject(DramaDetailApiImpl dramaDetailApi);
    void inject(FollowApi followApi);
    void inject(WatchListFollowApi watchListFollowApi);
    // PlayerPreferences is filled only from global preferences, the one type here injected without
    // the request creator.
    void inject(PlayerPreferences instance);
    void inject(UserRepository instance);
    // Adding a type requires a new overload here plus a matching injector field, initialize step
    // and override in DaggerBllComponent.
    void inject(LongTagRepository repository);
}
