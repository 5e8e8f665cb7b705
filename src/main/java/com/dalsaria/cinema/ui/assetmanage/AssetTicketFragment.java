package com.dalsaria.cinema.ui.assetmanage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.assetmanage.adapter.AssetManageAdapter;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CButton;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.dalsaria.cinema.ui.vippurchase.v2.callback.VIPPurchaseCallback;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ActiveCodeDialog;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for AssetManagePresenter: the presenter delivers its results by calling the
 * AssetTicketContract methods implemented below.
 */
public class AssetTicketFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener,
		View.OnKeyListener, AssetTicketContract.Presenter {

	/**
	 * Root inflated in onCreateView; ButterKnife binds against it and it also gets the key
	 * listener.
	 */
	View fragmentView;
	@Inject
	AssetManagePresenter assetPresenter;

	@BindView(R.id.module_asset_manage_ll_empty)
	CLinearLayout llEmpty;

	@BindView(R.id.module_asset_manage_tv_empty)
	CTextView tvEmpty;

	@BindView(R.id.rightTicket)
	CTextView rightTicket;

	@BindView(R.id.module_asset_manage_av)
	GonLottieAnimationView avEmpty;
	@BindView(R.id.module_ticket_open_vip)
	CButton module_ticket_open_vip;

	@BindView(R.id.ticket_title_ad)
	CImageView ticket_title_ad;

	@BindView(R.id.module_asset_manage_rv)
	CVerticalRecyclerView rv;
	/**
	 * Built on the first non-empty page and set to null on every onResume, so each resume starts a
	 * fresh adapter instead of appending to the old rows.
	 */
	private AssetManageAdapter ticketAdapter;
	private DivideContainerCallback containerCallback;
	/**
	 * Paging state: currentPage is 1-based, totalPages is copied from the latest response's
	 * pagination, and every request asks for pageSize (20) rows.
	 */
	private int currentPage = 1;
	private int totalPages = 1;
	private int pageSize = 20;

	/**
	 * "send" makes every showTicketRange call pass 0 as the last argument; any other value,
	 * including null, passes -1. It is also handed to the adapter as its tag and to setItemName.
	 */
	private String ticketAction;
	private String ticketTitle;
	private String ticketSubtitle;
	private int vipFlag;
	private int layoutMode;

	private int gridStyle;
	private int sourceType;
	private int tvId;
	/**
	 * Only 0 loads and accepts ticket data; 1 goes straight to the empty state in onResume, and
	 * showTicket ignores responses unless this is 0.
	 */
	private int assetType;

	/**
	 * True while the empty state is shown; onKey then sends DPAD_DOWN to the open-VIP button.
	 */
	private boolean isEmpty;
	RxEventSubscriber<UserLoginStatusEvent> loginStatusSubscription;

	/**
	 * 标记登录操作是否来自用户主动点击登录按钮，区别于用户已登录进入页面
	 * 触发返回时，Fragment恢复会自动刷新数据
	 */
	private boolean pendingLogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, since assetPresenter is null until inject runs.
		buildComponent().inject(this);
		assetPresenter.attachView(this);
	}

	public int getLayoutMode() {
		return layoutMode;
	}

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	public int getVipFlag() {
		return vipFlag;
	}
	public void setVipFlag(int vipFlag) {
		this.vipFlag = vipFlag;
	}

	/**
	 * Uses ButterKnife-bound views, so it must run after bind in onViewCreated.
	 */
	private void setupListeners() {
		fragmentView.setOnKeyListener(this);
		rv.setOnKeyListener(this);
		module_ticket_open_vip.setOnKeyListener(this);
		rightTicket.setOnClickListener(this);
		rightTicket.setOnKeyListener(this);
		rightTicket.setOnFocusChangeListener(this);
		// Each item gets a 30 px top gap and 90 px side gaps; the last data item also gets 90 px
		// below it, e.g. with 5 rows position 4 gets top 30, bottom 90. onDraw and onDrawOver work
		// as a pair around the item drawing.
		rv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				if (parent.findContainingViewHolder(view).getAdapterPosition() == 0) {
					outRect.top = 30;
				} else {
					if (ticketAdapter != null && parent.findContainingViewHolder(view).getAdapterPosition()
							== ticketAdapter.getDataCount() - 1) {
						outRect.top = 30;
						outRect.bottom = 90;
					} else {
						outRect.top = 30;
					}
				}
				outRect.left = 90;
				outRect.right = 90;
			}

			@Override
			public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDrawOver(c, parent, state);
				// Fade the top edge of the list once it has scrolled past the first items
				if (fadeEdge) {
					xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
					paint.setXfermode(xfermode);
					paint.setShader(gradient);
					c.drawRect(ScreenAdapter.scaleWidth(90), 0, parent.getRight() - ScreenAdapter.scaleWidth(90), parent
							.getBottom(), paint);
					paint.setXfermode(null);
					c.restoreToCount(layerId);
				} else {
					paint.setXfermode(null);
					paint.setShader(null);
					// Nothing is masked here, but the layer opened in onDraw still has to be
					// restored.
					c.drawRect(0, 0, 0, 0, paint);
					paint.setXfermode(null);
					c.restoreToCount(layerId);
				}
			}

			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
				// onDraw runs before the children, so the items render into this offscreen layer;
				// layerId keeps the save count for onDrawOver to restore to.
				layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas
						.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			}
		});

		rv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
			@Override
			public void onChildViewHolderSelectedAndPositioned(android.support.v7.widget.RecyclerView parent,
					RecyclerView.ViewHolder child, int position, int subposition) {
				super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
				// The fade is enabled once the selection reaches position 3.
				if (position >= 3) {
					fadeEdge = true;
				} else {
					fadeEdge = false;
				}
				// Load the next page when the selection gets close to the end of the list
				if (ticketAdapter != null && !loadingMore &&
						currentPage < totalPages) {
					if (ticketAdapter.getDataCount() - position < 10) {
						if ("send".equals(ticketAction)) {
							// Pre-increment advances currentPage before the request is sent.
							assetPresenter.showTicketRange(++currentPage, pageSize, 1, 0);
						} else {
							assetPresenter.showTicketRange(++currentPage, pageSize, 1, -1);
						}
						// Blocks repeat requests from further selections until showTicket clears
						// it.
						loadingMore = true;
					}
				}
			}
		});
		// Registered on each setupListeners call and unregistered in onDestroy; events are
		// observed on the main thread because the handler touches views.
		loginStatusSubscription = RxBus.getInstance().register(UserLoginStatusEvent.class);
		loginStatusSubscription.toObservable()
				.subscribeOn(SchedulerConfig.io())
				.observeOn(SchedulerConfig.mainThread())
				.subscribe(loginStatusSubscription.new EventSubscriber<UserLoginStatusEvent>() {
					@Override
					public void onEvent(final UserLoginStatusEvent event) {
						// Reveals rightTicket once the user is logged in; nothing is hidden on
						// logout here.
						if (UserHelper.isLogin()) {
							if (rightTicket != null) {
								rightTicket.setVisibility(View.VISIBLE);
							}
						}
					}
				});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginStatusSubscription);
	}
	public String getTicketTitle() {
		return ticketTitle;
	}

	public void setTicketTitle(String ticketTitle) {
		this.ticketTitle = ticketTitle;
	}

	public String getTicketSubtitle() {
		return ticketSubtitle;
	}

	public void setTicketSubtitle(String ticketSubtitle) {
		this.ticketSubtitle = ticketSubtitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.fragment_asset_ticket_manage, container, false);
		return fragmentView;
	}

	public String getTicketAction() {
		return ticketAction;
	}

	public void setTicketAction(String ticketAction) {
		this.ticketAction = ticketAction;
	}

	public int getAssetType() {
		return assetType;
	}

	public void setAssetType(int assetType) {
		this.assetType = assetType;
	}

	public int getTvId() {
		return tvId;
	}

	public void setTvId(int tvId) {
		this.tvId = tvId;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setGridStyle(int gridStyle) {
		this.gridStyle = gridStyle;
	}

	public void setContainerCallback(DivideContainerCallback containerCallback) {
		this.containerCallback = containerCallback;
	}

	/**
	 * Drawing state shared by onViewCreated (creates paint and gradient), the item decoration
	 * (uses them) and the selection listener (sets fadeEdge).
	 */
	private Paint paint;
	private LinearGradient gradient;
	private Xfermode xfermode;
	private boolean fadeEdge;
	private int layerId;
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, fragmentView);
		setupListeners();
		ticket_title_ad.setVisibility(View.GONE);
		avEmpty.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
		paint = new Paint();
		// Vertical gradient from fully transparent to opaque over 80 px; under DST_IN only its
		// alpha matters, and CLAMP keeps everything below 80 px opaque.
		gradient = new LinearGradient(0, 0, 0, 80, new int[]{0x00000000, 0xff000000}, null,
				Shader.TileMode.CLAMP);
		// Logged out: show the login prompt at once. containerCallback must already be set here,
		// or this dereferences null.
		if (!UserHelper.isLogin()) {
			llEmpty.setVisibility(View.VISIBLE);
			containerCallback.setItemChecked(0, true);
			showEmptyState();
		}
	}

	/**
	 * True while a next-page request is pending; showTicket clears it on every path and onResume
	 * resets it.
	 */
	private volatile boolean loadingMore;

	@Override
	public void onResume() {
		super.onResume();

		// Restarting at page 1 with no adapter keeps the re-fetched first page from being appended
		// after the rows already shown.
		ticketAdapter = null;

		currentPage = 1;
		totalPages = 1;
		loadingMore = false;

		if (UserHelper.isLogin() && assetType == 0) {

			// pendingLogin is set only when the login button started the login route; that path
			// calls showTicketError(tvId, sourceType) rather than requesting the range. The shown
			// request path is showTvInfo, which derives ticketAction and then requests a range.
			if (pendingLogin) {
				avEmpty.setVisibility(View.VISIBLE);
				tvEmpty.setVisibility(View.VISIBLE);
				module_ticket_open_vip.setVisibility(View.GONE);
				avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
				tvEmpty.setText("列表加载中...");
				assetPresenter.showTicketError(tvId, sourceType);
			} else {
				avEmpty.setVisibility(View.VISIBLE);
				tvEmpty.setVisibility(View.VISIBLE);
				avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
				tvEmpty.setText("列表加载中...");
				if ("send".equals(ticketAction)) {
					assetPresenter.showTicketRange(currentPage, pageSize, 1, 0);
				} else {
					assetPresenter.showTicketRange(currentPage, pageSize, 1, -1);
				}
			}
		} else {
			if (assetType == 1) {
				llEmpty.setVisibility(View.VISIBLE);
				avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
				containerCallback.setItemChecked(0, true);
				showEmptyState();
			} else {
				avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
			}
		}
		avEmpty.playAnimation();
		// Cleared after one resume, so only the first return from the login route takes that
		// branch.
		pendingLogin = false;
	}

	@Override
	public void showTicket(TicketResponse response) {
		// Data is accepted only when non-empty, the pagination total is positive and assetType is
		// 0; anything else falls to the empty branch.
		if (response != null
				&& !CollectionUtil.isEmpty(response.getData())
				&& response.getPagination().getTotal() > 0
				&& assetType == 0) {
			totalPages = response.getPagination().getTotal_pages();
			List<TicketEntity> data = response.getData();
			Iterator<TicketEntity> iterator = data.iterator();
			// Drop gift tickets bound to another title
			while (iterator.hasNext()) {
				TicketEntity entity = iterator.next();
				if (!TextUtils.isEmpty(entity.getCover_x())&& entity.getGift_tv_id()!=0&&tvId!=entity.getGift_tv_id()) {
					iterator.remove();
				}
			}
			// If filtering empties the page, the empty state is shown only for a first load;
			// during load-more the rows already shown stay.
			if(data.size()==0){
				if(!loadingMore){
					llEmpty.setVisibility(View.VISIBLE);
					llEmpty.setFocusable(false);
					avEmpty.playAnimation();
					containerCallback.setItemChecked(0, true);
					showEmptyState();
				}
				loadingMore = false;
				return;
			}
			llEmpty.setVisibility(View.GONE);
			tvEmpty.setVisibility(View.GONE);
			isEmpty = false;
			rv.setVisibility(View.VISIBLE);
			// The adapter is configured with title, subtitle, tag and vipFlag as they are at this
			// moment; later pages in the same resume cycle only call addData.
			if (ticketAdapter == null) {
				ticketAdapter = new AssetManageAdapter(gridStyle, containerCallback);
				ticketAdapter.setFragment(this);
				ticketAdapter.setTitle(ticketTitle);
				ticketAdapter.setSubtitle(ticketSubtitle);
				ticketAdapter.setTag(ticketAction);
				ticketAdapter.setVipFlag(vipFlag);
				AdapterWrapper wrap = AdapterWrapper
						.wrap(ticketAdapter);
				rv.setAdapter(wrap);
			}
			// Data is showing, so container item 0 is unchecked, undoing the setItemChecked(0,
			// true) made by the empty paths.
			containerCallback.setItemChecked(0,false);
			ticket_title_ad.setVisibility(View.VISIBLE);
			ticketAdapter.addData(data);
			rv.requestFocus();
			// Cleared last, after the rows are appended, so the selection listener can request the
			// next page.
			loadingMore = false;
		} else {
			// Null, empty, zero-total or wrong-assetType responses land here; a load-more failure
			// leaves the current list in place.
			if(!loadingMore){
				llEmpty.setVisibility(View.VISIBLE);
				llEmpty.setFocusable(false);
				avEmpty.playAnimation();
				containerCallback.setItemChecked(0, true);
				showEmptyState();
			}
			loadingMore = false;
		}
	}

	private void showEmptyState() {
		isEmpty = true;
		ticket_title_ad.setVisibility(View.GONE);
		if (assetType == 0) {
			llEmpty.setVisibility(View.VISIBLE);
			module_ticket_open_vip.setOnClickListener(this);
			avEmpty.playAnimation();
			if (!UserHelper.isLogin()) {
				tvEmpty.setText(" 登录即为V1等级用户，每月可获赠1张观影券");
				module_ticket_open_vip.setVisibility(View.VISIBLE);
				module_ticket_open_vip.setText("登录");
				module_ticket_open_vip.requestFocus();
			} else if (UserHelper.isLogin() && UserHelper.isVip() && assetType == 0) {
				tvEmpty.setText("暂无可用观影券");
				rightTicket.setFocusable(true);
				module_ticket_open_vip.setVisibility(View.GONE);
				rightTicket.requestFocus();
			} else if (UserHelper.isLogin() && !UserHelper.isVip() && assetType == 0) {
				tvEmpty.setText("升级至V2+每月可获赠4张观影券");
				module_ticket_open_vip.setVisibility(View.VISIBLE);
				module_ticket_open_vip.setText("开通会员");
				module_ticket_open_vip.requestFocus();
			}
			module_ticket_open_vip.setOnKeyListener(this);
			rv.setVisibility(View.GONE);
		} else {
			avEmpty.playAnimation();
			llEmpty.setVisibility(View.VISIBLE);
			rv.setVisibility(View.GONE);
			if (!UserHelper.isLogin()) {
				tvEmpty.setText(" 登录即为V1等级用户，每月可获赠1张观影券");
				module_ticket_open_vip.setVisibility(View.VISIBLE);
				module_ticket_open_vip.setText("登录");
				module_ticket_open_vip.requestFocus();
			} else {
				tvEmpty.setText("因版权限制，该内容暂无法使用观影券~");
				module_ticket_open_vip.setVisibility(View.GONE);
				rightTicket.setFocusable(true);
				rightTicket.requestFocus();
			}
		}
	}

	@Override
	public void showTicketActivation(TicketActiveResponse response) {

	}

	@Override
	public void showActivationResult(TicketActiveResponse response, String message) {
		// On success the container renames the item for tvId and ticketAction and the dialog
		// closes; on failure the message is shown and the dialog stays open.
		if (response != null && response.isBizSucceed(false)) {
			((BaseActivity) getActivity()).showToast2("兑换成功，恭喜您解锁该片");
			if (containerCallback != null) {
				containerCallback.setItemName(tvId, ticketAction);
			}
			if (activeCodeDialog != null
					&& activeCodeDialog.isShowing()) {
				activeCodeDialog.dismiss();
			}
		} else {
			((BaseActivity) getActivity()).showToast2(message);
			activeCodeDialog.onAutoPlayChanged();
		}
	}

	@Override
	public void showActivationError(TicketActiveResponse response, String message) {

	}

	@Override
	public void showTvInfo(VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tvInfoBean) {
		// Derivation: a logged-in VIP on a VIP title with power 1 gets "send" and flag 1; a
		// non-VIP title gets "send" and 0; otherwise "use" and the title's is_vip. Example:
		// non-VIP user, is_vip 1, gives "use" and last argument -1. A null bean keeps the previous
		// ticketAction.
		if (tvInfoBean != null) {
			if (UserHelper.isLogin() && UserHelper.isVip() && tvInfoBean.getIs_vip() == 1 && tvInfoBean.getPower() == 1) {
				ticketAction = "send";
				vipFlag = 1;
			} else if (tvInfoBean.getIs_vip() == 0) {
				ticketAction = "send";
				vipFlag = 0;
			} else {
				ticketAction = "use";
				vipFlag = tvInfoBean.getIs_vip();
			}
		}
		if ("send".equals(ticketAction)) {
			assetPresenter.showTicketRange(currentPage, pageSize, 1, 0);
		} else {
			assetPresenter.showTicketRange(currentPage, pageSize, 1, -1);
		}

	}

	@Override
	public void showSingleBuy(SingleBuyResponse response) {

	}

	@Override
	public void showCoupons(CouponResponse response) {

	}

	@Override
	public void showCinemaCoupons(CinemaCouponResponse response) {

	}

	@Override
	public void showShortVideoHistory(ShortVideoHistoryResponse response) {

	}

	/**
	 * Static join point describing onClick, built once when the class loads.
	 */
	private static JoinPoint.StaticPart onClickPointcut = null;

	static {
		initPointcuts();
	}

	private static void initPointcuts() {
		Factory factory = new Factory("AssetTicketFragment.java", AssetTicketFragment
				.class);
		onClickPointcut = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.assetmanage.AssetTicketFragment", "android.view.View", "v", "",
				"void"), 608);
	}
	@Override
	public void onClick(View v) {
		// The try/finally hands this join point to clickFilterHook after every click, including
		// the early returns.
		JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
		try {
			if (v.getId() == R.id.module_ticket_open_vip) {

				// Ignores repeat clicks within 300 ms.
				if (FastClickUtil.isFastClickWithin(300)) {
					return;
				}
				if (!UserHelper.isLogin()) {
					// 转发登录
					pendingLogin = true;
					RapidRouter.with(getContext())
							.uri("login://userlogin")
							.go();

				} else {
					RapidRouter.with(getContext()).uri("vip://vippay").go();
					StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4","","");
				}
			} else if (v.getId() == R.id.rightTicket) {

				if (!UserHelper.isLogin()) {
					RapidRouter.with(getContext())
							.uri("login://userlogin")
							.go();
				} else {
					StatiticsRelHelper.sendMainStatiticsSecondTicketClick("movie_code", String.valueOf(tvId), ticketSubtitle,"");
					// The dialog is built once and reused; its callback reads tvId when a code is
					// submitted, so it uses the current title.
					if (activeCodeDialog == null) {
						activeCodeDialog = new ActiveCodeDialog(getContext(), new VIPPurchaseCallback() {
							@Override
							public void onUrlReady(String code) {
								// Debounces repeated submissions before the statistics event and
								// the showTicketExpiry request for the entered code.
								if (FastClickUtil.isFastClick()) {
									return;
								}
								StatiticsRelHelper.sendMainStatiticsSecondTicketClick("movie_code_active", String.valueOf(tvId), ticketSubtitle,code);
								assetPresenter.showTicketExpiry(tvId, UserHelper.getUserId2(), code);
								Logger.d("AssetTicketFragment", "activeCode -- tvid = " + tvId);
							}

							@Override
							public void onRightRelease() {

							}

							@Override
							public void onRightPress() {

							}

							@Override
							public void onLoginRequired() {

							}

							@Override
							public void onExitConfirmed() {

							}

							@Override
							public void onFocusLost() {

							}

							@Override
							public boolean isExitBlocked() {
								return false;
							}

							@Override
							public void onPositionFocus(int position) {

							}

							@Override
							public void onProductClick(int position) {

							}

							@Override
							public void onProductFocused(String typeName, @Nullable String productId, @Nullable String paySdkCode, String baseUrl, boolean fromFrist, String productName) {

							}

						});
					}
					// Re-applied on each open: a 6-character code, title, button label and hint.
					activeCodeDialog.setCodeLength(6);
					activeCodeDialog.setTitle("使用观影码");
					activeCodeDialog.setButtonText("立即激活");
					activeCodeDialog.setHint("输入6位观影码");
					activeCodeDialog.show();
				}
			}
		} finally {
			com.dalsaria.statistics.aop.InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
		}
	}

	/**
	 * Scales X and Y together over 200 ms; onFocusChange uses it to grow rightTicket to 1.1 and
	 * back.
	 */
	public static void animateScale(View view, float start, float end) {
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", start, end);
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(200);
		animSet.playTogether(animatorX, animatorY);
		animSet.start();
	}

	/**
	 * Registered only on rightTicket: focus gives white text, a blue background and a scale-up;
	 * losing focus restores the dim style and size.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			rightTicket.setTextColor(getResources().getColor(R.color.colorWhite));
			rightTicket.setBackgroundResource(R.drawable.shape_bg_gra_blue_r_38);
			animateScale(rightTicket, 1f, 1.1f);
		} else {
			rightTicket.setTextColor(getResources().getColor(R.color.alpha_80_white));
			rightTicket.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
			animateScale(rightTicket, 1.1f, 1f);
		}
	}

	/**
	 * Drops the dialog only when it was showing, so the next click builds a new one; a hidden
	 * dialog is kept for reuse.
	 */
	public void dismissActiveDialog() {
		if (activeCodeDialog != null && activeCodeDialog.isShowing()) {
			activeCodeDialog.dismiss();
			activeCodeDialog = null;
		}
	}

	ActiveCodeDialog activeCodeDialog;
	@Override
	public void onLazyInit() {
		super.onLazyInit();
		rightTicket.requestFocus();
	}

	/**
	 * Registered on the fragment root, list, open-VIP button and rightTicket. DPAD_UP from any of
	 * these other than rightTicket moves focus to rightTicket and is consumed; DPAD_DOWN in the
	 * empty state focuses the button but returns false. Enter or centre on the button returns
	 * true, and Back dismisses an open dialog without consuming the key.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (!rightTicket.hasFocus()) {
				rightTicket.setFocusable(true);
				rightTicket.requestFocus();
				return true;
			}
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN && isEmpty && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			module_ticket_open_vip.requestFocus();
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent
				.KEYCODE_DPAD_CENTER)
				&& v.getId() == R.id.module_ticket_open_vip) {
			return true;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyCodeUtil.isBackKey(keyCode) && activeCodeDialog != null && activeCodeDialog.isShowing()) {
			activeCodeDialog.dismiss();
		}
		return false;
	}
}
