/*
 * Drives the login screen by calling LoginApi and ParentControlApi and turning each result into a
 * View callback. Three login paths lead to an account fetch: phone login goes through
 * onLoginSuccess, guest login through fetchAccount and token login through loadAccountInfo. Guest
 * login reports failures as text through showMessage, while phone and token login fall back to
 * getPayType. onLoginSuccess, also reached from checkLoginStatus, starts the movie-hall and
 * parent-control loads, which only write preferences through SpUtil. The repository fields are
 * filled by field injection after construction, so no request method may run before injection
 * completes.
 */
package com.dalsaria.cinema.ui.login;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.ParentControlApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.children.ParentControlInfoBean;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.CheckLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.GetVerifyCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MobileLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.children.ParentControlInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallConfigResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Presenter for the login screen. Each request is observed on the main scheduler so the View
 * callbacks run on the UI thread, and each subscription is handed to the base presenter through
 * addDisposable.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private static final String TAG = "LoginPresenter";

    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor;
     * every request method here uses it except loadParentControlSettings.
     */
    @Inject
    LoginApi accountRepository;

    /**
     * Used only by loadParentControlSettings, which onLoginSuccess starts.
     */
    @Inject
    ParentControlApi parentControlRepository;

    /**
     * The view arrives as a plain MvpView and is handed to BasePresenter; the callbacks below
     * reach the screen only through getView().
     */
    @Inject
    public LoginPresenter(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    @Override
    public void  sendVerifyCode(String phoneNum){
        // The response body is never read: any emission counts as sent, and an error runs the base
        // handling first and then passes its message to showVerifyCodeError.
        accountRepository.getVerifyCode(phoneNum)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<GetVerifyCodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(GetVerifyCodeResponse getVerifyCodeResponse) {
                        handleVerifyCode(getVerifyCodeResponse);
                    }

                    public void handleVerifyCode(GetVerifyCodeResponse response){
                        getView().showVerifyCodeSent();
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showVerifyCodeError(e.getMessage());
                    }


                });
    }

    /**
     * 获取链接数据
     *
     * @param macAddress
     */
    @Override
    public void loadUrl(String macAddress){
        // There is no onError override here, so a failed request gets only
        // ErrorHandlingSubscriber's default handling and the view receives neither showUrl nor
        // onRetry from this class.
        accountRepository.getUrlEntity(macAddress)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<UrlEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(UrlEntity urlEntity) {
                        handleUrl(urlEntity);
                    }

                    public void handleUrl(UrlEntity urlEntity) {
                        // A null entity and an entity whose url FormatUtil.isEmpty reports as
                        // empty both lead to onRetry; only a non-empty url reaches showUrl.
                        if(null != urlEntity && !FormatUtil.isEmpty(urlEntity.getUrl())){
                            getView().showUrl(urlEntity);
                        }else{
                            getView().onRetry();
                        }
                    }
                });
    }

    @Override
    public void loginWithPhone(String phoneNum, String verifyCode) {
        // A returned token chains into onLoginSuccess, which fetches the account before the screen
        // moves on; a missing token and a request error both end in getPayType.
        accountRepository.loginByMobile(phoneNum, verifyCode)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MobileLoginResponse.TokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(MobileLoginResponse.TokenBean tokenBean) {
                        handleLoginToken(tokenBean);
                    }

                    public void handleLoginToken(MobileLoginResponse.TokenBean response){
                        // A token counts as present only when the bean is non-null and
                        // FormatUtil.isEmpty rejects its token string; the guest and token login
                        // flows use the same test.
                        if(null != response && !FormatUtil.isEmpty(response.getToken())){
                            Logger.log("loginWithPhoneNum", "onLoginWithPhoneNum() called getLoader:" + " response received");
                            onLoginSuccess();
                        }else{
                            getView().getPayType();
                        }
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().getPayType();
                    }
                });
    }

    @Override
    public void loginGuest() {
        // Sends the mobile login with both phone number and code empty; unlike loginWithPhone, a
        // token leads to fetchAccount and failures surface as text through showMessage.
        accountRepository.loginByMobile("", "")
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MobileLoginResponse.TokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(MobileLoginResponse.TokenBean tokenBean) {
                        handleLoginToken(tokenBean);
                    }

                    public void handleLoginToken(MobileLoginResponse.TokenBean response) {
                        if (null != response && !FormatUtil.isEmpty(response.getToken())) {
                            Logger.log("loginWithPhoneNum", "onLoginWithPhoneNum() called getLoader:" + " response received");
                            fetchAccount();
                        } else {
                            // A response without a token shows this fixed message, while a request
                            // error shows the exception's own message instead.
                            getView().showMessage("登录失败，请联系客服。");
                        }
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Account fetch for guest login: success only calls showAccountInfo, and an error becomes a
     * message string for showMessage.
     */
    public void fetchAccount() {
        accountRepository.getAccountInfo(true)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(AccountEntity accountEntity) {
                        showAccountInfo(accountEntity);
                    }

                    // The AccountEntity is discarded; the view is only told that account info is
                    // ready.
                    public void showAccountInfo(AccountEntity accountInfo) {
                        getView().showAccountInfo();
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // Error code 6311000 alone gets a message built with the device MAC
                        // address from DeviceProfile; any other code passes the exception message
                        // through unchanged.
                        String message = e.getCode() == 6311000 ?
                                String.format("设备Mac地址：%s未识别注册\n请点击【重新加载】重试，若仍未识别请联系管理员", DeviceProfile.getInstance().getMacAddress())
                                : e.getMessage();
                        getView().showMessage(message);
                    }
                });
    }

    @Override
    public void prefetchAccount() {
        // The result is discarded and errors are only logged, so nothing reaches the view and the
        // subscription is not passed to addDisposable.
        accountRepository.getAccountInfo(true)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new Consumer<AccountEntity>() {
                    @Override
                    public void accept(AccountEntity accountEntity) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d(TAG, "prefetchAccount onError: " + throwable);
                    }
                });
    }

    /**
     * 登陆
     *
     * @param authToken
     */
    @Override
    public void loginWithSmsCode(String authToken){
        // Logs in with a token obtained elsewhere and, when a token comes back, continues to
        // loadAccountInfo; a missing token and a request error both fall back to getPayType, as in
        // loginWithPhone.
        accountRepository.loginByToken(authToken)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MobileLoginResponse.TokenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(MobileLoginResponse.TokenBean tokenBean) {
                        handleLoginToken(tokenBean);
                    }

                    public void handleLoginToken(MobileLoginResponse.TokenBean response){
                        if(null != response && !FormatUtil.isEmpty(response.getToken())){
                            Logger.log("loginWithPhoneNum", "onLoginWithPhoneNum() called getLoader:" + " response received");
                            loadAccountInfo();
                        }else{
                            getView().getPayType();
                        }
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().getPayType();
                    }
                });
    }

    /**
     * Account fetch for token login: success calls hideLoading2 without reading the entity, and an
     * error calls getPayType.
     */
    public void loadAccountInfo() {
        accountRepository.getAccountInfo(true)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(AccountEntity accountEntity) {
                        handleAccountLogin(accountEntity);
                    }

                    public void handleAccountLogin(AccountEntity accountEntity){
                        getView().hideLoading2();
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().getPayType();
                    }
                });
    }

    /**
     * Shared follow-up of loginWithPhone and checkLoginStatus; there is no onError override, so a
     * failed account fetch triggers no view callback from this class.
     */
    public void onLoginSuccess() {
        accountRepository.getAccountInfo(true)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(AccountEntity accountEntity) {
                        handleAccountInfo(accountEntity);
                    }

                    public void handleAccountInfo(AccountEntity response){
                        // Steps run in this order on success: hideLoading2, start the movie-hall
                        // load, show the server toasts, start the parent-control load, then
                        // onRecommendClicked. The two loads are not awaited, so onRecommendClicked
                        // may run before their preferences are written.
                        getView().hideLoading2();
                        loadMovieHallConfig();
                        // One toast is shown per entry, in list order; the loop is skipped when
                        // CollectionUtil.isEmpty reports the list empty.
                        if (!CollectionUtil.isEmpty(response.getToast_list())) {
                            for (String message : response.getToast_list()) {
                                ToastUtils.show(message);
                            }
                        }
                        loadParentControlSettings();
                        getView().onRecommendClicked();
                    }

                });
    }

    private void loadMovieHallConfig() {
        // The result only feeds two SpUtil ints; errors keep the subscriber's default handling and
        // leave the stored values as they were.
        accountRepository.getMovieHallConfig()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MovieHallConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(MovieHallConfigResponse movieHallConfigResponse) {
                        handleMovieHallConfig(movieHallConfigResponse);
                    }

                    public void handleMovieHallConfig(MovieHallConfigResponse headBeanMovieHallConfigResponse){
                        // A null response or null data returns before any write, so both keys keep
                        // their previous values; otherwise both are overwritten together.
                        if (null == headBeanMovieHallConfigResponse || null == headBeanMovieHallConfigResponse.getData()) {
                            return;
                        }
                        SpUtil.putInt(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT, headBeanMovieHallConfigResponse.getData().getMovie_hall_ticket_count());
                        SpUtil.putInt(SpUtil.SpKey.KEY_IS_CLOSE_BULLET, headBeanMovieHallConfigResponse.getData().getIs_close_bullet());
                    }
                });
    }

    private void loadParentControlSettings() {
        Log.d(TAG, "getParentSetting: ");
        // Errors are logged after the base handling and nothing reaches the view, so
        // parent-control values already stored in SpUtil remain when this request fails.
        parentControlRepository.getParentControlInfo()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<ParentControlInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(ParentControlInfoResponse parentControlInfoResponse) {
                        handleParentControl(parentControlInfoResponse);
                    }

                    public void handleParentControl(ParentControlInfoResponse response){
                        // Only the data object is null-checked; when it is null, none of the four
                        // keys is touched.
                        ParentControlInfoBean parentControlInfoBean = response.getData();
                        if (null == parentControlInfoBean) {
                            return;
                        }
                        // Overwrites the name, the single-watch duration and the forbidden start
                        // and end times. The times are kept as ints, as ChildrenWatchLimit reads them.
                        SpUtil.putString(SpUtil.SpKey.KEY_CHILDREN_NAME, parentControlInfoBean.getBaby_name());

                        SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_SINGLE_WATCHING_DURATION, parentControlInfoBean.getSingle_watch_time());

                        SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START, parentControlInfoBean.getStop_start_time());

                        SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END, parentControlInfoBean.getStop_end_time());

                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        Log.d(TAG, "onError: " + e);
                    }
                });
    }

    @Override
    public void checkLoginStatus() {
        // Resumes an existing session: a non-empty token runs onLoginSuccess, and any other
        // outcome, including an error, produces no view callback from this class.
        accountRepository.getLoginCheck()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<CheckLoginResponse.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(CheckLoginResponse.DataBean loginCheckBean) {
                        handleLoginCheck(loginCheckBean);
                    }

                    public void handleLoginCheck(CheckLoginResponse.DataBean response){
                        if (null != response && !FormatUtil.isEmpty(response.getToken())) {
                            onLoginSuccess();
                        }
                    }
                });
    }

    @Override
    public void logout() {
        // Logout only logs: the response and any error go to Logcat, and this class neither
        // notifies the view nor clears any stored state.
        accountRepository.logout()
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<BaseHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(BaseHttpResponse baseHttpResponse) {
                        handleLogoutResponse(baseHttpResponse);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        Log.d(TAG, "onError: " + e.toString());
                    }

                    public void handleLogoutResponse(BaseHttpResponse response){
                        Log.d(TAG, "onNextCompat: " + response.toString());
                    }
                });
    }
}
