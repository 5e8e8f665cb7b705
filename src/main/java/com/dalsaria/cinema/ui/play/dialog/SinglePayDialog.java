/*
 * Shows a dialog for buying a single film, with a poster, price options and a QR code. The
 * constructor keeps the film and price data. onCreate injects the LoginPresenter, binds the views,
 * fills them through initViews and registers bus subscribers, which releaseResources removes
 * again. Before login, the QR code comes from the presenter's login URL through showUrl. After
 * login, the order-typed price entries split out by parsePriceData drive the price texts, and
 * focus on the two option rows swaps the hint and the QR code. Payment, refresh and login results
 * reach the host through PayListener, and updatePayInfo rebinds everything from fresh price data.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.SinglePayResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.login.LoginContract;
import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.main.dialog.open.HuluOpenDialog;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.unitpay.base.PayCallback;
import com.dalsaria.unitpay.base.entity.PayVipBean;
import com.dalsaria.unitpay.main.Init;
import com.dalsaria.xlog.Logger;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for the injected LoginPresenter, and several of its callbacks are left empty
 * here. Focus changes of both option rows come back to onFocusChange.
 */
public class SinglePayDialog extends BaseDialog implements View.OnFocusChangeListener, LoginContract.View, PlayControlListener {

    static final String TAG = SinglePayDialog.class.getSimpleName();

    @Inject
    LoginPresenter loginPresenter;
    /**
     * Receives onRefresh after login and onPayed(true) after a payment. Every call is
     * null-checked, so it may be left unset.
     */
    PayListener listener;

    @BindView(R.id.dialog_single_buy_bg_iv)
    CImageView bgIv;
    @BindView(R.id.iv_poster)
    DBImageView poster;
    @BindView(R.id.tv_movie_name)
    DBTextView movieName;
    @BindView(R.id.tv_expire_hint)
    DBTextView expireTv;
    @BindView(R.id.tv_qrcode_title)
    DBTextView qrcodeTitle;
    @BindView(R.id.tv_qrcode_hint)
    DBTextView qrcodeHint;
    @BindView(R.id.iv_qrcode)
    DBImageView qrCode;
    @BindView(R.id.choose1_rl)
    DBRelativeLayout choose1;
    @BindView(R.id.iv_indicator1)
    DBImageView ivIndicator1;
    @BindView(R.id.choose1_price)
    DBTextView tvExperiencePrice1;
    @BindView(R.id.original_purchase_hint)
    DBTextView tvOriginalHint;
    @BindView(R.id.choose2_rl)
    DBRelativeLayout choose2;
    @BindView(R.id.iv_indicator2)
    DBImageView ivIndicator2;
    @BindView(R.id.choose2_price)
    DBTextView tvOriginalPrice;
    @BindView(R.id.tv_bug_movie1)
    DBTextView tvOriginalPriceBuy;
    @BindView(R.id.experience_hint)
    DBTextView tvExperienceHint;
    @BindView(R.id.vipPriceTag)
    DBTextView vipPriceTag;
    @BindView(R.id.tv_vip_experiance)
    DBTextView vipProductName;
    @BindView(R.id.experience_member_hint)
    DBTextView tvExperienceMemberHint;
    /**
     * Both subscribers are created in subscribeEvents and unregistered from RxBus in
     * releaseResources.
     */
    private RxEventSubscriber<UserLoginStatusEvent> loginStatusSubscriber;
    private RxEventSubscriber<HuluMessageData> huluMessageSubscriber;
    @BindView(R.id.maskView)
    View maskView;
    private Context               context;
    /**
     * Bitmap set through setBackground before show. When it is null or recycled, show falls back
     * to a bundled image.
     */
    Bitmap background;
    private String movieTitle;
    private String posterUrl;
    private int    filmId;
    /**
     * Must be non-null before onCreate, since initViews reads its pay status and price list
     * straight away.
     */
    private SinglePayResponse.SinglePayInfo                      payInfo;
    /**
     * Filled by parsePriceData from the entries with order_type 1, 2 and 3 respectively. Any of
     * them may stay null when the list has no entry of that type.
     */
    private SinglePayResponse.SinglePayInfo.PriceDataBean        singlePriceData;
    private SinglePayResponse.SinglePayInfo.PriceDataBean        bundlePriceData;
    private SinglePayResponse.SinglePayInfo.PriceDataBean        vipPriceData;
    /**
     * Product details of the order_type 3 entry. updatePayInfo does not clear it, so it keeps its
     * earlier value when a new list has no such entry.
     */
    private SinglePayResponse.SinglePayInfo.PriceDataBean.ProductInfoBean productInfo;
    /**
     * Copied from payInfo in parsePriceData and shown through String.valueOf, so 10.0 appears as
     * "10.0".
     */
    private double  vipPrice;
    private double  initPrice;
    /**
     * When empty, openPayment sends order type "2". Otherwise it sends this id with order type
     * "3".
     */
    String childId;
    /**
     * Set from UserHelper.isLogin in initViews and set true by onRecommendClicked. It decides
     * whether focus changes show purchase QR codes or the login QR code stays in place.
     */
    private boolean paid;

    public SinglePayDialog(Context context, String posterUrl, String movieTitle, int filmId, String childId, SinglePayResponse.SinglePayInfo payInfo) {
        super(context);
        this.context = context;
        this.posterUrl = posterUrl;
        this.movieTitle = movieTitle;
        this.filmId = filmId;
        this.childId = childId;
        this.payInfo = payInfo;
    }

    /**
     * Returns early while bgIv is still null, which is the case before ButterKnife.bind runs in
     * onCreate. After that it asks the Monet loader to display both the background and the poster
     * again.
     */
    @Override
    public void onAutoPlayChanged() {
        if (bgIv == null) {
            return;
        }
        Monet.getLoader().display(bgIv.getContext(), bgIv);
        Monet.getLoader().display(poster.getContext(), poster);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because attachView and later initViews use loginPresenter.
        buildComponent().inject(this);
        loginPresenter.attachView(this);
        setContentView(R.layout.dialog_single_buy);
        // Views are bound only after setContentView inflates the layout. initViews and
        // subscribeEvents both touch bound views, so they run afterwards.
        ButterKnife.bind(this);
        initViews();
        subscribeEvents();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginStatusSubscriber);
        RxBus.getInstance().unregister(HuluMessageData.class, huluMessageSubscriber);
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    @Override
    public void show() {
        Log.d(TAG, "show: ");
        super.show();
        // With no usable bitmap, the mask is hidden and the bundled image is loaded at the view
        // size, scaled by 0.8 on low-memory devices. For example, a 1920x1080 view asks for
        // 1536x864.
        if (background == null || background.isRecycled()) {
            maskView.setVisibility(View.GONE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setResourceId(R.mipmap.img_shikan_bg)
                    .setSize((int) (bgIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (bgIv.getHeight() *
                            (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f))).setTarget(bgIv));
        } else {
            bgIv.setImageBitmap(background);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two option rows are registered with this listener, and each shows its indicator
        // while focused. When paid is true, gaining or losing focus rewrites the hint and the QR
        // code for that row's price.
        switch (v.getId()) {
            case R.id.choose1_rl:
                ivIndicator1.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                if (paid && vipPriceData != null) {
                    qrcodeHint.setText(vipPriceData.getProduct_info().getProduct_title() + "+本片：" + vipPriceData.getMoney() + "元");
                    loadQrCode(vipPriceData.getQrcode_url());
                }
                break;
            case R.id.choose2_rl:
                ivIndicator2.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                // The single-film entry wins over the bundle entry when both exist.
                if (paid) {
                    if (singlePriceData != null) {
                        qrcodeHint.setText("购买本片：" + singlePriceData.getMoney() + "元");
                        loadQrCode(singlePriceData.getQrcode_url());
                    } else if (bundlePriceData != null) {
                        qrcodeHint.setText("购买本片：" + bundlePriceData.getMoney() + "元");
                        loadQrCode(bundlePriceData.getQrcode_url());
                    }
                }
                break;
        }
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRetry() {

    }

    /**
     * Called by the presenter after loadUrl("login"). The URL is encoded into a bitmap at the QR
     * view's Gon size.
     */
    @Override
    public void showUrl(UrlEntity urlEntity) {
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(urlEntity.getUrl(), qrCode.getGonWidth(), qrCode.getGonHeight());
        qrCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Hides loading and, on the first call only, marks the dialog as paid and asks the listener to
     * refresh. Later calls do nothing because paid is already true.
     */
    @Override
    public void onRecommendClicked() {
        hideLoading();
        if (!paid) {
            showToast(R.string.verify_code_succeed_hint);
            paid = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showVerifyCodeError(String error) {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showAccountInfo() {
    }

    @Override
    public void showVerifyCodeSent() {

    }

    @Override
    public void getPayType() {

    }

    /**
     * Dismisses with a toast when the new info says the film is already bought (status 1).
     * Otherwise it clears the three price entries so stale ones cannot survive, then re-parses,
     * rebinds, and updates the QR code for the currently focused row.
     */
    public void updatePayInfo(SinglePayResponse.SinglePayInfo payInfo) {
        this.payInfo = payInfo;
        hideLoading();
        if (payInfo.getCurrent_pay_status() == 1) {
            showToast("您已购买本片，无需重复购买");
            dismiss();
            return;
        }
        singlePriceData = null;
        bundlePriceData = null;
        vipPriceData = null;
        parsePriceData();
        bindPriceViews();
        bindVipProduct();
        refreshFocusedPrice();
    }

    private void initViews() {
        choose1.setOnFocusChangeListener(this);
        choose2.setOnFocusChangeListener(this);
        tvExperiencePrice1.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        tvOriginalPrice.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        movieName.setText(movieTitle);
        if (!TextUtils.isEmpty(posterUrl)) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(posterUrl)
                    .setSize((int) (poster.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)),
                            (int) (poster.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f))).setTarget(poster));
        }
        // Status 1 ends setup here with a toast and a dismiss, but onCreate still goes on to run
        // subscribeEvents afterwards.
        if (payInfo.getCurrent_pay_status() == 1) {
            showToast("您已购买本片，无需重复购买");
            dismiss();
            return;
        }
        parsePriceData();
        // Here paid simply mirrors the login state.
        this.paid = UserHelper.isLogin();
        // When logged out, the title and hint ask for a login scan and the presenter loads the
        // login URL for showUrl. Prices are filled without any purchase QR code, and choose1 is
        // hidden when there is no VIP entry.
        if (!paid) {
            String initPriceStr = String.valueOf(this.initPrice);
            String vipPriceStr = String.valueOf(this.vipPrice);
            qrcodeTitle.setText("微信扫码登录");
            qrcodeHint.setText("登录后使用微信扫码支付");
            loginPresenter.loadUrl("login");
            if (vipPriceData != null) {
                String money = String.valueOf(vipPriceData.getMoney());
                tvExperiencePrice1.setText(money);
                tvExperienceHint.setText(String.format(context.getString(R.string.experience_purchase_hint), initPriceStr,
                        vipPriceStr));
            } else {
                choose1.setVisibility(View.INVISIBLE);
            }
            // The second row's price falls back from the bundle entry to the single entry and then
            // to initPrice.
            String money2;
            if (bundlePriceData != null) {
                money2 = String.valueOf(bundlePriceData.getMoney());
            } else if (singlePriceData != null) {
                money2 = String.valueOf(singlePriceData.getMoney());
            } else {
                money2 = initPriceStr;
            }
            tvOriginalPrice.setText(money2);
            tvOriginalHint.setText(String.format(context.getString(R.string.experience_purchase_hint), initPriceStr, vipPriceStr));
        } else {
            bindPriceViews();
        }
        bindVipProduct();
        // The effective view time is divided by 3600 to show hours, so 172800 shows 48.
        expireTv.setText("有效期：" + payInfo.getEffective_view_time() / 3600 + "小时" + "（不限观看次数）");
    }

    /**
     * Starts Init.openPay for the film only when the user is logged in and the channel checks
     * allow paying. Otherwise it shows a toast or returns silently.
     */
    private void openPayment(String productTitle, String productPrice, String originPrice) {
        if (!UserHelper.isLogin()) {
            showToast(R.string.not_login);
            return;
        }
        if (!ChannelUtil.isPayChannel() || ChannelUtil.isLetvChannel()) {
            return;
        }
        // The film id and user id are turned into strings by concatenation, and the channel app id
        // and key come from ChannelUtil.
        PayVipBean vipBean = new PayVipBean(ChannelUtil.appId, ChannelUtil.appKey, filmId + "", productTitle,
                productPrice, originPrice, UserHelper.getUserId2() + "", ChannelUtil.getChannel(context));
        if (TextUtils.isEmpty(childId)) {
            vipBean.setOrder_type("2");
        } else {
            vipBean.setChild_id(childId);
            vipBean.setOrder_type("3");
        }
        Init.openPay(hostActivity, vipBean, new PayCallback() {
            @Override
            public void onSuccess() {
                // After success, the refresh waits 3000 ms on choose2's handler before reloading
                // the login state and reporting onPayed(true).
                choose2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginPresenter.onLoginSuccess();
                        if (listener != null) {
                            listener.onPayed(true);
                        }
                    }
                }, 3000);
            }

            @Override
            public void onFailure(int errorCode, String errorInfo) {
                // The failure toast is skipped on one channel.
                if (!ChannelUtil.isAliChannel()) {
                    showToast("支付失败");
                }
            }
        });
    }

    /**
     * Does nothing when productInfo is null. Otherwise it shows the product title and description,
     * plus only the first product tag's name, and hides the tag view when the list is null or
     * empty.
     */
    private void bindVipProduct() {
        if (productInfo != null) {
            vipProductName.setText(productInfo.getProduct_title());
            tvExperienceMemberHint.setText(productInfo.getProduct_desc());
            List<SinglePayResponse.SinglePayInfo.PriceDataBean.ProductInfoBean.ProductTagsBean> product_tags = productInfo
                    .getProduct_tags();
            if (product_tags != null && product_tags.size() > 0) {
                vipPriceTag.setVisibility(View.VISIBLE);
                vipPriceTag.setText(product_tags.get(0).getName());
            } else {
                vipPriceTag.setVisibility(View.GONE);
            }
        }
    }

    private void subscribeEvents() {
        // Login-status events are observed on the main thread. Any exception, including a missing
        // account or ticket field, is logged and swallowed.
        loginStatusSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        loginStatusSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(loginStatusSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onEvent(UserLoginStatusEvent userLoginStatusEvent) {
                        try {
                            AccountEntity accountEntity = userLoginStatusEvent.getAccountEntity();
                            if (accountEntity.getViewing_ticket().getViewing_ticket_push_count() > 0) {
                                //有新的观影券赠送通知
                                Logger.debug(TAG, "UserLoginStatusEvent : 有新的观影券赠送通知");
                                // A non-zero ticket push count opens the account dialog one second
                                // later through the QR view's handler.
                                qrCode.postDelayed(() -> openTicketDialog(userLoginStatusEvent), 1000);
                            }
                        } catch (Exception e) {
                            Logger.error(TAG, e);
                        }
                    }

                    private void openTicketDialog(UserLoginStatusEvent userLoginStatusEvent) {
                        showAccountDialog(userLoginStatusEvent.getAccountEntity());
                    }
                });
        huluMessageSubscriber = RxBus.getInstance().register(HuluMessageData.class);
        huluMessageSubscriber.toObservable().subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(huluMessageSubscriber.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData huluMessageData) {
                        // Both values start empty, so a failed decryption leaves neither command
                        // matching and the event is ignored.
                        String command = "";
                        String method = "";
                        try {
                            // Action and type arrive encrypted and are decrypted with DesCipher
                            // before they are matched.
                            method = DesCipher.getInstance().decrypt(huluMessageData.getAction());
                            command = DesCipher.getInstance().decrypt(huluMessageData.getType());
                            Logger.debug(TAG, "onClientMessageReceive: action = " + method + ",command = " + command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A login update makes the presenter check the login status. A pay-finish
                        // update reloads the login state and reports onPayed(true) at once,
                        // without the delay used in openPayment.
                        if ("wechat_login".equals(command) && "update".equals(method)) {
                            loginPresenter.checkLoginStatus();
                        } else if ("update".equals(method) && "pay_finish".equals(command)) {
                            // 支付成功
                            loginPresenter.onLoginSuccess();
                            if (listener != null) {
                                listener.onPayed(true);
                            }
                        }
                    }
                });
    }

    /**
     * Errors while building or showing the ticket dialog are logged rather than thrown.
     */
    private void showAccountDialog(AccountEntity accountEntity) {
        try {
            HuluOpenDialog huluOpenDialog = new HuluOpenDialog(getContext());
            huluOpenDialog.showGetTicketTip(accountEntity);
            huluOpenDialog.show();
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Acts only when paid is true and one of the two rows holds focus. It sets that row's hint,
     * then replays onFocusChange as a gained focus so the indicator, hint and QR code match the
     * new data.
     */
    private void refreshFocusedPrice() {
        if (paid) {
            if (choose1.hasFocus()) {
                if (vipPriceData != null) {
                    qrcodeHint.setText(vipPriceData.getProduct_info().getProduct_title() + "+本片：" + vipPriceData.getMoney() + "元");
                }
                onFocusChange(choose1, true);
            } else if (choose2.hasFocus()) {
                if (singlePriceData != null) {
                    qrcodeHint.setText("购买本片：" + singlePriceData.getMoney() + "元");
                    loadQrCode(singlePriceData.getQrcode_url());
                } else if (bundlePriceData != null) {
                    qrcodeHint.setText("购买本片：" + bundlePriceData.getMoney() + "元");
                    loadQrCode(bundlePriceData.getQrcode_url());
                }
                onFocusChange(choose2, true);
            }
        }
    }

    /**
     * Reads both base prices and sorts each price entry by order_type: 1 is single, 2 is bundle,
     * and 3 is VIP with its product info. A later entry of the same type replaces an earlier one,
     * other types are ignored, and the price list must be non-null.
     */
    private void parsePriceData() {
        vipPrice = payInfo.getTv_vip_price();
        initPrice = payInfo.getTv_init_price();
        List<SinglePayResponse.SinglePayInfo.PriceDataBean> price_data = payInfo.getPrice_data();
        for (int i = 0; i < price_data.size(); i++) {
            SinglePayResponse.SinglePayInfo.PriceDataBean priceDataBean = price_data.get(i);
            switch (priceDataBean.getOrder_type()) {
                case 1:
                    singlePriceData = priceDataBean;
                    break;
                case 2:
                    bundlePriceData = priceDataBean;
                    break;
                case 3:
                    vipPriceData = priceDataBean;
                    productInfo = vipPriceData.getProduct_info();
                    break;
                default:
            }
        }
    }

    /**
     * Binds the logged-in price views. With a VIP entry, both rows are filled and the QR code uses
     * the bundle entry's URL. Without one, choose1 is hidden and the second row uses the bundle
     * entry, or else the single entry.
     */
    private void bindPriceViews() {
        String initPriceStr = String.valueOf(this.initPrice);
        String vipPriceStr = String.valueOf(this.vipPrice);
        if (vipPriceData != null) {
            String money = String.valueOf(vipPriceData.getMoney());
            tvExperiencePrice1.setText(money);
            tvExperienceHint.setText(String.format(context.getString(R.string.experience_purchase_hint), initPriceStr, vipPriceStr));
            String money2 = String.valueOf(bundlePriceData.getMoney());
            tvOriginalPrice.setText(money2);
            tvOriginalHint.setText(String.format(context.getString(R.string.experience_purchase_hint), initPriceStr, vipPriceStr));
            loadQrCode(bundlePriceData.getQrcode_url());
        } else {
            choose1.setVisibility(View.INVISIBLE);
            if (bundlePriceData != null) {
                String money2 = String.valueOf(bundlePriceData.getMoney());
                tvOriginalPrice.setText(money2);
                tvOriginalHint.setText(String.format(context.getString(R.string.experience_purchase_hint), initPriceStr, vipPriceStr));
                tvOriginalPriceBuy.setText("购买本片");
                loadQrCode(bundlePriceData.getQrcode_url());
            } else if (singlePriceData != null) {
                // In the single-entry case the shown price is vipPrice, not the entry's money.
                tvOriginalPrice.setText(vipPriceStr);
                tvOriginalHint.setText(String.format(context.getString(R.string.experience_purchase_hint), initPriceStr, vipPriceStr));
                tvOriginalPriceBuy.setText("购买本片");
                if (singlePriceData != null) {
                    loadQrCode(singlePriceData.getQrcode_url());
                }
            }
        }
        // On paying channels both rows become clickable and start payment through openPayment.
        // Other channels only get the other title and rely on the QR codes.
        if (ChannelUtil.isPayChannel() && !ChannelUtil.isLetvChannel()) {
            qrcodeTitle.setText(context.getString(R.string.pay_remind_info3));
            choose1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPayment(vipPriceData.getProduct_info().getProduct_title(), vipPriceData.getProduct_info().getProduct_money(),
                            vipPriceData.getProduct_info().getProduct_money());
                }
            });
            choose2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bundle money when there is a bundle entry, otherwise vipPrice. The
                    // same string is sent as both the price and the original price.
                    String price = bundlePriceData != null ? String.valueOf(bundlePriceData.getMoney()) : String.valueOf(vipPrice);
                    openPayment("单片购买", price, price);
                }
            });
        } else {
            qrcodeTitle.setText(context.getString(R.string.pay_remind_info1));
        }
    }

    /**
     * On paying channels the URL is ignored, and the view shows the image at the stored preference
     * URL, or a bundled drawable when that preference is empty. Otherwise the URL is encoded into
     * a QR bitmap at the view's Gon size.
     */
    private void loadQrCode(String url) {
        if (ChannelUtil.isPayChannel() && !ChannelUtil.isLetvChannel()) {
            String aliPayBgUrl = SpUtil.getString(SpUtil.SpKey.KEY_ALI_PAY_BG_URL, "");
            if (!TextUtils.isEmpty(aliPayBgUrl)) {
                Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(aliPayBgUrl).setTarget(qrCode));
            } else {
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setDrawable(getContext().getResources().getDrawable(R.mipmap.img_unitpay_qudao)).setTarget(qrCode));

            }
        } else {
            Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(url, qrCode.getGonWidth(), qrCode.getGonHeight(), "UTF-8", "L", "0",
                    -16777216, -1);
            qrCode.setImageBitmap(bitmap);
        }
    }

    /**
     * Implemented by the host to react to the login and payment results from this dialog.
     */
    public interface PayListener {

        void onRefresh();

        void onPayed(boolean isPaid);

    }
}
