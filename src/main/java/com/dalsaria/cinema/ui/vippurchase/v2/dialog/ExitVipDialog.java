/*
 * Shows an exit offer whose background image is loaded from the URL passed as message, with two
 * focusable choices. Choosing back reports statistic code 3 and an analytics event, closes the
 * dialog and tells the VIPPurchaseCallback that exit is confirmed; choosing enjoy reports code 2,
 * logs its event and only closes. Focus turns a choice gold, bold and scaled up, and losing focus
 * reverts it. Every click runs through the click interceptor hook in a finally block, and
 * releaseResources unbinds the views and drops the callback and context.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.vippurchase.v2.callback.VIPPurchaseCallback;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExitVipDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener{
	private Context context;
	/**
	 * Holds the background image URL, not text to display.
	 */
	private String message;
	private Unbinder unbinder;
	private VIPPurchaseCallback callback;
	@BindView(R.id.dialog_exit_vip_iv_bg)
	CImageView ivBg;
	@BindView(R.id.dialog_exit_vip_tv_back)
	CTextView tvBack;
	@BindView(R.id.dialog_exit_vip_tv_enjoy)
	CTextView tvEnjoy;
	@BindView(R.id.dialog_exit_vip_view_back)
	CView viewBack;
	@BindView(R.id.dialog_exit_vip_view_enjoy)
	CView viewEnjoy;

	public ExitVipDialog(Context context, String message, VIPPurchaseCallback callback) {
		super(context);
		this.context = context;
		this.message = message;
		this.callback = callback;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit_vip);
		// Kept so releaseResources can undo the binding.
		unbinder = ButterKnife.bind(this);
		onRetry();
		// On a low-memory device the requested size is 0.8 of the view's: a 1000 by 600 view asks
		// for 800 by 480.
		Monet.getLoader().load(
				new ImageRequestBuilder(context)
						.setUrl(message)
						.setErrorResId(R.color.alpha_80_black)
						.setPlaceholderResId(R.color.alpha_80_black)
						.setSize((int) (ivBg.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f)),
								(int) (ivBg.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f)))
						.setTarget(ivBg));
	}

	/**
	 * Must run after binding; both choices share this dialog's click and focus handlers.
	 */
	private void onRetry(){
		viewBack.setOnClickListener(this);
		viewEnjoy.setOnClickListener(this);
		viewBack.setOnFocusChangeListener(this);
		viewEnjoy.setOnFocusChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		// Built first so the interceptor hook in finally runs even if a branch throws.
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
		try {
			switch (view.getId()){
				case R.id.dialog_exit_vip_view_back:
					StatReporter.getInstance().reportMemberExitBanner(3);
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_vip_popup_exit");
					dismiss();
					// The exit callback fires only for the back choice, after the dialog is
					// closed.
					callback.onExitConfirmed();
					dismiss();
					break;
				case R.id.dialog_exit_vip_view_enjoy:
					StatReporter.getInstance().reportMemberExitBanner(2);
					dismiss();
					MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_vip_popup_offer");
					break;
				default:
					break;
			}
		} finally {
			InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Scaling applies to whatever view changed focus; the switch then restyles only the two
		// known choices.
		AnimationUtil.scaleByFlag(v, 1.1F, hasFocus);
		if (hasFocus){
			switch (v.getId()){
				case R.id.dialog_exit_vip_view_back:
					tvBack.setTextColor(context.getResources().getColor(R.color.color_4B2407));
					tvBack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					viewBack.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_gold_r_36));
					break;
				case R.id.dialog_exit_vip_view_enjoy:
					tvEnjoy.setTextColor(context.getResources().getColor(R.color.color_4B2407));
					tvEnjoy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					viewEnjoy.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_gold_r_36));
					break;
				default:
					break;
			}
		}else {
			switch (v.getId()){
				case R.id.dialog_exit_vip_view_back:
					tvBack.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
					tvBack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					viewBack.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_20_white_r_36));
					break;
				case R.id.dialog_exit_vip_view_enjoy:
					tvEnjoy.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
					tvEnjoy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
					viewEnjoy.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_20_white_r_36));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
		// The null check and reset make repeat calls skip unbind, whose binding throws on a second
		// call; callback and context are nulled, so the handlers must not run afterwards.
		if (unbinder != null) {
			unbinder.unbind();
		}
		unbinder = null;
		callback = null;
		context = null;
	}

	private static JoinPoint.StaticPart onClickJoinPoint = null;
	static {
		onAutoPlayChanged();
	}
	/**
	 * Builds, at class load, the static join point paired with each click in onClick.
	 */
	private static void onAutoPlayChanged() {
		Factory factory = new Factory("ExitVipDialog.java", ExitVipDialog.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.vippurchase.v2.dialog.ExitVipDialog", "android.view.View", "v", "", "void"), 92);
	}
}
