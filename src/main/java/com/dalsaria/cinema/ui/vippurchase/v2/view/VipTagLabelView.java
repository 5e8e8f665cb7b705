/*
 * A small label that shows one product tag's name, built from a VIPPurchaseTagVM and switched
 * between a selected and an unselected look. Every constructor funnels into the four-argument one,
 * which inflates the layout and sets the text at once, so a tag must be given when the label is
 * created.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseTagVM;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 标签 自定义view
 */
public class VipTagLabelView extends DBRelativeLayout {
    private Context context;
    private DBTextView textView;

    public VipTagLabelView(Context context, VIPPurchaseTagVM tagVM) {
        this(context, null,tagVM);
    }

    public VipTagLabelView(Context context, AttributeSet attrs, VIPPurchaseTagVM tagVM) {
        this(context, attrs, 0, tagVM);
    }

    public VipTagLabelView(Context context, AttributeSet attrs, int defStyle, VIPPurchaseTagVM tagVM) {
        super(context, attrs, defStyle);
        this.context = context;
        bindTag(tagVM);
    }

    /**
     * Inflates into this view itself; textView is only found here, so setSelectedStyle works only
     * after construction has run this.
     */
    private void bindTag(VIPPurchaseTagVM tagVM) {
        inflate(context, R.layout.view_new_vip_label, this);
        textView = findViewById(R.id.view_new_vip_label_tv);
        textView.setText(tagVM.getName());
    }

    /**
     * Selected gives a pink fill with white text; unselected gives a gold outline with gold text.
     */
    public void setSelectedStyle(boolean isSelected) {
        if (isSelected){//选中
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_r_4_bg_pink));//背景
            textView.setTextColor(context.getResources().getColor(R.color.colorWhite));//字体颜色
        }else{
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_r_4_stroke_gold));//背景
            textView.setTextColor(context.getResources().getColor(R.color.color_gold));//字体颜色
        }
    }
}
