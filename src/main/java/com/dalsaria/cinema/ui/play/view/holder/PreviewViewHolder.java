/*
 * Shows one preview thumbnail. bind reads the item as a time in seconds: it hides the image for -1
 * and otherwise sets the formatted time text. bindRest loads the sprite sheet for that time and
 * crops the matching 195x110 cell into the image. The time label shows only while the cell has
 * focus, and each focus change reports the bound source position to the adapter's
 * PositionListener.
 */
package com.dalsaria.cinema.ui.play.view.holder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.play.view.adapter.PreviewAdapter;
import com.dalsaria.cinema.util.SpriteUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class PreviewViewHolder extends com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder implements View.OnFocusChangeListener {

    GonImageView imageView;
    GonTextView timeView;
    PreviewAdapter adapter;
    /**
     * The source position stored in bind and reported on each focus change.
     */
    int position;

    public PreviewViewHolder(ViewGroup parent, PreviewAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_view_item, parent, false));
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.iv);
        timeView = itemView.findViewById(R.id.time_tv);
        itemView.setOnFocusChangeListener(this);
    }

    @Override
    public void bind(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        position = seizePosition.getSourcePosition();
        Integer index = adapter.getList().get(seizePosition.getSubSourcePosition());
        timeView.setVisibility(View.GONE);
        // Comparing with -1 unboxes the Integer, so a null item throws here.
        if (index == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            // Seconds become milliseconds before formatting; for example, 75 becomes 75000 ms.
            timeView.setText(TimeUtil.formatDurationMillis(index * 1000L));
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindRest(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        Integer index = adapter.getList().get(seizePosition.getSubSourcePosition());
        // Picks the cell within its sheet. For index 1234: 1234 % 300 = 34, 34 / 10 = 3, 3 % 30 =
        // 3, giving cell 3.
        int sliceIndex = index % 300 / 10 % 30;
        String url = SpriteUtil.replacePageNumber(index, adapter.getTitle());
        Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                .setUrl(url)
                .setErrorResId(R.drawable.fragment_preview_item_bg)
                .setPlaceholderResId(R.drawable.fragment_preview_item_bg)
                .setSize(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .setAnimate(false)
                .setListener(new EmptyImageCallback() {
                    @Override
                    public void onLoaded(@NonNull Bitmap bitmap) {
                        // Crops the cell at sliceIndex from the whole loaded sheet and sets it on
                        // the image view directly, then calls the base callback.
                        imageView.setImageBitmap(SpriteUtil.cropSpriteCell(bitmap, 195, 110, sliceIndex));
                        super.onLoaded(bitmap);
                    }
                })
                .setTarget(imageView));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The label is visible only while focused. The listener is called on both gaining and
        // losing focus, with the same position.
        timeView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (adapter.getListener() != null) {
            adapter.getListener().onPositionSelected(position);
        }
    }
}
