/*
 * Shows a dialog with three permission widgets and a confirm button, driven by key and focus
 * navigation. onCreate inflates the layout, binds the four views by id, wires the listeners, then
 * posts a focus request so the confirm button starts focused. Pressing the button dismisses the
 * dialog, calls the ConfirmListener, and passes the click to InterceptClickAOP through a join
 * point built once in a static initializer. Back on any widget moves focus to the button instead
 * of closing the dialog.
 */
package com.dalsaria.cinema.ui.main.dialog.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.widget.PermissionWidget;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionDialog extends BaseDialog implements View.OnClickListener, View.OnKeyListener {

    /**
     * Callback for the confirm button; may be null, in which case a click only dismisses.
     */
    private ConfirmListener listener;

    @BindView(R.id.permission_storage)
    PermissionWidget storageWidget;

    @BindView(R.id.permission_state)
    PermissionWidget stateWidget;

    @BindView(R.id.permission_location)
    PermissionWidget locationWidget;

    @BindView(R.id.dialog_permission_btn)
    TextView confirmBtn;

    private Context context;

    public PermissionDialog(Context context, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_permission);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and init() needs the fields set.
        ButterKnife.bind(this);
        init();
        // Posting defers the focus request until the button is attached and laid out, so it can
        // actually take focus.
        confirmBtn.post(this::onAutoPlayChanged);
    }

    private void onAutoPlayChanged() {
        confirmBtn.requestFocus();
    }

    private void init() {
        confirmBtn.setOnClickListener(this);

        confirmBtn.setOnFocusChangeListener(PermissionDialog::onConfirmFocusChanged);

        storageWidget.setOnKeyListener(this);

        stateWidget.setOnKeyListener(this);

        locationWidget.setOnKeyListener(this);

    }

    private static void onConfirmFocusChanged(View v, boolean hasFocus) {
        // Hands the focus state to AnimationUtil so the button's scale follows focus in and out.
        AnimationUtil.scalePixelsByFlag(v, 16, hasFocus);
    }

    // static join point of onClick, handed to the click interception aspect
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Builds the static join point for onClick once per class; onClick pairs it with this dialog
     * and the clicked view to form the JoinPoint for the aspect.
     */
    private static void onRecommendClicked() { Factory factory = new Factory("PermissionDialog.java", PermissionDialog.class); onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.dialog.permission.PermissionDialog", "android.view.View", "v", "", "void"), 65); }
    static {
        onRecommendClicked();
    }

    @Override
    public void onClick(View v) {
        JoinPoint object = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.dialog_permission_btn:
                    // Dismisses before notifying, so the listener runs after the dialog has been
                    // closed.
                    dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                    break;
            }
        } finally {
            // Placed in finally so the click hook runs even when dismiss or the listener throws.
            InterceptClickAOP.aspectOf().clickFilterHook(object);
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.permission_storage:
            case R.id.permission_state:
            case R.id.permission_location:
                // Only the key-down of Back is consumed; its key-up and every other key return
                // false and get default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    confirmBtn.requestFocus();
                    return true;
                }
                return false;
        }
        return false;
    }

    public interface ConfirmListener {
        void onClick();
    }
}
