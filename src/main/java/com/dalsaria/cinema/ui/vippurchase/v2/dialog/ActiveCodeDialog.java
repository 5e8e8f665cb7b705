/*
 * Collects a fixed-length activation code in a dialog and passes the typed text to the
 * VIPPurchaseCallback through onUrlReady. The field is capped at codeLength characters, and a text
 * watcher enables and focuses the confirm button only once that many are present; otherwise focus
 * stays on the field with the button disabled. Confirming disables the button before handing off,
 * and dismiss or onAutoPlayChanged enable it again. Title, button text, hint and code length reach
 * the views only in onCreate, so set them before the dialog is first shown.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.vippurchase.v2.callback.VIPPurchaseCallback;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.view.DBButton;
import com.dalsaria.palaemon.view.DBEditText;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActiveCodeDialog extends BaseDialog implements View.OnFocusChangeListener {
    // Join point of the confirm button's click, handed to the click interceptor
    private static JoinPoint.StaticPart confirmClickJoinPoint = null;

    static {
        initConfirmClickJoinPoint();
    }

    /**
     * Built once at class load: a method-execution join point for the confirm listener's
     * onClick(View), which each click pairs with the live listener and view before passing it to
     * the interceptor.
     */
    private static void initConfirmClickJoinPoint() {
        Factory factory = new Factory("ActiveCodeDialog.java", ActiveCodeDialog.class);
        confirmClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.vippurchase.v2.dialog.ActiveCodeDialog$2",
                        "android.view.View", "view", "", "void"), 156);
    }

    @BindView(R.id.dialog_active_code_et)
    DBEditText et;

    @BindView(R.id.dialog_active_code_bt)
    DBButton bt;
    @BindView(R.id.activeTiket_tv)
    CTextView titleView;
    /**
     * Both the input cap and the length at which confirm becomes enabled; defaults to 8.
     */
    private int codeLength = 8;

    private Context context;
    private String title;
    private String buttonText;
    private String hint;

    private VIPPurchaseCallback presenter;

    public ActiveCodeDialog(Context context, VIPPurchaseCallback presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * A null or empty title, buttonText or hint leaves the layout's own value, since setupViews
     * checks each with FormatUtil.isEmpty.
     */
    public ActiveCodeDialog(Context context, String title, String buttonText, String hint, VIPPurchaseCallback presenter) {
        super(context);
        this.context = context;
        this.title = title;
        this.buttonText = buttonText;
        this.hint = hint;
        this.presenter = presenter;

    }

    public int onRetry() {
        return codeLength;
    }

    /**
     * The new value affects updateButtonState at once, but the LengthFilter is installed only in
     * setupViews; set to 6 after onCreate, the button enables at 6 characters while the field
     * still accepts 8.
     */
    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active_code);
        // Binding must come before setupViews and bindListeners, which both dereference et, bt and
        // titleView.
        ButterKnife.bind(this);
        setupViews();
        bindListeners();
    }

    private void setupViews() {
        if (!FormatUtil.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!FormatUtil.isEmpty(buttonText)) {
            bt.setText(buttonText);
        }
        if (!FormatUtil.isEmpty(hint)) {
            et.setHint(hint);
        }
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
    }
    /**
     * Readies the dialog for another attempt: enables confirm, focuses and empties the field,
     * marks it with a red stroke and shows the keyboard. If the field held text, clearing it
     * passes length 0 to updateButtonState, which disables the button again until a full code is
     * typed.
     */
    public void onAutoPlayChanged() {
        bt.setEnabled(true);
        et.requestFocus();
        et.setText("");
        et.setBackgroundResource(R.drawable.shape_bg_ee_stroke_3_red);
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        inputMethodManager.showSoftInput(et, 0);
    }
    public String onRecommendClicked() {
        return title;
    }
    /**
     * These setters only store values; the views pick them up in setupViews, so calls after
     * onCreate do not change what is shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPayType() {
        return buttonText;
    }
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    private void bindListeners() {
        et.setOnClickListener(ot -> {
            showKeyboard(ot);
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Go action is consumed, rechecking the length as a typed character
                // would; returning false leaves other actions to default handling.
                if (i == EditorInfo.IME_ACTION_GO) {
                    updateButtonState(et.getText().length());
                    return true;
                }
                return false;
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built before the body so the hook in finally runs even if onUrlReady throws.
                JoinPoint joinPoint = Factory.makeJP(confirmClickJoinPoint, this, this, v);
                try {
                    // Disabled first so a second tap cannot submit again while the presenter
                    // handles this code.
                    bt.setEnabled(false);
                    presenter.onUrlReady(
                            et.getText().toString()
                    );
                } finally {
                    InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
                }
            }
        });

        et.setOnFocusChangeListener(this);
        bt.setOnFocusChangeListener(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit re-evaluates the button; with codeLength 8, the eighth character
                // enables it and deleting one disables it again.
                updateButtonState(charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Empties the field whenever the dialog appears, so a reopened dialog never shows the last
        // code.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                et.setText("");
            }
        });
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        assert imm != null;
        imm.showSoftInput(et, 0);
    }

    /**
     * A length at or above codeLength moves focus to an enabled button and toggles the keyboard,
     * hiding it while it is showing; anything shorter returns focus to the field and makes the
     * button unfocusable as well as disabled, so directional navigation cannot land on it.
     */
    private void updateButtonState(int length) {
        if (length >= codeLength) {
            bt.setEnabled(true);
            bt.setFocusable(true);
            bt.requestFocus();
            toggleKeyboard();
        } else {
            et.requestFocus();
            bt.setEnabled(false);
            bt.setFocusable(false);
        }
    }

    /**
     * Shows the code as a toast through the hosting activity and closes the dialog; context must
     * be a BaseActivity or the cast throws ClassCastException.
     */
    public void submitCode(String code) {
        ((BaseActivity) context).showToast2(code);
        dismiss();
    }

    private void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void show() {
        super.show();
        String str = et.getText().toString();
        // Clears text left from an earlier showing, after super.show has created the views.
        if (!TextUtils.isEmpty(str)) {
            et.setText("");
        }
    }

    @Override
    public void dismiss() {
        // Re-enables the confirm button that onClick disabled.
        super.dismiss();
        bt.setEnabled(true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gives the button gold, dark text and a 1.1 scale-up, and the field a gold stroke
        // plus the keyboard; losing focus restores the grey backgrounds and normal scale.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.dialog_active_code_bt:
                    bt.setBackgroundResource(R.color.color_deep_gold);
                    bt.setTextColor(context.getResources().getColor(R.color.color_4B2407));
                    AnimationUtil.scaleByFlag(bt, 1.1F, true);
                    break;
                case R.id.dialog_active_code_et:
                    et.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_ee_stroke_3_gold));
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    assert imm != null;
                    imm.showSoftInput(et, 0);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.dialog_active_code_bt:
                    bt.setBackgroundResource(R.color.color_EEEEEE_alpha12);
                    bt.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                    AnimationUtil.scaleByFlag(bt, 1.1F, false);
                    break;
                case R.id.dialog_active_code_et:
                    et.setBackgroundResource(R.color.color_EEEEEE_alpha12);
                    break;
            }
        }
    }
}
