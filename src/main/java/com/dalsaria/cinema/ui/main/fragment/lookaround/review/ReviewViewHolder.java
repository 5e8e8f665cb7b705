/*
 * Binds one row of the review list backed by ReviewListAdapter. It looks up the review for the
 * row's source index, hides text, avatar and border on blank rows, colours them by the adapter's
 * vip flag and loads the avatar as an oval image. Unlike the fading holder, it runs no animation
 * and sets visibility by row index alone.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.lookaround.adapter.ReviewListAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ReviewViewHolder extends SeizeViewHolder {

    private DBTextView contentText;
    private DBImageView headImage;
    private DBImageView borderImage;
    private Context context;
    private ReviewListAdapter adapter;

    public ReviewViewHolder(ViewGroup parent, ReviewListAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_around_review, parent, false));
        // The context is kept for building image requests at bind time.
        context = parent.getContext();
        this.adapter = adapter;
        contentText = itemView.findViewById(R.id.item_look_around_review_txt);
        headImage = itemView.findViewById(R.id.item_look_around_iv_head);
        borderImage = itemView.findViewById(R.id.item_look_around_iv_border_head);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition position) {
        int index = position.getSourcePosition();

        // Only row 3, the first row carrying a review given the adapter's three blank rows, is
        // made opaque. Every other row, including later reviews, is drawn at alpha 0.
        if (index == 3) {
            itemView.setAlpha(1f);
        } else {
            itemView.setAlpha(0f);
        }

        // Blank rows 0 to 2 return null, so their content views collapse to GONE.
        LookAroundReviewResponse.LookAroundReviewInfo info = adapter.getReview(index);
        contentText.setVisibility(info == null ? View.GONE : View.VISIBLE);
        headImage.setVisibility(info == null ? View.GONE : View.VISIBLE);
        borderImage.setVisibility(info == null ? View.GONE : View.VISIBLE);
        //VIP表情文字是黄色，普通表情文字是白色
        contentText.setTextColor(adapter.isVip() ? 0xFFD5A47C : 0xCCEEEEEE);
        borderImage.setBackgroundResource(adapter.isVip() ? R.drawable.shape_head_border_vip_w4 : R.drawable.shape_head_border_no_vip_w4);

        // A blank row requests an empty URL, and its avatar view is already hidden.
        Monet.getLoader()
                .load(new ImageRequestBuilder(context)
                        .setErrorResId(R.mipmap.icon_user_a)
                        .setPlaceholderResId(R.mipmap.icon_user_a)
                        .setUrl(info != null ? info.getHeadimgurl() : "")
                        .setShapeMode(ShapeMode.OVAL)
                        .setTarget(headImage));

        contentText.setText(info != null ? info.getContent() : "");

    }
}
