/*
 * Relative layout that inflates view_vip_label into itself and sets its text view to the string
 * given at construction. The shorter constructors pass null attributes and a style of 0 down. The
 * text is set once in initView, and this class offers no way to change it afterwards.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

public class VipLabelView extends DBRelativeLayout {

    private String labelText;
    private Context context;

    public VipLabelView(Context context, String labelText) {
        this(context, labelText, null);
    }

    public VipLabelView(Context context, String labelText, AttributeSet attrs) {
        this(context, labelText, attrs, 0);
    }

    public VipLabelView(Context context, String mode, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.labelText = mode;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_vip_label, this);
        DBTextView labelTV = findViewById(R.id.view_vip_tv_label);
        labelTV.setText(labelText);
    }
}
