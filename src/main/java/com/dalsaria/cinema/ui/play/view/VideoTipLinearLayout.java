/*
 * A linear layout whose visibility can be locked to GONE: while the hide flag is set, every
 * visibility request hides the view.
 */
package com.dalsaria.cinema.ui.play.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.ui.base.view.CLinearLayout;

public class VideoTipLinearLayout extends CLinearLayout {
    private boolean hide = false;

    public VideoTipLinearLayout(Context context) {
        this(context, null);
    }

    public VideoTipLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public VideoTipLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Setting the flag changes nothing at once; it takes effect on the next setVisibility call.
     * Clearing it does not restore the earlier visibility until setVisibility is called again.
     */
    public void setHide(boolean hide) {
        this.hide = hide;
    }

    @Override
    public void setVisibility(int visibility) {
        // While hide is set, every request becomes GONE. The call is skipped when the view is
        // already GONE.
        if (!this.hide) {
            super.setVisibility(visibility);
        } else if (getVisibility() != GONE) {
            super.setVisibility(GONE);
        }
    }
}
