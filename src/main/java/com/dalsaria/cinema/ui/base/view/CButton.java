/*
 * Button that passes touch and pre-IME key events to a ClickHelper before normal dispatch. When
 * the helper reports an event handled, the parent never receives it. Click, long-click and
 * up-click listeners are registered with the helper. Click and long-click listeners are also set
 * on the view as null-checking wrappers, so passing null still leaves a wrapper installed and the
 * button clickable.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.cinema.ui.base.click.ClickHelper;
import com.dalsaria.cinema.ui.base.click.UpClickListener;
import com.dalsaria.palaemon.view.DBButton;

public class CButton extends DBButton {
    /**
     * Created in every constructor; the overrides below use it without a null check.
     */
    private ClickHelper scaleHelper;

    public CButton(Context context) {
        super(context);
        initScaleHelper();
    }

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleHelper();
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScaleHelper();
    }

    private void initScaleHelper() {
        scaleHelper = new ClickHelper(this);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Short-circuit order matters: the helper sees the key first, and a true result stops the
        // parent's pre-IME dispatch.
        return scaleHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    public void setClickScaleDisable(boolean clickScaleDisable) {
        if (scaleHelper != null) {
            scaleHelper.setClickScaleDisable(clickScaleDisable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return scaleHelper.handleTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This and the next two overrides only delegate to the parent.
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
    public void setOnLongClickListener(@Nullable final OnLongClickListener listener) {
        // The helper receives the listener itself, while the view receives a wrapper that checks
        // it for null.
        scaleHelper.setLongClickListener(listener);
        super.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    return listener.onLongClick(v);
                }
                // With no listener, the long press is reported as not consumed.
                return false;
            }
        });
    }

    /**
     * 添加抬起点击监听
     */
    public void setOnUpClickListener(UpClickListener upClickListener) {
        // Up-clicks are registered only with the helper, not with the view.
        scaleHelper.setUpClickListener(upClickListener);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener listener) {
        scaleHelper.setClickListener(listener);
        super.setOnClickListener(new OnClickListener() {
            // Click execution is filtered by InterceptClickAOP
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
