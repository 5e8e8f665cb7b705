/*
 * Row view for one hotel payment option. The constructor inflates the row layout and wires its
 * views, and binding fills price, name and description from the adapter's data. Focus on the row
 * toggles an indicator image, which keeps whatever state the layout gives it until the first focus
 * event.
 */
package com.dalsaria.cinema.ui.play.dialog.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.ui.play.dialog.adapter.HotelPayAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class HotelPayItemHolder extends SeizeViewHolder implements View.OnFocusChangeListener {
    private DBTextView priceView;
    private DBTextView titleView;
    private DBTextView descView;
    private HotelPayAdapter adapter;
    private DBImageView indicator;

    public HotelPayItemHolder(ViewGroup parent, HotelPayAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_item_choose_layout, parent, false));
        this.adapter = adapter;
        initViews();
    }

    private void initViews() {
        priceView = itemView.findViewById(R.id.item_choose_price);
        titleView = itemView.findViewById(R.id.tv_buy_title);
        descView = itemView.findViewById(R.id.tv_buy_desc);
        indicator = itemView.findViewById(R.id.iv_indicator);
        itemView.setOnFocusChangeListener(this);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        // The item is looked up by sub source position. A null entry skips all three setText
        // calls, so a reused view keeps its earlier text.
        HotelPayResponse.HotelPayInfo bean = adapter.getData().get(seizePosition.getSubSourcePosition());
        if (bean != null) {
            // Concatenating with an empty string converts the amount to a String whatever its
            // numeric type.
            priceView.setText(bean.getMoney() + "");
            titleView.setText(bean.getName());
            descView.setText(bean.getDescription());
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            // Posting queues the visibility change on the view's message queue instead of applying
            // it inside the focus callback.
            indicator.post(()->showIndicator());
        }else {
            indicator.post(()->hideIndicator());
        }
    }

    private void hideIndicator() {
        indicator.setVisibility(View.INVISIBLE);
    }

    private void showIndicator() {
       indicator.setVisibility(View.VISIBLE);
    }
}
