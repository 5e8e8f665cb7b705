/*
 * Shows a popup after login announcing a gifted movie ticket, plus a banner supplied by
 * bindRecommend that routes to its URL when the dialog is clicked. onCreate inflates the layout,
 * finds the views, focuses the clickable background layout, records the show and fills in the
 * title and poster from the TicketInfo set beforehand. bindRecommend stores the banner URL and
 * loads the banner image. It dismisses immediately if the views or the image path are missing.
 * Clicks and the back key report to the CustomerDialogListener as onConfirm or onCancel.
 */
package com.dalsaria.cinema.ui.main.dialog.open;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.TicketInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首次登录后
 */

public class HuluOpenCustomerDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "a";

    private CImageView bgImage;
    private CImageView movieImage;
    private CTextView dateText;
    private CTextView titleText;
    private CImageView okImage;

    /**
     * Set only by bindRecommend; while it is empty, a click dismisses the dialog and reports
     * onCancel instead of routing.
     */
    private String bannerUrl;
    /**
     * Must be set before the first show, because onCreate reads it once and only then.
     */
    private TicketInfo ticketInfo;
    private GonRelativeLayout bgLayout;

    public void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public HuluOpenCustomerDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main_open_ticket);
        bgImage = findViewById(R.id.dialog_main_open_bg_iv);
        bgLayout = findViewById(R.id.dialog_main_open_bg);
        movieImage = findViewById(R.id.dialog_main_open_movie_iv);

        dateText = findViewById(R.id.ticket_date_tv);
        titleText = findViewById(R.id.ticket_title_tv);
        okImage = findViewById(R.id.ok_img);

        // Focusing the layout lets key-driven confirmation reach the click listener set on the
        // next line.
        bgLayout.requestFocus();
        bgLayout.setOnClickListener(this);

        new ClickRecord().addParam("model", "self_start").addParam("function", "activity_pop").addParam("type", "1").send();

        Logger.log(TAG, "UserLogin: 首次登陆后提示用户获得观影券");
        StatiticsRelHelper.sendMainStatiticsMainShow("advert", "1", "2", "");
        // Without ticket info the title keeps its layout text and no poster is loaded.
        if (ticketInfo != null)
            titleText.setText("恭喜您获赠《" + ticketInfo.getTitle_font() + "》观影券");
        if (ticketInfo != null && !TextUtils.isEmpty(ticketInfo.getCover_y())) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(ticketInfo.getCover_y())
                    .setRoundRadius(16)
                    .setErrorResId(R.color.transparent)
                    .setPlaceholderResId(R.color.transparent)
                    .setListener(new EmptyImageCallback() {
                        @Override
                        public void onLoaded(@android.support.annotation.NonNull Bitmap bitmap) {
                            super.onLoaded(bitmap);
                        }

                        @Override
                        public void onLoaded(Drawable drawable) {
                            super.onLoaded(drawable);
                            dismiss();
                        }
                    })
                    .setTarget(movieImage));
        }
    }

    /**
     * Call only after onCreate: bgImage is assigned there, so an earlier call finds it null and
     * dismisses the dialog.
     */
    public void bindRecommend(OpenRecommendEntity openRecommendEntity) {
        if (bgImage != null) {
            bannerUrl = openRecommendEntity.getBanner_url();
            if ("vip://vippay".equals(bannerUrl)) {
                bannerUrl = bannerUrl + "?source=pop_ad";
            }
            // The show statistic is sent even when the banner is missing and the dialog is
            // dismissed right after.
            StatiticsRelHelper.sendMainStatiticsMainShow("advert", "1", "3", bannerUrl);
            ImageEntity open_banner = openRecommendEntity.getOpen_banner();
            // A missing banner entity or an empty image path dismisses the dialog instead of
            // showing it without a banner.
            if (open_banner != null && !FormatUtil.isEmpty(open_banner.getPath()))
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setUrl(open_banner.getPath())
                        .setErrorResId(R.color.transparent)
                        .setPlaceholderResId(R.color.transparent)
                        .setListener(new EmptyImageCallback() {
                            @Override
                            public void onLoaded(@android.support.annotation.NonNull Bitmap bitmap) {
                                super.onLoaded(bitmap);
                            }

                            @Override
                            public void onLoaded(Drawable drawable) {
                                super.onLoaded(drawable);
                                dismiss();
                            }
                        })
                        .setTarget(bgImage));
            else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Static description of onClick, created once at class init and combined with this dialog and
     * the clicked view on each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HuluOpenCustomerDialog.java", HuluOpenCustomerDialog.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.dialog.open.HuluOpenCustomerDialog", "android.view.View", "view", "", "void"), 136);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
        try {
            //点击记录
            new ClickRecord().addParam("model", "self_start")
                    .addParam("function", "activity_pop")
                    .addParam("type", "2")
                    .send();
            //响应点击
            if (!FormatUtil.isEmpty(bannerUrl)) {
                // A login link is skipped when the user is already logged in; every other
                // non-empty URL is routed. onConfirm fires in both cases, and this branch does not
                // dismiss the dialog.
                if (!bannerUrl.contains("login://userlogin") || !UserHelper.isLogin()) {
                    StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "2", "", "");
                    com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri(bannerUrl).go();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            } else {
                // With no banner URL the dialog closes before onCancel is reported.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        } finally {
            // Placed in finally so the click hook runs even when routing throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    /**
     * Optional; every use is null-checked.
     */
    private CustomerDialogListener listener;

    public void setListener(CustomerDialogListener listener) {
        this.listener = listener;
    }

    public interface CustomerDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * super cancels the dialog when it is cancelable, and the owner is told onCancel in either
     * case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
