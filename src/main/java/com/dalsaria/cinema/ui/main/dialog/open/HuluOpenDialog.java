/*
 * Shows a popup whose single image first displays a local resource image, which bindRecommend can
 * later replace with a recommendation banner. The same image view is both the focus target and the
 * click target. A click routes to the stored banner URL; when no URL is stored, it dismisses the
 * dialog and reports onCancel to the OpenDialogListener. The back key also reports onCancel.
 * bindRecommend depends on onCreate having run, since it dismisses while the image view is still
 * null.
 */
package com.dalsaria.cinema.ui.main.dialog.open;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首次登录后
 */

public class HuluOpenDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "b";
    private ImageView bgImage;
    /**
     * Set only by bindRecommend; a click before that dismisses the dialog and reports onCancel.
     */
    private String bannerUrl;

    public HuluOpenDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main_open);
        bgImage = findViewById(R.id.dialog_main_open_bg_iv);

        // Focusing the image lets key-driven confirmation reach the click listener registered
        // next.
        bgImage.requestFocus();
        bgImage.setOnClickListener(this);

        // Sent once per instance, because onCreate runs only on the first show.
        new ClickRecord().addParam("model", "self_start").addParam("function", "activity_pop").addParam("type", "1").send();

        Monet.getLoader().load(new ImageRequestBuilder(getContext())
                .setResourceId(R.mipmap.img_movie_ticket_note)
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
                }).setTarget(bgImage));
    }

    /**
     * Only logs and sends the show statistic; the entity is not read and nothing on screen
     * changes.
     */
    public void showGetTicketTip(AccountEntity entity) {
        Logger.log(TAG, "UserLogin: 首次登陆后提示用户获得观影券");
        StatiticsRelHelper.sendMainStatiticsMainShow("advert", "1", "2", "");
    }

    /**
     * Must follow onCreate, because bgImage is assigned there and an earlier call dismisses the
     * dialog. The banner loads into the same view as the resource image, so it replaces that
     * image.
     */
    public void bindRecommend(OpenRecommendEntity openRecommendEntity) {
        if (bgImage != null) {
            bannerUrl = openRecommendEntity.getBanner_url();
            if ("vip://vippay".equals(bannerUrl)) {
                bannerUrl = bannerUrl + "?source=pop_ad";
            }
            StatiticsRelHelper.sendMainStatiticsMainShow("advert", "1", "3", bannerUrl);
            ImageEntity open_banner = openRecommendEntity.getOpen_banner();
            // A missing banner entity or an empty path dismisses the dialog.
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
     * Static description of onClick, made once at class init; each click combines it with this
     * dialog and the clicked view.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HuluOpenDialog.java", HuluOpenDialog.class);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.dialog.open.HuluOpenDialog", "android.view.View", "view", "", "void"), 121);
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
                // Routing is skipped only for a login link when the user is already logged in.
                // onConfirm follows in both cases, and this branch leaves the dialog open.
                if (!bannerUrl.contains("login://userlogin") || !UserHelper.isLogin()) {
                    StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "2", "", "");
                    com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri(bannerUrl).go();
                }
                if (listener != null) {
                    listener.onConfirm();
                }
            } else {
                // With no URL the dialog closes first, and then the owner is told onCancel.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        } finally {
            // Kept in finally so the click hook also runs when routing throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    private OpenDialogListener listener;

    public void setListener(OpenDialogListener listener) {
        this.listener = listener;
    }

    public interface OpenDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * super cancels the dialog when it is cancelable, and onCancel is reported in either case.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
