/*
 * A label view that inflates a fixed layout into itself and shows the text given at construction.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * @des 会员label
 */
public class LabelView extends DBRelativeLayout {

    private Context context;
    private String text;

    public LabelView(Context context, String text) {
        this(context, text, null);
    }

    public LabelView(Context context, String text, AttributeSet attrs) {
        this(context, text, attrs, 0);
    }

    /**
     * Every constructor must pass the text, because initView reads it immediately. There is no
     * setter, so different text needs a new view.
     */
    public LabelView(Context context, String text, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.text = text;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_vip_label, this);
        DBTextView tvLabel = findViewById(R.id.view_vip_tv_label);
        tvLabel.setText(text);
    }
}
