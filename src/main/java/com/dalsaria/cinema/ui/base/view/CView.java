/*
 * A plain view with the shared ClickHelper routing. The helper gets pre-IME keys and touches
 * before the superclass, and it holds the click, long-click and up-click listeners. The registered
 * click callback builds a join point and passes it to the click filter aspect. When the view is
 * detached, the helper is released while the view keeps its reference to it.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.cinema.ui.base.click.ClickHelper;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CView extends DBView {
	private ClickHelper clickHelper;

	public CView(Context context) {
		super(context);
		initClickHelper();
	}

	public CView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickHelper();
	}

	public CView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClickHelper();
	}

	private void initClickHelper() {
		// Set in each constructor. Later calls such as dispatchTouchEvent use it without a null
		// check.
		clickHelper = new ClickHelper(this);
	}


	public void setClickScaleDisable(boolean disable) {
		if (clickHelper != null) {
			clickHelper.setClickScaleDisable(disable);
		}
	}

	public void setScaleView(View view) {
		if (clickHelper != null) {
			clickHelper.setScaleView(view);
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Short-circuits: a key handled by the helper is not dispatched to the superclass.
		return clickHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The same rule applies to touches: a true result from the helper ends dispatch.
		return clickHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// These key overrides add nothing; only dispatchKeyEventPreIme involves the helper.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
		clickHelper.setLongClickListener(listener);
		// The wrapper returns false for a null listener, so a long press is then not consumed.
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
		// The listener is held by the helper. The wrapper's onClick reaches the aspect hook
		// instead of the listener.
		super.setOnClickListener(new OnClickListener() {
			// join point of this onClick, handed to the click filter aspect
			private final JoinPoint.StaticPart clickStaticPart = createStaticPart();

			private JoinPoint.StaticPart createStaticPart() {
				Factory factory = new Factory("CView.java", getClass());
				return factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.base.view.CView$2",
								"android.view.View", "v", "", "void"), 108);
			}

			@Override
			public void onClick(View v) {
				JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
				InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		// The helper's listeners are released on detach; the helper stays, as a recycled row's view
		// is attached and detached again.
		super.onDetachedFromWindow();
		// Runs after super, so the superclass detaches first.
		clickHelper.release();
	}
}
