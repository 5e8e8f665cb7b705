/*
 * A focusable footer view that inflates its layout, makes its shadow container the click and focus
 * target, and passes clicks on to an optional ClickListener. When the shadow container gains
 * focus, the focus frame is shown and scaled up and the title turns fully white. Losing focus
 * hides the frame, undoes the scale and dims the title again.
 */
package com.dalsaria.cinema.ui.children.secondary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class ChildrenSecondaryFooterView extends GonRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Null until setListener is called, and clicks that arrive before then are dropped.
     */
    private ClickListener listener;

    public interface ClickListener {
        void onClick();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public ChildrenSecondaryFooterView(Context context) {
        super(context);
        initView();
    }

    public ChildrenSecondaryFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChildrenSecondaryFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This field is package-private, unlike the two views below it, so code in the same package
     * can reach the shadow container directly.
     */
    ShadowLayout             shadowLayout;
    private DBView          focusView;
    private DBTextView       titleView;


    /**
     * Every constructor calls this, so the child views exist before any listener can fire.
     * Registering this view as the shadow container's click and focus listener is what routes both
     * events to the handlers below.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_children_secondary_footer, this);
        shadowLayout = (ShadowLayout) view.findViewById(R.id.children_secondary_sl);
        focusView = view.findViewById(R.id.children_secondary_foc);
        titleView = view.findViewById(R.id.children_secondary_tv);

        shadowLayout.setShadowRadius(18);
        shadowLayout.setRect(true);
        shadowLayout.setOnClickListener(this);
        shadowLayout.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check limits the handler to the shadow container, which is the only view
        // registered with it here.
        if (v.getId() == R.id.children_secondary_sl){
            if (listener!=null){
                listener.onClick();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.children_secondary_sl) {
            focusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
            // One call covers both directions: hasFocus is its flag and 12, 12 are the pixel
            // amounts for x and y.
            AnimationUtil.scalePixelsXyByFlag(focusView, 12, 12, hasFocus);
            titleView.setTextColor(getResources().getColor(hasFocus?R.color.white:R.color.alpha_80_white));
        }
    }

}
