package com.zenderex.jumpbridge.yunos;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.PayResultCodes;
import com.zenderex.jumpbridge.init.InitConfig;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.payconfig.SimplePayConfig;
import com.zenderex.jumpbridge.pay.PayConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;
import com.yunos.tv.apppaysdk.business.AppPaySDK;
import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;
import com.yunos.tv.apppaysdk.business.parameters.OrderTypeEnum;

public class YunOsJumpStrategy extends AbstractJumpBridge {

	@Override
	public void init(Application application, InitConfig initConfig) throws PackageManager.NameNotFoundException {
		InitDefaultConfig config = (InitDefaultConfig) initConfig;
		initSdk(application, config);
	}

	@Override
	public void login(LoginConfig loginConfig) {
		LoginDefaultConfig config = (LoginDefaultConfig) loginConfig;
		doLogin(config);
	}

	@Override
	public void pay(Activity activity, PayConfig payConfig) {
		SimplePayConfig config = (SimplePayConfig) payConfig;
		startPay(activity, config);
	}

	@Override
	public LoginDefaultConfig todoL(LoginDefaultConfig loginConfig) {
		return loginConfig;
	}

	@Override
	public PayDefaultConfig todoP(PayDefaultConfig payConfig) {
		return buildPayOrder(payConfig);
	}

	/**
	 * Copies the default pay config into a SimplePayConfig through its Builder.
	 */
	public SimplePayConfig buildPayOrder(PayDefaultConfig payConfig) {
		return new SimplePayConfig.Builder(payConfig).buildConfig();
	}

	@Override
	public InitDefaultConfig todoI(InitDefaultConfig loginConfig) {
		return loginConfig;
	}

	@Override
	public void onViewerDestroy() {
		AppPaySDK.getInstance().destroy();
	}

	public void initSdk(Application app, InitDefaultConfig init) {
		AppPaySDK.init(app, init.getArg1(), init.getArg2());
	}

	public void startPay(Activity activity, final SimplePayConfig payConfig) {
		try {
			// 严格遵守：payResult.price 以分作单位
			final int price = (int) (Float.parseFloat(payConfig.getProductPrice()) * 100);
			// An empty or null third field gives an empty discount string and is not parsed.
			final String realprice = (!TextUtils.isEmpty(payConfig.getThird())) ? String.valueOf((int) (Float.parseFloat(payConfig.getThird()) * 100)) : "";

			CreateOrderParams params = new CreateOrderParams();
			// A product description of "1" marks a monthly order, and only then is the discounted
			// price sent. Otherwise the real price is empty and the order type is the default one.
			// A null description throws and is caught below.
			params.setBuyer(payConfig.getSecond())// 第三方用户登录账号
					.setOrderNo(payConfig.getOrderNumber())// 订单号
					.setPrice(String.valueOf(price))// 价格：总额，单位为分
					.setRealPrice(!payConfig.getProductDesc().equals("1") ? "" : realprice)// 价格：优惠价格，单位为分，仅包月
					.setProductId(payConfig.getProductId())// 第三方产品的id
					.setProductName(payConfig.getProductName())// 产品名称
					.setOrderType(payConfig.getProductDesc().equals("1") ? OrderTypeEnum.MONTHLY_ORDER : OrderTypeEnum.DEFAULT_ORDER).
							setCallbackUrl(payConfig.getFirst());//回调地址

			// The SDK reports a failed request, the created order, a refused order and the pay status.
			CreateOrderCallBack createOrderCallBack = new CreateOrderCallBack() {

				public void onRequestFailure(String errorMsg, Exception e) {
					Log.d("YunOsJumpStrategy", "request failure! errorMsg:" + errorMsg);
					if (payConfig.getPayCallback() != null)
						payConfig.getPayCallback().onPayResult(PayResultCodes.CODE_FAILED, PayResultCodes.MESSAGE_FAILED);
				}

				// Creation success only logs; no result is reported to the caller here.
				public void onCreateOrderSuccess(String orderno) {
					Log.d("YunOsJumpStrategy", "create order success! orderNo:" + orderno);
				}

				public void onCreateOrderFailure(BusinessError businessError) {
					Log.d("YunOsJumpStrategy", "create order failed! errorCode:"
							+ businessError.errorCode + "errorMessage:" + businessError.errorMsg);
					if (payConfig.getPayCallback() != null)
						payConfig.getPayCallback().onPayResult(PayResultCodes.CODE_FAILED, PayResultCodes.MESSAGE_FAILED);

				}

				// Only a status equal to the SDK's PAID status reports success; every other status
				// is reported as a failure.
				public void onOrderPayStatus(OrderPayStatus orderPayStatus) {
					Log.d("YunOsJumpStrategy", "current order pay status:" + orderPayStatus.orderStatus);
					if (payConfig.getPayCallback() != null) {
						if (TextUtils.equals(orderPayStatus.orderStatus, OrderPayStatus.PAID.orderStatus))
							payConfig.getPayCallback().onPayResult(PayResultCodes.CODE_PAID, PayResultCodes.MESSAGE_PAID);
						else
							payConfig.getPayCallback().onPayResult(PayResultCodes.CODE_FAILED, PayResultCodes.MESSAGE_FAILED);
					}

				}
			};
			AppPaySDK.getInstance().createOrder(params, createOrderCallBack);

		} catch (Exception e) {
			// Any exception while building or submitting the order, including number parsing, is
			// reported as a failure and does not propagate.
			if (payConfig.getPayCallback() != null)
				payConfig.getPayCallback().onPayResult(PayResultCodes.CODE_FAILED, PayResultCodes.MESSAGE_FAILED);
		}

	}

	public void doLogin(LoginDefaultConfig loginConfig) {
	}

}
