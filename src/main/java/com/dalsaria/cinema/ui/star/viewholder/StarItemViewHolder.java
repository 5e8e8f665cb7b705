/*
 * Shows one star's cover image and opens the star detail screen when clicked. onBindViewHolder
 * stores the row's position and the entity read from the adapter, and onClick later reads the
 * actor id from that stored entity. Each click builds a join point from the static part created
 * once in the class initializer. It hands that join point to the click interceptor aspect in a
 * finally block, so the hook runs even if starting the activity throws. onFocusChange reports the
 * bound position to an optional listener.
 */
package com.dalsaria.cinema.ui.star.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarListEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.star.StarDetailActivity;
import com.dalsaria.cinema.ui.star.adapter.StarListAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;


public class StarItemViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    // Join point of onClick, handed to the click interceptor aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private StarListEntity starEntity;
    private DBImageView coverImage;
    private StarListAdapter adapter;
    private int position;
    private Context context;
    private OnItemFocusListener focusListener;

    static {
        initJoinPoints();
    }

    /**
     * Describes onClick as a method-execution join point once per class, so each click only has to
     * pair it with the current target and view.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("StarItemViewHolder.java", StarItemViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.star.viewholder.StarItemViewHolder", "android.view.View",
                        "view", "", "void"), 60);
    }


    public StarItemViewHolder(ViewGroup parent, StarListAdapter adapter, OnItemFocusListener itemFocusListener) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // used only for layout params and context.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_star_item, parent, false));
        this.context = parent.getContext();
        this.adapter = adapter;
        this.focusListener = itemFocusListener;
        coverImage = (DBImageView) itemView.findViewById(R.id.view_star_item_img);
        itemView.setFocusable(false);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition positions) {
        // The sub-position is the index within this adapter's own items, and it is also what
        // onFocusChange later reports.
        position = positions.getSubPosition();
        this.starEntity = adapter.getItem(position);
        // The cover URL is handed to the Monet loader with the image view as its target, so the
        // image appears whenever the loader completes.
        Monet.getLoader().load(new ImageRequestBuilder(context)
                .setUrl(starEntity.getCover())
                .setTarget(coverImage));

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is reported; losing focus and a missing listener are both ignored.
        if (hasFocus && focusListener != null)
            focusListener.onItemFocused(position);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            Intent intent = new Intent(context, StarDetailActivity.class);
            // starEntity is set only in onBindViewHolder, so this reads the entity from the most
            // recent bind of this holder.
            intent.putExtra("actor_id", starEntity.getActor_id());
            context.startActivity(intent);
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Implemented by the screen to learn which star row gained focus, receiving the adapter
     * sub-position.
     */
    public interface OnItemFocusListener {
        void onItemFocused(int position);
    }

}
