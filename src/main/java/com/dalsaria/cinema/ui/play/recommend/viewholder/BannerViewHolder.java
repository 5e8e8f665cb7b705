/*
 * Shows one clickable banner image in a recommendation row and reacts to focus, key and click
 * input on its item view. Binding stores the adapter's bean and loads its image through Monet.
 * Focus changes report type 0 to the shared callback and scale the image and outer frame by 1.2.
 * Centre or enter keys play a press-and-release animation, and a click opens either
 * LongTagActivity or the router target named by the banner's jump string. Every click also reaches
 * InterceptClickAOP's filter hook from a finally block, even when opening the target throws.
 */
package com.dalsaria.cinema.ui.play.recommend.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.longtag.LongTagActivity;
import com.dalsaria.cinema.ui.play.recommend.adapter.BannerAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BannerViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private Context context;
    private BannerAdapter adapter;
    private DBImageView bannerImage;
    private DBRelativeLayout innerLayout;
    private DBRelativeLayout outerLayout;
    /**
     * Set on each bind and read by onClick, so a click acts on the most recently bound item.
     */
    private RecommendBannerResponse.RecBannerBean banner;
    private FocusCallback callback;

    public BannerViewHolder(ViewGroup parent, BannerAdapter adapter, FocusCallback callback) {
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_movie_detail_recommend_banner_item, parent, false)
        );
        context = parent.getContext();
        this.adapter = adapter;
        this.callback = callback;

        outerLayout = itemView.findViewById(R.id.serch_link_out_stroke);
        innerLayout = itemView.findViewById(R.id.serch_link_in_stroke);
        bannerImage = itemView.findViewById(R.id.view_movie_detail_banner_iv);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }


    /**
     * Focus grows the image to 1.2 times its size; a press multiplies that by 0.98, so a held
     * image sits at 1.2 × 0.98 = 1.176 and returns to 1.2 on release.
     */
    private float focusScale = 1.2f;
    private float pressScale = 0.98f;
    /**
     * True from the start of the press animation until the end of the release animation; it keeps
     * repeated down events from a held key from restarting the press.
     */
    private boolean pressed = false;

    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        banner = adapter.getItem(seizePosition.getSubPosition());

        Monet.getLoader()
                .load(
                        new ImageRequestBuilder(context)
                                .setUrl(banner.getBanner())
                                .setTarget(bannerImage)
                );
    }

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    // Static join point handed to the click filter aspect
    private static void initJoinPoint() {
        // Built once when the class loads; onClick only wraps this static part with the current
        // holder and view for each click.
        Factory factory = new Factory("BannerViewHolder.java", BannerViewHolder.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.play.recommend.viewholder.BannerViewHolder", "android.view.View", "view", "", "void"), 66);
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        try {
            String jump = banner.getJump();
            if (jump.contains("tag://longtag")) {
                String topic_cate_id = jump.substring(jump.indexOf("id=") + 3, jump.indexOf("&"));
                String topic_title = jump.substring(jump.indexOf("title=") + 6);
                Intent intent = new Intent(itemView.getContext(), LongTagActivity.class);
                intent.putExtra("id", Integer.valueOf(topic_cate_id));
                intent.putExtra("title", topic_title);
                itemView.getContext().startActivity(intent);
            } else {
                // Any other jump string is handed whole to RapidRouter as a uri.
                RapidRouter.with(context)
                        .uri(jump)
                        .go();
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(clickJoinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        callback.onFocusChanged(hasFocus, 0);
        // One call serves both focus gain and loss, with hasFocus telling the utility which way to
        // scale.
        AnimationUtil.scaleAnchoredByFlag(bannerImage, focusScale, focusScale, hasFocus, null);
        AnimationUtil.scaleAnchoredByFlag(outerLayout, focusScale, focusScale, hasFocus, null);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The press runs only on a centre or enter down event while not already pressed; the
        // release runs on every matching up event.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !pressed) {
            animatePress();
        } else if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            animateRelease();
        }
        // Returning false leaves the key unconsumed, so the view's own key handling, including its
        // click, still runs.
        return false;
    }

    private void animatePress() {
        Logger.debug("SearchLinkView", "按下时候的背景动画");
        // The inner frame scales from 1.0 to 1.045 and 1.069, and pressed is set only once this
        // animation starts.
        AnimationUtil.scaleFromToWithListener(innerLayout, 1.0f, 1.045f, 1.0f, 1.069f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                pressed = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Meanwhile the image shrinks from 1.2 to 1.176.
        AnimationUtil.scaleFromToWithListener(bannerImage, focusScale, focusScale * pressScale, focusScale, focusScale * pressScale, null);
    }

    private void animateRelease() {
        Logger.debug("SearchLinkView", "弹起时候的背景动画");
        // Mirror of the press: the inner frame returns to 1.0, and pressed clears only when this
        // animation ends, so down events during it are still ignored.
        AnimationUtil.scaleFromToWithListener(innerLayout, 1.045f, 1.0f, 1.069f, 1.0f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pressed = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimationUtil.scaleFromToWithListener(bannerImage, focusScale * pressScale, focusScale, focusScale * pressScale, focusScale, null);
    }


}
