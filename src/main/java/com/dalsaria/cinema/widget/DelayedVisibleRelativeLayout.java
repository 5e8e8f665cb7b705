/*
 * Relative layout whose visibility changes can be deferred. After setDelayed(true), each
 * setVisibility call waits 200 ms on an Rx timer and then applies the value on the main scheduler.
 * In immediate mode the call passes straight through.
 */
package com.dalsaria.cinema.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DelayedVisibleRelativeLayout extends GonRelativeLayout {

	private Disposable disposable;
	/**
	 * False by default, so the layout behaves like a plain relative layout until setDelayed(true).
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


	public void setDelayed(boolean delayed) {
		this.delayed = delayed;
	}

	@Override
	public void setVisibility(int visibility) {
		if (delayed) {
			// 200毫秒后再改变可见性, 新的请求会取消之前未完成的请求
			Observable.timer(200L, TimeUnit.MILLISECONDS)
					.observeOn(RxCompatTransformers.mainScheduler())
					.doOnSubscribe((Consumer<Disposable>) newDisposable -> {
						// Disposing the earlier timer stops its completion callback. After VISIBLE
						// and then GONE within 200 ms, only GONE is applied.
						if (disposable != null) {
							disposable.dispose();
						}
						// Kept so that the next request can cancel this one. Once the timer has
						// finished the field still holds its spent handle, and disposing that
						// again has no effect. An error is turned into a normal value, so the
						// visibility is still applied.
						disposable = newDisposable;
					})
					.onErrorReturn(throwable -> 0L)
					.doOnComplete(() -> DelayedVisibleRelativeLayout.super.setVisibility(visibility)).subscribe();

		} else {
			// Applied at once; a delayed request still pending from before is not cancelled here
			// and can land after this value.
			super.setVisibility(visibility);
		}
	}

}
