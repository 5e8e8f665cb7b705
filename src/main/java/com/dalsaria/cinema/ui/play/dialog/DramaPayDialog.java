/*
 * Shows a purchase dialog for a drama that offers up to two episode pay options, with a login or
 * payment QR code beside them. onCreate injects and attaches the login presenter, binds the views
 * and fills them in. If the user is logged out, it asks for a login QR code; otherwise it wires
 * the options to the in-app pay flow. Focusing an option swaps in that option's text and code. Two
 * RxBus subscriptions react to login-status events and to encrypted push messages, and
 * releaseResources removes both. Results reach the caller through PayResultListener: onRefresh
 * after login, onPayed after payment.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.dalsaria.cinema.provider.dal.net.http.response.EpisodePayResponse;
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
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.unitpay.base.PayCallback;
import com.dalsaria.unitpay.base.entity.PayVipBean;
import com.dalsaria.unitpay.main.Init;
import com.dalsaria.xlog.Logger;

import java.util.List;

import javax.inject.Inject;

public class DramaPayDialog extends BaseDialog implements View.OnFocusChangeListener, LoginContract.View ,PlayControlListener {

    static final String TAG = DramaPayDialog.class.getSimpleName();
    @BindView(R.id.dialog_single_buy_bg_iv)
    CImageView bgIv;
    @BindView(R.id.choose1_rl)
    DBRelativeLayout choose1;
    @BindView(R.id.choose2_rl)
    DBRelativeLayout choose2;
    @BindView(R.id.iv_poster)
    DBImageView poster;
    @BindView(R.id.tv_movie_name)
    DBTextView movieName;
    @BindView(R.id.iv_qrcode)
    DBImageView qrCode;
    @BindView(R.id.tv_qrcode_title)
    DBTextView qrcodeTitle;
    @BindView(R.id.tv_qrcode_hint)
    DBTextView qrcodeHint;
    @BindView(R.id.choose1_price)
    DBTextView tvExperiencePrice1;
    @BindView(R.id.choose2_price)
    DBTextView tvOriginalPrice;
    @BindView(R.id.original_purchase_hint)
    DBTextView tvOriginalHint;
    @BindView(R.id.iv_indicator1)
    DBImageView ivIndicator1;
    @BindView(R.id.iv_indicator2)
    DBImageView ivIndicator2;
    @Inject
    LoginPresenter loginPresenter;
    @BindView(R.id.maskView)
    View maskView;

    @BindView(R.id.tv_bug_episode1)
    DBTextView tvBuyEpisodeView;

    @BindView(R.id.episode_purchase_hint)
    DBTextView episodeHintView;

    @BindView(R.id.tv_bug_movie1)
    DBTextView tvOriginalPriceBuy;

    @BindView(R.id.tv_expire_hint)
    DBTextView expireTv;
    //监听支付状态
    private RxEventSubscriber<UserLoginStatusEvent> loginStatusSubscription;
    /**
     * Receives push messages whose action and type decide whether to recheck login or to finish a
     * payment.
     */
    private RxEventSubscriber<HuluMessageData> messageSubscription;
    /**
     * Set by the caller before show(); it is used only if it is non-null and not recycled,
     * otherwise a bundled image is loaded.
     */
    Bitmap background;
    PayResultListener resultListener;
    /**
     * Taken from UserHelper in initViews and flipped to true once in hideLoading2, so the login
     * toast and onRefresh fire at most once per dialog.
     */
    private boolean loggedIn;
    private String posterUrl;
    private String dramaName;
    /**
     * Sent to the pay flow as a string inside PayVipBean.
     */
    private int payId;
    /**
     * Entry 0 backs choose1 and entry 1 backs choose2; any further entries are never read.
     */
    private List<EpisodePayResponse.EpisodePayInfo> episodes;
    /**
     * Kept for string lookups and for ChannelUtil.getChannel when building a payment.
     */
    private Context context;
    /**
     * Decides the order type in startPay: empty or null gives "2", anything else gives "3".
     */
    String childId;

    /**
     * Returns early while bgIv is unbound, before binding in onCreate or after unbind, since
     * poster would be null too; otherwise it redisplays both images through the Monet loader.
     */
    @Override
    public void onAutoPlayChanged() {
        if (bgIv == null) {
            return;
        }
        Monet.getLoader().display(bgIv.getContext(), bgIv);
        Monet.getLoader().display(poster.getContext(), poster);
    }

    /**
     * onRefresh is called after a login is detected; onPayed(true) is called after a payment
     * succeeds, either from the pay callback or from a push message.
     */
    public interface PayResultListener {
        void onRefresh();

        void onPayed(boolean isPay);
    }

    /**
     * Only stores the arguments; views do not exist until onCreate binds them.
     */
    public DramaPayDialog(Context context, String posterUrl, String dramaName, int payId, String childId, List<EpisodePayResponse.EpisodePayInfo> episodePayInfos) {
        super(context);
        this.context = context;
        this.posterUrl = posterUrl;
        this.dramaName = dramaName;
        this.payId = payId;
        this.childId = childId;
        this.episodes = episodePayInfos;
    }

    /**
     * Order matters: injection must come before attachView because loginPresenter is injected,
     * setContentView must come before ButterKnife.bind, and binding must finish before initViews
     * and subscribeEvents touch the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponent().inject(this);
        loginPresenter.attachView(this);
        setContentView(R.layout.dialog_episode_buy);
        ButterKnife.bind(this);
        initViews();
        subscribeEvents();
    }

    /**
     * Unregisters both bus subscriptions so that events posted after release no longer reach this
     * dialog.
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginStatusSubscription);
        RxBus.getInstance().unregister(HuluMessageData.class, messageSubscription);
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    /**
     * A usable caller bitmap is shown under the mask; otherwise the mask is hidden and the default
     * image is loaded, scaled down on low-memory devices, e.g. a 1000x600 view requests 800x480.
     */
    @Override
    public void show() {
        Log.d(TAG, "show: ");
        super.show();
        if (background != null && !background.isRecycled()) {
            bgIv.setImageBitmap(background);
        } else {
            maskView.setVisibility(View.GONE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setResourceId(R.mipmap.img_shikan_bg)
                    .setSize(
                            (int) (bgIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)),
                            (int) (bgIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                    .setTarget(bgIv));
        }
    }

    /**
     * Runs on both focus gain and focus loss; only the indicator depends on hasFocus, so text and
     * code are rewritten either way.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.choose1_rl:
                ivIndicator1.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                if (episodes != null && episodes.size() > 0) {
                    // A logged-out user keeps the login QR code that showUrl drew; the option's
                    // code replaces it only after login.
                    if (UserHelper.isLogin()) {
                        showQrCodeFor(episodes.get(0).getQrcode_url());
                    }
                    tvBuyEpisodeView.setText(episodes.get(0).getName());
                    episodeHintView.setText(episodes.get(0).getDesc());
                    // Integer division by 3600 drops the remainder, so 7200 gives 2 and 5400 gives
                    // 1.
                    expireTv.setText("有效期："+episodes.get(0).getEffective_view_time()/3600+"小时（不限观看次数）");
                }
                break;
            case R.id.choose2_rl:
                ivIndicator2.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                // Needs a second entry, matching the condition that makes choose2 visible in
                // refreshEpisodes.
                if (episodes != null && episodes.size()>1) {
                    if(UserHelper.isLogin()){
                        showQrCodeFor(episodes.get(1).getQrcode_url());
                    }
                    tvOriginalPriceBuy.setText(episodes.get(1).getName());
                    tvOriginalHint.setText(episodes.get(1).getDesc());
                    expireTv.setText("有效期："+episodes.get(1).getEffective_view_time()/3600+"小时（不限观看次数）");
                }
                break;
        }
    }

    public void setResultListener(PayResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Presenter callback for loadUrl("login") in initViews; the URL is encoded into a QR bitmap
     * sized to the image view's gon width and height.
     */
    @Override
    public void showUrl(UrlEntity urlEntity) {
        Bitmap bitmap = QrCodeUtils.createQrCode(urlEntity.getUrl(), qrCode.getGonWidth(), qrCode.getGonHeight());
        qrCode.setImageBitmap(bitmap);
    }

    /**
     * This and the following LoginContract.View and PlayControlListener callbacks have empty
     * bodies, so the dialog does nothing for them.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onRecommendClicked() {

    }


    @Override
    public void showVerifyCodeSent() {

    }

    @Override
    public void showVerifyCodeError(String message) {

    }

    @Override
    public void showAccountInfo() {

    }

    @Override
    public void getPayType() {

    }

    /**
     * The first call after a logged-out start shows the success toast, records the login and asks
     * the listener to refresh; later calls only hide the loading state.
     */
    @Override
    public void hideLoading2() {
        hideLoading();
        if (!loggedIn) {
            showToast(R.string.verify_code_succeed_hint);
            loggedIn = true;
            if (resultListener != null) {
                resultListener.onRefresh();
            }
        }
    }

    /**
     * Fills static content, then splits on login state: logged-out users get the login QR request,
     * logged-in users get the purchase click handlers.
     */
    private void initViews() {
        choose1.setOnFocusChangeListener(this);
        choose2.setOnFocusChangeListener(this);
        tvExperiencePrice1.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        tvOriginalPrice.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        movieName.setText(dramaName);
        // The poster is skipped for an empty or null URL; when loaded, it uses the same 0.8
        // low-memory scaling as the background.
        if (!TextUtils.isEmpty(posterUrl)) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(posterUrl)
                    .setSize(
                            (int) (poster.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)),
                            (int) (poster.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                    .setTarget(poster));
        }
        loggedIn = UserHelper.isLogin();
        if (!loggedIn) {
            qrcodeTitle.setText("微信扫码登录");
            qrcodeHint.setText("登录后使用微信扫码支付");
            // The resulting URL comes back through showUrl.
            loginPresenter.loadUrl("login");
        } else {
            setupPurchaseClicks();
        }
        // Runs in both branches, so the options are filled whether or not the user is logged in.
        refreshEpisodes();
    }

    /**
     * A null list leaves both options as the layout defines them. An empty list hides both, and a
     * single entry hides choose2. Prices are shown with String.valueOf on getMoney.
     */
    private void refreshEpisodes() {
        if (episodes == null) {
            return;
        }
        if (episodes.size() > 0) {
            choose1.setVisibility(View.VISIBLE);
            tvExperiencePrice1.setText(String.valueOf(episodes.get(0).getMoney()));
            tvBuyEpisodeView.setText(episodes.get(0).getName());
            episodeHintView.setText(episodes.get(0).getDesc());
        }else{
            choose1.setVisibility(View.GONE);
        }
        if (episodes.size() > 1) {
            choose2.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(String.valueOf(episodes.get(1).getMoney()));
            tvOriginalPriceBuy.setText(episodes.get(1).getName());
            tvOriginalHint.setText(episodes.get(1).getDesc());
        }else{
            choose2.setVisibility(View.GONE);
        }
    }

    /**
     * Registers both subscriptions and delivers their events on the main thread; the handles are
     * kept for unregistering in releaseResources.
     */
    private void subscribeEvents() {
        loginStatusSubscription = RxBus.getInstance().register(UserLoginStatusEvent.class);
        loginStatusSubscription.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(loginStatusSubscription.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onEvent(UserLoginStatusEvent event) {
                        try {
                            // Only an account carrying a viewing ticket with a positive push count
                            // triggers the tip; any exception in the check is logged instead of
                            // breaking the subscription.
                            if (event.getAccountEntity() != null && event.getAccountEntity().getViewing_ticket() != null) {
                                if (event.getAccountEntity().getViewing_ticket().getViewing_ticket_push_count() > 0) {
                                    Logger.d(TAG, "UserLoginStatusEvent : 有新的观影券赠送通知");
                                    // The tip is posted through qrCode with a 1000 ms delay rather
                                    // than shown at once.
                                    qrCode.postDelayed(() -> showTicketDialog(event), 1000);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }

                    private void showTicketDialog(UserLoginStatusEvent event) {
                        showGetTicketTip(event.getAccountEntity());
                    }
                });
        messageSubscription = RxBus.getInstance().register(HuluMessageData.class);
        messageSubscription.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(messageSubscription.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData messageData) {
                        // If decryption throws, both values stay empty, so neither branch below
                        // matches and the message is ignored.
                        String action = "";
                        String command = "";
                        // action and command arrive encrypted
                        try {
                            action = DesCipher.getInstance().decrypt(messageData.getAction());
                            command = DesCipher.getInstance().decrypt(messageData.getType());
                            Logger.d(TAG, "onClientMessageReceive: action = " + action + ",command = " + command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A login update makes the presenter check login status, which can lead to
                        // hideLoading2; a payment update triggers onLoginSuccess and reports
                        // success to the listener.
                        if ("wechat_login".equals(command) && "update".equals(action)) {
                            loginPresenter.checkLoginStatus();
                        } else if ("update".equals(action) && "pay_finish".equals(command)) {
                            loginPresenter.onLoginSuccess();
                            if (resultListener != null) {
                                resultListener.onPayed(true);
                            }
                        }
                    }
                });
    }

    /**
     * type1 is the option's tv_type. Only logged-in users continue, and only pay channels other
     * than Letv open a payment; for other channels the method does nothing.
     */
    private void startPay(String productName, String price, String type, int type1) {
        if (!UserHelper.isLogin()) {
            showToast(R.string.not_login);
            return;
        }
        if (ChannelUtil.isPayChannel() && !ChannelUtil.isLetvChannel()) {
            PayVipBean vipBean = new PayVipBean(ChannelUtil.appId, ChannelUtil.appKey, String.valueOf(payId), productName, price, type, String.valueOf(UserHelper.getUserId2()), ChannelUtil.getChannel(context));
            // Without a child id the order type is "2". With one it is "3", and the child id is
            // attached only when type1 is 2.
            if (TextUtils.isEmpty(childId)) {
                vipBean.setOrder_type("2");
            } else {
                if (type1 == 2) {
                    vipBean.setChild_id(childId);
                }
                vipBean.setOrder_type("3");
            }
            Init.openPay(hostActivity, vipBean, new PayCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // The failure toast is suppressed on the Ali channel.
                    if (!ChannelUtil.isAliChannel()) {
                        showToast("支付失败");
                    }
                }

                @Override
                public void onSuccess() {
                    // Waits 3000 ms, posted through choose2, before refreshing login state and
                    // reporting the payment.
                    choose2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loginPresenter.onLoginSuccess();
                            if (resultListener != null) {
                                resultListener.onPayed(true);
                            }
                        }
                    }, 3000);
                }
            });
        }
    }

    /**
     * Shows the ticket tip in a separate HuluOpenDialog; any exception while building or showing
     * it is logged rather than thrown.
     */
    private void showGetTicketTip(AccountEntity accountEntity) {
        try {
            HuluOpenDialog tipDialog = new HuluOpenDialog(getContext());
            tipDialog.showGetTicketTip(accountEntity);
            tipDialog.show();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Only pay channels other than Letv get click handlers and the pay title; every other channel
     * gets the alternate title and no clicks.
     */
    private void setupPurchaseClicks() {
        if (ChannelUtil.isPayChannel() && !ChannelUtil.isLetvChannel()) {
            qrcodeTitle.setText(context.getString(R.string.pay_remind_info3));
            choose1.setOnClickListener(new View.OnClickListener() {

                @InterceptClickAOP.InterceptClick
                @Override
                public void onClick(View v) {
                    // choose1 pays for entry 0 and choose2 for entry 1; the price string is passed
                    // as both the price and the type argument.
                    startPay(episodes.get(0).getName(),
                            String.valueOf(episodes.get(0).getMoney()),
                            String.valueOf(episodes.get(0).getMoney()),
                            episodes.get(0).getTv_type()
                    );
                }
            });
            choose2.setOnClickListener(new View.OnClickListener() {
                @InterceptClickAOP.InterceptClick
                @Override
                public void onClick(View v) {
                    startPay(episodes.get(1).getName(),
                            String.valueOf(episodes.get(1).getMoney()),
                            String.valueOf(episodes.get(1).getMoney()),
                            episodes.get(1).getTv_type()
                    );
                }
            });
        } else {
            qrcodeTitle.setText(context.getString(R.string.pay_remind_info1));
        }
    }

    // Pay channels show the payment background image instead of a QR code
    private void showQrCodeFor(String url) {
        // On pay channels the url argument is unused: a background URL stored in preferences is
        // loaded if present, otherwise a bundled drawable is shown.
        if (ChannelUtil.isPayChannel() && !ChannelUtil.isLetvChannel()) {
            String payBgUrl = SpUtil.getString(SpUtil.SpKey.KEY_ALI_PAY_BG_URL, "");
            if (!TextUtils.isEmpty(payBgUrl)) {
                Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(payBgUrl).setTarget(qrCode));

            } else {
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setDrawable(getContext().getResources().getDrawable(R.mipmap.img_unitpay_qudao))
                        .setTarget(qrCode));
            }
        } else {
            // Other channels encode url into a QR bitmap with a UTF-8 charset and the given hint
            // values, black on white, sized to the image view.
            Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(url, qrCode.getGonWidth(), qrCode.getGonHeight(), "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
            qrCode.setImageBitmap(bitmap);
        }
    }
}
