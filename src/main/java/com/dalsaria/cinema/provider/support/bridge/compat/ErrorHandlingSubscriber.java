/*
 * Abstract Observer that passes each item to doNext and completion to the optional doComplete,
 * logging any throwable they raise, and whose default onError handles an expired login. Code 401
 * starts the logout sequence; every other code is only logged.
 */
package com.dalsaria.cinema.provider.support.bridge.compat;

import android.util.Log;
import android.widget.Toast;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 支持错误提示的订阅者
 *
 */
public abstract class ErrorHandlingSubscriber<T> extends BaseSubscriber implements Observer<T> {
    public static final String TAG = "c";


    @Override
    public final void onNext(T t) {
        // Exceptions from doNext are logged under TAG and do not reach the stream.
        try {
            doNext(t);
        } catch (Throwable e) {
            Log.e(TAG, "onNext", e);
        }
    }

    @Override
    public final void onComplete() {
        try {
            doComplete();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete", e);
        }
    }

    @Override
    public void onError(RxCompatException e) {
        Logger.i("onErrorCompat", "" + e.getCode() + "   " + e.getMessage() + "   ");
        // Only 401 is acted on; any other code stops after the log line above.
        if (e.getCode() == 401) {
            // If the toast throws, the outer catch skips the whole cleanup block below, so the
            // session stays in place.
            try {
                if (!HotelChecker.isHotelChannel()) {
                    Toast.makeText(AppContext.getInstance().getContext(), "您的账号登录信息已失效，请重新登录", Toast.LENGTH_SHORT).show();
                }
                // Clears cached user data, logs out, removes two preference keys, blanks the
                // token, then broadcasts a logged-out event carrying 401; a failure partway leaves
                // the later steps undone.
                try {
                    AppContext.getInstance().clearUserData();
                    UserHelper.logout();
                    SpUtil.remove(SpUtil.SpKey.KEY_IS_CLOSE_BULLET);
                    SpUtil.remove(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT);
                    UserHelper.getUser().setUtoken("");
                    RxBus.getInstance().post(new UserLoginStatusEvent(true).setLoginStatus(false).setCode(401));
                } catch (Exception e2) {
                    Logger.e(TAG, e2);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public abstract void onSubscribe(Disposable d);


    public void doComplete() {

    }

    /**
     * 广播到了下一步
     *
     * @param t
     */
    public abstract void doNext(T t);


}
