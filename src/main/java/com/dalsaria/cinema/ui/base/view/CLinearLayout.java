/*
 * A linear layout that wires the same ClickHelper routing as the other base views. The helper gets
 * the first chance at pre-IME keys and at touches before the superclass dispatch. Click,
 * long-click and up-click listeners are stored in the helper. The registered click listener is a
 * wrapper that only builds a join point for its own onClick and hands it to InterceptClickAOP's
 * click filter hook. The drawing-order and key overrides below add no behaviour of their own.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CLinearLayout extends DBLinearLayout {

    private com.dalsaria.cinema.ui.base.click.ClickHelper clickHelper;

    public CLinearLayout(Context context) {
        super(context);
        initClickHelper();
    }

    public CLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickHelper();
    }

    public CLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickHelper();
    }

    /**
     * Runs after the superclass constructor returns, so the helper is bound to a fully constructed
     * layout. Unlike CImageView, no onInit hook follows.
     */
    private void initClickHelper() {
        clickHelper = new com.dalsaria.cinema.ui.base.click.ClickHelper(this);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Pure delegation, so children draw in the order the superclass decides.
        return super.getChildDrawingOrder(childCount, i);
    }

    public void setClickScaleDisable(boolean disable) {
        if (clickHelper != null) {
            clickHelper.setClickScaleDisable(disable);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // If handleKeyEvent returns true, the key is consumed here and neither the superclass nor
        // any child receives it in the pre-IME pass.
        return clickHelper.handleKeyEvent(event) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches follow the same rule: the helper sees them before the children do, and a true
        // result stops normal dispatch.
        return clickHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    public void setScaleView(View view) {
        if (clickHelper != null) {
            clickHelper.setScaleView(view);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper is not involved in normal key dispatch. It only intercepts in
        // dispatchKeyEventPreIme.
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
        // The wrapper turns a null listener into a false result, so super always holds a non-null
        // listener.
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
        // The wrapper installed here is what super calls. The listener itself lives only in the
        // helper, and the wrapper reaches the aspect hook rather than the listener.
        super.setOnClickListener(new OnClickListener() {
            // join point of this onClick, handed to the click filter aspect
            private final JoinPoint.StaticPart clickStaticPart = createStaticPart();

            private JoinPoint.StaticPart createStaticPart() {
                Factory factory = new Factory("CLinearLayout.java", getClass());
                return factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.base.view.CLinearLayout$2",
                                "android.view.View", "v", "", "void"), 109);
            }

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
                InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
            }
        });
    }

}
