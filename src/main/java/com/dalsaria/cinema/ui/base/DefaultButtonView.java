package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

/**
 * Button that grows its background and brightens its text while focused.
 */
public class DefaultButtonView extends GonRelativeLayout implements View.OnFocusChangeListener {
    private TextView textView;
    private View bgView;

    public DefaultButtonView(Context context) {
        super(context);
        initView();
    }

    public DefaultButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated into this view, so bgView and textView are children of this layout.
        View.inflate(getContext(), R.layout.view_default_button, this);
        bgView = findViewById(R.id.view_default_button_bg);
        textView = findViewById(R.id.view_default_button_tv);
        // Turned off so the enlarged background can draw past this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        textView.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
        bgView.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_button_cor_bg);
        int height = getHeight();
        int width = getWidth();
        // Focus grows the background by about 24 px in width and 12 px in height. Example: width
        // 200 gives scaleX 224/200 = 1.12. Losing focus returns both to 1.0. A window's first
        // focus on a TV comes before its first layout, with no size yet to scale by (a dialog
        // calls this again once laid out).
        if (width > 0 && height > 0) {
            AnimationUtil.scaleTo(bgView,!hasFocus?1.0f:(float) (width + 24) / (float) width, !hasFocus?1.0f:(float) (height + 12) / (float) height);
        }

    }

    public void setText(String text) {
        // Text that FormatUtil.isEmpty rejects leaves the current text unchanged.
        if (!FormatUtil.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
