/*
 * Checks each request result and, when its code equals the policy-not-allowed code, shows a short
 * toast with a localized message. The toast is posted on the main thread through an Rx stream. The
 * disposable field links successive matches: each new match disposes the previous subscription
 * before starting another, so an earlier one that has not finished is cancelled. Results that are
 * not BaseHttpResponse, and responses with a null or different code, pass through without effect.
 */
package com.dalsaria.cinema.application.network.interceptor.response;

import android.widget.Toast;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.net.http.ResponseCode;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.CompleteSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.wangjiegulu.dal.request.core.interceptor.ResultInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ResponseCodeInterceptor implements ResultInterceptor {

    private static final String TAG = ResponseCodeInterceptor.class.getSimpleName();
    /**
     * Subscription from the most recent toast request, kept so the next match can cancel it; it is
     * null until the first match.
     */
    private Disposable disposable;

    @Override
    public void intercept(XRequest request, Object requestResult) throws Throwable {
        // A null result also fails instanceof, so it is ignored here.
        if (!(requestResult instanceof BaseHttpResponse)) {
            return;
        }
        Integer code = ((BaseHttpResponse) requestResult).getCode();
        // The null check guards the comparison when a response carries no code.
        if(null != code && ResponseCode.POLICY_NOT_ALLOWED == code){
            if (null != disposable) {
                disposable.dispose();
            }
            String message = AppContext.getInstance().getContext().getResources().getString(R.string.lerad_provider_police_not_allowed);
            // Toast must run on the main thread, so the message is emitted through the main-thread
            // transformer instead of being shown from the interceptor's thread.
            Observable
                    .just(message)
                    .compose(RxCompatTransformers.<String>mainThreadTransformer())
                    .subscribe(new CompleteSubscriber<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                    // The field is replaced as soon as the subscription starts, before doComplete,
                    // so a later match can dispose this one.
                    ResponseCodeInterceptor.this.disposable = disposable;
                }

                        @Override
                        public void doComplete() {
                    Toast.makeText(AppContext.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
