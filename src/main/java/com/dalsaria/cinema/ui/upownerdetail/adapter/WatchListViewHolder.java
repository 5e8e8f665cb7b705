/*
 * Shows one of an uploader's shared watch lists as a card with cover, name and play count,
 * animates the card on focus and opens the list's detail on click. The constructor inflates
 * item_watch_list, binds its views through ButterKnife and attaches the focus and click listeners
 * to the inner rlContainer, not to the item view. The bind fills the count, name and cover and
 * stores the list id in tvlistId, which onClick uses for reporting. The detail screen itself is
 * opened with an id read again from the adapter. onFocusChange sets pivots, scaling, colors and
 * slide animations one way on focus and reverses them on blur, and it logs a Umeng event each time
 * focus is gained.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.SharedWatchlistEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.view.DBTextView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class WatchListViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "WatchListViewHolder";
    @BindView(R.id.item_up_detail_iv)
    CImageView iv;
    @BindView(R.id.item_up_detail_iv_eye)
    CImageView ivPlayer;
    @BindView(R.id.item_up_detail_iv_shadow)
    CImageView ivShadow;
    @BindView(R.id.item_up_detail_view_bg)
    CView viewBg;
    @BindView(R.id.item_up_detail_view_tv_bg)
    CView viewTvBg;
    @BindView(R.id.item_up_detail_tv_play_count)
    DBTextView tvPlayCount;
    @BindView(R.id.item_up_detail_tv_list_name)
    DBTextView tvListName;
    @BindView(R.id.item_up_detail_ll_count)
    CLinearLayout llCount;
    @BindView(R.id.item_up_detail_rl_container)
    CRelativeLayout rlContainer;
    /**
     * Supplies both the items and the owner entity returned by getUpOwner that goes into click
     * statistics.
     */
    private UpOwnerWatchListAdapter adapter;
    /**
     * Holds the id from the last bind that found an item, and stays 0 until such a bind.
     */
    private int tvlistId;

    public WatchListViewHolder(ViewGroup parent, UpOwnerWatchListAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_list, parent, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        // Only the inner container receives focus and click callbacks, so it must be the focusable
        // part of the layout.
        rlContainer.setOnFocusChangeListener(this);
        rlContainer.setOnClickListener(this);

    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // The item is looked up by sub position, while the click handler uses the adapter
        // position.
        SharedWatchlistEntity watchListEntity = adapter.getItem(seizePosition.getSubPosition());
        if (watchListEntity != null) {
            int playCount = watchListEntity.getPlay_count();
            // Counts of zero or less hide the label with INVISIBLE, which keeps its space in the
            // layout; a positive count is shown through FormatUtil.formatCount.
            if (playCount > 0) {
                tvPlayCount.setVisibility(View.VISIBLE);
                tvPlayCount.setText(FormatUtil.formatCount(playCount) + "");
            } else {
                tvPlayCount.setVisibility(View.INVISIBLE);
            }
            tvListName.setText(watchListEntity.getTitle());
            // The cover image object must be non-null; an empty path skips the load and the view
            // keeps its previous image.
            if (!FormatUtil.isEmpty(watchListEntity.getTvlist_img().getPath())) {
                // The placeholder and error images are both translucent white, and the size is the
                // view's current size, scaled by 0.8 on low-memory devices.
                Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                        .setPlaceholderResId(R.color.alpha_60_white)
                        .setErrorResId(R.color.alpha_60_white)
                        .setUrl(watchListEntity.getTvlist_img().getPath())
                        .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)), (int) (iv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                        .setTarget(iv));
            }
            tvlistId = watchListEntity.getTvlist_id();
        }
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Pivots are set on every focus change before scaling, in screen-scaled units: x is 153
        // for all three views, and y is 153 for the cover but 185 for the background and shadow.
        iv.setPivotX(ScreenAdapter.scaleWidth(153));
        iv.setPivotY(ScreenAdapter.scaleHeight(153));
        viewBg.setPivotX(ScreenAdapter.scaleWidth(153));
        viewBg.setPivotY(ScreenAdapter.scaleHeight(185));
        ivShadow.setPivotX(ScreenAdapter.scaleWidth(153));
        ivShadow.setPivotY(ScreenAdapter.scaleHeight(185));

        // The cover scales by a factor of 1.2, while the other three views take pixel pairs for x
        // and y; viewTvBg gets 0 as its second value.
        AnimationUtil.scaleByFlag(iv, 1.2f, hasFocus);
        AnimationUtil.scalePixelsXyByFlag(viewBg, 90, 90, hasFocus);
        AnimationUtil.scalePixelsXyByFlag(ivShadow, 164, 90, hasFocus);
        AnimationUtil.scalePixelsXyByFlag(viewTvBg, 58, 0, hasFocus);
        // The play icon is translated with the values (0, 25) on focus and (-25, 0) on blur, each
        // scaled to screen width.
        AnimationUtil.translateFrom(ivPlayer, hasFocus ? 0 : -ScreenAdapter.scaleWidth(25), hasFocus ? ScreenAdapter.scaleWidth(25) : 0);
        tvListName.setTextColor(itemView.getContext().getResources().getColor(hasFocus ? R.color.colorBlack : R.color.colorWhite));
        tvListName.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
        // The setBackground call on the next line replaces this one, so the final background is
        // white on focus and none on blur.
        viewTvBg.setBackgroundResource(hasFocus ? R.color.colorWhite : R.color.alpha_30_white);
        viewTvBg.setBackground(hasFocus ? itemView.getContext().getResources().getDrawable(R.color.colorWhite) : null);
        ivShadow.setBackground(hasFocus ? itemView.getContext().getResources().getDrawable(R.drawable.v_item_img_shadow) : null);
        // On blur the play icon is GONE, so it takes no layout space, and only the focus branch
        // fades it back in.
        ivPlayer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);


        if (hasFocus) {
            tvListName.startMarquee();
        } else {
            tvListName.stopMarquee();
        }
        // On focus the count row slides right and up by 31, and the name and its background slide
        // down by 28, all over 150 ms. Blur runs the same moves from those offsets back to 0.
        if (hasFocus) {
            AnimationUtil.fadeWithDuration(ivPlayer, 0, 1, 200);
            AnimationUtil.translateFromWithDuration(llCount, 0, ScreenAdapter.scaleWidth(31), 150);
            AnimationUtil.translateYToWithDuration(llCount, 0, -ScreenAdapter.scaleHeight(31), 150);
            AnimationUtil.translateYToWithDuration(viewTvBg, 0, ScreenAdapter.scaleHeight(28), 150);
            AnimationUtil.translateYToWithDuration(tvListName, 0, ScreenAdapter.scaleHeight(28), 150);

            // This event is logged on every focus gain, not only the first.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                    "select_uploader_watch_list");
        } else {

            AnimationUtil.translateFromWithDuration(llCount, ScreenAdapter.scaleWidth(31), 0, 150);
            AnimationUtil.translateYToWithDuration(llCount, -ScreenAdapter.scaleHeight(31), 0, 150);
            AnimationUtil.translateYToWithDuration(viewTvBg, ScreenAdapter.scaleHeight(28), 0, 150);
            AnimationUtil.translateYToWithDuration(tvListName, ScreenAdapter.scaleHeight(28), 0, 150);
        }
    }

    @Override
    public void onClick(View v) {
        // The detail screen gets the id read from the adapter at the current position, so the item
        // there must be non-null.
        WatchListDetailActivity.start(v.getContext(), adapter.getItem(getAdapterPosition()).getTvlist_id());
        // Watch-list clicks report type "2" with the 1-based position, for example "1" for the
        // first card.
        StatiticsRelHelper.sendMainStatiticsSecondDataClick("follow_detail", "click",
                StatiticsRelHelper.build("2","" +(getAdapterPosition() +1), "2",adapter.getUpOwner(),adapter.getItem(getAdapterPosition())));
        // This report uses tvlistId from the last bind, while the title is read again from the
        // adapter.
        StatReporter.getInstance().reportEvent("up_details", "share_list", tvlistId+"",adapter.getItem(getAdapterPosition()).getTitle());
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                "click_uploader_watch_list");
    }

}
