/*
 * Runs the VIP purchase screen: it shows the user's avatar and name, a background image and a
 * horizontal list of VIP products, and sends the purchase flow through an injected presenter.
 * onResume asks the presenter for the background and then for account data or VIP info, and the
 * presenter answers through the show* callbacks. A PayInfoEvent from the bus submits an order.
 * showPayResult then opens the payment activity, and its result is passed back to the presenter in
 * onActivityResult. A second tab swaps the product area for an order-list fragment, and back
 * presses close that fragment before the activity itself.
 */
package com.dalsaria.cinema.ui.vippurchase;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.PayInfoEvent;
import com.dalsaria.cinema.provider.bll.rxevents.VisibilityEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.VIPPurchaseEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.vippurchase.adapter.VIPProductAdapter;
import com.dalsaria.cinema.ui.vippurchase.order.VIPOrderFragment;
import com.dalsaria.cinema.ui.vippurchase.order.VIPPurchaseView;
import com.dalsaria.cinema.ui.vippurchase.v1.VIPPurchaseContract;
import com.dalsaria.cinema.ui.vippurchase.v1.VIPPurchasePresenter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Registered with the router under the uri in this annotation, so other screens can open it by
 * route.
 */
@RRUri(uri = "vip://vippay")
public class VIPPurchaseActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, VIPPurchaseContract.View, VIPPurchaseView {
    private static final String TAG = VIPPurchaseActivity.class.getSimpleName();
    ShadowLayout orderShadow;
    ShadowLayout protocolShadow;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    private VIPOrderFragment orderFragment;
    private Dialog loadingDialog;
    private boolean isVip;
    /**
     * Lock against submitting a second order while one is in flight. It is set in
     * handlePurchaseEvent and cleared only in showPayResult, and it is volatile so the flag is
     * visible across threads.
     */
    volatile boolean isProcessing;
    /**
     * Product fields copied from the last accepted PayInfoEvent. startPayActivity later reads them
     * into intent extras, and showAutoRenew uses productName in its toast.
     */
    int productId;
    String productName;
    String productExtra;
    String productDesc;
    String productChannel;
    private RxEventSubscriber<PayInfoEvent> purchaseSubscriber;
    private RxEventSubscriber<VisibilityEvent> visibilitySubscriber;
    @Inject
    VIPPurchasePresenter presenter;
    private DBImageView headImage;
    private DBImageView bgImage;
    private DBFrameLayout orderContainer;
    private DBTextView userNameText;
    private DBHorizontalRecyclerView vipRecyclerView;
    private DBLinearLayout bgLayout;
    private DBView orderView;
    private DBView protocolView;
    /**
     * Cleared just before leaving for the HTML page or the payment screen, so the next onResume
     * skips one reload; onResume sets it back to true.
     */
    private boolean refreshOnResume = true;
    /**
     * Which tab the user last opened: 0 for none, 1 for the order list, 2 for the protocol page.
     * onBackPressed uses it to return focus to that tab.
     */
    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the presenter field is null until the component
        // fills it.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_vippurchase);
        supportFragmentManager = getSupportFragmentManager();
        initViews();
        subscribeEvents();
        initListeners();
    }

    private void initViews() {
        headImage = findViewById(R.id.vip_iv_personal_image);
        bgImage = findViewById(R.id.vip_purchase_bg);
        orderContainer = findViewById(R.id.vip_fl_container);
        bgLayout = findViewById(R.id.vip_ll_bg);
        userNameText = findViewById(R.id.vip_tv_user_name);
        vipRecyclerView = findViewById(R.id.vip_rv);
        orderShadow = findViewById(R.id.vip_shadow_order);
        protocolShadow = findViewById(R.id.vip_shadow_purchase_protocol);
        orderView = findViewById(R.id.vip_view_order);
        protocolView = findViewById(R.id.vip_view_protocol);
        vipRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each product card a right margin of 30 design pixels, scaled to the screen
                // by AutoLayoutHelper.
                outRect.right = AutoLayoutHelper.getInstance().scaleX(30);
            }
        });
    }

    private void subscribeEvents() {
        purchaseSubscriber = RxBus.getInstance().register(PayInfoEvent.class);
        // Events are observed on the main thread, so the handler can touch views and fields
        // without further synchronization.
        purchaseSubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(purchaseSubscriber.new EventSubscriber<PayInfoEvent>() {
            @Override
            public void onNext(Object o) {
                handlePurchaseEvent((PayInfoEvent) o);
            }

            public void handlePurchaseEvent(PayInfoEvent purchaseEvent) {
                // If two events arrive back to back, the first sets the lock and submits, and the
                // second is dropped until showPayResult clears the lock.
                if (!isProcessing) {
                    isProcessing = true;
                    productId = purchaseEvent.getProductId();
                    productName = purchaseEvent.getProductName();
                    productDesc = purchaseEvent.getProductDesc();
                    productChannel = purchaseEvent.getChannel();
                    productExtra = purchaseEvent.getProductExtra();
                    presenter.submitOrder(purchaseEvent.getProductId(), purchaseEvent.getPayParam());
                }
            }
        });
        visibilitySubscriber = RxBus.getInstance().register(VisibilityEvent.class);
        visibilitySubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(visibilitySubscriber.new EventSubscriber<VisibilityEvent>() {
            @Override
            public void onNext(Object o) {
                handleVisibilityEvent((VisibilityEvent) o);
            }

            public void handleVisibilityEvent(VisibilityEvent visibilityEvent) {
                // Any VisibilityEvent shows both tab shadows; nothing in the event itself is read.
                orderShadow.setVisibility(View.VISIBLE);
                protocolShadow.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initListeners() {
        orderView.setOnFocusChangeListener(this);
        protocolView.setOnFocusChangeListener(this);
        orderView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the HTML page or the payment screen lands here with the flag cleared, so
        // the screen keeps its state and does not reload.
        if (!refreshOnResume) {
            refreshOnResume = true;
            return;
        }
        // The dialog is closed again by cancelLoadingDialog in showVipPurchase or
        // showVipPurchaseRenew.
        showLoadingDialog("");
        presenter.loadVipBackground();
        // Logged-in users get account data first, which sets isVip in showAccount before the
        // product adapter is built.
        if (UserHelper.isLogin()) {
            //已登录
            presenter.loadAccount();

        } else {
            //未登录
            presenter.loadVipInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscribers are unregistered so the bus stops delivering events to this destroyed
        // activity.
        RxBus.getInstance().unregister(PayInfoEvent.class, purchaseSubscriber);
        RxBus.getInstance().unregister(VisibilityEvent.class, visibilitySubscriber);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showVipPurchase(VIPPurchaseEntity entities) {
        cancelLoadingDialog();
        // The adapter is rebuilt on every call. isVip must already be set, because the adapter
        // gets its current value here.
        VIPProductAdapter adapter = new VIPProductAdapter();
        adapter.setList(entities.getProduct_data());
        adapter.setVip(isVip);
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
        vipRecyclerView.setAdapter(adapterWrapper);
    }

    @Override
    public void showVipPurchaseRenew(VIPPurchaseEntity entities) {
        cancelLoadingDialog();
        VIPProductAdapter adapter = new VIPProductAdapter();
        adapter.setList(entities.getProduct_data());
        adapter.setVip(isVip);
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
        vipRecyclerView.setAdapter(adapterWrapper);
    }

    @Override
    public void showAccount(AccountEntity accountEntity) {
        // The avatar is loaded only when a URL is present and is cropped to a circle; otherwise
        // the image view is left as it is.
        if (!FormatUtil.isEmpty(accountEntity.getHeadimgurl())) {
            Glide.with(this).load(accountEntity.getHeadimgurl()).apply(RequestOptions.circleCropTransform()).into(headImage);
        }
        userNameText.setText(accountEntity.getNickname());
        // The VIP end time is in seconds, so it is scaled to milliseconds before being compared
        // with now. For example, an end time of 2,000,000,000 s becomes 2,000,000,000,000 ms; if
        // now is smaller, the difference is negative and the user counts as VIP.
        if (Calendar.getInstance().getTimeInMillis() - (accountEntity.getFamily_info().getVipEndTime() * 1000L) < 0) {
            isVip = true;
        }
        // Called only after isVip has been settled above.
        presenter.loadOrder(0);
    }

    @Override
    public void showPayResult(final String outTradeNo, boolean isContact, final float pPrice, final boolean needPay) {
        // When no payment is needed, outTradeNo holds message text and is shown as a toast instead
        // of opening payment.
        if (needPay) {
            startPayActivity(outTradeNo, pPrice, isContact);
        } else {
            showToast(outTradeNo);
        }
        // Releases the lock taken in handlePurchaseEvent, so the next PayInfoEvent can submit a
        // new order.
        isProcessing = false;
    }

    @Override
    public void showAutoRenew(boolean isContact, final int status) {

        // Only contract (auto-renew) orders are handled. Status 1 marks the cached user as VIP and
        // stores it in AppContext, and any exception is logged instead of stopping the toast and
        // finish.
        if (isContact) {
            if (status == 1) {
                try {
                    UserHelper.getUser().setIs_vip(1);
                    AppContext.getInstance().setUser(UserHelper.getUser());
                } catch (Exception e) {
                    Logger.w("VIPPurchaseActivity", e.getMessage());
                }
            }
            // By operator precedence, productName is appended only to the be_vip message, not to
            // re_buy.
            showToast(isVip ? getResources().getString(R.string.re_buy) : getResources().getString(R.string.be_vip) + productName);
            finish();
        }
    }

    @Override
    public void showBackground(AccountBgResponse accountBgResponse) {
        try {
            // Uses the server background only when the response data and its URL are both present
            // and non-empty; otherwise it falls back to the bundled image.
            if (accountBgResponse.getData() != null && accountBgResponse.getData().getVip_bg() != null && !FormatUtil.isEmpty(accountBgResponse.getData().getVip_bg())) {
                // The transparent placeholder keeps the view empty while the remote image loads.
                Glide.with(this).load(accountBgResponse.getData().getVip_bg()).apply(new RequestOptions().placeholder(R.color.transparent)).into(bgImage);
            } else {
                //no bg
                Glide.with(DBCinemaApplication.instance).load(R.mipmap.vip_purchase_bg).into(bgImage);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_view_order:
                // Guests are sent to login, and the tab state stays unchanged.
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                //上报我的订单
                StatReporter.getInstance().reportMemberPurchaseClick("my_order");
                selectedTab = 1;
                // The fragment is created and added once; later clicks only swap visibility
                // between the product area and the container.
                if (orderFragment == null) {
                    orderFragment = VIPOrderFragment.newInstance();
                    orderFragment.setCallback(this);
                    fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.vip_fl_container, orderFragment);
                    fragmentTransaction.commit();
                }
                bgLayout.setVisibility(View.GONE);
                orderContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.vip_view_protocol:
                //上报购买说明
                StatReporter.getInstance().reportMemberPurchaseClick("instructions");
                selectedTab = 2;
                // Keeps the current screen state when the user comes back from the HTML page.
                refreshOnResume = false;
                // The page address comes from preferences and defaults to an empty string.
                HtmlActivity.start(this, SpUtil.getString(SpUtil.SpKey.KEY_BUY_EXPLAIN, ""));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the order list is showing, back hides it, restores the product area and returns
        // focus to the tab that opened it, instead of closing the activity.
        if (orderContainer.getVisibility() == View.VISIBLE) {
            orderContainer.setVisibility(View.GONE);
            bgLayout.setVisibility(View.VISIBLE);
            switch (selectedTab) {
                case 1:
                    orderView.requestFocus();
                    break;
                case 2:
                    protocolView.requestFocus();
                    break;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The two tab views grow by a fixed 8 pixels on focus, and any other view is scaled by a
        // factor of 1.1.
        if (v.getId() == orderView.getId() || v.getId() == protocolView.getId()) {
            AnimationUtil.scalePixelsByFlag(v, 8, hasFocus);
        } else {
            AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        }
    }

    private void startPayActivity(final String outTradeNo, float pPrice, boolean isContact) {
        // Stops the reload when this screen resumes after payment; the order is confirmed in
        // onActivityResult instead.
        refreshOnResume = false;
        final Intent intent = new Intent();
        intent.setClass(this, DalsaRiaPayActivity.class);
        intent.putExtra("PID", productId + "");
        intent.putExtra("Pname", productName);
        intent.putExtra("Pprice", pPrice + "");
        intent.putExtra("Pdesc", productDesc);
        intent.putExtra("order", outTradeNo);
        intent.putExtra("Pchannel", productChannel);
        // isContract is first set as an int from isVip. For contract orders, the later putExtra
        // with the same key replaces it with the String "1".
        intent.putExtra("isContract", isVip ? 1 : 0);
        if (isContact) {
            intent.putExtra("isContract", "1");
        }
        // Request code 0 is the one onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK. The trade number comes back in the result
        // extras, and an empty value confirms nothing.
        if (requestCode == 0 && resultCode == -1) {
            Bundle extras = data.getExtras();
            String outTradeNo = extras.getString("Out_trade_no");
            if (!FormatUtil.isEmpty(outTradeNo)) {
                presenter.confirmOrder(outTradeNo);
            }
        }
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }
}
