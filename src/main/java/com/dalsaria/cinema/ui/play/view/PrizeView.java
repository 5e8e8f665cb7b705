/*
 * Shows one prize as an image with a caption, built from the TvPrizeListBean passed to the
 * constructor. All three constructors lead into the four-argument one. That constructor inflates
 * view_prize into this layout, asks Monet to load the bean's path into the image view, and sets
 * the caption to the prize name. The bean is read without a null check, so a null bean throws.
 */
package com.dalsaria.cinema.ui.play.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class PrizeView extends DBRelativeLayout {

    private DBImageView imageView;
    private DBTextView textView;

    public PrizeView(Context context, PlayDetailResponse.PlayDetailInfoBean.TvPrizeListBean bean) {
        this(context, null, bean);
    }

    public PrizeView(Context context, AttributeSet attrs, PlayDetailResponse.PlayDetailInfoBean.TvPrizeListBean bean) {
        this(context, attrs, 0, bean);
    }

    public PrizeView(Context context, AttributeSet attrs, int defStyleAttr, PlayDetailResponse.PlayDetailInfoBean.TvPrizeListBean bean) {
        super(context, attrs, defStyleAttr);
        // initViews has to run first, because the image load and setText both use the fields it
        // assigns.
        initViews(context);

        Monet.getLoader().load(new ImageRequestBuilder(context).setUrl(bean.getPath()).setTarget(imageView));

        textView.setText(bean.getPrize_name());
    }


    private void initViews(Context context){
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.view_prize, this);
        imageView = findViewById(R.id.view_prize_iv);
        textView = findViewById(R.id.view_prize_tv);
    }
}
