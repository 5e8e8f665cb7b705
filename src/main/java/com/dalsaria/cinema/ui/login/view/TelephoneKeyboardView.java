/*
 * Provides an on-screen numeric keypad that builds a digit string in a StringBuilder and reports
 * it after every key press. The view inflates its layout, looks up twelve key containers and their
 * text children, and registers itself as both click and focus listener on each container. A click
 * on a digit container appends the text of the matching child text view, up to a length cap that
 * depends on the mode set through setVerificationMode. Backspace and clear edit the same buffer.
 * After any click the whole buffer is handed to the ContentChangeListener, if one is set.
 */
package com.dalsaria.cinema.ui.login.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机号输入控件
 */
public class TelephoneKeyboardView extends GonRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * 内容改变的监听
     */
    public interface ContentChangeListener {
        /**
         * Receives the full current buffer, not just the last key, so a listener can simply
         * replace what it displays.
         */
        void onContentChanged(String content);
    }

    /**
     * Digit text views are only read for their label in appendKeyText; clicks arrive on the
     * ShadowLayout containers below, not on these.
     */
    private CTextView key0Text;
    private CTextView key1Text;
    private CTextView key2Text;
    private CTextView key3Text;
    private CTextView key4Text;
    private CTextView key5Text;
    private CTextView key6Text;
    private CTextView key7Text;
    private CTextView key8Text;
    private CTextView key9Text;
    private CTextView clearText;
    private CTextView backspaceText;

    private ShadowLayout key1Layout;
    private ShadowLayout key2Layout;
    private ShadowLayout key3Layout;
    private ShadowLayout key4Layout;
    private ShadowLayout key5Layout;
    private ShadowLayout key6Layout;
    private ShadowLayout key7Layout;
    private ShadowLayout key8Layout;
    private ShadowLayout key9Layout;
    private ShadowLayout key0Layout;
    private ShadowLayout clearLayout;
    private ShadowLayout backspaceLayout;

    /**
     * Holds the digits typed so far; it is created in initInputBuffer and shared by onClick,
     * appendKeyText and clearInput.
     */
    private StringBuilder inputBuffer;


    public ContentChangeListener getContentChangeListener() {
        return contentChangeListener;
    }

    public void setContentChangeListener(ContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    private ContentChangeListener contentChangeListener;

    /**
     * Checked before each append in appendKeyText, so key presses never push the buffer past the
     * cap of the current mode.
     */
    public static final int VERIFICATION_MAX_LENGTH = 4;
    public static final int PHONE_MAX_LENGTH = 11;
    /**
     * Defaults to phone mode, so the 11-digit cap applies until setVerificationMode(true) is
     * called.
     */
    private boolean verificationMode = false;

    public TelephoneKeyboardView(Context context) {
        super(context);
        initViews();
    }

    public TelephoneKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TelephoneKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Order matters: inflation must come first so findViewById in bindViews can find the keys, and
     * bindViews must run before setListeners, which dereferences the container fields.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_telephone_keyboard, this);
        bindViews();
        setListeners();
        initInputBuffer();
    }

    @Override
    public void onClick(View v) {
        // Logs one analytics event per click, whichever key was pressed, with the event name
        // chosen by the current mode.
        if (verificationMode) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_login_number");
        } else {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_login_imput_captcha");
        }
        // Switches on the container id, since the containers are the views this click listener is
        // registered on.
        switch (v.getId()) {
            case R.id.keyboard_0_sl:
                appendKeyText(key0Text);
                break;
            case R.id.keyboard_1_sl:
                appendKeyText(key1Text);
                break;
            case R.id.keyboard_2_sl:
                appendKeyText(key2Text);
                break;
            case R.id.keyboard_3_sl:
                appendKeyText(key3Text);
                break;
            case R.id.keyboard_4_sl:
                appendKeyText(key4Text);
                break;
            case R.id.keyboard_5_sl:
                appendKeyText(key5Text);
                break;
            case R.id.keyboard_6_sl:
                appendKeyText(key6Text);
                break;
            case R.id.keyboard_7_sl:
                appendKeyText(key7Text);
                break;
            case R.id.keyboard_8_sl:
                appendKeyText(key8Text);
                break;
            case R.id.keyboard_9_sl:
                appendKeyText(key9Text);
                break;

            case R.id.keyboard_backspace_sl:
                // Backspace on an empty buffer does nothing, yet the listener below is still
                // notified.
                if (!TextUtils.isEmpty(inputBuffer)) {
                    inputBuffer.deleteCharAt(inputBuffer.length() - 1);
                }
                break;
            case R.id.keyboard_clear_sl:
                if (!TextUtils.isEmpty(inputBuffer)) {
                    inputBuffer.delete(0, inputBuffer.length());
                }
                break;
            default:
        }
        // Runs after every click, including presses that changed nothing; for example, a twelfth
        // digit in phone mode leaves the 11-digit buffer unchanged and the listener receives the
        // same string again.
        if (contentChangeListener != null) {
            contentChangeListener.onContentChanged(inputBuffer.toString());
        }
    }

    /**
     * Appends the key's label only while the buffer is below the mode's cap; for example, in
     * verification mode with "123" the next key gives "1234", and any further digit is dropped
     * silently.
     */
    private void appendKeyText(CTextView textView) {
        if (verificationMode) {
            if (inputBuffer.length() < VERIFICATION_MAX_LENGTH) {
                inputBuffer.append(textView.getText());
            }
        } else {
            if (inputBuffer.length() < PHONE_MAX_LENGTH) {
                inputBuffer.append(textView.getText());
            }
        }
    }

    /**
     * 是否是验证码模式
     *
     * @param verificationMode 否则是手机号模式
     */
    public void setVerificationMode(boolean verificationMode) {
        // Only the flag changes; the buffer keeps its content, so text longer than the new cap
        // stays until it is cleared or backspaced.
        this.verificationMode = verificationMode;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scales the focused key to 1.1 times through AnimationUtil and restores it when focus
        // leaves.
        AnimationUtil.scaleByFlag(v, 1.1F, hasFocus);
        // View.setElevation exists only from API 21, so older devices get the scale change alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setElevation(hasFocus ? 2.0F : 0.0F);
        }
    }

    /**
     * Empties the buffer without calling the ContentChangeListener, so the caller has to refresh
     * any display that mirrors the buffer.
     */
    public void clearInput() {
        inputBuffer.delete(0, inputBuffer.length());
    }

    /**
     * Both listeners go on the containers; one pair of handlers serves all twelve keys and onClick
     * tells them apart by view id.
     */
    private void setListeners() {
        key0Layout.setOnClickListener(this);
        key1Layout.setOnClickListener(this);
        key2Layout.setOnClickListener(this);
        key3Layout.setOnClickListener(this);
        key4Layout.setOnClickListener(this);
        key5Layout.setOnClickListener(this);
        key6Layout.setOnClickListener(this);
        key7Layout.setOnClickListener(this);
        key8Layout.setOnClickListener(this);
        key9Layout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        backspaceLayout.setOnClickListener(this);
        key0Layout.setOnFocusChangeListener(this);
        key1Layout.setOnFocusChangeListener(this);
        key2Layout.setOnFocusChangeListener(this);
        key3Layout.setOnFocusChangeListener(this);
        key4Layout.setOnFocusChangeListener(this);
        key5Layout.setOnFocusChangeListener(this);
        key6Layout.setOnFocusChangeListener(this);
        key7Layout.setOnFocusChangeListener(this);
        key8Layout.setOnFocusChangeListener(this);
        key9Layout.setOnFocusChangeListener(this);
        clearLayout.setOnFocusChangeListener(this);
        backspaceLayout.setOnFocusChangeListener(this);
    }

    private void bindViews() {
        key0Text = findViewById(R.id.keyboard_0);
        key1Text = findViewById(R.id.keyboard_1);
        key2Text = findViewById(R.id.keyboard_2);
        key3Text = findViewById(R.id.keyboard_3);
        key4Text = findViewById(R.id.keyboard_4);
        key5Text = findViewById(R.id.keyboard_5);
        key6Text = findViewById(R.id.keyboard_6);
        key7Text = findViewById(R.id.keyboard_7);
        key8Text = findViewById(R.id.keyboard_8);
        key9Text = findViewById(R.id.keyboard_9);
        clearText = findViewById(R.id.keyboard_clear);
        backspaceText = findViewById(R.id.keyboard_backspace);

        key0Layout = findViewById(R.id.keyboard_0_sl);
        key1Layout = findViewById(R.id.keyboard_1_sl);
        key2Layout = findViewById(R.id.keyboard_2_sl);
        key3Layout = findViewById(R.id.keyboard_3_sl);
        key4Layout = findViewById(R.id.keyboard_4_sl);
        key5Layout = findViewById(R.id.keyboard_5_sl);
        key6Layout = findViewById(R.id.keyboard_6_sl);
        key7Layout = findViewById(R.id.keyboard_7_sl);
        key8Layout = findViewById(R.id.keyboard_8_sl);
        key9Layout = findViewById(R.id.keyboard_9_sl);
        clearLayout = findViewById(R.id.keyboard_clear_sl);
        backspaceLayout = findViewById(R.id.keyboard_backspace_sl);

        key0Layout.setRect(true);
        key1Layout.setRect(true);
        key2Layout.setRect(true);
        key3Layout.setRect(true);
        key4Layout.setRect(true);
        key5Layout.setRect(true);
        key6Layout.setRect(true);
        key7Layout.setRect(true);
        key8Layout.setRect(true);
        key9Layout.setRect(true);
        clearLayout.setRect(true);
        backspaceLayout.setRect(true);
    }

    /**
     * Called last in initViews, so the keypad starts with an empty buffer.
     */
    private void initInputBuffer() {
        inputBuffer = new StringBuilder();
    }
}
