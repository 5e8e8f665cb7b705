/*
 * Builds the account page: a guest or logged-in header, a VIP level card with growth progress, a
 * row of daily sign-in tiles, and shortcut tiles that open other screens. The fragment is the view
 * side of an injected AccountPresenter. refreshData picks the user or guest header and asks the
 * presenter for sign-in data, and the presenter answers through showSignIn, showSetSignIn,
 * showVipLevel and onAccountLoaded. onCreateView looks up the views once, wires click, focus and
 * key listeners, and subscribes to two RxBus event types that stay registered until onDestroy.
 * Each time the page becomes visible it reloads data and replays a staggered fade-in.
 */
package com.dalsaria.cinema.ui.account;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PaySuccessEvent;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SetSignInEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SignInEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.accountmanage.AccountManageActivity;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.SignInAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.callback.SignInDialogCallback;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog.FullSignDialog;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog.SignInDialog;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog.UpgradeLevelDialog;
import com.dalsaria.cinema.ui.membergrowth.MemberGrowthActivity;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The fragment is itself the click, focus and key listener for every wired view, so onClick,
 * onFocusChange and onKey each branch on the view id.
 */
public class AccountFragment extends BaseFragment
		implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,AccountContract.View,SignInAdapter.SignInCallback,SignInDialogCallback{

	/**
	 * Request code for the history screen opened from the history tile; onActivityResult matches
	 * on it before it forwards the returned point id.
	 */
	public static final int REQUEST_HISTORY = 110;
	/**
	 * Duration in milliseconds of each tile's entrance animation; the per-tile start delays are
	 * added on top of it.
	 */
	private static final int ANIM_DURATION = 300;
	/**
	 * Tag used both for android Log output and for Logger calls in the message handler and
	 * updateUserUi.
	 */
	static final String TAG = "AccountFragment";

	/**
	 * Set in onCreate by buildComponent().inject(this). Every data load and sign-in request goes
	 * through it, so it must be set before any view callback runs.
	 */
	@Inject
	AccountPresenter accountPresenter;

	/**
	 * Gives the account-manage tile initial focus when the views already exist, and does nothing
	 * while they are still null.
	 */
	@Override
	public void onLazyInit() {
		if (viewAccountManage != null) {
			viewAccountManage.requestFocus();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before attachView, because attachView is called on the injected
		// field.
		buildComponent().inject(this);
		// Attaching in onCreate, before the view exists, means presenter replies can only update
		// views after onCreateView has assigned the fields.
		accountPresenter.attachView(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_account, container, false);
		trackView(view);
		// initViews must run before setListeners, since setListeners dereferences the view fields
		// that initViews assigns.
		initViews(view);
		setListeners();
		return view;
	}

	@Override
	public void onFirstUserVisible() {
		// The first-visible and later-visible callbacks do the same refresh and animation, so data
		// is reloaded on every return to this page.
		super.onFirstUserVisible();
		refreshData();
		startEntranceAnimation();
	}

	@Override
	public void onUserVisible() {
		super.onUserVisible();
		refreshData();
		startEntranceAnimation();
	}


	/**
	 * Fills the header for the signed-out state. It hides the asset tile, the ivWechat badge and
	 * the VIP growth block, then restores the default card image.
	 */
	private void updateGuestUi() {
		// Returns early when the fragment is detached, because getString and getResources below
		// need an attached context.
		if (!isAdded()) {
			return;
		}
		GuestInfo guestInfo = UserHelper.getGuestInfo();
		// A null guestInfo falls back to the not_login and not_login_info resource strings for the
		// name and message lines.
		tvUserName.setText(guestInfo!=null?guestInfo.getNickname():getString(R.string.not_login));
		tvVipDate.setText(guestInfo!=null?guestInfo.getMessage():getString(R.string.not_login_info));
		tvManageAccount.setText(getString(R.string.login_now));

		tvBuyVip.setText(getString(R.string.activity_play_detail_title_open_member_btn));
		// Resets the typeface that updateUserUi sets on this view, so the guest text uses the
		// default font.
		tvVipDate.setTypeface(null);
		ivPersonalImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_a));
		shadowMyAsset.setVisibility(View.GONE);
		ivWechat.setVisibility(View.GONE);
		llVipLeft.setVisibility(View.GONE);
		// Clears any level badge left over from an earlier showVipLevel call.
		ivVipLevel.setImageBitmap(null);
		// Sets the buy-VIP shadow back to 240 wide; showVipLevel narrows it to 184 when the growth
		// block beside it is visible.
		shadowBuyVip.setGonWidth(240);
		// The card image URL is cached in preferences under KEY_USER_LEVEL. A missing key and an
		// empty value both fall through to the bundled v0 card.
		if (SpUtil.contains(SpUtil.SpKey.KEY_USER_LEVEL) && !FormatUtil.isEmpty(SpUtil.getString(SpUtil.SpKey.KEY_USER_LEVEL, ""))) {
			// The requested size is ivBuyVip's current size, cut to 80% on low-memory devices: a
			// 400 by 200 view asks for 320 by 160. getWidth and getHeight are 0 before the first
			// layout pass.
			Monet.getLoader().load(new ImageRequestBuilder(getContext())
					.setPlaceholderResId(R.color.alpha_20_white)
					.setErrorResId(R.mipmap.img_my_card_v0)
					.setPlaceholderResId(R.color.alpha_60_white)
					.setUrl(SpUtil.getString(SpUtil.SpKey.KEY_USER_LEVEL, ""))
					.setSize((int) (ivBuyVip.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (ivBuyVip.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
					.setTarget(ivBuyVip));
		} else {
			Monet.getLoader().load(new ImageRequestBuilder(getContext())
					.setResourceId(R.mipmap.img_my_card_v0)
					.setTarget(ivBuyVip));
		}

	}

	/**
	 * Chooses which header to draw from the login state and then always requests sign-in data, so
	 * guests also get the sign-in row.
	 */
	final void refreshData() {
		// For a logged-in user, updateUserUi also calls loadVipLevel, whose answer arrives later
		// in showVipLevel.
		if (UserHelper.isLogin()) {
			updateUserUi();
		}else {
			updateGuestUi();
		}
		// The presenter replies through showSignIn with the list for the sign-in row.
		accountPresenter.signIn();
	}

	/**
	 * Each tile fades from alpha 0 to 1 while it slides up from 60 pixels below its resting
	 * position.
	 */
	private void startEntranceAnimation() {

		// All seven animators share these two holders; each ObjectAnimator applies them to its own
		// target view.
		PropertyValuesHolder transYPVH = PropertyValuesHolder.ofFloat("translationY", 60f, 0f);
		PropertyValuesHolder alphaPVH = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

		ObjectAnimator manageAnim = ObjectAnimator.ofPropertyValuesHolder(rlManage, transYPVH, alphaPVH);
		ObjectAnimator vipAnim = ObjectAnimator.ofPropertyValuesHolder(rlVip, transYPVH, alphaPVH);
		ObjectAnimator ifhAnim = ObjectAnimator.ofPropertyValuesHolder(rlWatchList, transYPVH, alphaPVH);
		ObjectAnimator signAnim = ObjectAnimator.ofPropertyValuesHolder(rlSign, transYPVH, alphaPVH);
		ObjectAnimator historyAnim = ObjectAnimator.ofPropertyValuesHolder(rlHistory, transYPVH, alphaPVH);
		ObjectAnimator settingAnim = ObjectAnimator.ofPropertyValuesHolder(rlSetting, transYPVH, alphaPVH);
		ObjectAnimator helpAnim = ObjectAnimator.ofPropertyValuesHolder(rlHelpCenter, transYPVH, alphaPVH);

		// Alpha is zeroed before the start so that delayed tiles stay hidden until their animation
		// begins, instead of showing at full opacity first.
		rlManage.setAlpha(0);
		rlVip.setAlpha(0);
		rlWatchList.setAlpha(0);
		rlSign.setAlpha(0);
		rlHistory.setAlpha(0);
		rlSetting.setAlpha(0);
		rlHelpCenter.setAlpha(0);

		// The delays stagger the tiles: manage and history start at 100 ms, VIP and watch list at
		// 250, sign at 400, setting at 600 and help at 700. With the 300 ms duration the help tile
		// finishes at 1000 ms.
		manageAnim.setStartDelay(100);
		vipAnim.setStartDelay(250);
		historyAnim.setStartDelay(100);
		ifhAnim.setStartDelay(250);
		signAnim.setStartDelay(400);
		settingAnim.setStartDelay(600);
		helpAnim.setStartDelay(700);


		AnimatorSet animatorSet = new AnimatorSet();
		// Setting the duration on the set overrides each child's duration, while each child keeps
		// its own start delay.
		animatorSet.setDuration(ANIM_DURATION);
		animatorSet.playTogether(manageAnim, vipAnim, ifhAnim, signAnim, historyAnim, settingAnim, helpAnim);
		animatorSet.start();
	}

	/**
	 * Assigns every view field once from the inflated layout. All later update methods reuse these
	 * fields and assume this method has already run.
	 */
	private void initViews(View view) {
		ivPersonalImage = view.findViewById(R.id.account_iv_personal_image);
		ivWechat = view.findViewById(R.id.account_iv_wechat);
		ivBuyVip = view.findViewById(R.id.account_iv_buy_vip);
		ivWatchList = view.findViewById(R.id.account_iv_watch_list);
		tvUserName = view.findViewById(R.id.account_tv_user_name);
		tvVipDate = view.findViewById(R.id.account_tv_vip_date);
		tvManageAccount = view.findViewById(R.id.account_tv_manage_account);
		tvMyAsset = view.findViewById(R.id.account_tv_my_asset);
		tvHistory = view.findViewById(R.id.account_tv_history);
		tvSetting = view.findViewById(R.id.account_tv_setting);
		tvHelpCenter = view.findViewById(R.id.account_tv_help_center);
		rlHistory = view.findViewById(R.id.account_rl_history);
		rlSetting = view.findViewById(R.id.account_rl_setting);
		rlHelpCenter = view.findViewById(R.id.account_rl_help_center);
		rlManage = view.findViewById(R.id.account_rl_manage);
		ivHistory = view.findViewById(R.id.account_iv_history);
		ivSetting = view.findViewById(R.id.account_iv_setting);
		ivHelpCenter = view.findViewById(R.id.account_iv_help_center);
		rlVip = view.findViewById(R.id.account_rl_vip);
		rlWatchList = view.findViewById(R.id.account_rl_watch_list);
		shadowManageAccount = view.findViewById(R.id.account_shadow_manage_account);
		shadowMyAsset = view.findViewById(R.id.account_shadow_my_asset);
		viewAccountManage = view.findViewById(R.id.account_view_account_manage);
		viewMyAsset = view.findViewById(R.id.account_view_my_asset);
		viewBuyVip = view.findViewById(R.id.account_view_buy_vip);
		viewVipRight = view.findViewById(R.id.account_view_vip_right);
		ivVipLevel = view.findViewById(R.id.account_iv_vip_level);
		tvTodayGrowth = view.findViewById(R.id.account_tv_today_growth);
		tvGrowthValue = view.findViewById(R.id.account_tv_growth_value);
		llVipLeft = view.findViewById(R.id.account_ll_vip_left);
		growthProgressBar = view.findViewById(R.id.account_pb_growth);
		shadowBuyVip = view.findViewById(R.id.account_shadow_buy_vip);
		shadowVipRight = view.findViewById(R.id.account_shadow_vip_right);
		tvBuyVip = view.findViewById(R.id.account_tv_buy_vip);
		tvVipRight = view.findViewById(R.id.account_tv_vip_right);
		tvWatchList = view.findViewById(R.id.account_tv_watch_list);
		signRecyclerView = view.findViewById(R.id.account_sign_rv);
		rlSign = view.findViewById(R.id.account_rl_sign);

		shadowManageAccount.setRect(true);
		shadowMyAsset.setRect(true);
		shadowBuyVip.setRect(true);
		shadowVipRight.setRect(true);
		// Pressing up from the two VIP tiles moves focus to the view with id main_home_tab_rv.
		viewBuyVip.setNextFocusUpId(R.id.main_home_tab_rv);
		viewVipRight.setNextFocusUpId(R.id.main_home_tab_rv);

		initSignRecycler();
		bindStatistics();
	}

	/**
	 * Kept so that an open plain sign-in dialog can be dismissed before a new one is shown.
	 */
	private SignInDialog signDialog;
	private DBHorizontalRecyclerView signRecyclerView;
	private SignInAdapter signInAdapter;
	/**
	 * Holds the FullSignDialog shown when a sign-in grants a reward, and is replaced the same way
	 * as signDialog.
	 */
	private FullSignDialog signInDialog;
	/**
	 * The latest set-sign-in result. showRewardDialog, showSignDialog and onDialogDismiss all read
	 * it, so showSetSignIn must assign it before any of them runs.
	 */
	private WatchListV2SetSignInEntity signInData;
	/**
	 * Adapter position of the tile last clicked for sign-in, where -1 means none is pending.
	 * onClick sets it and showSetSignIn resets it after marking the tile.
	 */
	private int signInIndex = -1;
	/**
	 * Wraps SignInAdapter in a SeizeRecyclerAdapter and passes this fragment as its callback and
	 * this::onClick as its click handler. onClick's sign_in_view_focus case then reads the tile
	 * position from the view tag.
	 */
	private void initSignRecycler() {
		this.signInAdapter = new SignInAdapter(this.signRecyclerView,this,this::onClick);
		com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
		adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{this.signInAdapter});
		// The 11 is a design-unit gap that AutoLayoutHelper scales before it is used as horizontal
		// item spacing.
		this.signRecyclerView.setHorizontalSpacing(AutoLayoutHelper.getInstance().scale(11));
		this.signRecyclerView.setAdapter(adapter);
	}


	/**
	 * When the user pages back to this page, focus lands on the buy-VIP tile; paging forward lands
	 * on the watch-list tile.
	 */
	@Override
	public void onPreviousPage() {
		if (viewBuyVip != null) {
			viewBuyVip.requestFocus();
		}
	}

	@Override
	public void onNextPage() {
		if (rlWatchList != null) {
			rlWatchList.requestFocus();
		}
	}

	/**
	 * Attaches StatiticsRelHelper click statistics to the history and watch-list tiles under this
	 * fragment's name, separate from the listeners that setListeners wires.
	 */
	private void bindStatistics() {
		StatiticsRelHelper.bindClick(rlHistory, "AccountFragment", "view_history_page");
		StatiticsRelHelper.bindClick(rlWatchList, "AccountFragment", "receive_history_page");
	}

	/**
	 * Only the account-manage and asset tiles get the key listener, which matches the two ids that
	 * onKey checks.
	 */
	private void setListeners() {
		viewAccountManage.setOnClickListener(this);
		viewMyAsset.setOnClickListener(this);
		viewBuyVip.setOnClickListener(this);
		viewVipRight.setOnClickListener(this);
		rlHistory.setOnClickListener(this);
		rlSetting.setOnClickListener(this);
		rlHelpCenter.setOnClickListener(this);
		rlWatchList.setOnClickListener(this);

		viewAccountManage.setOnFocusChangeListener(this);
		viewMyAsset.setOnFocusChangeListener(this);
		viewBuyVip.setOnFocusChangeListener(this);
		viewVipRight.setOnFocusChangeListener(this);
		rlHistory.setOnFocusChangeListener(this);
		rlSetting.setOnFocusChangeListener(this);
		rlHelpCenter.setOnFocusChangeListener(this);
		rlWatchList.setOnFocusChangeListener(this);

		viewAccountManage.setOnKeyListener(this);
		viewMyAsset.setOnKeyListener(this);


		// When the view is recreated, the old subscriber is unregistered before a new one is
		// registered, so the same event never reaches two handlers.
		if (paySuccessSubscription != null) {
			RxBus.getInstance().unregister(PaySuccessEvent.class, paySuccessSubscription);
		}
		// A payment success reloads the VIP level. Events are observed on the main thread because
		// the resulting showVipLevel touches views.
		paySuccessSubscription = RxBus.getInstance().register(PaySuccessEvent.class);
		paySuccessSubscription.toObservable()
				.subscribeOn(SchedulerConfig.io())
				.observeOn(SchedulerConfig.mainThread())
				.subscribe(paySuccessSubscription.new EventSubscriber<PaySuccessEvent>() {

					@Override
					public void onNextCompat(PaySuccessEvent paySuccessEvent) {
						accountPresenter.loadVipLevel();
					}
				});
		// Same re-registration pattern as above, applied to incoming HuluMessageData messages.
		if (huluMessageSubscription != null) {
			RxBus.getInstance().unregister(HuluMessageData.class, huluMessageSubscription);
		}
		huluMessageSubscription = RxBus.getInstance().register(HuluMessageData.class);
		huluMessageSubscription.toObservable()
				.subscribeOn(SchedulerConfig.io())
				.observeOn(SchedulerConfig.mainThread())
				.subscribe(huluMessageSubscription.new EventSubscriber<HuluMessageData>() {
					@Override
					public void onNextCompat(HuluMessageData data) {
						// Both the action and the type arrive encrypted and are decrypted with
						// DesCipher before they are compared.
						if (data != null) {
							try {
								String action = DesCipher.getInstance().decrypt(data.getAction());
								String command = DesCipher.getInstance().decrypt(data.getType());
								Logger.log(TAG, "onClientMessageReceive() called getLoader: action = [" + action + "]," + "command = " + command);
								// Only the one command and action pair tested here triggers a
								// refresh; any other message is logged and dropped.
								if (FormatUtil.isEqual("wechat_login", command) && FormatUtil.isEqual("update", action)) {
									// Messages are dropped while the fragment is hidden.
									// onUserVisible refreshes anyway when it is shown again.
									if (isVisibleToUser()) {
										// The refresh is posted through viewAccountManage, so it
										// runs on the UI thread 2000 ms later.
										viewAccountManage.postDelayed(new Runnable() {
											@Override
											public void run() {
												refreshData();
											}
										}, 2000);
									}
								}
							} catch (Exception e) {
								// Decrypt or comparison failures are printed and swallowed inside
								// onNextCompat, so one bad message does not end the subscription.
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * View fields assigned in initViews; they are null until onCreateView has run.
	 */
	private ShadowLayout shadowManageAccount, shadowMyAsset, shadowBuyVip, shadowVipRight;
	private DBImageView ivPersonalImage, ivWechat, ivBuyVip, ivWatchList, ivHistory, ivSetting, ivHelpCenter, ivVipLevel;
	private DBTextView tvUserName, tvVipDate, tvManageAccount, tvMyAsset, tvHistory, tvSetting, tvHelpCenter, tvTodayGrowth, tvGrowthValue, tvBuyVip, tvVipRight, tvWatchList;
	private DBRelativeLayout rlHistory, rlSetting, rlHelpCenter, rlWatchList, rlManage, rlVip,rlSign;
	private DBLinearLayout llVipLeft;
	/**
	 * Package-private, unlike its siblings. onLazyInit, onFocusChange and the delayed message
	 * refresh read it outside initViews.
	 */
	DBView viewAccountManage;
	private DBView viewMyAsset, viewBuyVip, viewVipRight;
	private DBProgressBar growthProgressBar;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearListeners();
	}

	/**
	 * Removes the click listener, focus and animation of the watch-list and history tiles and
	 * nulls both fields. The null checks make a repeated call do nothing.
	 */
	private void clearListeners() {
		if (rlWatchList != null) {
			rlWatchList.setOnClickListener(null);
			rlWatchList.clearFocus();
			rlWatchList.clearAnimation();
			rlWatchList = null;
		}
		if (rlHistory != null) {
			rlHistory.setOnClickListener(null);
			rlHistory.clearFocus();
			rlHistory.clearAnimation();
			rlHistory = null;
		}
	}

	/**
	 * Releases both bus subscribers that setListeners registered.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (huluMessageSubscription != null) {
			RxBus.getInstance().unregister(HuluMessageData.class, huluMessageSubscription);
		}
		RxBus.getInstance().unregister(PaySuccessEvent.class, paySuccessSubscription);
	}

	/**
	 * Only a successful return from the history screen is handled: its tv_point_id extra,
	 * defaulting to 0, is posted as a CountFlagEvent. Every result is also logged and passed to
	 * super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_HISTORY && resultCode == Activity.RESULT_OK) {
			int point_id = data.getIntExtra("tv_point_id", 0);
			RxEventPoster.getInstance().post(new CountFlagEvent(point_id));
		}
		Log.d(TAG, "onActivityResult:" + data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Dispatches on the view id. The account-manage, watch-list and sign-in branches send guests
	 * to LoginActivity instead of their target.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.account_view_account_manage: {
				if (!UserHelper.isLogin()) {
					LoginActivity.start(getContext());
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_login");
				} else {
					// trackEvent sends its own analytics event and a StatReporter report, in
					// addition to the direct event sent below.
					trackEvent(event.MANAGE);
					startActivity(new Intent(getContext(), AccountManageActivity.class));
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_account");
				}
				break;
			}
			case R.id.account_view_my_asset: {
				// Opens the container route with type=1 through RapidRouter rather than through an
				// explicit Intent.
				com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri("container://divide?type=1").go();//调起我的资产
				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_assets");
				break;
			}
			case R.id.account_view_buy_vip: {

				com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri("vip://vippay").go();
				StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "3", "", "");
				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_vip");
				// Sets the shared static needRefresh flag, which startCountdown checks before it
				// schedules account reloads.
				AccountFragment.needRefresh = true;
				break;
			}

			case R.id.account_view_vip_right: {
				startActivity(new Intent(getContext(), MemberGrowthActivity.class));
				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_vip_privileges");
				break;
			}

			case R.id.account_rl_watch_list: {
				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_watch_list");
				if (!UserHelper.isLogin()) {
					LoginActivity.start(getContext());
				} else {
					trackEvent(event.MY_LIST);
					MyWatchListActivity.start(getContext(), 1);
				}
				break;

			}

			case R.id.account_rl_history: {
				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_history");
				trackEvent(event.FOLLOW_UP);
                // The history screen is a DivideContainerActivity with type 3. It is started for a
                // result so that onActivityResult receives the point id.
                Intent intent = new Intent(getContext(), DivideContainerActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, REQUEST_HISTORY);
				break;

			}
			case R.id.account_rl_setting: {
				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_setting");
				trackEvent(event.SETTING);
				startActivity(new Intent(getContext(), SettingActivity.class));
				break;
			}
			case R.id.account_rl_help_center: {

				MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_help");
				trackEvent(event.HELP_CENTER);
				// The help URL comes from preferences; when the key is absent, HtmlActivity
				// receives an empty string.
				HtmlActivity.start(getContext(), SpUtil.getString(SpUtil.SpKey.KEY_HELP_CENTER, ""));
				break;
			}
			case R.id.sign_in_view_focus:
				if(!UserHelper.isLogin()){
					LoginActivity.start(getContext());
				}else{
					// The tile position comes from its tag, which must be an Integer. It stays in
					// signInIndex until showSetSignIn marks that entry.
					signInIndex = (Integer) v.getTag();
					// markCurrentSignIn and showSetSignIn both assign status 3 to the day already
					// handled, so clicking it again only shows a toast and sends no request.
					if(signInAdapter.getList().get(signInIndex).getStatus() == 3){
						((BaseActivity)getActivity()).showToast2("今日已签到 ，明天再来看看吧");
					}else{
						this.accountPresenter.setSignIn();
					}
					// The event name carries the 1-based day: position 0 gives the suffix 1.
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_discovery_check_in_day" + (signInIndex + 1));
				}
				break;
		}
	}

	/**
	 * Runs on both focus gain and loss for all eight wired tiles. The four top tiles grow by a
	 * fixed 12 scaled pixels and the rest by a factor of 1.1, then each case bolds its label and
	 * swaps its icon, colour or shadow to match hasFocus.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == viewAccountManage.getId() || v.getId() == viewMyAsset.getId() || v.getId() == viewBuyVip.getId() || v.getId() == viewVipRight.getId()) {
			AnimationUtil.scalePixelsByFlag(v, AutoLayoutHelper.getInstance().scale(12), hasFocus);
		} else {
			AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
		}
		switch (v.getId()) {
			case R.id.account_view_account_manage: {
				// Unlike the other tiles, this one sends a select event on focus loss as well, and
				// picks the event name from the login state.
				if (!UserHelper.isLogin())
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_login");
				else
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_account");
				tvManageAccount.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				shadowManageAccount.showShadow(hasFocus);
				break;
			}
			case R.id.account_view_my_asset: {
				tvMyAsset.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				shadowMyAsset.showShadow(hasFocus);
				if (hasFocus) {
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_assets");
				}
			}
			break;
			case R.id.account_view_buy_vip: {
				tvBuyVip.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				tvBuyVip.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorWhite : R.color.color_333333));
				shadowBuyVip.showShadow(hasFocus);
				if (hasFocus)
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_vip");
				break;
			}
			case R.id.account_view_vip_right: {
				tvVipRight.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				tvVipRight.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorWhite : R.color.color_333333));
				shadowVipRight.showShadow(hasFocus);
				if (hasFocus)
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_vip_privileges");
			}
			break;

			case R.id.account_rl_history: {
				if (hasFocus)
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_history");
				ivHistory.setImageResource(hasFocus ? R.mipmap.icon_my_history_foc : R.mipmap.icon_my_history_nor);
				tvHistory.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				tvHistory.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorWhite : R.color.alpha_60_white));
				break;
			}
			case R.id.account_rl_watch_list: {
				if (hasFocus)
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_watch_list");
				ivWatchList.setImageResource(hasFocus ? R.mipmap.icon_my_like_foc : R.mipmap.icon_my_like_nor);
				tvWatchList.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				tvWatchList.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorWhite : R.color.alpha_60_white));
				break;
			}
			case R.id.account_rl_setting: {
				if (hasFocus) {
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_setting");
				}
				ivSetting.setImageResource(hasFocus ? R.mipmap.icon_my_set_foc : R.mipmap.icon_my_set_nor);
				tvSetting.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				tvSetting.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorWhite : R.color.alpha_60_white));
				break;
			}
			case R.id.account_rl_help_center: {
				if (hasFocus) {
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_help");
				}
				ivHelpCenter.setImageResource(hasFocus ? R.mipmap.icon_my_help_foc : R.mipmap.icon_my_help_nor);
				tvHelpCenter.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
				tvHelpCenter.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.colorWhite : R.color.alpha_60_white));
				break;
			}
		}
	}

	private RxEventSubscriber<HuluMessageData> huluMessageSubscription;
	RxEventSubscriber<PaySuccessEvent> paySuccessSubscription;


	/**
	 * Fills the header from UserHelper.getUser() and then calls loadVipLevel so that showVipLevel
	 * completes the VIP block. Any exception, for example a null user, is logged and leaves the
	 * remaining header fields as they were.
	 */
	@SuppressLint("SetTextI18n")
	private void updateUserUi() {
		try {
			User user = UserHelper.getUser();
			tvManageAccount.setText(getResources().getString(R.string.manage_account));
			shadowMyAsset.setVisibility(View.VISIBLE);
			// A non-empty avatar URL loads as an oval, with icon_user_b as placeholder and error
			// image; an empty URL shows icon_user_b directly.
			if (!FormatUtil.isEmpty(user.getAvatarUrl())) {
				Monet.getLoader().load(new ImageRequestBuilder(getContext())
						.setPlaceholderResId(R.mipmap.icon_user_b)
						.setErrorResId(R.mipmap.icon_user_b)
						.setUrl(user.getAvatarUrl())
						.setShapeMode(ShapeMode.OVAL)
						.setTarget(ivPersonalImage));
			} else {
				Monet.getLoader().load(new ImageRequestBuilder(getContext())
						.setResourceId(R.mipmap.icon_user_b)
						.setTarget(ivPersonalImage));
			}
			// ivWechat is shown only when the user's union id is non-empty.
			if (FormatUtil.isEmpty(UserHelper.getUser().getUnionId())) {
				ivWechat.setVisibility(View.GONE);
			} else {
				ivWechat.setVisibility(View.VISIBLE);
			}
			tvUserName.setText(user.getNickName());
			tvVipDate.setText(UserHelper.getUser().getVip_time());


			// updateGuestUi resets this typeface to the default when the user logs out.
			tvVipDate.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
			accountPresenter.loadVipLevel();
		} catch (Exception e) {
			Logger.error(TAG, e);
		}


	}


	/**
	 * Adds nothing to the base class; the data reload happens in the visibility callbacks instead.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The list is marked in place, handed to the adapter, and then every item is redrawn.
	 */
	@Override
	public void showSignIn(WatchListV2SignInResponse watchListV2SignInResponse) {
		signInAdapter.setList(markCurrentSignIn(watchListV2SignInResponse.getWatchListV2SignInEntities()));
		signInAdapter.notifyAllItemsChanged();
	}

	// 从后往前找：遇到状态 2 直接返回，遇到状态 1 则把它标记为 3
	private List<WatchListV2SignInEntity> markCurrentSignIn(List<WatchListV2SignInEntity> watchListV2SignInEntities){
		for(int i = watchListV2SignInEntities.size() - 1; i >= 0 ;i--){
			// Example: statuses 2, 2, 1, 0 scanned from the end skip the 0 at index 3, find 1 at
			// index 2 and change it to 3. With statuses 1, 2 the 2 at index 1 is found first, so
			// nothing changes. An empty list is returned as is.
			if(watchListV2SignInEntities.get(i).getStatus() == 2){
				return watchListV2SignInEntities;
			}else if(watchListV2SignInEntities.get(i).getStatus() == 1){
				watchListV2SignInEntities.get(i).setStatus(3);
			  return watchListV2SignInEntities;
			}
		}
		return watchListV2SignInEntities;
	}

	/**
	 * On success (is_success 1) it shows the reward dialog when is_reward is 1 and the plain
	 * dialog otherwise, then reloads the VIP level. On failure it shows sign_msg as a toast.
	 */
	@Override
	public void showSetSignIn(WatchListV2SetSignInResponse watchListV2SetSignInResponse) {
		this.signInData = watchListV2SetSignInResponse.getData();
		if(signInData.getIs_success() == 1){
			if(signInData.getIs_reward() == 1){
				showRewardDialog();
			}else{
				showSignDialog();
			}
			this.accountPresenter.loadVipLevel();
		}else{
			((BaseActivity)getActivity()).showToast2(signInData.getSign_msg());
		}
		// The clicked tile is marked 3 whether or not the request succeeded. The index is then
		// reset so that a later reply with no click changes nothing.
		if(signInIndex != -1){
			this.signInAdapter.getList().get(signInIndex).setStatus(3);
			this.signInIndex = -1;
		}

	}


	/**
	 * Any open reward dialog is dismissed and replaced, and the result data is passed to the new
	 * dialog after show().
	 */
	private void showRewardDialog(){
		if (signInDialog != null) {
			signInDialog.dismiss();
			signInDialog = null;
		}
		signInDialog = new FullSignDialog(getContext(), this);
		signInDialog.show();
		this.signInDialog.setSignInInfo(this.signInData);
	}

	private void showSignDialog(){
		if (signDialog != null) {
			signDialog.dismiss();
			signDialog = null;
		}
		signDialog = new SignInDialog(getContext(), this);
		signDialog.show();
		this.signDialog.setSignInInfo(this.signInData);
	}

	private UpgradeLevelDialog upgradeDialog;
	/**
	 * Called by a sign-in dialog when it closes. A non-zero upgrade_level in the last result opens
	 * the level-up dialog with that level, replacing any earlier one. It relies on showSetSignIn
	 * having set signInData.
	 */
	@Override
	public void onDialogDismiss() {
	  if(signInData.getUpgrade_level()!= 0){
		  if (upgradeDialog != null) {
			  upgradeDialog.dismiss();
			  upgradeDialog = null;
		  }
		  upgradeDialog = new UpgradeLevelDialog(getContext(),this.signInData.getUpgrade_level());
		  upgradeDialog.show();
	  }
	}

	/**
	 * Shows the growth block, narrows the buy-VIP shadow to 184 and sets the button text by VIP
	 * state. The badge comes from the stored user's vip_level: levels 1 to 4 use a normal or a
	 * faded icon depending on isVip, and any other level leaves the badge unchanged.
	 */
	@Override
	public void showVipLevel(VipLevelInfoEntity vipLevelInfoEntity) {
		llVipLeft.setVisibility(View.VISIBLE);
		shadowBuyVip.setGonWidth(184);

		if (UserHelper.isVip()) {
			tvBuyVip.setText(getString(R.string.rebuy_vip));
		} else {
			tvBuyVip.setText(getString(R.string.buy_vip));
		}
		switch (UserHelper.getUser().getVip_level()) {
			case 1:
				ivVipLevel.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v1 : R.mipmap.icon_v1_lose);
				break;

			case 2:
				ivVipLevel.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v2 : R.mipmap.icon_v2_lose);
				break;

			case 3:
				ivVipLevel.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v3 : R.mipmap.icon_v3_lose);
				break;

			case 4:
				ivVipLevel.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v4 : R.mipmap.icon_v4_lose);
				break;

		}
		// Posted so that the name's width is read after the new text has been laid out.
		tvUserName.post(this::updateVipLeftMargin);

		if (vipLevelInfoEntity == null) {
			return;
		}
		// needRefresh is static, so it is shared by every instance. It is set here and by the
		// buy-VIP click, cleared in onAccountLoaded, and read by startCountdown.
		needRefresh = true;
		// A level background URL takes priority. Without one, levels 1 to 4 use the bundled card
		// with matching text colours and progress drawable; any other level, or a null level_info,
		// leaves alpha_20_white as the image.
		if (vipLevelInfoEntity.getLevel_info() != null && !FormatUtil.isEmpty(vipLevelInfoEntity.getLevel_info().getBg())) {
			Monet.getLoader().load(new ImageRequestBuilder(getContext())
					.setPlaceholderResId(R.color.alpha_20_white)
					.setErrorResId(R.color.alpha_20_white)
					.setUrl(vipLevelInfoEntity.getLevel_info().getBg())
					.setSize((int) (ivBuyVip.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (ivBuyVip.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
					.setTarget(ivBuyVip));
		} else {
			int level = R.color.alpha_20_white;
			if (vipLevelInfoEntity.getLevel_info() != null) {
				switch (vipLevelInfoEntity.getLevel_info().getLevel()) {
					case 1:
						level = R.mipmap.img_my_card_v1;
						tvTodayGrowth.setTextColor(getContext().getResources().getColor(R.color.color_737782));
						tvGrowthValue.setTextColor(getContext().getResources().getColor(R.color.color_737782));
						growthProgressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.account_progressbar_v1));
						break;
					case 2:
						level = R.mipmap.img_my_card_v2;
						tvTodayGrowth.setTextColor(getContext().getResources().getColor(R.color.color_836445));
						tvGrowthValue.setTextColor(getContext().getResources().getColor(R.color.color_836445));
						growthProgressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.account_progressbar_v2));
						break;
					case 3:
						level = R.mipmap.img_my_card_v3;
						tvTodayGrowth.setTextColor(getContext().getResources().getColor(R.color.color_435C84));
						tvGrowthValue.setTextColor(getContext().getResources().getColor(R.color.color_435C84));
						growthProgressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.account_progressbar_v3));
						break;
					case 4:
						level = R.mipmap.img_my_card_v4;
						tvTodayGrowth.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
						tvGrowthValue.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
						growthProgressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.account_progressbar_v4));
						break;
				}
			}
			Monet.getLoader().load(new ImageRequestBuilder(getContext())
					.setPlaceholderResId(R.color.alpha_20_white)
					.setErrorResId(R.color.alpha_20_white)
					.setResourceId(level)
					.setTarget(ivBuyVip));
		}

		// Zero or positive growth is appended straight after today_grow_value. A negative value
		// uses the other string plus a space: -5 gives that text, a space, then -5.
		if (vipLevelInfoEntity.getToday_growth() >= 0) {
			tvTodayGrowth.setText(getString(R.string.today_grow_value) + vipLevelInfoEntity.getToday_growth());
		} else {
			tvTodayGrowth.setText(getString(R.string.todat_grow_value_another) + " " + vipLevelInfoEntity.getToday_growth());
		}

		// The text shows current/next until the current value passes the next threshold: 150 with
		// 300 shows 150/300, while 350 with 300 shows only 350. Progress is an integer percentage,
		// 150 * 100 / 300 = 50, and a threshold of zero or less skips the progress update.
		if (vipLevelInfoEntity.getNext_level_info() != null) {
			if (vipLevelInfoEntity.getCurrent_growth() > vipLevelInfoEntity.getNext_level_info().getGrowth()) {
				tvGrowthValue.setText(getString(R.string.growth_value) + " " + vipLevelInfoEntity.getCurrent_growth());
			} else {
				tvGrowthValue.setText(getString(R.string.growth_value) + " " + vipLevelInfoEntity.getCurrent_growth() + "/" + vipLevelInfoEntity.getNext_level_info().getGrowth());
			}
			if (vipLevelInfoEntity.getNext_level_info().getGrowth() > 0) {
				growthProgressBar.setProgress(vipLevelInfoEntity.getCurrent_growth() * 100 / vipLevelInfoEntity.getNext_level_info().getGrowth());
			}
		}

		tvTodayGrowth.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
		tvGrowthValue.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
	}

	/**
	 * Runs from the Runnable that showVipLevel posts. requestLayout makes the new margin take
	 * effect.
	 */
	private void updateVipLeftMargin() {
		// Places the level icon half the name's width plus 40 to the left, in design units like
		// the margin. A name 200 wide gives 200 / 2 + 40 = 140.
		ivVipLevel.setGonMarginLeft(tvUserName.getGonWidth() / 2 + 40);
		ivVipLevel.requestLayout();
	}

	/**
	 * Called after the presenter's loadAccount finishes. It redraws the user header, requests the
	 * VIP level and clears needRefresh, which stops the startCountdown chain at its next check.
	 */
	@Override
	public void onAccountLoaded() {
		updateUserUi();
		accountPresenter.loadVipLevel();
		needRefresh = false;
	}


	/**
	 * Errors are ignored, so the page keeps whatever it last showed.
	 */
	@Override
	public void showError(String errorMsg) {
	}

	/**
	 * Static, so all instances share one flag and it outlives any single fragment. The comment in
	 * showVipLevel lists where it is set and cleared.
	 */
	private static boolean needRefresh;
	/**
	 * Static budget of remaining timed account reloads, starting at 3 and decremented once per
	 * completed timer across all instances.
	 */
	private static int countdownCount = 3;

	/**
	 * While reloads remain and needRefresh is set, it starts a timer. On completion the timer
	 * decrements countdownCount, calls loadAccount(1) and re-enters this method, so the chain runs
	 * at most three times in total.
	 */
	private void startCountdown() {
		if (countdownCount > 0 && needRefresh) {
			Observable.timer(10000, TimeUnit.SECONDS)
					.observeOn(RxCompatTransformers.mainScheduler())
					.subscribe(new NextSubscriber<Long>() {
						@Override
						public void doNext(Long aLong) {
						}

						@Override
						public void doComplete() {
							--countdownCount;
							accountPresenter.loadAccount(1);
							startCountdown();
						}

						@Override
						public void onSubscribe(Disposable d) {
						}
					});
		}
	}

	/**
	 * Returning true consumes the key. Key-up events, other keys and other views return false, so
	 * normal focus handling runs for them.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
					(v.getId() == R.id.account_view_my_asset || v.getId() == R.id.account_view_account_manage)) {
				// 未登录时拦截账号管理上的左键，已登录时拦截我的资产上的左键
				if (!UserHelper.isLogin()) {
					return v.getId() == R.id.account_view_account_manage;
				}

				return v.getId() == R.id.account_view_my_asset;

			}
		}
		return false;
	}

	/**
	 * Tracking categories that trackEvent maps to analytics event names and StatReporter labels.
	 */
	private enum event {
		MANAGE, BUY_VIP, MY_LIST, FOLLOW_LIST, FOLLOW_UP, SETTING, HELP_CENTER
	}

	/**
	 * Sends one analytics event and one StatReporter user-center report per category. For BUY_VIP
	 * the report is renew_vip when ivWechat is visible and buy_vip otherwise.
	 */
	private void trackEvent(event event) {
		switch (event) {
			case MANAGE:
				MobclickAgent.onEvent(getContext(), "click_user_account_management");
				StatReporter.getInstance().reportUserCenter("account_management");
				break;
			case BUY_VIP:
				MobclickAgent.onEvent(getContext(), "click_user_buy_vip");
				if (ivWechat.getVisibility() == View.VISIBLE)
					StatReporter.getInstance().reportUserCenter("renew_vip");
				else
					StatReporter.getInstance().reportUserCenter("buy_vip");
				break;
			case MY_LIST:
				MobclickAgent.onEvent(getContext(), "click_user_my_reading_list");
				StatReporter.getInstance().reportUserCenter("my_reading_list");
				break;
			case FOLLOW_LIST:
				MobclickAgent.onEvent(getContext(), "click_user_concerned_list");
				StatReporter.getInstance().reportUserCenter("concerned_list");
				break;
			case FOLLOW_UP:
				MobclickAgent.onEvent(getContext(), "click_user_concerned_up");
				StatReporter.getInstance().reportUserCenter("concerned_up");
				break;
			case SETTING:
				MobclickAgent.onEvent(getContext(), "click_user_settings");
				StatReporter.getInstance().reportUserCenter("settings");
				break;
			case HELP_CENTER:
				MobclickAgent.onEvent(getContext(), "click_user_help");
				StatReporter.getInstance().reportUserCenter("help");
				break;
			default:
				break;
		}
	}
}
