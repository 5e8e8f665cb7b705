/*
 * A label built from a tag view model. Construction inflates the layout and shows the model's
 * name. setHighlighted later switches the label between two background and text-color pairs.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseTagVM;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * @des 会员label
 */
public class NewVIPPurchaseLabelView extends DBRelativeLayout {

    private Context context;
    private DBTextView labelTextView;

    public NewVIPPurchaseLabelView(Context context, VIPPurchaseTagVM tagVM) {
        this(context, null, tagVM);
    }

    public NewVIPPurchaseLabelView(Context context, AttributeSet attrs, VIPPurchaseTagVM tagVM) {
        this(context, attrs, 0, tagVM);
    }

    public NewVIPPurchaseLabelView(Context context, AttributeSet attrs, int defStyleAttr, VIPPurchaseTagVM tagVM) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // tagVM must be non-null, because bindData reads its name right away.
        bindData(tagVM);
    }

    private void bindData(VIPPurchaseTagVM tagVM) {
        // Each call inflates another copy of the layout into this view. Only the constructor calls
        // it.
        inflate(context, R.layout.view_new_vip_label, this);
        labelTextView = findViewById(R.id.view_new_vip_label_tv);
        labelTextView.setText(tagVM.getName());

    }

    /**
     * true gives the pink filled background with white text; false gives the gold stroke with gold
     * text. labelTextView is set during construction, so this can be called any time after that.
     */
    public void setHighlighted(boolean isHighlighted) {
        if (isHighlighted) {
            labelTextView.setBackground(context.getResources().getDrawable(R.drawable.shape_r_4_bg_pink));
            labelTextView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            labelTextView.setBackground(context.getResources().getDrawable(R.drawable.shape_r_4_stroke_gold));
            labelTextView.setTextColor(context.getResources().getColor(R.color.color_gold));
        }
    }
}
