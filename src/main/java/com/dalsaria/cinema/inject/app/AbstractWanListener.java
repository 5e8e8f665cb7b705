/*
 * Base listener for a socket client that screens every incoming message for a forced-logout
 * command before handing it to the subclass through onMessageReceived. Screening parses the JSON
 * with Gson and decrypts two fields with DesCipher. On a match, it runs the logout on the io
 * scheduler and shows a toast on the main thread. The pipeline's Disposable is kept in a field so
 * that dispose can cancel a logout still in flight.
 */
package com.dalsaria.cinema.inject.app;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.andes.net.wan.bean.WanMessage;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.xlog.Logger;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

public abstract class AbstractWanListener implements WanClientListener {

    private final String     tag         = AbstractWanListener.class.getSimpleName();
    private       Disposable disposable;

    @Override
    public void onClientMessageReceive(String messageStr) {
        // Screening runs first and synchronously, and its failures are swallowed. The subclass
        // therefore still receives every message, including the logout one.
        handleStaleTokenMessage(messageStr);
        onMessageReceived(messageStr);
    }

    public abstract void onMessageReceived(String message);

    @Override
    public void onServerConnected() {
        Logger.log(tag, "onServerConnected: ");
    }

    @Override
    public void onServerClosedConnected(int code, String reason, boolean isRemote) {
        Log.d(tag, "onServerClosedConnected() called with: code = [" + code + "], reason = [" + reason + "], remote = [" + isRemote + "]");
    }

    /**
     * 解析 token 过期消息
     */
    private void handleStaleTokenMessage(String messageStr) {
        if (TextUtils.isEmpty(messageStr)) {
            return;
        }
        try {
            WanMessage wanMessage = new Gson().fromJson(messageStr, WanMessage.class);
            if (wanMessage == null) return;
            HuluMessageData messageData = wanMessage.getData();
            if (messageData == null) return;
            // Action and type arrive encrypted. A match needs type "user_loginout" and action
            // "update"; any parse or decrypt failure is only printed.
            String action = DesCipher.getInstance().decrypt(messageData.getAction());
            String command = DesCipher.getInstance().decrypt(messageData.getType());
            Log.d(tag, "checkUserTokenStaleData:  \n Info : \n action : " + action + " \n command : " + command);
            if (TextUtils.equals("user_loginout", command) && TextUtils.equals("update", action)) {
                forceLogout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除本地登录信息，并提示重新登录
     */
    private void forceLogout() {
        // Cancelling any earlier pipeline first keeps repeated logout messages from stacking work,
        // so only the newest one can show a toast.
        dispose();
        disposable = Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean handle = doLogout(e);
            e.onNext(handle);
        })
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .onErrorReturn(throwable -> false)
                .doOnNext(loggedOut -> {
                    showExpiredToast(loggedOut);
                })
                .subscribe();

    }

    private static boolean doLogout(ObservableEmitter<Boolean> e) {
        boolean isLogout = false;
        try {
            // When no user is logged in, nothing is cleared and false is returned. A repeated
            // logout message therefore shows no second toast.
            if (UserHelper.isLogin()) {
                isLogout = true;
                AppContext.getInstance().clearUserData();

                UserHelper.logout();
                SpUtil.remove(SpUtil.SpKey.KEY_IS_CLOSE_BULLET);
                SpUtil.remove(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT);
                UserHelper.getUser().setUtoken("");

                // Subscribers hear of the logout only after user data, both preference keys and
                // the token have been cleared.
                RxBus.getInstance().post(new UserLoginStatusEvent(true).setLoginStatus(false));
            }
            return isLogout;
        } catch (Exception t) {
            t.printStackTrace();
        }
        // An exception, even one thrown after clearing began, yields false. The toast appears only
        // when every step succeeded.
        return false;
    }

    private static void showExpiredToast(Boolean loggedOut) throws Exception {
        if (loggedOut) {
            Toast.makeText(AppContext.getInstance().getContext(), "\u60a8\u7684\u8d26\u53f7\u767b\u5f55\u4fe1\u606f\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT).show();
        }
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            // The field is cleared only when a live pipeline was disposed here. An already
            // disposed one stays referenced until the next forceLogout replaces it.
            disposable = null;
        }
    }
}
