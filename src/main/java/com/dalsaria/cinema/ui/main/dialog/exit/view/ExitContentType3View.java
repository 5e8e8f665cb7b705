/*
 * Shows one promotional image in the exit dialog and sends a click to a target. Given an ad
 * entity, setData loads its image and binds a click to its router URI, but only when that URI is
 * non-empty. Given null, it shows a built-in default image and binds a click to the VIP payment
 * page. After a successful ad route, the listener's onRetry runs one second later, while the
 * default path calls it at once. Focus on the shadow layout toggles its shadow, a focus background
 * and a 1.1 scale.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

/**
 * 广告推广
 */
public class ExitContentType3View extends ExitContentView implements View.OnFocusChangeListener {

    private ShadowLayout layout;
    private ImageView coverImage;

    private int viewType;

    public ExitContentType3View(Context context) {
        super(context);
        initViews();
    }

    public ExitContentType3View(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_exit_content_type3, this);
        // With clipping off, the layout's 1.1 focus scale can draw beyond this view's bounds
        // instead of being cut off.
        setClipChildren(false);
        setClipToPadding(false);
        coverImage = findViewById(R.id.view_exit_content_type3_img);
        layout = findViewById(R.id.view_exit_content_type3_sl);
        layout.setOnFocusChangeListener(this);
    }

    public void setData(MainExitContentEntityThree adInfo) {
        if (null != adInfo) {
            String coverImageUrl = adInfo.getImageEntity();
            // On low-memory devices the requested size is 80% of the image view's current size, so
            // 400x300 becomes 320x240. Before layout, getWidth and getHeight return 0, and the
            // request is 0x0.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(coverImageUrl)
                    .setErrorResId(R.drawable.default_semi_transparent_bg)
                    .setPlaceholderResId(R.drawable.default_semi_transparent_bg)
                    .setSize((int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * ((float) coverImage.getWidth())),
                            (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * ((float) coverImage.getHeight())))
                    .setTarget(coverImage));

            // 获取跳转路由地址
            String[] routerUri = {adInfo.getRouterUri()};

            // With an empty URI no click listener is set, so a listener from an earlier setData
            // stays attached.
            if (!FormatUtil.isEmpty(routerUri[0])) {
                layout.setOnClickListener(v -> openRouterUri(routerUri, v));
            }
        } else {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setResourceId(R.mipmap.exit_default).setTarget(coverImage));

            layout.setOnClickListener(v -> openVipPay(v));
        }

    }

    private void openRouterUri(String[] routerUri, View v) {
        MobclickAgent.onEvent(getContext(), "pop_end_1");
        new ClickRecord().addParam("model", "self_start")
                .addParam("function", "end_pop")
                .addParam("action", "2").send();
        if (routerUri[0].equals("vip://vippay")) {
            routerUri[0] = routerUri[0] + "?source=exit_ad";
        }

        // go() reports whether routing succeeded; if it did not, the dialog is left open.
        boolean success = RapidRouter.with(getContext()).uri(routerUri[0]).go();

        if (success && getExitContentViewListener() != null) {
            // 跳转成功后延迟一秒关闭HuluExitDialog
            layout.postDelayed(() -> dismissExit(), 1000);
        }
    }

    private void dismissExit() {
        getExitContentViewListener().onRetry();
    }

    private void openVipPay(View v) {
        // This path sends different analytics from the ad path and calls onRetry at once, without
        // checking whether routing succeeded.
        MobclickAgent.onEvent(getContext(), "open_exit_ad");
        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "7", null, null);
        RapidRouter.with(getContext()).uri("vip://vippay").go();
        if (getExitContentViewListener() != null) {
            getExitContentViewListener().onRetry();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The id check limits the shadow, background and scale changes to the shadow layout.
        if (v.getId() == R.id.view_exit_content_type3_sl) {
            layout.showShadow(hasFocus);
            layout.setRect(true);
            coverImage.setBackgroundResource(hasFocus ? R.drawable.foc : R.color.transparent);
            AnimationUtil.scaleByFlag(layout, 1.1f, hasFocus);
        }
    }
}
