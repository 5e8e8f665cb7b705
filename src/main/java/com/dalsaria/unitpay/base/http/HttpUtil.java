/*
 * Singleton client for the pay center. It builds one OkHttpClient whose HeaderInterceptor signs
 * each request with the appId and appSecret held here, so those setters must run before any call.
 * getPayConfigParams fetches a channel's billing config with GET. openPay creates an order by
 * POSTing form fields gathered from a PayVipBean and device info. Both hand the parsed result, or
 * null on any failure, to a Fun0 on OkHttp's background thread, so callers that touch views must
 * switch threads.
 */
package com.dalsaria.unitpay.base.http;

import android.app.Activity;
import android.text.TextUtils;

import com.dalsaria.unitpay.base.AppInfoUtil;
import com.dalsaria.unitpay.base.entity.ChannelBean;
import com.dalsaria.unitpay.base.entity.CreateOrderBean;
import com.dalsaria.unitpay.base.entity.PayVipBean;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtil {

    public static final String HOST_PAY_CENTER = "https://payapi.example";

    private String appId;
    private String appSecret;
    private OkHttpClient okHttpClient;

    public static String formatHttpWebApi(String apiPrefix) {
        String retApi = getHostPayCenter();
        // The host is prefixed only when the value is neither absolute nor already contains the
        // host; for example, PAY_CENTER_GET_PAY_PARAMS becomes the host plus
        // "/api/order/getParams".
        if (!apiPrefix.startsWith("http://") && !apiPrefix.startsWith("https://") && !apiPrefix.contains(retApi)) {
            return retApi + apiPrefix;
        }
        return apiPrefix;
    }

    private static class HttpUtilHolder {
        private static HttpUtil instance = new HttpUtil();
    }

    public static HttpUtil getInstance() {
        return HttpUtilHolder.instance;
    }

    private HttpUtil() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the logging interceptor pass traffic through without printing it.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    /**
     * 获取后台当前渠道计费点配置信息
     *
     * @param channel 渠道
     * @param callback 回调
     */
    public void getPayConfigParams(String channel, final Fun0<ChannelBean> callback) {
        // The channel is appended as is, without URL encoding, and the interceptor later signs
        // this query.
        StringBuilder url = new StringBuilder(formatHttpWebApi(WebApi.PAY_CENTER_GET_PAY_PARAMS))
                .append("?")
                .append("channel").append("=").append(channel);
        Request request = new Request.Builder().url(url.toString()).get().build();
        okHttpClient.newCall(request).enqueue(new HttpCallback<ChannelBean>() {
            @Override
            void onSuccess(ChannelBean t) {
                deliver(t);
            }

            @Override
            void onFailure(int code, String message) {
                // The failure code and message are dropped, so the caller only sees null.
                callback.call(null);
            }

            void deliver(ChannelBean t) {
                callback.call(t);
            }
        });
    }

    /**
     * 创建后台订单
     *
     * @param activity 用于获取设备信息
     * @param payVip 参数
     * @param callback 回调
     */
    public void openPay(final Activity activity, PayVipBean payVip, final Fun0<CreateOrderBean> callback) {

        StringBuilder url = new StringBuilder(formatHttpWebApi(WebApi.PAY_CENTER_GET_PAY_CREATE));

        FormBody.Builder builder = new FormBody.Builder();
        // HashMap order is arbitrary, but the interceptor sorts field names before signing, so the
        // sign does not depend on that order.
        HashMap<String, String> params = getParams(activity, payVip);
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            builder.add(key, params.get(key));
        }
        FormBody body = builder.build();

        Request request = new Request.Builder().url(url.toString()).post(body).build();
        okHttpClient.newCall(request).enqueue(new HttpCallback<CreateOrderBean>() {
            @Override
            void onSuccess(CreateOrderBean t) {
                deliver(t);
            }

            @Override
            void onFailure(int code, String message) {
                callback.call(null);
            }

            void deliver(CreateOrderBean t) {
                callback.call(t);
            }
        });
    }

    /**
     * Collects the order fields. device_id holds the MD5 of the device MAC rather than the MAC
     * itself, and order_type and child_id are sent only when non-empty.
     */
    private HashMap<String, String> getParams(Activity activity, PayVipBean payVipBean) {

        HashMap<String, String> params = new HashMap<>();

        params.put("channel", payVipBean.getChannel());
        params.put("package_id", payVipBean.getPackage_id());
        params.put("package_name", payVipBean.getPackage_name());
        params.put("price", payVipBean.getPrice());
        params.put("market_price", payVipBean.getMarket_price());
        params.put("user_id", payVipBean.getUser_id());

        String model = AppInfoUtil.getSystemModel();
        params.put("model", model);
        String vname = AppInfoUtil.getVersionName(activity);
        params.put("vname", vname);
        String version = AppInfoUtil.getVersionCode(activity) + "";
        params.put("version", version);
        String mac = MD5Util.md5(AppInfoUtil.getDeviceMac(activity));
        params.put("device_id", mac);

        if (!TextUtils.isEmpty(payVipBean.getOrder_type())) {
            params.put("order_type", payVipBean.getOrder_type()); // 非必须
        }

        if (!TextUtils.isEmpty(payVipBean.getChild_id())) {
            params.put("child_id", payVipBean.getChild_id());
        }
        return params;
    }

    public void looperPayResult() {

    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public static String getHostPayCenter() {
        return HOST_PAY_CENTER;
    }
}
