/*
 * A vertical recycler view that turns off child and padding clipping and item animation. Its
 * parent can intercept pre-IME keys through PalKeyListener. It reports focus entering and leaving
 * through FocusStateListener, and savedFocusView marks whether focus is currently inside.
 * requestChildFocus sets savedFocusView and reports false. An up or down focusSearch to a
 * different view clears it and reports true. setAlignment and centerAlign configure where rows are
 * placed.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class CVerticalRecyclerView extends DBVerticalRecyclerView {

    /**
     * Returning true from onKeyEvent consumes the key before the recycler view sees it.
     */
    public interface PalKeyListener {
        boolean onKeyEvent(KeyEvent event, View view);
    }

    private PalKeyListener keyListener;

    public void setOnPalVerticalRvKeyListener(PalKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public CVerticalRecyclerView(Context context) {
        super(context);
        initView();
    }

    public CVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        // A null animator means adapter changes are applied without item animations.
        setItemAnimator(null);
    }

    public interface FocusStateListener {
        void onStateChanged(boolean focus);
    }

    /**
     * Nothing is reported unless this is set through setListener.
     */
    private FocusStateListener focusListener;
    /**
     * Non-null while focus is treated as inside the list. This keeps requestChildFocus from
     * reporting again for every child change.
     */
    private View savedFocusView;

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // Any up or down move to a different view counts, including a move between rows. After
        // moving down from row 2 to row 3, true is reported here. Then requestChildFocus on row 3
        // finds savedFocusView null and reports false.
        if (focusListener != null && view != focused) {
            if ((direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) && savedFocusView != null) {
                /**
                 * 失去焦点
                 */
                focusListener.onStateChanged(true);
                savedFocusView = null;
            }
        }
        return view;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (focusListener != null && savedFocusView == null) {
            /**
             * 获得焦点
             */
            View view = getLayoutManager().findViewByPosition(getSelectedPosition());
            if (view != null) {
                savedFocusView = view;
                focusListener.onStateChanged(false);
            }
        }
        // Always delegates, whether or not a state change was reported.
        super.requestChildFocus(child, focused);
    }

    public void setListener(FocusStateListener listener) {
        this.focusListener = listener;
    }

    public void setAlignment(int alignment) {
        //Setting for child
        this.setItemAlignmentOffset(0);
        this.setItemAlignmentOffsetPercent(-1);
        this.setItemAlignmentOffsetWithPadding(true);
        //Setting for parent
        this.setWindowAlignmentOffset(alignment);
        this.setWindowAlignmentOffsetPercent(-1);
        this.setWindowAlignment(0);
    }

    public void centerAlign() {
        // Uses 50 percent for both item and window alignment instead of a pixel offset.
        setItemAlignmentOffsetPercent(50);
        setWindowAlignmentOffsetPercent(50);
        setWindowAlignment(0);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (keyListener != null) {
            // A listener that returns true consumes the key, so super dispatch is skipped.
            if (keyListener.onKeyEvent(event, this)) {
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

}
