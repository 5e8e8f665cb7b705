/*
 * Renders one VIP order row and reacts to focus. The constructor inflates the row layout, looks up
 * the child views and registers itself as the background layout's focus listener. onBindViewHolder
 * takes the entity at the sub-position from the adapter and fills in the image, title, amount, pay
 * time and a status label. onFocusChange scales the row and switches the price and date text
 * between the colorWhite and alpha_60_white resources. The label's original colors are captured
 * once at construction so each bind can restore them.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.orderdetail.VIPOrderDetailEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.adapter.VipOrderDetailAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class VipOrderDetailViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener {

    private DBLinearLayout bgLayout;
    private DBImageView image;
    private DBTextView nameText;
    private DBTextView priceText;
    private DBTextView dateText;
    private DBTextView labelText;
    /**
     * Captured before any bind changes the label, and reapplied on every bind because holders are
     * reused across rows.
     */
    private ColorStateList labelTextColors;

    private VipOrderDetailAdapter adapter;
    private Context context;

    public VipOrderDetailViewHolder(View parent, VipOrderDetailAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viporder_detail, (ViewGroup) parent, false));
        // The parent's context is kept for resource lookups and for building image requests.
        context = parent.getContext();
        this.adapter = adapter;
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        bgLayout = itemView.findViewById(R.id.item_order_detail_ll_bg);
        image = itemView.findViewById(R.id.item_order_detail_iv);
        nameText = itemView.findViewById(R.id.item_order_detail_tv_name);
        priceText = itemView.findViewById(R.id.item_order_detail_tv_price);
        dateText = itemView.findViewById(R.id.item_order_detail_tv_date);
        labelText = itemView.findViewById(R.id.item_order_detail_tv_label);
        labelTextColors = labelText.getTextColors();
    }

    private void bindListeners() {
        bgLayout.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both focus gain and focus loss pass through this one call, with hasFocus passed along as
        // the flag.
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        if (hasFocus) {
            priceText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            dateText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            priceText.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
            dateText.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // The entity is read from this holder's own adapter by sub-position.
        VIPOrderDetailEntity bean = adapter.getItem(seizePosition.getSubPosition());
        // A missing image object or an empty path falls back to the default icon. The same icon
        // also serves as placeholder and error image when loading.
        if (bean.getProduct_img() != null && !FormatUtil.isEmpty(bean.getProduct_img().getPath())) {
            // The requested size is the view's current width and height, cut to 80 percent on
            // low-memory devices. For example, a 200 by 100 view requests 160 by 80, while other
            // devices request the full 200 by 100.
            Monet.getLoader().load(new ImageRequestBuilder(context)
                    .setUrl(bean.getProduct_img().getPath())
                    .setShapeMode(ShapeMode.OVAL)
                    .setErrorResId(R.mipmap.icon_user_a)
                    .setPlaceholderResId(R.mipmap.icon_user_a)
                    .setSize((int) (image.getWidth() * (DeviceUtil.isLowMemoryDevice() ? .8f : 1.0f)),
                            (int) (image.getHeight() * (DeviceUtil.isLowMemoryDevice() ? .8f : 1.0f)))
                    .setTarget(image));
        } else {
            image.setImageResource(R.mipmap.icon_user_a);
        }
        nameText.setText(bean.getTitle());
        // The amount text joins the pay_amount string, the raw pay_money value and the yuan string
        // with no separators.
        priceText.setText(context.getResources().getString(R.string.pay_amount) + bean.getPay_money() + context.getResources().getString(R.string.yuan));
        dateText.setText(TimeUtil.formatDateTime(bean.getPay_time()));
        // Statuses 2, 3 and 4 show the returning, returned and return-failed labels. Other
        // statuses hide the label here.
        labelText.setTextColor(labelTextColors);
        // The text color has just been reset to the captured default, so an auto-renew color from
        // an earlier bind of this reused holder does not carry over.
        switch (bean.getStatus()) {
            case 2:
                labelText.setText(context.getResources().getString(R.string.returning));
                labelText.setBackgroundResource(R.color.colorDeepOrange);
                labelText.setVisibility(View.VISIBLE);
                break;
            case 3:
                labelText.setText(context.getResources().getString(R.string.returned));
                labelText.setBackgroundResource(R.color.colorMilkGreen);
                labelText.setVisibility(View.VISIBLE);
                break;
            case 4:
                labelText.setText(context.getResources().getString(R.string.return_fail));
                labelText.setBackgroundResource(R.color.colorMilkGreen);
                labelText.setVisibility(View.VISIBLE);
                break;
            default:
                labelText.setVisibility(View.GONE);
                break;
        }
        // This check runs after the status switch, so it overrides the label text, background and
        // color and makes the label visible even when the switch hid it. For example, status 3
        // with is_auto_renew 1 shows the auto-buy label instead of the returned label.
        if (bean.getIs_auto_renew() == 1) {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(context.getResources().getString(R.string.auto_buy_vip));
            labelText.setBackgroundResource(R.drawable.vip_order_label);
            labelText.setTextColor(context.getResources().getColor(R.color.color_87411E));
        }
    }
}
