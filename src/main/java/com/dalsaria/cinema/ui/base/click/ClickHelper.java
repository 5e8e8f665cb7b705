package com.dalsaria.cinema.ui.base.click;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clicks of the TV views (CTextView, CImageView, ...): the OK key pressed on the view shrinks it (or
 * its scale view) a little, a long press runs the long-click listener, and releasing the key
 * restores the size and runs the click listener once; a touch released on the view runs the click
 * listener. Keys are consumed only when a listener is set.
 */
public class ClickHelper {
    private static final float PRESSED_SCALE = 0.95f;

    private final View view;
    private View scaleView;
    private boolean clickScaleDisable;
    private boolean longPressed;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private UpClickListener upClickListener;

    public ClickHelper(View view) {
        this.view = view;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (code != KeyEvent.KEYCODE_DPAD_CENTER && code != KeyEvent.KEYCODE_ENTER && code != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        }
        if (clickListener == null && longClickListener == null && upClickListener == null || !view.isEnabled()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                longPressed = false;
                scale(PRESSED_SCALE);
            } else if (!longPressed && longClickListener != null) {
                longPressed = longClickListener.onLongClick(view);
            }
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            scale(1f);
            if (!longPressed) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
            if (upClickListener != null) {
                upClickListener.onUpClick(view);
            }
            longPressed = false;
            return true;
        }
        return false;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && view.isEnabled()
                && event.getX() >= 0 && event.getY() >= 0 && event.getX() <= view.getWidth() && event.getY() <= view.getHeight()) {
            clickListener.onClick(view);
        }
        return false;
    }

    private void scale(float scale) {
        if (!clickScaleDisable) {
            View target = scaleView != null ? scaleView : view;
            target.setScaleX(scale);
            target.setScaleY(scale);
        }
    }

    public void setScaleView(View scaleView) {
        this.scaleView = scaleView;
    }

    public void setClickScaleDisable(boolean clickScaleDisable) {
        this.clickScaleDisable = clickScaleDisable;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setUpClickListener(UpClickListener upClickListener) {
        this.upClickListener = upClickListener;
    }

    /**
     * Drops the listeners.
     */
    public void release() {
        clickListener = null;
        longClickListener = null;
        upClickListener = null;
    }
}
