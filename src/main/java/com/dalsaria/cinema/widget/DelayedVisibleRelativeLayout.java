package com.dalsaria.cinema.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

import io.reactivex.c.g;
import io.reactivex.z;

import java.util.concurrent.TimeUnit;

public class DelayedVisibleRelativeLayout extends GonRelativeLayout {

	private io.reactivex.disposables.b disposable;
	/**
	 * Off by default, so visibility changes apply at once like a normal layout.
	 */
	private boolean delayed = false;

	public DelayedVisibleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DelayedVisibleRelativeLayout(Context context) {
		this(context, null);
	}

	public DelayedVisibleRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	/**
	 * This only affects later setVisibility calls; a change already scheduled is not cancelled
	 * here.
	 */
	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}

	@Override
	public void setVisibility(int visibility) {
		if (delayed) {
			// 200毫秒后再改变可见性, 新的请求会取消之前未完成的请求
			z.b(200L, TimeUnit.MILLISECONDS)
					.a(RxCompatTransformers.mainScheduler())
					.h((g<io.reactivex.disposables.b>) newDisposable -> {
						// Disposing the earlier request before storing the new one keeps at most
						// one delayed change pending, so the last call within the window wins.
						if (disposable != null) {
							disposable.Z_();
						}
						disposable = newDisposable;
					})
					.w(throwable -> 0L)
					.d(() -> DelayedVisibleRelativeLayout.super.setVisibility(visibility)).J();

		} else {
			// An immediate change does not cancel a pending delayed one, which can still apply
			// afterwards and override it.
			super.setVisibility(visibility);
		}
	}

}
