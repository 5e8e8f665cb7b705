/*
 * Shows one short video as a poster card that animates on focus and opens the video's detail on
 * click. The constructor inflates item_short_video, binds its views through ButterKnife, registers
 * the holder as its own focus and click listener and records the duration label's bottom margin.
 * onBindViewHolder stores the current item in shortVideo, and onClick reads that field for routing
 * and reporting. onFocusChange switches the poster, margins, overlays and marquee between the
 * focused and unfocused looks.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.ShortVideoEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ShortVideoViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {


    @BindView(R.id.short_video_poster)
    DBImageView poster;
    @BindView(R.id.short_video_name)
    DBTextView name;
    @BindView(R.id.film_play_icon)
    DBImageView playIcon;
    @BindView(R.id.recommend_film_name_focused)
    DBTextView filmNameFocused;
    @BindView(R.id.recommend_film_name_focused_sl)
    ShadowLayout filmNameFocusedSl;
    /**
     * Set by each bind and read by onClick; it is null if the adapter returned no item for the
     * position.
     */
    ShortVideoEntity shortVideo;
    private ShortVideoAdapter adapter;
    /**
     * Unlike the cinema and watch-list rows, this holder looks up its item by adapter position,
     * not by sub position.
     */
    private int adapterPosition;
    @BindView(R.id.video_duration)
    DBTextView duration;
    /**
     * Captured once after binding so that focus can add a fixed offset and blur can restore the
     * exact layout value.
     */
    private int defaultMarginBottom;

    public ShortVideoViewHolder (ViewGroup parent, ShortVideoAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video, parent, false));
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        // The focused title's shadow layout gets an 18 vertical shadow offset and a rectangular
        // outline once, at construction.
        filmNameFocusedSl.setShadowOffsetY(18);
        filmNameFocusedSl.setRect(true);
        defaultMarginBottom = duration.getGonMarginBottom();
    }




    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        adapterPosition = getAdapterPosition();
        shortVideo = adapter.getItem(adapterPosition);
        if (shortVideo != null) {
            // The item's background image object must be non-null, since its path is read without
            // a check.
            String path = shortVideo.getBg_img().getPath();
            // An empty path skips loading, so the poster keeps whatever image it last showed.
            if (!FormatUtil.isEmpty(path)) {
                // The requested size is the poster's current size, scaled by 0.8 on low-memory
                // devices; for example 300x200 becomes 240x160, and a poster not yet laid out
                // reports 0x0.
                Monet.getLoader().load(new ImageRequestBuilder(poster.getContext())
                        .setUrl(path)
                        .setErrorResId(R.drawable.default_semi_transparent_bg)
                        .setSize((int) (poster.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)), (int) (poster.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                        .setTarget(poster));
            }
            name.setText(shortVideo.getTitle());
            filmNameFocused.setText(shortVideo.getTitle());
            // The viewing time is shown as its raw number, with no unit or formatting.
            duration.setText(String.valueOf(shortVideo.getViewing_time()));
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus raises the duration label by 31 over its default; for example a default of 10
        // becomes 41, and blur sets it back to 10.
        duration.setGonMarginBottom(hasFocus ? defaultMarginBottom + 31 : defaultMarginBottom);
        // The poster grows to 1.1 times its size on focus and returns on blur.
        AnimationUtil.scaleByFlag(poster, 1.1f, hasFocus);
        poster.setBackgroundResource(hasFocus ? R.drawable.foc : R.drawable.default_transparent_bg);
        filmNameFocused.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        playIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        filmNameFocusedSl.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        filmNameFocusedSl.showShadow(hasFocus);
        // The title overlay fades in upward on focus and downward on blur, over 300 ms, after its
        // visibility is already set above.
        YoYo.with(hasFocus ? Techniques.FadeInUp : Techniques.FadeInDown)
                .duration(300)
                .playOn(filmNameFocusedSl);
        // The play icon zooms in on focus and out on blur over 300 ms, with its pivot at x
        // Float.MAX_VALUE and y equal to its own height.
        YoYo.with(hasFocus ? Techniques.ZoomIn : Techniques.ZoomOut)
                .pivot(Float.MAX_VALUE, playIcon.getGonHeight())
                .duration(300)
                .playOn(playIcon);
        // The focused title scrolls only while the card has focus.
        if (hasFocus) {
            filmNameFocused.startMarquee();
        } else {
            filmNameFocused.stopMarquee();
        }
    }

    @Override
    public void onClick(View v) {
        // Statistics use the 1-based row position and type "1" with the owner entity, before the
        // route is opened.
        StatiticsRelHelper.sendMainStatiticsSecondDataClick("follow_detail", "click",
                StatiticsRelHelper.build("1","" +(getAdapterPosition() +1), "1",adapter.getOwnerEntity(),adapter.getItem(getAdapterPosition())));
        // The detail route takes the stored item's tv point id as its id query, so a bind must
        // have stored a non-null item.
        RapidRouter.with(v.getContext())
                .uri("movie://detail?id=" + shortVideo.getTv_point_id())
                .go();
        // The id is reported as a string along with the title.
        StatReporter.getInstance().reportEvent("up_details", "upload_video", shortVideo.getTv_point_id()+"", shortVideo.getTitle());
    }
}
