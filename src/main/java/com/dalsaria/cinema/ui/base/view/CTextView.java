/*
 * A text view that uses the shared ClickHelper routing for key, touch and listener handling. On
 * construction it also sets a typeface from FontUtil on its paint and lets its marquee repeat
 * without limit. Key and touch events reach the helper before the superclass. Click listeners are
 * stored in the helper, while the registered click callback only forwards a built join point to
 * the click filter aspect.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.cinema.ui.base.click.ClickHelper;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CTextView extends DBTextView {
	private ClickHelper clickHelper;
	private boolean enabled;

	public CTextView(Context context) {
		super(context);
		initClickHelper();
	}

	public CTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickHelper();
	}

	public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClickHelper();
	}


	private void initClickHelper() {
		clickHelper = new ClickHelper(this);
		// Sets the typeface on the paint directly. The helper is created first, so the null checks
		// in the setters pass from here on.
		getPaint().setTypeface(FontUtil.getInstance().getDinMediumTypeface());
		// In the Android API, -1 makes the marquee repeat indefinitely.
		setMarqueeRepeatLimit(-1);
	}

	public void setClickScaleDisable(boolean disable) {
		if (clickHelper != null) {
			clickHelper.setClickScaleDisable(disable);
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Pure delegation. Measurement is unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setScaleView(View view) {
		if (clickHelper != null) {
			clickHelper.setScaleView(view);
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// The helper sees pre-IME keys first; a true result skips the superclass.
		return clickHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A consumed touch never reaches TextView's own handling, such as selection or its click
		// detection.
		return clickHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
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
		// The wrapper forwards to the listener, or returns false when the listener is null,
		// leaving the long press unconsumed.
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
		// Clicks from super arrive in this wrapper. The given listener is kept only by the helper,
		// and the wrapper calls the aspect hook with the view as argument.
		super.setOnClickListener(new OnClickListener() {
			// join point of this onClick, handed to the click filter aspect
			private final JoinPoint.StaticPart clickStaticPart = createStaticPart();

			private JoinPoint.StaticPart createStaticPart() {
				Factory factory = new Factory("CTextView.java", getClass());
				return factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.base.view.CTextView$2",
								"android.view.View", "v", "", "void"), 121);
			}

			@Override
			public void onClick(View v) {
				JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
				InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
			}
		});
	}

}
