/*
 * Runs a D-pad driven VIP purchase screen: it lists products, shows the selected product's price
 * and a payment QR code or pay-channel image, and shows a login QR code plus a protocol checkbox
 * when no user is logged in. Presenters load data and call back through the view methods. Each
 * first response builds a fresh product adapter and later ones merge into it. Decrypted RxBus
 * messages and pay callbacks trigger account refreshes, whose results pick between a
 * toast-and-finish and an upgrade dialog. Shared fields such as needRefresh, currentPosition,
 * lastPayType and adEntity carry state between these callbacks. Key listeners and a delayed
 * FocusHandler steer focus between the list, the side buttons and the checkbox.
 */
package com.dalsaria.cinema.ui.vippurchase.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.bll.rxevents.PaySuccessEvent;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseAdEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseAdVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.accountmanage.AccountManageActivity;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.common.view.ScanView;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.login.LoginContract;
import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.main.MainContract;
import com.dalsaria.cinema.ui.main.MainPresenter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog.UpgradeLevelDialog;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.VipOrderDetailDialog;
import com.dalsaria.cinema.ui.vippurchase.v2.adapter.NewVIPPurchaseAdapter;
import com.dalsaria.cinema.ui.vippurchase.v2.callback.VIPPurchaseCallback;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ActiveCodeDialog;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ExitVipDialog;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ServiceInfoDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.cinema.util.UserUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.gonzalez.view.GonCheckBox;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.unitpay.base.PayCallback;
import com.dalsaria.unitpay.base.entity.PayVipBean;
import com.dalsaria.unitpay.main.Init;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * Router entry point; the declared params arrive as intent extras that readIntentExtras reads,
 * together with an undeclared "phone" string extra.
 */
@RRUri(uri = "vip://vippay", params = {
        @RRParam(name = "source"),
        @RRParam(name = "tvId", type = Integer.class),
        @RRParam(name = "couponId", type = Integer.class)})
public class NewVIPPurchaseActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnKeyListener,
        LoginContract.View, MainContract.View,
        NewVIPPurchaseContract.View, VIPPurchaseCallback {

	private final static String TAG = "NewVIPPurchaseActivity";

	// Filled by getComponent().inject in onCreate, so none of these may be used before that call.
	@Inject NewVIPPurchasePresenter presenter;
	@Inject LoginPresenter loginPresenter;
	@Inject MainPresenter mainPresenter;

	private DBImageView bgImage;

	//个人信息
	private DBImageView personalBgImage;
	private DBImageView personalImage;
	private DBTextView userNameText;
	private DBTextView userDateText;
	private DBImageView wechatImage;

	//角标
	private DBImageView vipLevelImage;

	// 阴影
	private DBView     topBgView;
	private DBView     bottomBgView;
	private DBTextView loginScanMask;

	// 二维码
	private DBImageView                qrcodeImage;
	private DBTextView                 payPriceText;
	private DBTextView                 titleText;
	// Starts true and is replaced by UserHelper.isFamilyOwner() in refreshLoginUser; while false,
	// onProductFocused shows the already-bought text instead of any QR code.
	private boolean                    needBuyVip       = true;
	private CVerticalRecyclerView      recyclerView;
	private NewVIPPurchaseAdapter      productAdapter;
	private FocusHandler               focusHandler;
	// Index of the focused product, written by onPositionFocus and set to -1 by onFocusLost;
	// onProductClick and onListKey read it.
	private int                        currentPosition  = 0;
	private ExitVipDialog              exitVipDialog;
	private VipOrderDetailDialog       orderDialog;
	private ActiveCodeDialog           activeCodeDialog;
	private UpgradeLevelDialog         watchDialog;
	private ServiceInfoDialog          customerServiceDialog;
	//来源
	private String                     source;
	private int                        couponId;
	private int                        tvId;
	// Product type of the last payment started; showAccountInfo skips its toast when this is 2.
	private int                        lastPayType;
	private ScanView                   scanView;
	// Last ad response; its exit picture decides whether the back key opens the exit dialog.
	private VIPPurchaseAdEntity        adEntity;
	private RxEventSubscriber<HuluMessageData> huluSubscriber;
	// onResume reloads only while this is true and then clears it; clicking the personal area sets
	// it again so that returning from login or account screens reloads.
	boolean needRefresh = true;
	private String phone;

	private DBRelativeLayout protocolParent;
	private GonCheckBox      protocolCheck;
	private ShadowLayout     protocolTvShadow;
	private ShadowLayout     privacyTvShadow;
	// Base address for the service and privacy pages; the click handler appends an index query to
	// choose the page.
	public String            servicesUrl;
	//控件绑定
	private DBTextView orderText;
	private DBTextView activeCodeText;
	private DBTextView rebuyProtocolText;
	private DBTextView contactServiceText;
	private DBView     orderView;
	private DBView     activeCodeView;
	private DBView     rebuyProtocolView;
	private DBView     contactServiceView;
	private DBRelativeLayout qrcodeContainer;
	private DBLinearLayout   couponContainer;
	private DBTextView       couponPriceText;
	private DBTextView       couponTitleText;
	private DBTextView       couponDescText;
	private DBTextView       invalidCodeText;

	// Missing extras leave source and phone null and the ints at 0; a tvId of 0 selects the
	// general product list throughout the class.
	private void readIntentExtras() {
		if (getIntent() == null) {
			return;
		}
		source = getIntent().getStringExtra("source");
		couponId = getIntent().getIntExtra("couponId", 0);
		tvId = getIntent().getIntExtra("tvId", 0);
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection must precede attachView, and setContentView must precede initViews, since
		// every findViewById there returns the views listeners are later attached to.
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
		presenter.attachView(this);
		loginPresenter.attachView(this);
		setContentView(R.layout.activity_new_vippurchase);
		initViews();
		initListeners();
		initFocusHandler();
		readIntentExtras();

		// The "os" source reconnects the socket here and, in onResume, logs in with the phone
		// extra instead of loading products directly.
		if ("os".equals(source)) {
			resetCacheData();
		}

		// A positive tvId reports a member-open event carrying that id; otherwise a plain
		// purchase-open event is reported.
		if (tvId > 0) {
			StatReporter.getInstance().reportMemberOpen(source, "" + tvId);
		} else {
			StatReporter.getInstance().reportMemberPurchaseOpen(source);
		}
		// 订阅胡路消息
		huluSubscriber = RxBus.getInstance().register(HuluMessageData.class);
		// Work is subscribed on the io scheduler but observed on the main thread, because the
		// handlers below touch views and presenters.
		huluSubscriber.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread())
				.subscribe(huluSubscriber.new EventSubscriber<HuluMessageData>() {
					@Override
					public void onEvent(HuluMessageData message) {
						String action = "";
						String type;
						try {
							// Both fields arrive encrypted; if either decrypt throws, type becomes
							// empty and none of the branches below match.
							action = DesCipher.getInstance().decrypt(message.getAction());
							type = DesCipher.getInstance().decrypt(message.getType());
						} catch (Exception e) {
							e.printStackTrace();
							type = "";
						}
						// 第三方扫码，外部刷新登陆状态
						if ("wechat_login".equals(type) && "update".equals(action)) {
							if (needRefresh) {
								needRefresh = false;
							}
						}
						// 登录状态更新，刷新用户信息
						if ("wechat_login".equals(type) && "update".equals(action)) {
							UserUtil.sendUserRefreshBroadcast(NewVIPPurchaseActivity.this);
							presenter.checkLoginState();
						}
						// 支付成功，更新数据
						else if ("update".equals(action) && "pay_finish".equals(type)) {
							RxBus.getInstance().post(new PaySuccessEvent());
							//更新数据
							UserUtil.sendUserRefreshBroadcast(NewVIPPurchaseActivity.this);
							presenter.refreshAccountInfo(2);
						}
					}
				});
		// The subscription is already registered at this point, and onDestroy unregisters it even
		// when the activity finishes here.
		if (HotelChecker.isHotelChannel()) {
			finish();
			return;
		}


		showMessage2("");
	}

	@Override protected void onResume() {
		super.onResume();
		// Guards against reloading on every resume; only the first resume and resumes after
		// needRefresh was set again pass.
		if (!needRefresh) {
			return;
		}
		needRefresh = false;

		// Logged-in users get their profile and VIP level badge with the login hint hidden; guests
		// get the guest view, which also requests the login QR page.
		if (UserHelper.isLogin()) {
			refreshLoginUser();
			refreshVipLevel();
			hideLoginHint();
		} else {
			showNotLoggedIn();
			showLoginHint();
		}
		// Clearing the adapter makes the next showVipPurchase or showVipPurchaseAd build a new one
		// instead of appending to stale items.
		productAdapter = null;
		// Both tvId branches handle the "os" source the same way; they differ only in whether
		// products load by tv type (couponId plus tvId) or by coupon alone.
		if (tvId > 0) {
			if ("os".equals(source)) {
				mainPresenter.requestGuestInfo();
				loginPresenter.loginWithSmsCode(phone);
			} else {
				presenter.loadVipPurchaseInfoByType(couponId, tvId);
				presenter.loadVipPurchaseAd();
			}
		} else {
			if ("os".equals(source)) {
				mainPresenter.requestGuestInfo();
				loginPresenter.loginWithSmsCode(phone);
			} else {
				presenter.loadVipPurchaseInfo(couponId);
				presenter.loadVipPurchaseAd();
			}
		}
	}

	private void hideLoginHint() {
		loginScanMask.setVisibility(View.GONE);
		protocolParent.setVisibility(View.GONE);
	}

	private void showLoginHint() {
		loginScanMask.setVisibility(View.VISIBLE);
		protocolParent.setVisibility(View.VISIBLE);
	}

	private void resetCacheData() {
		WanSocketManager.getInstance().connect();
	}

	// The coupon block is hidden, and guest nickname and message are used when guest info exists,
	// falling back to the not-logged-in strings.
	private void showNotLoggedIn() {
		couponContainer.setVisibility(View.GONE);

		GuestInfo guestInfo = UserHelper.getGuestInfo();
		personalImage.setImageResource(R.mipmap.icon_user_a);
		vipLevelImage.setImageBitmap(null);
		userNameText.setText(guestInfo != null ? guestInfo.getNickname() : getString(R.string.not_login));
		userDateText.setText(guestInfo != null ? guestInfo.getMessage() : getString(R.string.login_info));
		wechatImage.setVisibility(View.GONE);

		/** 登录状态恢复默认 */
		personalBgImage.setImageResource(R.drawable.white_circle);
		userNameText.setTextColor(getResources().getColor(R.color.colorWhite));
		userDateText.setTextColor(getResources().getColor(R.color.colorWhite));

		// The presenter answers with showPurchaseWebPage, whose URL becomes the login QR code.
		presenter.openPurchaseWebPage();
	}

	private void initViews() {
		bgImage = (DBImageView) findViewById(R.id.new_vip_iv_bg);
		personalBgImage = (DBImageView) findViewById(R.id.new_vip_iv_personal_bg);
		personalImage = (DBImageView) findViewById(R.id.new_vip_iv_personal);
		wechatImage = (DBImageView) findViewById(R.id.new_vip_iv_wechat);
		qrcodeImage = (DBImageView) findViewById(R.id.new_vip_iv_qrcode);

		userNameText = (DBTextView) findViewById(R.id.new_vip_tv_user_name);
		userDateText = (DBTextView) findViewById(R.id.new_vip_tv_user_date);
		orderText = (DBTextView) findViewById(R.id.new_vip_tv_order);
		activeCodeText = (DBTextView) findViewById(R.id.new_vip_tv_active_code);
		rebuyProtocolText = (DBTextView) findViewById(R.id.new_vip_tv_rebuy_protocol);
		payPriceText = (DBTextView) findViewById(R.id.new_vip_tv_pay_price);
		titleText = (DBTextView) findViewById(R.id.new_vip_tv_title);

		recyclerView = (CVerticalRecyclerView) findViewById(R.id.new_vip_rv);

		orderView = (DBView) findViewById(R.id.new_vip_view_order);
		activeCodeView = (DBView) findViewById(R.id.new_vip_view_active_code);
		rebuyProtocolView = (DBView) findViewById(R.id.new_vip_view_rebuy_protocol);
		contactServiceView = (DBView) findViewById(R.id.new_vip_view_contact_service);
		contactServiceText = (DBTextView) findViewById(R.id.new_vip_tv_contact_service);

		qrcodeContainer = (DBRelativeLayout) findViewById(R.id.new_vip_rl_qrcode_container);
		couponContainer = (DBLinearLayout) findViewById(R.id.new_vip_ll_coupon_container);
		couponPriceText = (DBTextView) findViewById(R.id.new_vip_tv_coupon_price);
		couponTitleText = (DBTextView) findViewById(R.id.new_vip_tv_coupon_title);
		couponDescText = (DBTextView) findViewById(R.id.new_vip_tv_coupon_desc);
		invalidCodeText = (DBTextView) findViewById(R.id.new_vip_tv_invaild_code);

		vipLevelImage = (DBImageView) findViewById(R.id.new_vip_iv_vip_level);

		topBgView = (DBView) findViewById(R.id.new_vip_top_bg);
		bottomBgView = (DBView) findViewById(R.id.new_vip_bottom_bg);
		loginScanMask = (DBTextView) findViewById(R.id.login_qrcode_scan_mask);
		protocolParent = (DBRelativeLayout) findViewById(R.id.protocol_parent);
		protocolCheck = (GonCheckBox) findViewById(R.id.protocol_check);
		protocolTvShadow = (ShadowLayout) findViewById(R.id.protocol_tv_sl);
		privacyTvShadow = (ShadowLayout) findViewById(R.id.privacy_tv_sl);

		// The background comes from a stored URL with a bundled placeholder and error image; on
		// low-memory devices the requested size is 0.8 of the view size, e.g. a 1000 px wide view
		// asks for 800 px.
		Monet.getLoader().load(new ImageRequestBuilder(this).setPlaceholderResId(R.mipmap.new_vip_bg)
				.setErrorResId(R.mipmap.new_vip_bg)
				.setUrl(SpUtil.getString(SpUtil.SpKey.KEY_NEW_VIP_BG_URL, ""))
				.setSize((int) (bgImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? .8F : 1F)),
						(int) (bgImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? .8F : 1F))).
						setTarget(bgImage));
		// 非支付渠道显示扫码动画；支付渠道改为会员协议入口
		if (!ChannelUtil.isPayChannel()) {
			// The scan animation is overlaid on the QR container and is removed again by
			// showLoadError.
			scanView = new ScanView(this);
			qrcodeContainer.addView(scanView);
		} else {
			rebuyProtocolText.setText("会员协议");
			// Pay channels zero tvId here, but readIntentExtras runs after initViews in onCreate
			// and reassigns it from the intent.
			tvId = 0;
		}
		servicesUrl = SpUtil.getString(SpUtil.SpKey.KEY_SERVICES, "");
		SpannableString spannable = new SpannableString(getString(R.string.vip_protocol_tip));
		// Colors characters at indices 2 and 3 of the tip (the end index 4 is exclusive).
		spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_21D4FD)), 2, 4,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		loginScanMask.setText(spannable);
	}

	private void initListeners() {
		personalBgImage.setOnFocusChangeListener(this);
		orderView.setOnFocusChangeListener(this);
		activeCodeView.setOnFocusChangeListener(this);
		rebuyProtocolView.setOnFocusChangeListener(this);
		contactServiceView.setOnFocusChangeListener(this);

		personalBgImage.setOnClickListener(this);
		orderView.setOnClickListener(this);
		activeCodeView.setOnClickListener(this);
		rebuyProtocolView.setOnClickListener(this);

		personalBgImage.setOnKeyListener(this);
		orderView.setOnKeyListener(this);
		rebuyProtocolView.setOnKeyListener(this);

		privacyTvShadow.setOnClickListener(this);
		protocolTvShadow.setOnClickListener(this);
		protocolCheck.setOnClickListener(this);

		// Up from the list goes to the personal area and down goes to the order button.
		recyclerView.setFocusUpId(personalBgImage.getId());
		recyclerView.setFocusDownId(orderView.getId());

		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);

				// Offsets depend on the data count, so nothing is applied until an adapter exists.
				if (productAdapter == null) {
					return;
				}
				int position = parent.findContainingViewHolder(view).getAdapterPosition();
				// Every item but the last gets a 4 px bottom gap; with 3 items, positions 0 and 1
				// get it and position 2 does not.
				if (position != productAdapter.getDataCount() - 1) {
					outRect.bottom = 4;
				}
			}
		});
		recyclerView.setOnPalVerticalRvKeyListener(this::onListKey);

		protocolCheck.setOnCheckedChangeListener(this::onProtocolCheckedChanged);
		protocolCheck.setOnKeyListener(this::onProtocolCheckKey);
	}

	private boolean onListKey(KeyEvent event, View view) {
		// Up on the first item or down on the last one sets exitBlocked, which the list reads
		// through isExitBlocked; onFocusLost clears it.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			if (currentPosition == 0) {
				exitBlocked = true;
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (productAdapter != null
					&& currentPosition == productAdapter.getDataCount() - 1) {
				exitBlocked = true;
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
				&& !UserHelper.isLogin()) {
			// When logged out, right jumps to the protocol checkbox and marks the checkbox's next
			// key event to be swallowed, so the rest of this same key press does not act on the
			// checkbox.
			skipNextKey = true;
			protocolCheck.requestFocus();
			return true;
		}
		return false;
	}

	private void onProtocolCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking the box swaps its background and makes the mask over the login QR invisible
		// while keeping its layout space; unchecking shows the mask again.
		protocolCheck.setBackgroundResource(isChecked ? R.drawable.drawable_login_check_selector : R.drawable.drawable_login_uncheck_selector);
		loginScanMask.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
	}

	private boolean skipNextKey = false;

	private boolean onProtocolCheckKey(View view, int keyCode, KeyEvent event) {
		// Consumes exactly one event after the jump from the list, then clears the flag.
		if (skipNextKey) {
			skipNextKey = false;
			return true;
		}
		// Left from the checkbox returns focus to the product list.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			recyclerView.requestFocus();
			return true;
		}
		return false;
	}


	private void initFocusHandler() {
		focusHandler = new FocusHandler(this);
	}

	@SuppressLint("SetTextI18n")
	private void refreshLoginUser() {
		// Reads the current user directly, so callers must have a logged-in user; the avatar is
		// drawn as an oval, or a bundled icon is used when there is no avatar URL.
		User user = UserHelper.getUser();

		if (!FormatUtil.isEmpty(user.getAvatarUrl())) {
			Monet.getLoader().load(new ImageRequestBuilder(this)
					.setUrl(user.getAvatarUrl())
					.setShapeMode(ShapeMode.OVAL)
					.setTarget(personalImage));
		} else {
			Monet.getLoader().load(new ImageRequestBuilder(this)
					.setResourceId(R.mipmap.icon_user_b)
					.setTarget(personalImage));
		}

		userNameText.setText(user.getNickName());
		userDateText.setText(UserHelper.getUser().getVip_time());

		// The wechatImage badge is shown when a union id exists but is never hidden here;
		// showNotLoggedIn is what hides it.
		if (!FormatUtil.isEmpty(UserHelper.getUser().getUnionId())) {
			wechatImage.setVisibility(View.VISIBLE);
		}

		needBuyVip = UserHelper.isFamilyOwner();
		hideLoginHint();
	}

	@Override protected void onDestroy() {
		super.onDestroy();

		// Unregistering stops bus messages from reaching this destroyed activity's presenters and
		// views.
		if (huluSubscriber != null) {
			RxBus.getInstance().unregister(HuluMessageData.class, huluSubscriber);
		}

		// removeItemDecorationAt(0) throws when no decoration is present, so the list teardown
		// sits in a try block.
		try {
			recyclerView.setOnPalVerticalRvKeyListener(null);
			recyclerView.removeItemDecorationAt(0);
			recyclerView = null;
		} catch (Exception ignored) {
		}
		protocolCheck.setOnKeyListener(null);
		protocolCheck.setOnCheckedChangeListener(null);
		protocolCheck = null;

		// 移除 adapter 回调防止内存泄漏
		if (productAdapter != null) {
			// Detaches the adapter's callback, which points back at this activity.
			productAdapter.setPresenter((VIPPurchaseCallback) null);
		}
		productAdapter = null;

		// Each dialog that was created is cancelled if showing and asked to release its resources
		// before the reference is dropped.
		if (exitVipDialog != null) {
			if (exitVipDialog.isShowing()) {
				exitVipDialog.cancel();
			}
			exitVipDialog.releaseResources();
		}
		exitVipDialog = null;

		if (orderDialog != null) {
			if (orderDialog.isShowing()) {
				orderDialog.cancel();
			}
			orderDialog.releaseResources();
		}
		orderDialog = null;

		if (activeCodeDialog != null) {
			if (activeCodeDialog.isShowing()) {
				activeCodeDialog.cancel();
			}
			activeCodeDialog.releaseResources();
		}
		activeCodeDialog = null;

		// Removes any pending delayed focus message so it cannot run against this activity after
		// destruction.
		focusHandler.removeCallbacksAndMessages(null);
		focusHandler = null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.new_vip_iv_personal_bg:   // 个人中心信息
				// Set before leaving so that onResume reloads the user and products after the
				// login or account screen returns.
				needRefresh = true;
				if (!UserHelper.isLogin()) {
					LoginActivity.start((Context) this);
				} else {
					MobclickAgent.onEvent(this, "click_user_account_management");
					StatReporter.getInstance().reportUserCenter("account_management");
					startActivity(new Intent(NewVIPPurchaseActivity.this, AccountManageActivity.class));
				}
				break;
			// Order and activation code both send a logged-out user to login first; their dialogs
			// are created lazily and reused.
			case R.id.new_vip_view_order:         //订单
				if (!UserHelper.isLogin()) {
					LoginActivity.start((Context) this);
					break;
				}
				StatReporter.getInstance().reportMemberPurchaseClick("my_order");
				if (orderDialog == null) {
					orderDialog = new VipOrderDetailDialog(this);
				}
				orderDialog.show();
				break;
			case R.id.new_vip_view_active_code:   //激活码
				if (!UserHelper.isLogin()) {
					LoginActivity.start((Context) this);
					break;
				}
				StatReporter.getInstance().reportMemberPurchaseClick("active_code");
				if (activeCodeDialog == null) {
					activeCodeDialog = new ActiveCodeDialog(this, this);
				}
				activeCodeDialog.show();
				break;
			case R.id.new_vip_view_rebuy_protocol://购买说明
				StatReporter.getInstance().reportMemberPurchaseClick("instructions");
				// Pay channels open the purchase notes with index=0 and the app channel; other
				// channels use index=1.
				if (ChannelUtil.isPayChannel()) {
					HtmlActivity.start(this, SpUtil.getString(SpUtil.SpKey.KEY_BUY_EXPLAIN, "") + "?index=0&channel=" + AppChannel.getChannel());
				} else {
					HtmlActivity.start(this, SpUtil.getString(SpUtil.SpKey.KEY_BUY_EXPLAIN, "") + "?index=1");
				}
				break;
			case R.id.protocol_tv_sl:
				HtmlActivity.start(this, servicesUrl + "?index=0&version=134");
				break;
			case R.id.privacy_tv_sl:
				HtmlActivity.start(this, servicesUrl + "?index=1&version=134");
				break;
			case R.id.checkbox:
				protocolCheck.setChecked(!protocolCheck.isChecked());
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Every listened view except the personal area scales to 1.1 while focused; the personal
		// area instead changes its ring and text colors.
		if (v.getId() != personalBgImage.getId()) {
			AnimationUtil.scaleByFlag(v, 1.1F, hasFocus);
		}

		switch (v.getId()) {
			case R.id.new_vip_iv_personal_bg:   //个人信息
				// A focused VIP gets a gold ring with gold bold text; a focused non-VIP gets a
				// white ring and bold text; losing focus restores a gray ring with normal weight
				// and dimmed date text.
				if (hasFocus) {
					if (UserHelper.isVip()) {
						personalBgImage.setImageResource(R.drawable.gold_circle);
						userNameText.setTextColor(getResources().getColor(R.color.color_gold));
						userDateText.setTextColor(getResources().getColor(R.color.color_gold));
						userNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						userDateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					} else {
						personalBgImage.setImageResource(R.drawable.white_circle);
						userDateText.setTextColor(getResources().getColor(R.color.colorWhite));
						userNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						userDateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					}
				} else {
					personalBgImage.setImageResource(R.drawable.gray_circle);
					userNameText.setTextColor(getResources().getColor(R.color.colorWhite));
					userDateText.setTextColor(getResources().getColor(R.color.alpha_40_white));
					userNameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					userDateText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
				break;
			case R.id.new_vip_view_order: //订单
				// The three action buttons switch their label to a dark color while focused and
				// back to white when not.
				orderText.setTextColor(getResources().getColor(hasFocus ? R.color.color_4B2407 : R.color.colorWhite));
				break;
			case R.id.new_vip_view_active_code: //激活码
				activeCodeText.setTextColor(getResources().getColor(hasFocus ? R.color.color_4B2407 : R.color.colorWhite));
				break;
			case R.id.new_vip_view_rebuy_protocol: //购买说明
				rebuyProtocolText.setTextColor(getResources().getColor(hasFocus ? R.color.color_4B2407 : R.color.colorWhite));
				break;
		}
	}

	@Override
	public void showVipPurchase(VIPPurchaseEntity entity) {
		dismissLoading();

		// The coupon block appears only when coupon data exists; with a minimum spend of 100.0 the
		// title reads "满100.0立减" plus the coupon money and the yuan string, and with no minimum it
		// shows only the 立减 form.
		if (entity.getCoupon_data() != null) {
			couponContainer.setVisibility(View.VISIBLE);
			couponPriceText.setText("¥" + entity.getCoupon_data().getMoney());
			String vipName = UserHelper.getUser().getVip_name();
			if (!FormatUtil.isEmpty(vipName)) {
				couponDescText.setText(vipName + getString(R.string.special_coupon));
			}
			float userMinMoney = entity.getCoupon_data().getCondition().getUse_min_money();
			if (userMinMoney > 0) {
				couponTitleText.setText("满" + userMinMoney + "立减" + entity.getCoupon_data().getMoney() + getString(R.string.yuan));
			} else {
				couponTitleText.setText("立减" + entity.getCoupon_data().getMoney() + getString(R.string.yuan));
			}
		}

		// The first response creates and wraps the adapter; later responses append to it.
		if (productAdapter == null) {
			productAdapter = new NewVIPPurchaseAdapter(this);
			productAdapter.addList(entity.getProduct_data());
			AdapterWrapper adapterWrapper = AdapterWrapper.wrap(productAdapter);
			recyclerView.setAdapter(adapterWrapper);
		} else {
			// The old item count is the index of the first appended item; with 2 old and 3 new
			// items, focus moves to position 2 after 300 ms, giving the list time to bind.
			int position = productAdapter.getDataCount();
			productAdapter.addList(entity.getProduct_data());
			productAdapter.notifyDataChanged();

			Message message = Message.obtain();
			message.arg1 = position;
			focusHandler.sendMessageDelayed(message, 300L);
		}
		payPriceText.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoginRequired() {
		// Called once login is confirmed; it resets the adapter and loads by tv type only for a
		// non-VIP user who arrived with a positive tvId.
		refreshLoginUser();

		productAdapter = null;
		if (tvId > 0) {
			if (UserHelper.isVip()) {
				presenter.loadVipPurchaseInfo(couponId);
			} else {
				presenter.loadVipPurchaseInfoByType(couponId, tvId);
			}
		} else {
			presenter.loadVipPurchaseInfo(couponId);
		}
		presenter.loadVipPurchaseAd();
	}

	@Override
	public void showAccountInfo(AccountEntity accountEntity) {
		// Without an account or with an upgrade level of 0, the screen shows a renew or become-VIP
		// toast (skipped after a type 2 payment) and closes.
		if (accountEntity == null || accountEntity.getUpgrade_level() == 0) {
			if (lastPayType != 2) {
				showToast2(UserHelper.isVip() ? getString(R.string.re_buy) : getString(R.string.be_vip));
			}
			finish();
			return;
		}

		// The "os" source closes the same way; other sources replace any previous upgrade dialog
		// with one for the new level and redraw the user info.
		if ("os".equals(source)) {
			if (lastPayType != 2) {
				showToast2(UserHelper.isVip() ? getString(R.string.re_buy) : getString(R.string.be_vip));
			}
			finish();
		} else {
			if (watchDialog != null) {
				watchDialog.cancel();
			}
			watchDialog = new UpgradeLevelDialog(this, accountEntity.getUpgrade_level());
			watchDialog.show();
			refreshLoginUser();
		}
	}

	private String qrContent;

	@Override
	public void showPurchaseWebPage(String url) {
		// Stored so onLoginRequired can draw it, and the invalid-code notice from an earlier
		// failure is hidden first.
		qrContent = url;
		if (invalidCodeText.getVisibility() == View.VISIBLE) {
			invalidCodeText.setVisibility(View.GONE);
		}
		onLoginRequired();
	}

	@Override
	public void showLoadError() {
		// On failure the notice is shown and the scan animation, if any, is taken off the QR
		// container.
		invalidCodeText.setVisibility(View.VISIBLE);
		if (null != scanView) {
			qrcodeContainer.removeView(scanView);
		}
	}

	@Override
	public void onLoginRequired() {
		// Encodes qrContent into a bitmap sized to the QR view, opaque black on white, and hides
		// the price because this code is for login, not payment.
		Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(qrContent,
				qrcodeImage.getGonWidth(), qrcodeImage.getGonHeight(),
				"UTF-8", "L", "0", 0xFF000000, 0xFFFFFFFF);
		qrcodeImage.setImageBitmap(bitmap);
		titleText.setText(getString(R.string.weixin_login_hint));
		payPriceText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 点击商品，支付渠道下发起支付
	 */
	@Override
	public void onProductClick(int position) {
		// Logged-out users are sent to the protocol checkbox instead of paying.
		if (!UserHelper.isLogin()) {
			protocolCheck.requestFocus();
			return;
		}
		if (ChannelUtil.isPayChannel()) {
			// Type 2 products send tvId as the product id and set order_type to "2"; other types
			// send their own product id.
			PayVipBean payVipBean =
					new PayVipBean(ChannelUtil.appId, ChannelUtil.appKey, productAdapter.getItem(currentPosition).getType() == 2 ? (tvId + "") : productAdapter.getItem(currentPosition).getProduct_id() + "",
							productAdapter.getItem(currentPosition).getReal_title(), productAdapter.getItem(currentPosition).getReal_money(), productAdapter.getItem(currentPosition).getMoney(), UserHelper.getUserId2() + "", ChannelUtil.getChannel(this));
            /*
            order_type : 2 房间支付
             */
			if (productAdapter.getItem(currentPosition).getType() == 2) {
				payVipBean.setOrder_type("2");
			}
			// Saved before paying so showAccountInfo can tell the payment type when the refreshed
			// account arrives.
			lastPayType = productAdapter.getItem(currentPosition).getType();
			// Each channel has its own pay entry point, and the Ali-channel one also receives the
			// product's auto-renew flag; all report failures as a toast, with a fallback text when
			// the message is empty.
			if (ChannelUtil.isLetvChannel()) {
				Init.openLetvPay(this, payVipBean, new PayCallback() {
					@Override
					public void onFailure(int errorcode, String string) {
						if (!FormatUtil.isEmpty(string)) {
							showToast2(string);
						} else {
							showToast2("支付失败");
						}
					}

					@Override
					public void onSuccess() {
						// After a successful payment, the event post and the type 2 account
						// refresh are delayed by 3 seconds.
						recyclerView.postDelayed(new Runnable() {
							@Override
							public void run() {
								RxBus.getInstance().post(new PaySuccessEvent());
								presenter.refreshAccountInfo(2);
							}
						}, 3000L);
					}
				});
			} else if (ChannelUtil.isAliChannel()) {
				Init.openAliPay(this, productAdapter.getItem(currentPosition).getIs_auto_renew(), payVipBean, new PayCallback() {
					@Override
					public void onFailure(int i, String s) {
						if (!FormatUtil.isEmpty(s)) {
							showToast2(s);
						} else {
							showToast2("支付失败");
						}
					}

					@Override
					public void onSuccess() {
						recyclerView.postDelayed(new Runnable() {
							@Override
							public void run() {
								RxBus.getInstance().post(new PaySuccessEvent());
								presenter.refreshAccountInfo(2);
							}
						}, 3000L);
					}
				});
			} else {
				Init.openPay(this, payVipBean, new PayCallback() {
					@Override
					public void onFailure(int i, String s) {
						if (!FormatUtil.isEmpty(s)) {
							showToast2(s);
						} else {
							showToast2("支付失败");
						}
					}

					@Override
					public void onSuccess() {
						recyclerView.postDelayed(new Runnable() {
							@Override
							public void run() {
								RxBus.getInstance().post(new PaySuccessEvent());
								presenter.refreshAccountInfo(2);
							}
						}, 3000L);
					}
				});
			}
		}
	}

	@Override
	public void showActivateResult(boolean isSuccess, String message) {
		// The dialog gets the server message either way; only success triggers an account refresh
		// with type 3, and focus then returns to the activation button.
		activeCodeDialog.submitCode(message);
		if (isSuccess) {
			presenter.refreshAccountInfo(3);
		}
		activeCodeView.requestFocus();
	}

	@Override
	public void showVipPurchaseAd(VIPPurchaseAdEntity entity) {
		adEntity = entity;
		// A null response is kept as adEntity, which also turns off the back-key exit dialog.
		if (adEntity == null) {
			return;
		}
		// The title comes from the first ad entry, but only when ad products exist.
		if (!CollectionUtil.isEmpty(adEntity.getProduct_data())) {
			titleText.setText(((VIPPurchaseAdVM) adEntity.getAd_data().get(0)).getTitle());
		}

		if (productAdapter == null) {
			productAdapter = new NewVIPPurchaseAdapter(this);
			productAdapter.addList(adEntity.getProduct_data());
			AdapterWrapper adapterWrapper = AdapterWrapper.wrap(productAdapter);
			recyclerView.setAdapter(adapterWrapper);
		} else {
			// Ad products are inserted ahead of existing items in order; with 2 ad products and 4
			// existing items the list becomes 6 and focus goes to index 2, the first original
			// item.
			List<VIPPurchaseProductVM> oldList = productAdapter.getList();
			for (int i = 0; i < adEntity.getProduct_data().size(); i++) {
				oldList.add(i, (VIPPurchaseProductVM) adEntity.getProduct_data().get(i));
			}
			productAdapter.setList(oldList);
			productAdapter.notifyDataChanged();

			Message message = Message.obtain();
			message.arg1 = adEntity.getProduct_data().size();
			focusHandler.sendMessageDelayed(message, 300L);
		}
	}

	@Override
	public void showVipLevelInfo(VipLevelInfoEntity vipLevelInfoEntity) {
		refreshVipLevel();
	}

	private void refreshVipLevel() {
		try {
			// Levels 1 to 4 pick an active icon for a current VIP and a lapsed icon otherwise; any
			// other level leaves the badge unchanged.
			switch (UserHelper.getUser().getVip_level()) {
				case 1:
					if (UserHelper.isVip()) {
						vipLevelImage.setImageResource(R.mipmap.icon_v1);
					} else {
						vipLevelImage.setImageResource(R.mipmap.icon_v1_lose);
					}
					break;
				case 2:
					if (UserHelper.isVip()) {
						vipLevelImage.setImageResource(R.mipmap.icon_v2);
					} else {
						vipLevelImage.setImageResource(R.mipmap.icon_v2_lose);
					}
					break;
				case 3:
					if (UserHelper.isVip()) {
						vipLevelImage.setImageResource(R.mipmap.icon_v3);
					} else {
						vipLevelImage.setImageResource(R.mipmap.icon_v3_lose);
					}
					break;
				case 4:
					if (UserHelper.isVip()) {
						vipLevelImage.setImageResource(R.mipmap.icon_v4);
					} else {
						vipLevelImage.setImageResource(R.mipmap.icon_v4_lose);
					}
					break;

			}
			String vipName = UserHelper.getUser().getVip_name();
			if (!FormatUtil.isEmpty(vipName)) {
				couponDescText.setText(vipName + getString(R.string.special_coupon));
			}
		} catch (Exception e) {
			Logger.e(TAG, e);
		}
	}

	private boolean exitDialogShown;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first back press is intercepted, and only when the ad response carries a
		// non-empty exit picture; exitDialogShown is never cleared, so later back presses go to
		// normal handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyCodeUtil.isBackKey(event.getKeyCode()) && !exitDialogShown &&
				adEntity != null &&
				adEntity.getExit_data() != null && !FormatUtil.isEmpty(adEntity.getExit_data().getExit_pic())) {
			exitDialogShown = true;
			if (exitVipDialog == null) {
				exitVipDialog = new ExitVipDialog(this, adEntity.getExit_data().getExit_pic(), this);
			}
			StatReporter.getInstance().reportMemberExitBanner(1);
			exitVipDialog.show();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onProductFocused(String productId, @Nullable String payPrice, @Nullable String productName, String productDetailUrl, boolean useSecondRemind,
	                             String qrCodeUrl) {
		Logger.d("vippay", "id=" + productId + "  p=" + payPrice + "  a=" + productName + "   url=" + qrCodeUrl);
		// Non-owners see the already-bought title, the not-needed text and a static icon; the
		// title check avoids reloading the image on every focus change.
		if (!needBuyVip) {
			if (titleText.getText().toString().equals(getString(R.string.had_buy_vip))) {
				return;
			}
			titleText.setText(getString(R.string.had_buy_vip));
			payPriceText.setText(getString(R.string.not_need_buy_vip));
			payPriceText.setVisibility(View.VISIBLE);
			Monet.getLoader().load(new ImageRequestBuilder(this)
					.setDrawable(getResources().getDrawable(R.mipmap.login_icon))
					.setTarget(qrcodeImage));
			return;
		}
		// Pay channels show a stored background image, or a bundled one when none is stored, and
		// return before the price and title lines below.
		if (ChannelUtil.isPayChannel()) {
			String url = SpUtil.getString(SpUtil.SpKey.KEY_ALI_PAY_BG_URL, "");
			if (!TextUtils.isEmpty(url)) {
				Monet.getLoader().load(new ImageRequestBuilder(this)
						.setUrl(url)
						.setTarget(qrcodeImage));
			} else {
				Monet.getLoader().load(new ImageRequestBuilder(this)
						.setDrawable(getResources().getDrawable(R.mipmap.img_unitpay_qudao))
						.setTarget(qrcodeImage));
			}
			titleText.setText(getString(R.string.pay_remind_info3));
			return;
		} else {
			// A product QR URL wins; channel is added with & when the URL already has a query
			// string and with ? otherwise.
			if (!TextUtils.isEmpty(qrCodeUrl)) {
				Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(
						qrCodeUrl.contains("?") ? (qrCodeUrl + "&channel=" + ChannelUtil.getChannel(this)) : (qrCodeUrl + "?channel=" + ChannelUtil.getChannel(this)),
						qrcodeImage.getGonWidth(),
						qrcodeImage.getGonHeight(), "UTF-8", "L", "0", 0xFF000000,
						0xFFFFFFFF);
				qrcodeImage.setImageBitmap(bitmap);
			} else {
				// Without a product name, the code is built from the stored pay host with product,
				// device, token, source, tv, coupon, channel and app version parameters.
				if (FormatUtil.isEmpty(productName)) {
					String productQrCodeUrl =
							SpUtil.getString(SpUtil.SpKey.KEY_PAY_HOST, "") + "product/qrcode?product_id="
									+ productId + "&device_id=" + DeviceProfile.getInstance().getDeviceId() +
									"&token=" + UserHelper.getUser().getUtoken()
									+ "&model=" + "purchase_successful" + "&function=" + source +
									"&tv_id=" + tvId + "&coupon_id=" + couponId +
									"&channel=" + ChannelUtil.getChannel(this) +
									"&vname=" + AppContext.getInstance().getAppInfo().getVersionName()
									+ "&vcode=" + AppContext.getInstance().getAppInfo().getVersionCode();
					Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(
							productQrCodeUrl, qrcodeImage.getGonWidth(), qrcodeImage.getGonHeight(), "UTF-8", "L", "0", 0xFF000000,
							0xFFFFFFFF);
					qrcodeImage.setImageBitmap(bitmap);
				} else {
					// With a product name, productId itself is encoded with the channel appended
					// by the same ? or & rule.
					Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(
							(productId != null && productId.contains("?")) ? (productId + "&channel=" + ChannelUtil.getChannel(this)) : (productId + "?channel=" + ChannelUtil.getChannel(this)),
							qrcodeImage.getGonWidth(), qrcodeImage.getGonHeight(),
							"UTF-8", "L", "0", 0xFF000000,
							0xFFFFFFFF);
					qrcodeImage.setImageBitmap(bitmap);
				}
			}
		}
		payPriceText.setText(payPrice);
		// The title prefers the product name, then the second or first reminder text depending on
		// useSecondRemind.
		if (!FormatUtil.isEmpty(productName)) {
			titleText.setText(productName);
		} else if (useSecondRemind) {
			titleText.setText(getString(R.string.pay_remind_info2));
		} else {
			titleText.setText(getString(R.string.pay_remind_info1));
		}

	}

	@Override
	public void onUrlReady(String code) {
		// Receives the activation code entered in the dialog; the presenter answers through
		// showActivateResult.
		StatReporter.getInstance().reportMemberPurchaseClick("active_key");
		presenter.activateVipCode(code);
	}



	// Static with only a weak reference, so pending delayed messages do not keep the activity
	// alive.
	private static class FocusHandler extends Handler {

		private WeakReference<Context> activityRef;

		public FocusHandler(Context context) {
			this.activityRef = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Focuses the list item at arg1; a cleared reference, a nulled list or an unbound
			// holder throws and is ignored.
			try {
				((NewVIPPurchaseActivity) activityRef.get())
						.recyclerView.findViewHolderForAdapterPosition(msg.arg1).itemView.requestFocus();
			} catch (Exception ignored) {
			}
		}
	}

	// Written from key and focus callbacks and read through isExitBlocked, hence volatile.
	private volatile boolean exitBlocked;

	@Override
	public boolean isExitBlocked() {
		return exitBlocked;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (v.getId()) {
			case R.id.new_vip_iv_personal_bg:
			case R.id.new_vip_view_rebuy_protocol: {
				// The first right press is consumed and, for a logged-out user, moves focus to the
				// checkbox; repeats while held are not consumed, and the release clears
				// rightKeyHeld.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !rightKeyHeld) {
					//快速点击
					rightKeyHeld = true;
					if (!UserHelper.isLogin()) {
						protocolCheck.requestFocus();
					}
					return true;
				} else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && rightKeyHeld) {
					rightKeyHeld = false;
					return true;
				}
				break;
			}
			case R.id.new_vip_view_order: {
				// Left on the order button is consumed, so focus cannot leave it leftward.
				return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
			}
			default: {
				break;
			}
		}
		return false;
	}

	private boolean rightKeyHeld;

	@Override
	public void onPositionFocus(int position) {
		currentPosition = position;
		// The edge shadows follow the focused item: the first item hides the top one, the last
		// hides the bottom one, and middle items show both; with 5 items, position 4 hides the
		// bottom shadow.
		if (currentPosition == 0
				|| productAdapter == null
				|| currentPosition == productAdapter.getDataCount() - 1) {
			if (currentPosition == 0) {
				topBgView.setVisibility(View.GONE);
				bottomBgView.setVisibility(View.VISIBLE);
			} else if (productAdapter != null && currentPosition == productAdapter.getDataCount() - 1) {
				bottomBgView.setVisibility(View.GONE);
				topBgView.setVisibility(View.VISIBLE);
			}
		} else {
			topBgView.setVisibility(View.VISIBLE);
			bottomBgView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFocusLost() {
		// Clears the edge flag and marks that no product is focused.
		exitBlocked = false;
		currentPosition = -1;
	}

	@Override
	public void onExitConfirmed() {
		finish();
	}

	/** ------------- 客服相关 ----------------- */

	private void initClickJoinPointDummy() {
		// Gives the contact button the focused look: dark text, gold background and a 12 px
		// enlargement.
		contactServiceText.setTextColor(getResources().getColor(R.color.color_4B2407));
		contactServiceView.setBackground(getResources().getDrawable(R.drawable.shape_bg_gold_r_100));
		AnimationUtil.enlargeByPixels(contactServiceView, 12);
	}

	private void showCustomerServiceDialog() {
		if (customerServiceDialog == null) {
			// The nickname is captured when the dialog is first created, and later calls reuse
			// that dialog.
			customerServiceDialog = new ServiceInfoDialog(this, UserHelper.isLogin() ? UserHelper.getUser().getNickName() : null);
		}
		customerServiceDialog.show();
		MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_vip_customer_service");
		// After showing the dialog, the contact button returns to its unfocused size, text color
		// and background.
		AnimationUtil.scaleByFlag(contactServiceView, 1.1F, false);
		contactServiceText.setTextColor(getResources().getColor(R.color.white));
		contactServiceView.setBackground(getResources().getDrawable(R.drawable.shape_bg_ee_r_100));
	}

	@Override
	public void hideLoading2() {
		// Redraws the user for a logged-in user, then always loads products by tv type with the
		// current couponId and tvId, along with the ad.
		if (UserHelper.isLogin()) {
			refreshLoginUser();
			refreshVipLevel();
		}
		presenter.loadVipPurchaseInfoByType(couponId, tvId);
		presenter.loadVipPurchaseAd();
	}

	// The callbacks from here on come from the main and login view contracts and do nothing on
	// this screen; getCacheDirPath returns null.
	@Override
	public void showEmpty() {
	}

	@Override
	public void showUrl(UrlEntity entity) {
	}

	@Override
	public void showVipExpire(VipExpire expire) {
	}

	@Override
	public void showExitInfo(MainExitEntity entity) {
	}

	@Override
	public void showOpenRecommend(OpenRecommendEntity entity) {
	}

	@Override
	public void showReserveInfo(ReserveInfoResponse response) {
	}

	@Override
	public void showWebUrls(WebUrlResponse response) {
	}

	@Override
	public void showHomeMessage(MainHomeMessageResponse response) {
	}

	@Override
	public void showNavFirst(List<NavFirstBean> list) {
	}

	@Override
	public void onRightPress() {
	}

	@Override
	public void showVerifyCodeError(String code) {
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void getPayType() {
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void showVerifyCodeSent() {
	}

	@Override
	public void showAccountInfo() {
	}

	@Override
	public String getCacheDirPath() {
		return null;
	}

	@Override
	public void onRecommendClicked() {
	}

	@Override
	public void onRightRelease() {
	}
}
