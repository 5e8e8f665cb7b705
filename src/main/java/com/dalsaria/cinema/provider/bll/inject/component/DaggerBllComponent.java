/*
 * Implements BllComponent by wiring module factories into providers and member injectors once,
 * when the component is built. Builder collects modules, creates defaults for any not set and
 * requires a PrefsComponent; build passes itself to the private constructor, which runs
 * initialize. initialize creates the DAO, UserSession, FileHelper and request-creator providers
 * first, each wrapped in DoubleCheck so later gets reuse the first result. It then builds every
 * MembersInjector from those providers. Provision methods read from the providers, each inject
 * overload forwards to its stored injector, and preferences come through PrefsProvider, which asks
 * the PrefsComponent again on every request.
 */
package com.dalsaria.cinema.provider.bll.inject.component;

import com.dalsaria.cinema.provider.bll.remote.AccountRemote;
import com.dalsaria.cinema.provider.bll.remote.AccountRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.AccountRemoteImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.AccountRemoteMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.AccountRepository;
import com.dalsaria.cinema.provider.bll.remote.ApiRequestHolderInjector;
import com.dalsaria.cinema.provider.bll.remote.BaseRequestApiInjector;
import com.dalsaria.cinema.provider.bll.remote.DramaDetailApiImpl;
import com.dalsaria.cinema.provider.bll.remote.DramaDetailApiImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.FavouriteRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.FavouriteRemoteImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.FavouriteRequest;
import com.dalsaria.cinema.provider.bll.remote.FavouriteRequestInjector;
import com.dalsaria.cinema.provider.bll.remote.FollowApi;
import com.dalsaria.cinema.provider.bll.remote.FollowApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.HistoryRequest;
import com.dalsaria.cinema.provider.bll.remote.HistoryRequestInjector;
import com.dalsaria.cinema.provider.bll.remote.LicenseAuthApi;
import com.dalsaria.cinema.provider.bll.remote.LicenseAuthApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.LongTagRepository;
import com.dalsaria.cinema.provider.bll.remote.LongTagRepositoryMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.MainRemoteRepository;
import com.dalsaria.cinema.provider.bll.remote.MainRemoteRepository_MembersInjector;
import com.dalsaria.cinema.provider.bll.remote.MemberGrowthRequest;
import com.dalsaria.cinema.provider.bll.remote.MemberGrowthRequestInjector;
import com.dalsaria.cinema.provider.bll.remote.MovieCommentRequest;
import com.dalsaria.cinema.provider.bll.remote.MovieCommentRequestInjector;
import com.dalsaria.cinema.provider.bll.remote.MovieDetailRequest;
import com.dalsaria.cinema.provider.bll.remote.MovieDetailRequestInjector;
import com.dalsaria.cinema.provider.bll.remote.MovieHallHistoryApi;
import com.dalsaria.cinema.provider.bll.remote.MovieHallHistoryApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.MovieHallRemote;
import com.dalsaria.cinema.provider.bll.remote.MovieHallRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.MovieHallRemoteImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.MovieHallRemoteMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.NoticeApi;
import com.dalsaria.cinema.provider.bll.remote.NoticeApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.ParentControlApi;
import com.dalsaria.cinema.provider.bll.remote.ParentControlApiInjector;
import com.dalsaria.cinema.provider.bll.remote.PlaceholderApi;
import com.dalsaria.cinema.provider.bll.remote.PlaceholderApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.PlayerPreferences;
import com.dalsaria.cinema.provider.bll.remote.PlayerPreferencesInjector;
import com.dalsaria.cinema.provider.bll.remote.RankApi;
import com.dalsaria.cinema.provider.bll.remote.RankApiInjector;
import com.dalsaria.cinema.provider.bll.remote.RecommendSearchApi;
import com.dalsaria.cinema.provider.bll.remote.RecommendSearchApiInjector;
import com.dalsaria.cinema.provider.bll.remote.RecommendWatchlistApi;
import com.dalsaria.cinema.provider.bll.remote.RecommendWatchlistApiInjector;
import com.dalsaria.cinema.provider.bll.remote.ScreenHallApi;
import com.dalsaria.cinema.provider.bll.remote.ScreenHallApiInjector;
import com.dalsaria.cinema.provider.bll.remote.SearchRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.SearchRemoteImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.StarRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.StarRemoteImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.TvHallApi;
import com.dalsaria.cinema.provider.bll.remote.TvHallApiInjector;
import com.dalsaria.cinema.provider.bll.remote.UpRemoteImpl;
import com.dalsaria.cinema.provider.bll.remote.UpRemoteImplMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.UserAssetApi;
import com.dalsaria.cinema.provider.bll.remote.UserAssetApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.UserDataManager;
import com.dalsaria.cinema.provider.bll.remote.UserDataManagerMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.UserRepository;
import com.dalsaria.cinema.provider.bll.remote.UserRepositoryInjector;
import com.dalsaria.cinema.provider.bll.remote.VideoPlayRepository;
import com.dalsaria.cinema.provider.bll.remote.VideoPlayRepositoryMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.VipOrderRepository;
import com.dalsaria.cinema.provider.bll.remote.VipOrderRepositoryMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.VipPurchaseRepository;
import com.dalsaria.cinema.provider.bll.remote.VipPurchaseRepositoryMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.WatchListFollowApi;
import com.dalsaria.cinema.provider.bll.remote.WatchListFollowApiMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.WatchListV2Remote;
import com.dalsaria.cinema.provider.bll.remote.WatchListV2RemoteMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.WatchlistCommentRemote;
import com.dalsaria.cinema.provider.bll.remote.WatchlistCommentRemoteMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.WatchlistDetailRequest;
import com.dalsaria.cinema.provider.bll.remote.WatchlistRemote;
import com.dalsaria.cinema.provider.bll.remote.WatchlistRemoteMembersInjector;
import com.dalsaria.cinema.provider.bll.remote.WatchlistRequest;
import com.dalsaria.cinema.provider.bll.remote.WatchlistRequestInjector;
import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import com.dalsaria.cinema.provider.bll.database.DatabaseModule;
import com.dalsaria.cinema.provider.bll.database.DatabaseModuleProvideCacheDaoFactory;
import com.dalsaria.cinema.provider.bll.database.DatabaseModuleProvideFavoriteDaoFactory;
import com.dalsaria.cinema.provider.bll.database.DatabaseModuleProvideHistoryDaoFactory;
import com.dalsaria.cinema.provider.bll.database.DatabaseModuleProvideRecordDaoFactory;
import com.dalsaria.cinema.provider.bll.database.DatabaseModuleProvideSettingDaoFactory;
import com.dalsaria.cinema.provider.bll.file.FileCacheFactory;
import com.dalsaria.cinema.provider.bll.file.FileCacheModule;
import com.dalsaria.cinema.provider.bll.inject.legacy.LegacyModule;
import com.dalsaria.cinema.provider.bll.inject.net.DatabaseModuleProvideRequestCreatorFactory;
import com.dalsaria.cinema.provider.bll.inject.net.NetworkModule;
import com.dalsaria.cinema.provider.bll.prefs.PrefsComponent;
import com.dalsaria.cinema.provider.bll.service.ServiceModule;
import com.dalsaria.cinema.provider.bll.service.ServiceModuleProvideServiceFactory;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.FamilyMemberDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.GuestInfoDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import com.dalsaria.cinema.provider.dal.file.FileHelper;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All fields are assigned only in initialize, so an instance is fully wired as soon as
 * builder().build() returns.
 */
public final class DaggerBllComponent implements BllComponent {
  /**
   * It is set to true in the static block, which makes the constructor's null test short-circuit;
   * build always passes a non-null builder anyway.
   */
  private static final boolean $assertionsOff;
  /**
   * There is one MembersInjector per inject overload. Each is created in initialize and only
   * reused afterwards, so an inject call does no further graph setup.
   */
  private MembersInjector<RecommendSearchApi> recommendSearchApiInjector;
  private MembersInjector<UserRepository> userRepositoryInjector;
  private MembersInjector<MovieHallRemote> movieHallRemoteInjector;
  private MembersInjector<VideoPlayRepository> videoPlayRepositoryInjector;
  private MembersInjector<WatchlistRemote> watchlistRemoteInjector;
  private MembersInjector<WatchListV2Remote> watchListV2RemoteInjector;
  private MembersInjector<WatchlistRequest> watchlistRequestInjector;
  private MembersInjector<FavouriteRequest> favouriteRequestInjector;
  private MembersInjector<WatchlistDetailRequest> watchlistDetailRequestInjector;
  private MembersInjector<MovieCommentRequest> movieCommentRequestInjector;
  private MembersInjector<UpRemoteImpl> upRemoteImplInjector;
  private MembersInjector<WatchlistCommentRemote> watchlistCommentRemoteInjector;
  private MembersInjector<SearchRemoteImpl> searchRemoteImplInjector;
  private MembersInjector<FavouriteRemoteImpl> favouriteRemoteImplInjector;
  private MembersInjector<HistoryRequest> historyRequestInjector;
  private MembersInjector<PlayerPreferences> playerPreferencesInjector;
  private MembersInjector<NoticeApi> noticeApiInjector;
  private MembersInjector<DramaDetailApiImpl> dramaDetailApiInjector;
  private MembersInjector<PlaceholderApi> placeholderApiInjector;
  private MembersInjector<UserAssetApi> userAssetApiInjector;
  private MembersInjector<LongTagRepository> longTagRepositoryInjector;
  private MembersInjector<MemberGrowthRequest> memberGrowthRequestInjector;
  private MembersInjector<MovieHallRemoteImpl> movieHallRemoteImplInjector;
  private MembersInjector<MovieHallHistoryApi> movieHallHistoryApiInjector;
  private MembersInjector<StarRemoteImpl> starRemoteImplInjector;
  /**
   * Holds the UserDao binding made by DatabaseModuleProvideCacheDaoFactory, shared by getUserDao
   * and the UserDataManager injector.
   */
  private Provider<UserDao> cacheDaoProvider;
  /**
   * Holds the FamilyDao binding made by DatabaseModuleProvideHistoryDaoFactory and returned by
   * getFamilyDao.
   */
  private Provider<FamilyDao> historyDaoProvider;
  /**
   * Holds the FamilyMemberDao binding made by DatabaseModuleProvideFavoriteDaoFactory and returned
   * by getFamilyMemberDao.
   */
  private Provider<FamilyMemberDao> favoriteDaoProvider;
  /**
   * Holds the GuestInfoDao binding made by DatabaseModuleProvideSettingDaoFactory and returned by
   * getGuestInfoDao.
   */
  private Provider<GuestInfoDao> settingDaoProvider;
  /**
   * Holds the UserPreferenceDao binding made by DatabaseModuleProvideRecordDaoFactory.
   * getUserPreferenceDao and the MainRemoteRepository injector share it, so both see one instance.
   */
  private Provider<UserPreferenceDao> recordDaoProvider;
  /**
   * UserSession from ServiceModule, returned by getUserSession.
   */
  private Provider<UserSession> userSessionProvider;
  /**
   * Cached FileHelper. The FileCacheModule method runs on the first get, not at build time, so it
   * uses the user id stored at that moment.
   */
  private Provider<FileHelper> fileHelperProvider;
  /**
   * Not cached: each get asks the PrefsComponent again. UserDataManager, VideoPlayRepository and
   * PlayerPreferences take preferences through this provider.
   */
  private Provider<PrefsWrapper> prefsWrapperProvider;
  /**
   * Request creator given to every injector except the PlayerPreferences one. Because it is
   * wrapped in DoubleCheck, all of them share one XRequestCreator per component.
   */
  private Provider<XRequestCreator> requestCreatorProvider;
  /**
   * Takes four providers (prefs, UserDao, UserSession, request creator), more than any other
   * injector here.
   */
  private MembersInjector<UserDataManager> userDataManagerInjector;
  private MembersInjector<LicenseAuthApi> licenseAuthApiInjector;
  private MembersInjector<TvHallApi> tvHallApiInjector;
  private MembersInjector<ParentControlApi> parentControlApiInjector;
  private MembersInjector<ScreenHallApi> screenHallApiInjector;
  private MembersInjector<MainRemoteRepository> mainRemoteRepositoryInjector;
  private MembersInjector<AccountRemoteImpl> accountRemoteImplInjector;
  private MembersInjector<RankApi> rankApiInjector;
  private MembersInjector<AccountRepository> accountRepositoryInjector;
  private MembersInjector<VipPurchaseRepository> vipPurchaseRepositoryInjector;
  private MembersInjector<VipOrderRepository> vipOrderRepositoryInjector;
  private MembersInjector<MovieDetailRequest> movieDetailRequestInjector;
  private MembersInjector<AccountRemote> accountRemoteInjector;
  private MembersInjector<WatchListFollowApi> watchListFollowApiInjector;
  private MembersInjector<FollowApi> followApiInjector;
  private MembersInjector<RecommendWatchlistApi> recommendWatchlistApiInjector;

  static {
    $assertionsOff = true;
  }

  /**
   * The constructor is private, so the only way in is Builder.build, which has already filled in
   * default modules and checked the PrefsComponent.
   */
  private DaggerBllComponent(DaggerBllComponent.Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    } else {
      this.initialize(builder);
    }
  }

  /**
   * Call setAppComponent on the returned Builder, then build; the other modules are optional.
   */
  public static DaggerBllComponent.Builder builder() {
    return new DaggerBllComponent.Builder();
  }

  /**
   * Order matters: every provider is assigned before the injectors that take it, because each
   * create call receives the provider object held in the field at that moment. Moving an injector
   * line above its provider would pass null into create.
   */
  private void initialize(DaggerBllComponent.Builder builder) {
    // DoubleCheck.provider memoizes the factory: the first get calls the DatabaseModule method,
    // and later gets return that same object.
    this.cacheDaoProvider = DoubleCheck.provider(DatabaseModuleProvideCacheDaoFactory.create(builder.databaseModule));
    this.historyDaoProvider = DoubleCheck.provider(DatabaseModuleProvideHistoryDaoFactory.create(builder.databaseModule));
    this.favoriteDaoProvider = DoubleCheck.provider(DatabaseModuleProvideFavoriteDaoFactory.create(builder.databaseModule));
    this.settingDaoProvider = DoubleCheck.provider(DatabaseModuleProvideSettingDaoFactory.create(builder.databaseModule));
    this.recordDaoProvider = DoubleCheck.provider(DatabaseModuleProvideRecordDaoFactory.create(builder.databaseModule));
    // The UserSession binding from ServiceModuleProvideServiceFactory is cached like the DAOs and
    // returned by getUserSession.
    this.userSessionProvider = DoubleCheck.provider(ServiceModuleProvideServiceFactory.create(builder.serviceModule));
    // FileCacheFactory itself does not cache, so this DoubleCheck wrap is what keeps the
    // FileHelper to one per component.
    this.fileHelperProvider = DoubleCheck.provider(FileCacheFactory.create(builder.fileCacheModule));
    // This provider is left unwrapped, so preferences are fetched from the PrefsComponent on every
    // get rather than held here.
    this.prefsWrapperProvider = new PrefsProvider(builder.appComponent);
    // The factory receives builder.networkModule, and the resulting XRequestCreator is cached and
    // shared by the injectors below.
    this.requestCreatorProvider = DoubleCheck.provider(DatabaseModuleProvideRequestCreatorFactory.create(builder.networkModule));
    // All four providers were assigned above. Passing the provider objects means this injector
    // shares the cached DAO, session and request creator with the provision methods.
    this.userDataManagerInjector = UserDataManagerMembersInjector.create(this.prefsWrapperProvider,this.cacheDaoProvider, this.userSessionProvider,this.requestCreatorProvider);
    this.licenseAuthApiInjector = LicenseAuthApiMembersInjector.create(this.requestCreatorProvider);
    // Most injectors from here on take only the request creator, so every object they fill
    // receives the same XRequestCreator.
    this.tvHallApiInjector = TvHallApiInjector.create(this.requestCreatorProvider);
    this.parentControlApiInjector = ParentControlApiInjector.create(this.requestCreatorProvider);
    this.screenHallApiInjector = ScreenHallApiInjector.create(this.requestCreatorProvider);
    // Besides the request creator, this injector gets the UserPreferenceDao provider;
    // UserDataManager's is the only other injector here that takes a DAO.
    this.mainRemoteRepositoryInjector = MainRemoteRepository_MembersInjector.create(this.requestCreatorProvider,this.recordDaoProvider);
    this.accountRemoteImplInjector = AccountRemoteImplMembersInjector.create(this.requestCreatorProvider);
    this.rankApiInjector = RankApiInjector.create(this.requestCreatorProvider);
    // AccountRepository is served by BaseRequestApiInjector, an injector type not named after it,
    // and it receives only the request creator.
    this.accountRepositoryInjector = BaseRequestApiInjector.create(this.requestCreatorProvider);
    this.vipPurchaseRepositoryInjector = VipPurchaseRepositoryMembersInjector.create(this.requestCreatorProvider);
    this.vipOrderRepositoryInjector = VipOrderRepositoryMembersInjector.create(this.requestCreatorProvider);
    this.movieDetailRequestInjector = MovieDetailRequestInjector.create(this.requestCreatorProvider);
    this.accountRemoteInjector = AccountRemoteMembersInjector.create(this.requestCreatorProvider);
    this.watchListFollowApiInjector = WatchListFollowApiMembersInjector.create(this.requestCreatorProvider);
    this.followApiInjector = FollowApiMembersInjector.create(this.requestCreatorProvider);
    this.recommendWatchlistApiInjector = RecommendWatchlistApiInjector.create(this.requestCreatorProvider);
    this.recommendSearchApiInjector = RecommendSearchApiInjector.create(this.requestCreatorProvider);
    this.userRepositoryInjector = UserRepositoryInjector.create(this.requestCreatorProvider);
    this.movieHallRemoteInjector = MovieHallRemoteMembersInjector.create(this.requestCreatorProvider);
    // VideoPlayRepository gets the uncached prefs provider alongside the request creator.
    this.videoPlayRepositoryInjector = VideoPlayRepositoryMembersInjector.create(this.requestCreatorProvider,this.prefsWrapperProvider);
    this.watchlistRemoteInjector = WatchlistRemoteMembersInjector.create(this.requestCreatorProvider);
    this.watchListV2RemoteInjector = WatchListV2RemoteMembersInjector.create(this.requestCreatorProvider);
    this.watchlistRequestInjector = WatchlistRequestInjector.create(this.requestCreatorProvider);
    this.favouriteRequestInjector = FavouriteRequestInjector.create(this.requestCreatorProvider);
    // WatchlistDetailRequest is filled by ApiRequestHolderInjector, another injector type not
    // named after the class it serves.
    this.watchlistDetailRequestInjector = ApiRequestHolderInjector.create(this.requestCreatorProvider);
    this.movieCommentRequestInjector = MovieCommentRequestInjector.create(this.requestCreatorProvider);
    this.upRemoteImplInjector = UpRemoteImplMembersInjector.create(this.requestCreatorProvider);
    this.watchlistCommentRemoteInjector = WatchlistCommentRemoteMembersInjector.create(this.requestCreatorProvider);
    this.searchRemoteImplInjector = SearchRemoteImplMembersInjector.create(this.requestCreatorProvider);
    this.favouriteRemoteImplInjector = FavouriteRemoteImplMembersInjector.create(this.requestCreatorProvider);
    this.historyRequestInjector = HistoryRequestInjector.create(this.requestCreatorProvider);
    // The one injector without the request creator: PlayerPreferences receives only the prefs
    // provider.
    this.playerPreferencesInjector = PlayerPreferencesInjector.create(this.prefsWrapperProvider);
    this.noticeApiInjector = NoticeApiMembersInjector.create(this.requestCreatorProvider);
    this.dramaDetailApiInjector = DramaDetailApiImplMembersInjector.create(this.requestCreatorProvider);
    this.placeholderApiInjector = PlaceholderApiMembersInjector.create(this.requestCreatorProvider);
    this.userAssetApiInjector = UserAssetApiMembersInjector.create(this.requestCreatorProvider);
    this.longTagRepositoryInjector = LongTagRepositoryMembersInjector.create(this.requestCreatorProvider);
    this.memberGrowthRequestInjector = MemberGrowthRequestInjector.create(this.requestCreatorProvider);
    this.movieHallRemoteImplInjector = MovieHallRemoteImplMembersInjector.create(this.requestCreatorProvider);
    this.movieHallHistoryApiInjector = MovieHallHistoryApiMembersInjector.create(this.requestCreatorProvider);
    this.starRemoteImplInjector = StarRemoteImplMembersInjector.create(this.requestCreatorProvider);
  }
  @Override
  public UserDao getUserDao() {
    // Reads cacheDaoProvider, so repeated calls on one component return the same UserDao.
    return this.cacheDaoProvider.get();
  }

  @Override
  public FamilyDao getFamilyDao() {
    // Reads the cached FamilyDao from historyDaoProvider, the same instance on every call.
    return this.historyDaoProvider.get();
  }

  @Override
  public FamilyMemberDao getFamilyMemberDao() {
    // Reads the cached FamilyMemberDao from favoriteDaoProvider.
    return this.favoriteDaoProvider.get();
  }

  @Override
  public GuestInfoDao getGuestInfoDao() {
    // Reads the cached GuestInfoDao from settingDaoProvider.
    return this.settingDaoProvider.get();
  }

  @Override
  public UserPreferenceDao getUserPreferenceDao() {
    // Reads the cached UserPreferenceDao from recordDaoProvider, the instance MainRemoteRepository
    // also receives.
    return this.recordDaoProvider.get();
  }

  @Override
  public UserSession getUserSession() {
    // Returns the cached session, the same object given to UserDataManager.
    return this.userSessionProvider.get();
  }

  @Override
  public FileHelper getFileCache() {
    // The first call runs FileCacheModule.provideFileCache, which reads the stored user id. A
    // later change of user id does not produce a new FileHelper from this component.
    return this.fileHelperProvider.get();
  }

  /**
   * Like every inject overload, this only delegates; the object's fields are filled from providers
   * fixed in initialize.
   */
  @Override
  public void inject(UserDataManager instance) {
    this.userDataManagerInjector.injectMembers(instance);
  }

  @Override
  public void inject(LicenseAuthApi instance) {
    this.licenseAuthApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(TvHallApi instance) {
    this.tvHallApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(ParentControlApi instance) {
    this.parentControlApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(ScreenHallApi instance) {
    this.screenHallApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(MainRemoteRepository instance) {
    this.mainRemoteRepositoryInjector.injectMembers(instance);
  }

  @Override
  public void inject(AccountRemoteImpl instance) {
    this.accountRemoteImplInjector.injectMembers(instance);
  }

  @Override
  public void inject(RankApi instance) {
    this.rankApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(AccountRepository instance) {
    this.accountRepositoryInjector.injectMembers(instance);
  }

  @Override
  public void inject(VipPurchaseRepository instance) {
    this.vipPurchaseRepositoryInjector.injectMembers(instance);
  }

  @Override
  public void inject(VipOrderRepository instance) {
    this.vipOrderRepositoryInjector.injectMembers(instance);
  }

  @Override
  public void inject(MovieDetailRequest instance) {
    this.movieDetailRequestInjector.injectMembers(instance);
  }

  /**
   * AccountRemote and AccountRemoteImpl have separate injectors, and the overload used depends on
   * the argument's declared type.
   */
  @Override
  public void inject(AccountRemote instance) {
    this.accountRemoteInjector.injectMembers(instance);
  }

  @Override
  public void inject(WatchListFollowApi instance) {
    this.watchListFollowApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(FollowApi instance) {
    this.followApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(RecommendWatchlistApi instance) {
    this.recommendWatchlistApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(RecommendSearchApi instance) {
    this.recommendSearchApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserRepository instance) {
    this.userRepositoryInjector.injectMembers(instance);
  }

  /**
   * MovieHallRemote and MovieHallRemoteImpl each have their own injector, chosen by the argument's
   * declared type at compile time.
   */
  @Override
  public void inject(MovieHallRemote instance) {
    this.movieHallRemoteInjector.injectMembers(instance);
  }

  @Override
  public void inject(VideoPlayRepository instance) {
    this.videoPlayRepositoryInjector.injectMembers(instance);
  }

  @Override
  public void inject(WatchlistRemote instance) {
    this.watchlistRemoteInjector.injectMembers(instance);
  }

  @Override
  public void inject(WatchListV2Remote instance) {
    this.watchListV2RemoteInjector.injectMembers(instance);
  }

  @Override
  public void inject(WatchlistRequest instance) {
    this.watchlistRequestInjector.injectMembers(instance);
  }

  @Override
  public void inject(FavouriteRequest instance) {
    this.favouriteRequestInjector.injectMembers(instance);
  }

  /**
   * The injector stored for WatchlistDetailRequest is the shared ApiRequestHolderInjector created
   * in initialize.
   */
  @Override
  public void inject(WatchlistDetailRequest instance) {
    this.watchlistDetailRequestInjector.injectMembers(instance);
  }

  @Override
  public void inject(MovieCommentRequest instance) {
    this.movieCommentRequestInjector.injectMembers(instance);
  }

  @Override
  public void inject(UpRemoteImpl instance) {
    this.upRemoteImplInjector.injectMembers(instance);
  }

  @Override
  public void inject(WatchlistCommentRemote instance) {
    this.watchlistCommentRemoteInjector.injectMembers(instance);
  }

  @Override
  public void inject(SearchRemoteImpl instance) {
    this.searchRemoteImplInjector.injectMembers(instance);
  }

  @Override
  public void inject(FavouriteRemoteImpl instance) {
    this.favouriteRemoteImplInjector.injectMembers(instance);
  }

  @Override
  public void inject(HistoryRequest instance) {
    this.historyRequestInjector.injectMembers(instance);
  }

  /**
   * This is the only inject call whose injector holds no request creator, just the prefs provider.
   */
  @Override
  public void inject(PlayerPreferences instance) {
    this.playerPreferencesInjector.injectMembers(instance);
  }

  @Override
  public void inject(NoticeApi instance) {
    this.noticeApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(DramaDetailApiImpl instance) {
    this.dramaDetailApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(PlaceholderApi instance) {
    this.placeholderApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(UserAssetApi instance) {
    this.userAssetApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(LongTagRepository instance) {
    this.longTagRepositoryInjector.injectMembers(instance);
  }

  @Override
  public void inject(MemberGrowthRequest instance) {
    this.memberGrowthRequestInjector.injectMembers(instance);
  }

  @Override
  public void inject(MovieHallRemoteImpl instance) {
    this.movieHallRemoteImplInjector.injectMembers(instance);
  }

  @Override
  public void inject(MovieHallHistoryApi instance) {
    this.movieHallHistoryApiInjector.injectMembers(instance);
  }

  @Override
  public void inject(StarRemoteImpl instance) {
    this.starRemoteImplInjector.injectMembers(instance);
  }

  /**
   * Adapts the PrefsComponent dependency to a Provider, so injectors take preferences like any
   * other binding. It holds the component, not the preferences object.
   */
  private static class PrefsProvider implements Provider<PrefsWrapper> {
    private final PrefsComponent prefsComponent;

    PrefsProvider(PrefsComponent prefsComponent) {
      this.prefsComponent = prefsComponent;
    }

    @Override
    public PrefsWrapper get() {
      // Calls getGlobalPrefs on every get and throws NullPointerException with this message if
      // that returns null, so injectors never receive a null PrefsWrapper.
      return Preconditions.checkNotNull(this.prefsComponent.getGlobalPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects modules for build. Every setter rejects null immediately with NullPointerException
   * and returns this builder for chaining.
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private DatabaseModule databaseModule;
    private FileCacheModule fileCacheModule;
    private ServiceModule serviceModule;
    private PrefsComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced with fresh instances. For example, a build with only
     * setAppComponent called creates a new DatabaseModule, ServiceModule, FileCacheModule and
     * NetworkModule.
     */
    public BllComponent build() {
      if (this.databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (this.serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (this.fileCacheModule == null) {
        this.fileCacheModule = new FileCacheModule();
      }

      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // PrefsComponent has no default: build throws IllegalStateException naming PrefsComponent
      // when setAppComponent was never called.
      if (this.appComponent == null) {
        throw new IllegalStateException(PrefsComponent.class.getCanonicalName() + " must be set");
      } else {
        return new DaggerBllComponent(this);
      }
    }

    /**
     * Replaces the default NetworkModule that build would otherwise create.
     */
    public DaggerBllComponent.Builder setNetworkModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    public DaggerBllComponent.Builder setDatabaseModule(DatabaseModule module) {
      this.databaseModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The given FileCacheModule is passed to FileCacheFactory in initialize instead of a default
     * one.
     */
    public DaggerBllComponent.Builder setFileCacheModule(FileCacheModule module) {
      this.fileCacheModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Deprecated
    public DaggerBllComponent.Builder setLegacyModule(LegacyModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public DaggerBllComponent.Builder setServiceModule(ServiceModule module) {
      this.serviceModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Required before build; the component stored here backs PrefsProvider.
     */
    public DaggerBllComponent.Builder setAppComponent(PrefsComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
