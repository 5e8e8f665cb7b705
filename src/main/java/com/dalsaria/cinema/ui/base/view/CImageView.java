/*
 * An image view that sends input through a ClickHelper built in each constructor. Pre-IME key
 * events and touch events go to the helper first and reach the normal view dispatch only when the
 * helper does not consume them. Click, long-click and up-click listeners are handed to the helper.
 * The view's own click slot gets a wrapper that builds an AspectJ join point and passes it to the
 * click filter aspect. Subclasses add setup through onInit, which runs after the helper exists.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.cinema.ui.base.click.ClickHelper;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CImageView extends DBImageView {
	private ClickHelper clickHelper;

	public CImageView(Context context) {
		super(context);
		initClickHelper();
		onInit();
	}

	public CImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickHelper();
		onInit();
	}

	public CImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClickHelper();
		onInit();
	}

	/**
	 * Empty hook for subclasses. Each constructor calls it after initClickHelper, so overrides can
	 * already use setScaleView and the other helper-backed setters.
	 */
	protected void onInit() {

	}

	private void initClickHelper() {
		clickHelper = new com.dalsaria.cinema.ui.base.click.ClickHelper(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}

	public void setClickScaleDisable(boolean disable) {
		if (clickHelper != null) {
			clickHelper.setClickScaleDisable(disable);
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Short-circuit order: if the helper reports the key as handled, the superclass never sees
		// it.
		return clickHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return clickHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	public void setScaleView(View view) {
		if (clickHelper != null) {
			clickHelper.setScaleView(view);
		}
	}

	@Override
	public void setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
		clickHelper.setLongClickListener(listener);
		// The listener also goes to super through a wrapper that returns false when it is null, so
		// a cleared listener leaves the long press unconsumed.
		super.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					return listener.onLongClick(v);
				} else {
					return false;
				}
			}
		});
	}

	public void setOnUpClickListener(com.dalsaria.cinema.ui.base.click.UpClickListener listener) {
		clickHelper.setUpClickListener(listener);
	}

	@Override
	public void setOnClickListener(@Nullable View.OnClickListener listener) {
		clickHelper.setClickListener(listener);
		// Even a null listener gets a wrapper. The wrapper's onClick does not call the listener;
		// it only calls the aspect hook, with the view as the join point argument.
		super.setOnClickListener(new OnClickListener() {
			// join point of this onClick, handed to the click filter aspect
			private final JoinPoint.StaticPart clickStaticPart = createStaticPart();

			private JoinPoint.StaticPart createStaticPart() {
				Factory factory = new Factory("CImageView.java", getClass());
				return factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.base.view.CImageView$2",
								"android.view.View", "v", "", "void"), 104);
			}

			@Override
			public void onClick(View v) {
				JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
				InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
			}
		});
	}

}
