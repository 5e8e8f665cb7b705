/*
 * Shows one image item in a focusable, clickable grid. Bind loads the item's image path, sized to
 * the view and reduced on low-memory devices. Focus shows and scales an overlay. A click reaches
 * the adapter's item listener only when more than 500 ms have passed since the last accepted
 * click. That last click time is kept in BulletEmojiAdapter, so the limit is shared by the rows of
 * one adapter rather than kept for each row.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.watchtogether.adapter.BulletEmojiAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InteractiveViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Describes onClick; created once when the class loads.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.watch_together_interactive_img)
    DBImageView view;
    @BindView(R.id.interactive_foc)
    DBView focus;

    private BulletEmojiAdapter adapter;

    static {
        initStaticParts();
    }

    // Join point of onClick, passed to the click interception aspect
    private static void initStaticParts() {
        Factory factory = new Factory("InteractiveViewHolder.java", InteractiveViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.watchtogether.holder.InteractiveViewHolder",
                        "android.view.View", "v", "", "void"), 61);
    }

    public InteractiveViewHolder(ViewGroup group, BulletEmojiAdapter emojiAdapter) {
        super(LayoutInflater.from(group.getContext()).inflate(R.layout.item_watch_together_interactive, group, false));
        ButterKnife.bind(this, itemView);
        this.adapter = emojiAdapter;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // An empty path loads nothing and leaves the image view as it was.
        String imageUrl = adapter.getItem(getAdapterPosition()).getPath();
        if (!FormatUtil.isEmpty(imageUrl)) {
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setUrl(imageUrl)
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setSize((int) (view.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)), (int) (view.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                    .setTarget(view));
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            long currentTime = System.currentTimeMillis();
            // The gap must be strictly more than 500 ms: with a last click at 1000, a click at
            // 1400 is dropped and one at 1501 passes.
            if (adapter != null && currentTime - adapter.getLastClickTime() > 500) {
                // The time is stored before the listener check, so an accepted click starts a new
                // window even when no listener is set.
                adapter.setLastClickTime(currentTime);
                if (adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(getAdapterPosition());
                }
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus touches no adapter state here; it only changes the overlay.
        AnimationUtil.scalePixelsXyByFlag(focus, 12, 12, hasFocus);
        focus.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
