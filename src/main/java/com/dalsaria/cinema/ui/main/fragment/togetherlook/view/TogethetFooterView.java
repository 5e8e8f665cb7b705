/*
 * A focusable "all" footer tile. Building it inflates its layout and binds three children. Focus
 * changes then restyle the tile, and a click notifies a listener and starts
 * ProjectionHallActivity. Every constructor goes through initView, so the bound fields are set
 * before any listener can fire.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.ProjectionHallActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class TogethetFooterView extends DBFrameLayout {
    private OnFooterClickListener listener;
    @BindView(R.id.fragment_together_look_all_fl)
    DBFrameLayout flAll;
    @BindView(R.id.fragment_together_look_all_bg)
    DBView viewBg;
    @BindView(R.id.fragment_together_look_all_tv)
    DBTextView tvAll;
    private TextPaint textPaint;

    public TogethetFooterView(Context context) {
        this(context, null);
    }

    public TogethetFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogethetFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this frame. Binding
        // against that returned view fills flAll, viewBg and tvAll, and the lines below need those
        // fields set.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_together_footer, this));
        // Clipping is turned off here and on padding so the enlarged background shown on focus is
        // not cut off at this view's edges.
        setClipChildren(false);
        setClipToPadding(false);
        // The paint of tvAll is kept so that focus changes can switch fake bold on it directly.
        textPaint = tvAll.getPaint();
        flAll.setFocusLeftView(flAll);
        flAll.setFocusRightView(flAll);
        flAll.setFocusable(true);
        flAll.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        flAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is invoked with no null check, so setListener must be called before
                // the first click. The listener runs before the activity starts.
                listener.onFooterClick();
                getContext().startActivity(new Intent(getContext(), ProjectionHallActivity.class));
            }
        });
    }

    /**
     * All four changes follow the same isFocus flag, so losing focus undoes exactly what gaining
     * it applied.
     */
    private void onFocusChanged(View v, boolean isFocus) {
        viewBg.setBackgroundResource(isFocus ? R.drawable.shape_together_up_item_foc : R.drawable.shape_togethe_up_item_bg);
        AnimationUtil.scalePixelsByFlag(viewBg, 24, isFocus);
        tvAll.setSelected(isFocus);
        textPaint.setFakeBoldText(isFocus);

    }

    /**
     * This replaces any earlier listener. Only one listener is kept.
     */
    public void setListener(OnFooterClickListener listener) {
        this.listener = listener;
    }

    public interface OnFooterClickListener {
        void onFooterClick();
    }

}
