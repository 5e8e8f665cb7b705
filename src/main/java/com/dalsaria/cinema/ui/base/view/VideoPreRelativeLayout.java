/*
 * A CRelativeLayout whose visibility changes are accepted only when HotelChecker allows the
 * current payment mode. The mode starts at -1 and is updated through a posted task, so a
 * setVisibility call made right after setPaymentMode is still checked against the old value.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.provider.support.util.HotelChecker;

public class VideoPreRelativeLayout extends CRelativeLayout {

	private int paymentMode = -1;

	public VideoPreRelativeLayout(Context context) {
		super(context);
	}

	public VideoPreRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoPreRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setPaymentMode(int paymentMode) {
		// Posted, so the new mode applies on a later turn of the UI thread.
		post(() -> this.paymentMode = paymentMode);
	}

	@Override
	public void setVisibility(int visibility) {
		// A rejected call is dropped, not deferred. An accepted one still goes through
		// CRelativeLayout's delay handling.
		if (HotelChecker.isFeatureEnabled(paymentMode)) {
			super.setVisibility(visibility);
		}
	}
}
