/*
 * Shows the user agreement dialog on a focus-driven screen, with exit, agree, service-protocol and
 * privacy buttons. onCreate binds the views, schedules focus onto the agree button, reads the
 * service URL from preferences and registers this dialog as click and focus listener. Clicks on
 * exit and agree go to the AgreementListener, while the protocol and privacy buttons open the
 * service URL in HtmlActivity with different index queries. Every click also passes through
 * InterceptClickAOP using a static join point built once when the class loads. Focus changes swap
 * shadows, colours and scale to mark the focused button.
 */
package com.dalsaria.cinema.ui.agreement;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AgreementDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, PlayControlListener {

    // Join point of onClick, handed to the click filter aspect
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Describes onClick as a public void method taking one View named v; the resulting static part
     * is shared, and each click builds its own JoinPoint from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AgreementDialog.java", AgreementDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.agreement.AgreementDialog", "android.view.View", "v", "",
                "void"), 118);
    }

    @BindView(R.id.exit_app)
    ShadowLayout exitApp;
    @BindView(R.id.agree)
    ShadowLayout agree;
    @BindView(R.id.protocol_tv_sl)
    ShadowLayout protocol_tv_sl;

    @BindView(R.id.agree_privacy_tv_sl)
    ShadowLayout privacy_tv_sl;

    @BindView(R.id.privacy_tv)
    CTextView privacy_tv;

    @BindView(R.id.protocol_tv)
    CTextView protocol_tv;

    @BindView(R.id.dialog_exit_bg)
    View dialog_exit_bg;

    @BindView(R.id.dialog_agree_bg)
    View dialog_agree_bg;

    @BindView(R.id.cancel_tv)
    DBTextView cancel_tv;

    @BindView(R.id.ok_tv)
    DBTextView ok_tv;

    private Context context;
    AgreementListener listener;


    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    boolean exitAllowed = true;

    String serviceUrl;

    /**
     * Returns the current service URL, which is null until onCreate or setServiceUrl sets it.
     */
    public String onRetry() {
        return serviceUrl;
    }

    /**
     * A value set before onCreate is replaced there by the stored preference, so call this after
     * the dialog is created for the value to last.
     */
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public void onRecommendClicked() {
        exitAllowed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreenment);
        ButterKnife.bind(this);
        // Moves initial focus onto the agree button after a delay; see getPayType.
        getPayType();
        // Falls back to an empty string when no service URL is stored, and then the protocol and
        // privacy clicks do nothing.
        serviceUrl = SpUtil.getString(SpUtil.SpKey.KEY_SERVICES, "");
        protocol_tv_sl.setOnFocusChangeListener(this);
        exitApp.setOnClickListener(this);
        protocol_tv_sl.setOnClickListener(this);
        privacy_tv_sl.setOnClickListener(this);
        privacy_tv_sl.setOnFocusChangeListener(this);
        agree.setOnClickListener(this);
        agree.setOnFocusChangeListener(this);
        exitApp.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built before the switch so the finally block can pass the same join point to the click
        // filter whichever branch runs, even if a listener throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.exit_app:
                    // The listener is optional; without one, exit and agree clicks are ignored.
                    if (listener != null) {
                        listener.onExit();
                    }
                    break;
                case R.id.agree:
                    if (listener != null) {
                        listener.onAgree();
                    }
                    break;
                case R.id.agree_privacy_tv_sl:
                    if (!TextUtils.isEmpty(serviceUrl)) {
                        // Example: with serviceUrl S the privacy button opens
                        // S?index=1&version=134 and the protocol button opens
                        // S?index=0&version=134; nothing opens when serviceUrl is empty.
                        HtmlActivity.start(context, serviceUrl + "?index=1&version=134");
                    }
                    break;
                case R.id.protocol_tv_sl:
                    if (!TextUtils.isEmpty(serviceUrl)) {
                        HtmlActivity.start(context, serviceUrl + "?index=0&version=134");
                    }
                    break;
                default:
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onAutoPlayChanged() {

    }

    @Override
    public void show() {
        super.show();

    }

    public interface AgreementListener {
        void onExit();

        void onAgree();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view.getId() == R.id.agree_privacy_tv_sl) {
            privacy_tv_sl.showShadow(hasFocus);
            privacy_tv_sl.setRect(true);
            // Focused text turns white, and unfocused text uses default_blue_focus.
            privacy_tv.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.default_blue_focus));
        } else if (view.getId() == R.id.protocol_tv_sl) {
            protocol_tv_sl.showShadow(hasFocus);
            protocol_tv_sl.setRect(true);
            protocol_tv.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.default_blue_focus));
        } else if (view.getId() == R.id.exit_app) {
            exitApp.showShadow(hasFocus);
            exitApp.setRect(true);
            // The exit and agree buttons scale their background by ScreenAdapter.scaleWidth(16)
            // pixels with focus and swap between the focused and normal drawables; the two text
            // buttons change colour instead.
            AnimationUtil.scalePixelsByFlag(dialog_exit_bg, ScreenAdapter.scaleWidth(16), hasFocus);
            dialog_exit_bg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
        } else if (view.getId() == R.id.agree) {
            agree.showShadow(hasFocus);
            agree.setRect(true);
            dialog_agree_bg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
            AnimationUtil.scalePixelsByFlag(dialog_agree_bg, ScreenAdapter.scaleWidth(16), hasFocus);
        }
        // Runs after every focus change, from any of the four views, and keeps exitApp focusable
        // in both key and touch modes.
        exitApp.setFocusable(true);
        exitApp.setFocusableInTouchMode(true);

    }

    private void getPayType() {
        // Focus is requested 200 ms after posting rather than during onCreate; the block then
        // applies the focused look directly, the same shadow, scale and drawable that
        // onFocusChange sets for agree.
        agree.postDelayed(new Runnable() {
            @Override
            public void run() {
                agree.requestFocus();
                agree.showShadow(true);
                agree.setRect(true);
                AnimationUtil.scalePixelsByFlag(dialog_agree_bg, ScreenAdapter.scaleWidth(16), true);
                dialog_agree_bg.setBackgroundResource(R.drawable.default_focus_bg);
            }
        }, 200);
    }
}
