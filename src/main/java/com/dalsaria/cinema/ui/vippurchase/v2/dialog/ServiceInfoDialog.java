/*
 * Shows a contact-info dialog whose title reads "Hi " plus the message, or the default title when
 * the message is empty, optionally over a full background image, and notifies a DismissListener
 * after each dismiss.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBTextView;

public class ServiceInfoDialog extends BaseDialog {
	static String TAG = "a";

	private Context context;
	private String message;
	/**
	 * Set only by the second constructor; the first leaves it false.
	 */
	private boolean useBackground;
	private DBTextView titleText;
	private DismissListener dismissListener;

	public ServiceInfoDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}
	public ServiceInfoDialog(Context context,boolean useBackground) {
		super(context);
		this.context = context;
		this.useBackground = useBackground;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_service_info);
		titleText = (DBTextView) findViewById(R.id.dialog_service_info_title);
		onRetry();
	}

	/**
	 * 设置标题中显示的名称并刷新
	 */
	public void setMessage(String message) {
		// Must not be called before onCreate, because onRetry writes to titleText, which is found
		// there.
		this.message = message;
		onRetry();
	}

	private void onRetry(){
		String titleStr = "联系我们";
		if (!TextUtils.isEmpty(message)){
			// A message of "guest" gives the title "Hi guest"; null or empty keeps the default.
			titleStr = "Hi "+message;
		}
		titleText.setText(titleStr);
		if (useBackground){
			DBFrameLayout viewGroup = (DBFrameLayout) findViewById(R.id.rootViewGroup);
			viewGroup.setBackgroundResource(R.drawable.img_bg);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after the dialog has closed; a null listener is simply skipped.
		if (dismissListener != null){
			dismissListener.ondismiss();
		}
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public interface DismissListener{
		void ondismiss();
	}
}
