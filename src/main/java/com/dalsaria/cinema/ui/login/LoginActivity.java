/*
 * Runs a login screen with two paths side by side: a QR code image built from a URL requested
 * under "login", and phone login where an on-screen keypad fills either a number field or a code
 * field, chosen by isPhoneMode. Requesting a code reads the number, asks the presenter to send it,
 * switches to code entry and starts a 60-second countdown that disables the request button; a full
 * code triggers the presenter's phone login. A bus subscription rechecks login status on a
 * decrypted "wechat_login"/"update" message. An unchecked agreement checkbox dims the panels,
 * masks the QR code and blocks some D-pad moves.
 */
package com.dalsaria.cinema.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.common.view.ScanView;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.login.view.TelephoneKeyboardView;
import com.dalsaria.cinema.ui.login.view.VerificationInputView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.cinema.util.UserUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.gonzalez.view.GonCheckBox;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "login://userlogin")
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, LoginContract.View , TelephoneKeyboardView.ContentChangeListener, VerificationInputView.InputCompleteListener {

    static final String TAG = "LoginActivity";
    /**
     * Length of the code-request countdown; the interval in onClick takes this many one-second
     * ticks and shows COUNTDOWN_SECONDS minus the tick index, so the label runs from 60 down to 1.
     */
    public static final int COUNTDOWN_SECONDS = 60;
    /**
     * Intent extra key written by startWithUri and read back by routeIntentUri when hideLoading2
     * runs.
     */
    private static final String EXTRA_URI = "uri";

    @BindView(R.id.telephone_keyboard)
    TelephoneKeyboardView mTelephoneKeyboardView;
    @BindView(R.id.scan_qrcode_login_cl)
    CRelativeLayout scanQrcode;
    @BindView(R.id.telephone_hint)
    DBTextView telephoneInput;
    @BindView(R.id.get_verification_code)
    CTextView getVerificaionCt;
    @BindView(R.id.verification_input)
    VerificationInputView verificationInput;
    @BindView(R.id.protocol_tv_sl)
    ShadowLayout protocol;
    @BindView(R.id.privacy_tv_sl)
    ShadowLayout privacy;
    @BindView(R.id.get_verification_code_sl)
    ShadowLayout getVerificationSl;
    @BindView(R.id.change_phone_number_sl)
    ShadowLayout changeNumSl;
    @BindView(R.id.login_qrcode)
    CImageView qrcodeIv;
    @BindView(R.id.login_hint)
    CTextView loginHint;
    @BindView(R.id.background)
    DBImageView background;
    @BindView(R.id.login_qrcode_scan_view)
    CFrameLayout qrcodeScanView;
    @BindView(R.id.protocol_check)
    GonCheckBox checkBox;
    @BindView(R.id.wechat_login_hint)
    DBTextView leftTitleTv;
    @BindView(R.id.wechat_login_hint_sub)
    DBTextView leftSubTv;
    @BindView(R.id.login_right_title)
    CTextView rightTitleTv;
    @BindView(R.id.keyboard_cl)
    CLinearLayout cLinearLayout;
    @BindView(R.id.login_qrcode_scan_mask)
    DBTextView maskTv;

    @Inject
    LoginPresenter presenter;
    /**
     * Created in setupListeners and used by the TextWatcher there to parse and validate the typed
     * number.
     */
    PhoneNumberUtil phoneNumberUtil;
    /**
     * Number captured at the moment a code is requested; both the sent-code hint and the login
     * call reuse it, so keypad input typed later does not change it.
     */
    private String phoneNumber;
    /**
     * Handle of the running countdown, assigned in onSubscribe; it stays null until the first code
     * request.
     */
    private Disposable countdownDisposable;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered with RxBus.
     */
    private RxEventSubscriber<HuluMessageData> messageSubscriber;

    /**
     * True while the keypad feeds the phone-number field, false while it feeds the code field;
     * onContentChanged routes keypad input by this flag.
     */
    private boolean isPhoneMode = true;

    /**
     * Base URL for the agreement pages, read from preferences in onCreate with an empty default;
     * onClick appends the page index query to it.
     */
    public String services;

    /**
     * Opens the screen with no route extra, so routeIntentUri routes nothing after hideLoading2.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 支持外部调用传入 Uri
     * @param context
     * @param uri 要跳转的路由
     */
    public static void startWithUri(Context context, String uri) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is only assigned by the
        // component.
        getComponent().inject(this);
        presenter.attachView(this);
        // The layout must be set before ButterKnife binds the annotated fields, and every call
        // below uses those fields.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Initial focus goes to the agreement checkbox; while it is unchecked its key listener
        // lets focus leave only to the right.
        checkBox.requestFocus();
        setupListeners();
        setupShadows();
        // resetState runs after setupListeners, so its setText on the phone field passes through
        // the TextWatcher, which then settles whether the request button ends up enabled.
        resetState();
        // Requests the "login" URL from the presenter; showUrl is the view method that renders a
        // UrlEntity as the QR image.
        presenter.loadUrl("login");
        services = SpUtil.getString(SpUtil.SpKey.KEY_SERVICES,"");
        qrcodeScanView.addView(new ScanView(this));
        SpannableString spannableString = new SpannableString(getString(R.string.login_protocol_tip));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_21D4FD));
        // Colors characters at index 1 through 6 of the tip (end 7 is exclusive), six characters
        // in all; the string must be at least 7 characters long or setSpan throws.
        spannableString.setSpan(colorSpan,1,7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        maskTv.setText(spannableString);

        // Subscribed on the io scheduler and observed on the main thread, so the handler below may
        // call the presenter and touch the activity directly.
        messageSubscriber = RxBus.getInstance().register(HuluMessageData.class);
        messageSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(messageSubscriber.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData data) {
                        if (data != null) {
                            try {
                                // Action and type arrive encrypted and are decrypted with
                                // DesCipher; any failure here is caught below and that message is
                                // dropped.
                                String action = DesCipher.getInstance().decrypt(data.getAction());
                                String type = DesCipher.getInstance().decrypt(data.getType());
                                Logger.debug(TAG, "onClientMessageReceive() called getLoader: action = [" + action + "],command = " + type);
                                // Only a "wechat_login" type paired with an "update" action
                                // triggers a status recheck and a user-refresh broadcast; any
                                // other message is only logged.
                                if (FormatUtil.isEqual("wechat_login", type) && FormatUtil.isEqual("update", action)) {
                                    presenter.checkLoginStatus();
                                    UserUtil.sendUserRefreshBroadcast(LoginActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Stop the countdown so no further ticks update views of a destroyed screen.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }

        if (messageSubscriber != null) {
            RxBus.getInstance().unregister(HuluMessageData.class, messageSubscriber);
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_login_exit");
        super.onDestroy();
    }

    @Override
    public void onContentChanged(String content) {
        // In phone mode an empty buffer restores the hint text and anything else is shown trimmed;
        // in code mode the whole buffer is forwarded to the code boxes unchanged.
        if (isPhoneMode) {
            if (TextUtils.isEmpty(content)) {
                telephoneInput.setText(R.string.enter_phone_hint);
            } else {
                telephoneInput.setText(content.trim());
            }
        } else {
            verificationInput.setContent(content);
        }
    }

    @Override
    public void onInputComplete(boolean isComplete) {
        // Login uses phoneNumber as captured at code request, not whatever is currently in the
        // keypad buffer.
        if (isComplete) {
            showToast(R.string.logining);
            Logger.debug(TAG, "onVerificationInputComplete() called getLoader: " + verificationInput.getContent());
            presenter.loginWithPhone(phoneNumber, verificationInput.getContent());
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showVerifyCodeSent() {
        // Fills the login_hint format with the number the code was requested for.
        loginHint.setTextColor(ContextCompat.getColor(this, R.color.color_AC1911));
        loginHint.setText(String.format(getResources().getString(R.string.login_hint), phoneNumber));
        showToast(R.string.toast_send_verify_succeed);
    }

    @Override
    public void showVerifyCodeError(String message) {
        // The message argument is not shown; a fixed failure string replaces it.
        loginHint.setTextColor(ContextCompat.getColor(this, R.color.color_AC1911));
        loginHint.setText(getResources().getString(R.string.login_hint_failed));
    }

    @Override
    public void showUrl(UrlEntity urlEntity) {
        Logger.debug(TAG, "onGetWeChatLoginUrl() called getLoader: urlEntity = [" + urlEntity.toString() + "]");
        // The bitmap is sized to the image view's gon width and height so the code fills the view.
        Bitmap bitmap = QrCodeUtils.createQrCode(urlEntity.getUrl(),qrcodeIv.getGonWidth(),qrcodeIv.getGonHeight());
        qrcodeIv.setImageBitmap(bitmap);
    }

    @Override
    public void onRetry() {
        showToast2(getResources().getString(R.string.login_qrurl_error));
    }

    @Override
    public void onRecommendClicked() {
        // Shows verify_code_succeed_hint in white, both on the hint line and as a toast.
        loginHint.setTextColor(ContextCompat.getColor(this, R.color.white));
        loginHint.setText(getResources().getString(R.string.verify_code_succeed_hint));
        showToast(R.string.verify_code_succeed_hint);
    }

    @Override
    public void getPayType() {
        // Shows verify_code_failed_hint on the hint line in color_AC1911 plus a separate failure
        // toast.
        String hint = getResources().getString(R.string.verify_code_failed_hint);
        showToast(R.string.verify_code_failed_toast);
        loginHint.setTextColor(ContextCompat.getColor(this, R.color.color_AC1911));
        loginHint.setText(hint);
    }

    @Override
    public void showAccountInfo() {
    }

    @Override
    public void hideLoading2() {
        // Order matters: presenter.logout, then routing to any caller URI, then finish posted 500
        // ms later on scanQrcode, so a routed screen is started before this one closes.
        presenter.logout();
        routeIntentUri();
        scanQrcode.postDelayed(this::finish, 500);
    }

    private void routeIntentUri() {
        try {
            // Only a non-empty EXTRA_URI value is routed; routing errors are logged rather than
            // thrown, so hideLoading2 still closes the screen.
            if (getIntent() != null) {
                String stringExtra = getIntent().getStringExtra(EXTRA_URI);
                if (!FormatUtil.isEmpty(stringExtra)) {
                    com.wangjie.rapidrouter.core.RapidRouter.with(this)
                            .uri(stringExtra)
                            .go();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.protocol_tv_sl:
                // Agreement pages are services plus a query, index 0 here and 1 for privacy; with
                // services "X" this opens "X?index=0&version=134".
                HtmlActivity.start(this, services + "?index=0&version=134");
                break;
            case R.id.privacy_tv_sl:
                HtmlActivity.start(this, services +"?index=1&version=134");
                break;
            case R.id.change_phone_number_sl:
                StatReporter.getInstance().reportLogin("change", "");
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_login_change_number");
                // Return to number entry: hide this button, set phone mode, stop a countdown still
                // running, then resetState restores the label and clears both fields.
                changeNumSl.setVisibility(View.GONE);
                if (!isPhoneMode) {
                    isPhoneMode = true;
                }
                // Disposing does not run doComplete, so the button label is restored by resetState
                // below instead.
                if (!countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                resetState();
                break;
            case R.id.get_verification_code_sl:
                String countdownFormat = getResources().getString(R.string.verification_countdown);
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_login_captcha");
                // A visible change-number button means a code was already requested, so this is
                // reported as "regain" rather than "obtain".
                if (changeNumSl.getVisibility() == View.VISIBLE) {
                    StatReporter.getInstance().reportLogin("regain", "");
                } else {
                    StatReporter.getInstance().reportLogin("obtain", "");
                }
                // Read the number before the keypad is cleared and the mode flips, since the phone
                // field is hidden and reset afterwards.
                phoneNumber = telephoneInput.getText().toString();
                presenter.sendVerifyCode(phoneNumber);
                Logger.debug(TAG, "onClick: get_verification_code_sl");
                // Clear the buffer so code entry starts empty instead of holding the phone digits.
                mTelephoneKeyboardView.clearInput();
                if (isPhoneMode) {
                    isPhoneMode = false;
                }
                // interval emits 0 to 59 one second apart, so the first label, 60, appears only
                // after one second; take ends the stream after the 60th tick, which runs
                // doComplete.
                Observable.interval(1, TimeUnit.SECONDS).take(COUNTDOWN_SECONDS).compose(RxCompatTransformers.mainThreadTransformer())
                        .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs at subscription, before any tick: stores the handle for onDestroy
                        // and change-number, shows the change-number button, disables requests and
                        // switches the fields and keypad to code entry.
                        countdownDisposable = d;
                        changeNumSl.setVisibility(View.VISIBLE);
                        setGetCodeEnabled(false);
                        setPhoneMode(isPhoneMode);
                        mTelephoneKeyboardView.setVerificationMode(!isPhoneMode);
                    }

                    @Override
                    public void doNext(Long aLong) {
                        showCountdown(aLong);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // Either ending re-enables the button and restores its label.
                        setGetCodeEnabled(true);
                        getVerificaionCt.setText(R.string.get_verification_code);
                    }

                    @Override
                    public void doComplete() {
                        setGetCodeEnabled(true);
                        getVerificaionCt.setText(R.string.get_verification_code);
                    }

                    void showCountdown(Long second) {
                        // Tick 0 shows 60 and tick 59 shows 1.
                        getVerificaionCt.setText(String.format(countdownFormat, (int) (COUNTDOWN_SECONDS - second)));
                    }
                });
                break;
            case R.id.checkbox:
                checkBox.setChecked(!checkBox.isChecked());
                break;
            default:
        }
    }

    /**
     * Also starts the socket connection and creates phoneNumberUtil, so it must run before
     * resetState first fires the TextWatcher.
     */
    private void setupListeners() {
        WanSocketManager.getInstance().connect();
        phoneNumberUtil = PhoneNumberUtil.createInstance(this);
        mTelephoneKeyboardView.setContentChangeListener(this);
        verificationInput.setVerificationInputComplete(this);
        getVerificaionCt.setOnClickListener(this);
        getVerificationSl.setOnClickListener(this);
        changeNumSl.setOnClickListener(this);
        protocol.setOnClickListener(this);
        privacy.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        getVerificationSl.setOnFocusChangeListener(this);
        changeNumSl.setOnFocusChangeListener(this);
        // Numbers are parsed against the device locale's country, so a number without a country
        // prefix is read as belonging to that region.
        String country = Locale.getDefault().getCountry();
        telephoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(telephoneInput.getText().toString(), country);
                    final boolean isPassed = phoneNumberUtil.isValidNumber(phoneNumber);
                    // In touch mode any parseable input enables the button; under D-pad navigation
                    // only a number libphonenumber judges valid does. Unparseable text disables
                    // it.
                    if (telephoneInput.isInTouchMode()) {
                        setGetCodeEnabled(true);
                    } else {
                        setGetCodeEnabled(isPassed);
                    }

                } catch (NumberParseException e) {
                    setGetCodeEnabled(false);
                    Logger.warn(TAG, e.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Checked shows the panels at full alpha and the QR scan view; unchecked dims them to 0.4
        // and shows the mask text instead. resetState applies the same mapping.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            leftTitleTv.setAlpha(isChecked? 1.0f:0.4f);
            leftSubTv.setAlpha(isChecked? 1.0f:0.4f);
            rightTitleTv.setAlpha(isChecked? 1.0f:0.4f);
            cLinearLayout.setAlpha(isChecked? 1.0f:0.4f);
            getVerificationSl.setAlpha(isChecked? 1.0f:0.4f);
            checkBox.setBackgroundResource(isChecked? R.drawable.drawable_login_check_selector:R.drawable.drawable_login_uncheck_selector);
            qrcodeScanView.setVisibility(isChecked? View.VISIBLE:View.INVISIBLE);
            maskTv.setVisibility(isChecked? View.INVISIBLE:View.VISIBLE);
        });
        // While unchecked, D-pad up, down and left on the checkbox are consumed with a wobble, so
        // focus can only leave to the right; key-up events, other keys and every key once checked
        // pass through.
        checkBox.setOnKeyListener((view,keyCode,keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // 未选中时
                if (!checkBox.isChecked()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        AnimationUtil.wobbleVertically(checkBox);
                        return true;
                    }
                }
            }
            return false;
        });
        // On the protocol link only up and down are blocked, leaving left and right free.
        protocol.setOnKeyListener((view,keyCode,keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // 未选中时
                if (!checkBox.isChecked()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        AnimationUtil.wobbleVertically(checkBox);
                        return true;
                    }
                }
            }
            return false;
        });
        // On the privacy link up, down and right are blocked, leaving left free.
        privacy.setOnKeyListener((view,keyCode,keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // 未选中时
                if (!checkBox.isChecked()) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                            || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        AnimationUtil.wobbleVertically(checkBox);
                        return true;
                    }
                }
            }
            return false;
        });
    }

    private void setupShadows() {
        getVerificationSl.setRect(true);
        getVerificationSl.setShadowOffsetY(18);
        changeNumSl.setShadowOffsetY(18);
        changeNumSl.setRect(true);
        protocol.setRect(true);
        privacy.setRect(true);
    }

    /**
     * Disabled also means not clickable, and the outer layout also loses focusability so D-pad
     * focus skips it.
     */
    private void setGetCodeEnabled(boolean enabled) {
        getVerificationSl.setEnabled(enabled);
        getVerificaionCt.setEnabled(enabled);
        getVerificationSl.setClickable(enabled);
        getVerificaionCt.setClickable(enabled);
        getVerificationSl.setFocusable(enabled);
    }

    /**
     * 更改activity的状态
     */
    private void resetState() {
        // The setText below runs the TextWatcher, which may re-enable the button disabled here.
        setGetCodeEnabled(false);
        mTelephoneKeyboardView.clearInput();
        telephoneInput.setText(R.string.enter_phone_hint);
        // setPhoneMode does not change the field; the keypad line below reads isPhoneMode, which
        // is true on first run and set true by change-number before this call.
        setPhoneMode(true);
        mTelephoneKeyboardView.setVerificationMode(!isPhoneMode);

        getVerificaionCt.setText(R.string.get_verification_code);
        loginHint.setTextColor(ContextCompat.getColor(this, R.color.white));
        loginHint.setText("");

        // Reapplies the checkbox mapping so the views match the current checked state.
        leftTitleTv.setAlpha(checkBox.isChecked()? 1.0f:0.4f);
        leftSubTv.setAlpha(checkBox.isChecked()? 1.0f:0.4f);
        rightTitleTv.setAlpha(checkBox.isChecked()? 1.0f:0.4f);
        cLinearLayout.setAlpha(checkBox.isChecked()? 1.0f:0.4f);
        getVerificationSl.setAlpha(checkBox.isChecked()? 1.0f:0.4f);
        checkBox.setBackgroundResource(checkBox.isChecked()? R.drawable.drawable_login_check_selector:R.drawable.drawable_login_uncheck_selector);
        qrcodeScanView.setVisibility(checkBox.isChecked()? View.VISIBLE:View.INVISIBLE);
        maskTv.setVisibility(checkBox.isChecked()? View.INVISIBLE:View.VISIBLE);
    }

    /**
     * The parameter hides the field, which stays unchanged; only visibility switches, and both
     * inputs are cleared on every call.
     */
    private void setPhoneMode(boolean isPhoneMode) {
        telephoneInput.setVisibility(isPhoneMode ? View.VISIBLE : View.GONE);
        verificationInput.setVisibility(isPhoneMode ? View.GONE : View.VISIBLE);
        mTelephoneKeyboardView.clearInput();
        verificationInput.setContent("");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Registered only on the code-request and change-number layouts, so only those two react
        // to focus here.
        AnimationUtil.scalePixelsByFlag(view, 16, hasFocus);
    }
}
