/*
 * Shows a two-option open/close switch for watching together with chat, plus a QR code with a scan
 * animation. The checked flag records which option is selected (true means open), and the selected
 * option's text carries a tick icon and a highlight color. Focus changes update the focus frame,
 * scale and bold text of the focused option, and restyle it when it is the selected one. A click
 * only asks SwitchListener to change to the other option. It never changes checked itself, so the
 * caller must call updateState to show the new choice.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.common.view.ScanView;
import com.dalsaria.cinema.ui.watchtogether.listener.SwitchListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WatchAndChatSwitch extends GonRelativeLayout implements
        View.OnClickListener, View.OnFocusChangeListener {

    // Join point of onClick for the statistics click filter aspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory factory = new Factory("WatchAndChatSwitch.java", WatchAndChatSwitch.class);

        // Describes onClick's signature (public, one View parameter named v, void return) for the
        // statistics click-filter hook.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.watchtogether.view.WatchAndChatSwitch", "android.view.View", "v", "", "void"), 143);
    }

    public WatchAndChatSwitch(Context context) {
        super(context);
        initViews();
    }

    public WatchAndChatSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WatchAndChatSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private ScanView scanView;
    private DBImageView qrCodeView;
    private DBTextView openText;
    private CRelativeLayout openLayout;
    private DBTextView closeText;
    private CRelativeLayout closeLayout;
    private DBView openFocusView;
    private DBView closeFocusView;

    /**
     * Edge length of the tick icon in pixels; it is scaled from 48 in initViews, because
     * setCompoundDrawables draws a drawable only within the bounds set on it.
     */
    private int iconSize;
    /**
     * True when the open option is selected; only updateState changes it, and onClick and
     * onFocusChange read it.
     */
    private boolean checked = false;

    private SwitchListener switchListener;

    /**
     * hasFocus picks the look of the selected option: focused uses icon_player_chick with
     * color_EEEEEE, unfocused uses icon_player_chick_sel with color_21C9FD. The other option loses
     * its icon and gets color_EEEEEE.
     */
    public void updateState(boolean checked, boolean hasFocus) {
        this.checked = checked;
        Drawable selectedDrawable = getResources().getDrawable(
                hasFocus ? R.mipmap.icon_player_chick : R.mipmap.icon_player_chick_sel);
        selectedDrawable.setBounds(0, 0, iconSize, iconSize);
        if (checked) {
            openText.setCompoundDrawables(selectedDrawable, null, null, null);
            openText.setTextColor(getResources().getColor(hasFocus ? R.color.color_EEEEEE : R.color.color_21C9FD));
            closeText.setCompoundDrawables(null, null, null, null);
            closeText.setTextColor(getResources().getColor(R.color.color_EEEEEE));
        } else {
            closeText.setCompoundDrawables(selectedDrawable, null, null, null);
            closeText.setTextColor(getResources().getColor(hasFocus ? R.color.color_EEEEEE : R.color.color_21C9FD));
            openText.setCompoundDrawables(null, null, null, null);
            openText.setTextColor(getResources().getColor(R.color.color_EEEEEE));
        }
    }

    public void setQrCode(String url) {
        // The bitmap is square and its edge is qrCodeView's width, so it should be called after
        // that width is known.
        Bitmap qrCodeBitmap = QrCodeUtils.createQrCodeWithHints(url, qrCodeView.getGonWidth(),
                qrCodeView.getGonWidth(), "UTF-8", "L",
                "0", Color.BLACK, Color.WHITE);
        qrCodeView.setImageBitmap(qrCodeBitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scan animation is resumed each time the view is attached again.
        if (scanView != null) {
            scanView.resumeAnimation();
        }
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    private void initViews() {
        // The layout is inflated into this view, and then every child is looked up; all of them
        // must exist in view_watch_and_chat_switch.
        inflate(getContext(), R.layout.view_watch_and_chat_switch, this);
        qrCodeView = findViewById(R.id.watch_and_chat_qrcode);

        scanView = findViewById(R.id.watch_and_chat_qr_scan);
        openLayout = findViewById(R.id.watch_and_chat_open);
        closeLayout = findViewById(R.id.watch_and_chat_close);
        openFocusView = findViewById(R.id.watch_and_chat_open_foc);
        closeFocusView = findViewById(R.id.watch_and_chat_close_foc);
        openText = findViewById(R.id.watch_and_chat_open_tv);
        closeText = findViewById(R.id.watch_and_chat_close_tv);

        // Both options share this instance's focus and click handlers, which tell the two apart by
        // view id.
        openLayout.setOnFocusChangeListener(this);
        openLayout.setOnClickListener(this);
        closeLayout.setOnFocusChangeListener(this);
        closeLayout.setOnClickListener(this);

        iconSize = AutoLayoutHelper.getInstance().scale(48);
        // Turns off clipping so that children, including the focus views scaled on focus, can draw
        // past their parents' bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.watch_and_chat_open:
                openFocusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(openFocusView, 12, 12, hasFocus);
                openText.getPaint().setFakeBoldText(hasFocus);

                // The tick and color are restyled only when the focused option is the selected
                // one. For example, with checked true, focusing open gives icon_player_chick and
                // color_EEEEEE, and losing focus gives icon_player_chick_sel and color_21C9FD.
                if (checked) {
                    Drawable selectedDrawable = getResources().getDrawable(
                            hasFocus ? R.mipmap.icon_player_chick : R.mipmap.icon_player_chick_sel);
                    selectedDrawable.setBounds(0, 0, iconSize, iconSize);
                    openText.setCompoundDrawables(selectedDrawable, null, null, null);
                    openText.setTextColor(getResources().getColor(hasFocus ? R.color.color_EEEEEE : R.color.color_21C9FD));
                }
                break;

            case R.id.watch_and_chat_close:
                closeFocusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(closeFocusView, 12, 12, hasFocus);
                closeText.getPaint().setFakeBoldText(hasFocus);
                // This is the mirror of the open case: close is the selected option when checked
                // is false.
                if (!checked) {
                    Drawable selectedDrawable = getResources().getDrawable(
                            hasFocus ? R.mipmap.icon_player_chick : R.mipmap.icon_player_chick_sel);
                    selectedDrawable.setBounds(0, 0, iconSize, iconSize);
                    closeText.setCompoundDrawables(selectedDrawable, null, null, null);
                    closeText.setTextColor(getResources().getColor(hasFocus ? R.color.color_EEEEEE : R.color.color_21C9FD));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the body runs and passed to the hook in the finally
        // block, so every click is reported, including those that do nothing.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.watch_and_chat_open:
                    // Clicking the option that is already selected does not notify the listener,
                    // so the listener only hears about real changes.
                    if (switchListener != null && !checked) {
                        switchListener.onSwitchChange(true);
                    }
                    break;

                case R.id.watch_and_chat_close:
                    if (switchListener != null && checked) {
                        switchListener.onSwitchChange(false);
                    }
                    break;
                default:
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
