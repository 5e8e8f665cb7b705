/*
 * Renders one round audience avatar in a SeizeRecyclerView list. On each bind the holder asks its
 * owning AudienceHeadAdapter for the user at its adapter position and for the selected position.
 * The avatar is loaded from the user's head image URL when there is one, or from a bundled icon
 * otherwise. An indicator view marks the selected row.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AudienceHeadViewHolder extends SeizeViewHolder {

    private static final String TAG = "AudienceViewHolder";

    @BindView(R.id.screen_audience_head)
    DBImageView audienceHead;
    @BindView(R.id.screen_audience_indicator)
    DBView indicator;

    /**
     * The owning adapter, queried on every bind for both the user data and the currently selected
     * position.
     */
    AudienceHeadAdapter listener;

    public AudienceHeadViewHolder(ViewGroup parent, AudienceHeadAdapter headAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_audience_enter_2, parent, false));
        ButterKnife.bind(this, itemView);
        this.listener = headAdapter;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // Uses the holder's own adapter position rather than the position argument, so the user
        // lookup and the selection check use the same index.
        final int adapterPosition = getAdapterPosition();
        //获取当前的用户数据
        String headimgurl = listener.getUser(adapterPosition).getHeadimgurl();

        if (!FormatUtil.isEmpty(headimgurl)) {
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setUrl(headimgurl)
                    .setShapeMode(ShapeMode.OVAL)
                    .setErrorResId(R.drawable.shape_audience_default)
                    .setTarget(audienceHead));
        } else {
            // With an empty URL a local icon is loaded instead; unlike the URL branch, this
            // request sets no oval shape mode.
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setResourceId(R.mipmap.icon_user_a)
                    .setErrorResId(R.drawable.shape_audience_default)
                    .setTarget(audienceHead));
        }
        // Only the row whose position equals the adapter's selected position shows the indicator;
        // GONE removes it from the layout on the other rows.
        indicator.setVisibility(adapterPosition == listener.getSelectedPosition() ? View.VISIBLE : View.GONE);
    }
}
