/*
 * A relative layout that adds three things to the ClickHelper input routing. First, it can
 * remember which child had focus: when focus leaves the layout, it blocks its descendants and
 * records the child, and requestFocus later gives focus back to that child first. Second, it can
 * defer setVisibility by 200 ms on an RxJava timer, where each new call cancels the pending one.
 * Third, invokeClick runs the stored click listener directly. Clipping of children and padding is
 * turned off so content may draw outside the bounds.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.palaemon.layout.DBRelativeLayout;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CRelativeLayout extends DBRelativeLayout {
	public static final String TAG = "CRelativeLayout";
	private com.dalsaria.cinema.ui.base.click.ClickHelper clickHelper;
	private boolean delayVisibility = false;
	protected View lastFocusedView;
	private boolean saveFocused;
	private View pendingView;
	private io.reactivex.disposables.Disposable disposable;
	private android.view.View.OnClickListener clickListener;

	public CRelativeLayout(Context context) {
		super(context);
		initLayout();
	}

	public CRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public CRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout();
	}

	private void initLayout() {
		// Children and padding are not clipped, which lets click scaling or focus effects draw
		// past the layout's edges.
		setClipChildren(false);
		setClipToPadding(false);
		clickHelper = new com.dalsaria.cinema.ui.base.click.ClickHelper(this);
	}


	public void setClickScaleDisable(boolean disable) {
		if (clickHelper != null) {
			clickHelper.setClickScaleDisable(disable);
		}
	}


	/**
	 * 设置是否保存焦点
	 */
	public void setSaveFocused(boolean saveFocused) {
		this.saveFocused = saveFocused;
		// Making the layout itself focusable lets it take focus while its descendants are blocked.
		// FOCUS_AFTER_DESCENDANTS keeps children reachable until focus first leaves.
		this.setFocusable(saveFocused);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}

	public void setLastFocusedView(View v) {
		this.lastFocusedView = v;
	}

	@Override
	public View findFocus() {
		return super.findFocus();
	}

	public void inflateLayout(int layoutId) {
		// Inflates the resource with this layout as root, so the new views are added as children
		// here.
		inflate(getContext(), layoutId, this);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		View next = super.focusSearch(focused, direction);
		// A null result counts as leaving, because isDescendantOf(null) is false. For example,
		// pressing right on the last child gives null or an outside view; that child is saved and
		// descendants are blocked.
		if (saveFocused && !isDescendantOf(next)) {
			lastFocusedView = focused;
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
		return next;
	}

	protected boolean isDescendantOf(View focused) {
		if (focused == null) {
			return false;
		}
		// Walks up the parent chain. The cast in the update only runs after the body has checked
		// that the parent is a View. The layout is not treated as its own descendant.
		for (View parent = focused; parent.getParent() != null; parent = (View) parent.getParent()) {
			ViewParent viewParent = parent.getParent();
			if (viewParent == this) {
				return true;
			} else if (!(viewParent instanceof View)) {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		if (saveFocused && lastFocusedView != null) {
			// Descendants must be unblocked before lastFocusedView.requestFocus, or that child
			// would refuse focus.
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		// If the saved child cannot take focus, for instance because it was hidden, normal focus
		// handling below picks the target instead.
		if (saveFocused && lastFocusedView != null && lastFocusedView.requestFocus()) {
			return true;
		}
		return super.requestFocus(direction, previouslyFocusedRect);
	}

	public void setScaleView(View view) {
		if (clickHelper != null) {
			clickHelper.setScaleView(view);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return clickHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		return clickHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
	}

	@Override
	public void setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
		clickHelper.setLongClickListener(listener);
		super.setOnLongClickListener(v -> {
			if (listener != null) {
				return listener.onLongClick(v);
			} else {
				return false;
			}
		});
	}

	public void setOnUpClickListener(com.dalsaria.cinema.ui.base.click.UpClickListener listener) {
		clickHelper.setUpClickListener(listener);
	}

	@Override
	public void setOnClickListener(@Nullable View.OnClickListener listener) {
		clickHelper.setClickListener(listener);
		// Kept so invokeClick can run the listener without a touch or key event.
		clickListener = listener;
		super.setOnClickListener(v -> {
			onClickDelegate(v);
		});
	}

	public void invokeClick() {
		if (clickListener != null) {
			// Passes this layout as the clicked view and bypasses both the helper and the
			// registered wrapper. It does nothing when no listener is set.
			clickListener.onClick(this);
		}
	}

	private void onClickDelegate(View v) {
	}

	public void setDelayVisibility(boolean delayVisibility) {
		this.delayVisibility = delayVisibility;
	}

	@Override
	public void setVisibility(int visibility) {
		if (!delayVisibility) {
			super.setVisibility(visibility);
		} else {
			// With delayVisibility set, the change is applied 200 ms later on the main thread.
			// Calling VISIBLE and then GONE within that time disposes of the first timer, so only
			// GONE is applied.
			Observable
					.timer(200, TimeUnit.MILLISECONDS)
					.observeOn(RxCompatTransformers.mainScheduler())
					.doOnSubscribe(disposable -> {
						setDisposable(disposable);
					})
					.onErrorReturn(throwable -> {
						// Maps an error to a 0 emission so the stream still completes and
						// doOnComplete applies the visibility.
						return zeroOnError(throwable);
					})
					.doOnComplete(() -> {
						applyVisibility(visibility);
					})
					.subscribe();
		}
	}

	private void setDisposable(io.reactivex.disposables.Disposable disposable) throws Exception {
		// Each new call disposes of the previous handle before storing the new one.
		if (this.disposable != null) {
			this.disposable.dispose();
		}
		this.disposable = disposable;
	}

	private Long zeroOnError(Throwable throwable) throws Exception {
		return 0L;
	}

	private void applyVisibility(int visibility) throws Exception {
		// Calls the superclass directly so the delayed path does not start another timer.
		super.setVisibility(visibility);
	}

}
