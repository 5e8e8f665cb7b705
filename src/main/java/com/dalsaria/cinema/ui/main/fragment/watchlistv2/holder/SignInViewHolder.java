/*
 * Shows one sign-in entry in its own SignInView and passes clicks on it to a listener supplied by
 * the caller. The view's clicks come back to this holder's onClick. That method tags the view with
 * the bound position, calls the listener and then reports the click through the AspectJ click
 * hook.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SignInEntity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.SignInAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.view.SignInView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignInViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    SignInAdapter dataSource;
    View.OnKeyListener keyListener;
    SignInAdapter.SignInCallback nextFocusListener;
    View.OnClickListener clickListener;

    private int position = 0;
    Context context;

    /**
     * Only the passed view's Context is used, since the holder shows a new SignInView. The
     * callback becomes that view's next-focus listener, and its clicks are routed to this holder's
     * onClick.
     */
    public SignInViewHolder(View itemView, SignInAdapter dataSource, View.OnKeyListener keyListener,
                            SignInAdapter.SignInCallback callback, View.OnClickListener clickListener) {
        super(new SignInView(itemView.getContext()));
        context = itemView.getContext();
        this.dataSource = dataSource;
        this.keyListener = keyListener;
        this.nextFocusListener = callback;
        this.clickListener = clickListener;

        ((SignInView) this.itemView).setNextFocusListener(this.nextFocusListener);
        ((SignInView) this.itemView).setOnClickListener(this::onClick);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // Kept for onClick, which hands it to the listener through the view's tag.
        position = seizePosition.getSubPosition();
        WatchListV2SignInEntity data = dataSource.getItem(position);
        ((SignInView) itemView).setData(data);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("SignInViewHolder.java", SignInViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.SignInViewHolder", "android.view.View", "v", "", "void"), 57);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // The hook in finally runs after the listener, and it also runs when the listener is null
        // or throws.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            if (clickListener != null) {
                // The listener reads the clicked position from the view's tag
                v.setTag(position);
                clickListener.onClick(v);
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

}
