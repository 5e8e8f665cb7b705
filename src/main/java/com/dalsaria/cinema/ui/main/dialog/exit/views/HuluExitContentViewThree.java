/*
 * Shows one image tile in the exit dialog and decides what a click on its shadow layout does. With
 * an entity, setData loads the entity's image and binds a click that passes the entity's router
 * URI to a_2, closing the dialog a second later only if that call returns true. With null it loads
 * a bundled default image and binds a click that passes the VIP pay URI and closes at once. Focus
 * on the shadow layout adds a highlight background and scales it to 1.1.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.TextUtil;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.request.ImageLoadRequest;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.ScreenUtil;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.cinema.util.analytics.StatisticsBuilder;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.a_2;

public class HuluExitContentViewThree extends HuluExitBaseContentView implements View.OnFocusChangeListener {
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it at 0.
     */
    private int index;
    private ImageView coverImage;
    private ShadowLayout shadowLayout;

    public HuluExitContentViewThree(Context context) {
        super(context);
        initViews();
    }

    public HuluExitContentViewThree(Context context, int index) {
        super(context);
        this.index = index;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_exit_content_type3, this);

        // Children are not clipped, so the 1.1 focus scale and the shadow can draw past this
        // view's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        coverImage = (ImageView) findViewById(R.id.view_exit_content_type3_img);
        shadowLayout = (ShadowLayout) findViewById(R.id.view_exit_content_type3_sl);
        shadowLayout.setOnFocusChangeListener(this);
    }

    public void setData(MainExitContentEntityThree data) {
        if (data != null) {
            String imageEntity = data.getImageEntity();
            // The request size is the image view's current size, cut to 80% on small screens: a
            // 400 by 225 view asks for 320 by 180.
            ImageLoader.getInstance().load(new ImageLoadRequest(getContext())
                    .url(imageEntity)
                    .placeholder(R.drawable.default_semi_transparent_bg)
                    .error(R.drawable.default_semi_transparent_bg)
                    .size((int) (coverImage.getWidth() * (ScreenUtil.isSmallScreen() ? 0.8f : 1.0f)), (int) (coverImage.getHeight() * (ScreenUtil.isSmallScreen() ? 0.8f : 1.0f)))
                    .into(coverImage));
            // A one-element array lets the click lambda keep a reference whose content openRoute
            // can rewrite in place.
            final String[] routerUri = {data.getRouterUri()};
            // With an empty URI no click listener is set here, so any listener from an earlier
            // setData call stays in place.
            if (!TextUtil.isEmpty(routerUri[0])) {
                shadowLayout.setOnClickListener(v -> openRoute(routerUri, v));
            }
        } else {
            ImageLoader.getInstance().load(new ImageLoadRequest(getContext())
                    .resource(R.mipmap.exit_default).into(coverImage));
            shadowLayout.setOnClickListener(v -> openVipPay(v));

        }

    }

    private void openRoute(String[] routerUri, View v) {
        MobclickAgent.onEvent(getContext(), "pop_end_1");

        new StatisticsBuilder()
                .put("model", "self_start")
                .put("function", "end_pop")
                .put("action", "2")
                .send();
        if (routerUri[0].equals("vip://vippay")) {
            routerUri[0] = routerUri[0] + "?source=exit_ad";
        }
        boolean res = a_2.a(getContext()).a(routerUri[0]).j();
        if (res && getExitContentViewListener() != null) {
            // The one-second delay runs through the shadow layout's post queue, and the listener
            // is read again when the delayed closeDialog runs.
            shadowLayout.postDelayed(() -> closeDialog(), 1000);
        }

    }

    private void closeDialog() {
        getExitContentViewListener().onExit();
    }

    /**
     * Used only for the null-data case; unlike openRoute, it closes the dialog at once and ignores
     * the result of the a_2 call.
     */
    private void openVipPay(View v) {
        MobclickAgent.onEvent(getContext(), "open_exit_ad");
        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "7", null, null);
        a_2.a(getContext()).a("vip://vippay").j();
        if (getExitContentViewListener() != null) {
            getExitContentViewListener().onExit();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.view_exit_content_type3_sl) {
            shadowLayout.showShadow(hasFocus);
            shadowLayout.setRect(true);
            coverImage.setBackgroundResource(hasFocus ? R.drawable.foc : R.color.transparent);
            ViewAnimUtil.animateFocusByScale(shadowLayout, 1.1f, hasFocus);
        }
    }
}
