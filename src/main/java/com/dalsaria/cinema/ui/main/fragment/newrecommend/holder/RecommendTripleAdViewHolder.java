/*
 * Shows one advertising banner in a row of a TV recommendation grid and handles remote-control
 * focus and key presses on it. The constructor inflates the item layout, binds its views and
 * registers the holder as key and focus listener on the focus frame, while the bind override loads
 * the banner image for this position from the adapter's list. Focus changes scale and resize the
 * frame, report to the adapter's focus callback and the bus, and notify the row listener 30 ms
 * later. Pressing center or enter shrinks the frame, and releasing it grows the frame back and
 * then opens the banner's URL through the router.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.holder;

import android.animation.Animator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.util.TextUtil;
import com.dalsaria.cinema.provider.support.bus.RxBus;
import com.dalsaria.cinema.provider.support.monet.MonetLoader;
import com.dalsaria.cinema.provider.support.monet.config.MonetConfig;
import com.dalsaria.cinema.ui.main.fragment.home.HomeFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.NewRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendRowAdapter;
import com.dalsaria.cinema.util.AnimUtil;
import com.dalsaria.cinema.util.stat.StatEvent;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RecommendTripleAdViewHolder extends com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
    private ViewGroup parent;
    private static final String TAG = "RecommendTripleAdViewHolder";

    public static final float FOCUS_SCALE = 1.23f; //控件拉伸倍数
    public static final float SCALE_DELTA = 0.1f;

    private RecommendRowAdapter rowAdapter;

    private RecommendRowAdapter.RecommendRowListener listener;

    @BindView(R.id.iv_ad_pic)
    GonImageView ivAdPic;

    @BindView(R.id.rl_ad_focus_layout)
    DBRelativeLayout rlAdFocusStroke;

    @BindView(R.id.rl_pic_parent)
    DBRelativeLayout rlPicParent;

    /**
     * Picture size read once in the constructor; the frame sizes set in onFocusChange are derived
     * from these two values.
     */
    private Integer cachedWidth;
    private Integer cachedHeight;
    /**
     * Set when the press animation starts and cleared only when the release animation ends, so
     * repeated key-down events cannot start a second shrink in between.
     */
    private boolean animating;

    public RecommendTripleAdViewHolder(ViewGroup parent, RecommendRowAdapter adapter, RecommendRowAdapter.RecommendRowListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_ad_list_triple_item, parent, false));
        ButterKnife.bind(this, a);
        this.rowAdapter = adapter;
        this.parent = parent;
        this.listener = listener;

        rlAdFocusStroke.setOnKeyListener(this);
        rlAdFocusStroke.setOnFocusChangeListener(this);
        if (cachedWidth == null) {
            cachedWidth = ivAdPic.getGonWidth();
            Log.d(TAG, "RecommendDoubleAdViewHolder: width = " + cachedWidth);
        }
        if (cachedHeight == null) {
            cachedHeight = ivAdPic.getGonHeight();
            Log.d(TAG, "RecommendDoubleAdViewHolder: height=" + cachedHeight);
        }

    }

    @Override
    public void b(SeizeViewHolder baseViewHolder, SeizePosition seizePosition) {
        // Shows the translucent placeholder color in place of whatever image the view held before.
        ivAdPic.setImageResource(R.color.alpha_20_white);
    }

    @Override
    public void c(SeizeViewHolder baseViewHolder, SeizePosition seizePosition) {

        // The item is taken from the adapter's list and cast to the advert bean, so the cast fails
        // if that position holds another row type.
        RecommendRowInfo.NavRecommendAdvertBean data = (RecommendRowInfo.NavRecommendAdvertBean) rowAdapter.getList().get(f());
        // The image is requested at 1.2 times the view size, e.g. a 400x200 view loads 480x240,
        // center-cropped, with the placeholder color also used on error.
        MonetLoader.get().load(new MonetConfig(a.getContext())
                .size((int) (ivAdPic.getGonWidth() * 1.2), (int) (ivAdPic.getGonHeight() * 1.2))
                .url(data.getAdvert_banner())
                .centerCrop()
                .placeholder(R.color.alpha_20_white)
                .error(R.color.alpha_20_white)
                .target(ivAdPic));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The adapter's focus callback hears of the change before any size or margin is altered.
        rowAdapter.getFocusCallback().onFocusChanged(hasFocus, rowAdapter.getRowIndex());
        // Pivot at the left edge and 30 px below the vertical center, so the 1.23 scale grows the
        // item rightwards and slightly upwards.
        v.setPivotX(0);
        v.setPivotY(v.getMeasuredHeight() / 2 + 30);
        AnimUtil.scaleOnFocus(v, FOCUS_SCALE, hasFocus);

        // With a cached 400x200 picture the frame is 418x218 when focused and 412x200 when not;
        // focus also adds a 117 right margin.
        rlAdFocusStroke.setGonWidth(hasFocus ? (cachedWidth + (12 + 6)) : (cachedWidth + 12));
        rlAdFocusStroke.setGonHeight(hasFocus ? (cachedHeight + (12 + 6)) : cachedHeight);
        rlAdFocusStroke.setGonMarginRight(hasFocus ? 117 : 0);
        rlAdFocusStroke.setBackgroundResource(hasFocus ? R.color.alpha_20_white : R.color.transparent);
        // Focused, the picture parent gets a 9 margin on every side; unfocused, all margins drop
        // to 0 except a left margin of 12.
        rlPicParent.setGonMargin(hasFocus ? 9 : 0);
        if (!hasFocus) {
            rlPicParent.setGonMarginLeft(12);
        } else {
            int index = f();
            // Posts the row index together with this item's position in the row.
            RxBus.get().post(new RecommendRowIndexEvent(rowAdapter.getRowIndex(), index, null));

            // The row listener is told only of focus gain, 30 ms later; focus loss never reaches
            // it from here.
            a.postDelayed(() -> notifyListener(hasFocus), 30);
        }
        // Re-layout of the parent makes the new frame sizes and margins take effect.
        parent.requestLayout();
    }

    /**
     * Does nothing when no listener was passed to the constructor.
     */
    private void notifyListener(boolean hasFocus) {
        if (listener != null) {
            listener.onItemFocusChanged(f(), hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Up-key order matters: blockUpKey swallows the key, either redirect flag posts event -2
        // and consumes it, row 0 posts -1 and consumes it, and only otherwise is lastFocusPosition
        // reset and the key left to normal focus search.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (NewRecommendFragment.blockUpKey) {
                        return true;
                    }
                    if (NewRecommendFragment.redirectUpKey || HomeFragment.redirectUpKey) {
                        RxBus.get().post(new RecommendRowIndexEvent(-2));
                        return true;
                    } else {
                        if (rowAdapter.getRowIndex() == 0) {  //第0排不允许再向上焦点移动
                            com.dalsaria.xlog.XLog.i("dev", "RecommendRowIndexEvent up : -1");
                            RxBus.get().post(new RecommendRowIndexEvent(-1));
                            return true;
                        }
                    }
                    if (rowAdapter.getRowIndex() == 1 && NewRecommendFragment.blockUpKey) {
                        return true;
                    }
                    NewRecommendFragment.lastFocusPosition = -1;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down also resets the remembered focus position but never consumes the key.
                    NewRecommendFragment.lastFocusPosition = -1;
                }
                break;
        }

        // Key-down on center or enter shrinks the frame from 1.23 to 1.13 and brightens its
        // background, unless an earlier press is still awaiting its release.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (!animating) {
                AnimUtil.scale(rlAdFocusStroke, 1.23f, 1.13f, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animating = true;
                        rlAdFocusStroke.setBackgroundResource(R.color.alpha_80_white);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Key-up grows the frame back to 1.23 whatever the flag says, and all follow-up work
            // waits for this animation's end.
            AnimUtil.scale(rlAdFocusStroke, 1.13f, 1.23f, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    rlAdFocusStroke.setBackgroundResource(R.color.alpha_20_white);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animating = false;
                    new StatEvent().put("model", "self_start").put("function", "commend_pop").report();
                    String url = ((RecommendRowInfo.NavRecommendAdvertBean) rowAdapter.getList().get(f())).getBanner_url();
                    if ("vip://vippay".equals(url)) {
                        com.wangjie.rapidrouter.core.a_2.a(a.getContext())
                                .a(url + "?source=recommend_ad")
                                .j();
                        MobclickAgent.onEvent(a.getContext(), "open_recommend_ad");
                    } else {
                        if (!TextUtil.isEmpty(url)) {
                            com.wangjie.rapidrouter.core.a_2.a(a.getContext())
                                    .a(url)
                                    .j();
                            MobclickAgent.onEvent(a.getContext(), "pop_commend_click");
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        // Returning false lets every key, including center and enter, continue to the view's
        // default handling.
        return false;
    }
}
