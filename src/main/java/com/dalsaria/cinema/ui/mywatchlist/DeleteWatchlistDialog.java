/*
 * Shows a confirm-or-cancel dialog for deleting a watch list and reports the choice to an
 * OnDeleteActionListener. onCreate inflates the layout, and getPayType then finds the title, hint,
 * button and blur views and makes this dialog the click and focus listener of both buttons.
 * Because of that, the text setters, the button-hiding methods and setBlurBackground(Bitmap) only
 * work once the dialog has been created, for example after showDialog. A click on either button
 * calls the listener first and then dismisses, and every click is also passed to the
 * InterceptClickAOP hook. When a button gains or loses focus, it is scaled and its label is made
 * bold or normal.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.AnimatedDialog;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能简述:删除观影清单二次确定Dialog
 */
public class DeleteWatchlistDialog extends AnimatedDialog implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Built once in the static block before any instance exists, and shared by every click join
     * point this class creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private String title;
    private String hint;
    private String okText;
    private String cancelText;
    private OnDeleteActionListener listener;

    private DBTextView titleView;
    private DBTextView hintView;
    private DBTextView okTextView;
    private DBTextView cancelTextView;
    private DBImageView blurBackgroundView;
    private ShadowLayout okButton;
    private ShadowLayout cancelButton;

    static {
        initJoinPoints();
    }

    // Builds the AspectJ join point handed to the click interception hook.
    private static void initJoinPoints() {
        Factory factory = new Factory("ConformDialog.java", DeleteWatchlistDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.ConformDialog",
                        "android.view.View", "v", "", "void"), 94);
    }

    /**
     * onClick reads the field at click time, so the listener may be set before or after the dialog
     * is shown.
     */
    public DeleteWatchlistDialog setListener(OnDeleteActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * show() runs onCreate on a new dialog, so the returned instance already has its views found
     * and can take the view-dependent setters.
     */
    public static DeleteWatchlistDialog showDialog(Context context) {
        DeleteWatchlistDialog dialog = new DeleteWatchlistDialog(context);
        dialog.show();
        return dialog;
    }

    public DeleteWatchlistDialog(Context context) {
        super(context);
        setSkipLayoutSetup(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the ids looked up in getPayType exist.
        setContentView(R.layout.dialog_delete_watchlist);
        getPayType();
        setBlurBackground(true);
        setBackgroundView(rootLayout);
    }

    /**
     * Looks up every child view under rootLayout and wires both buttons, giving each the same
     * shadow offset of 18 and setRect(true).
     */
    private void getPayType() {
        okButton = (ShadowLayout) rootLayout.findViewById(R.id.delete_watchlist_ok);
        cancelButton = (ShadowLayout) rootLayout.findViewById(R.id.delete_watchlist_cancle);
        titleView = (DBTextView) rootLayout.findViewById(R.id.dialog_title);
        hintView = (DBTextView) rootLayout.findViewById(R.id.dialog_hint);
        okTextView = (DBTextView) rootLayout.findViewById(R.id.ok_tv);
        cancelTextView = (DBTextView) rootLayout.findViewById(R.id.cancel_tv);
        blurBackgroundView = (DBImageView) rootLayout.findViewById(R.id.iv_blur_bg);

        // Both buttons share this dialog as their listener; onClick tells them apart by id and
        // onFocusChange by reference.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        okButton.setOnFocusChangeListener(this);
        cancelButton.setOnFocusChangeListener(this);

        okButton.setShadowOffsetY(18);
        okButton.setRect(true);
        cancelButton.setShadowOffsetY(18);
        cancelButton.setRect(true);
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the switch and the hook runs in finally, so it fires even
        // if a listener throws or the id matches neither button.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.delete_watchlist_cancle:
                    // The listener is optional; with none set, the dialog still dismisses.
                    if (listener != null) {
                        listener.onCancel();
                    }
                    this.dismiss();
                    break;
                case R.id.delete_watchlist_ok:
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    this.dismiss();
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    /**
     * titleView is assigned only in getPayType, so this must be called after onCreate; an earlier
     * call throws a NullPointerException, and the same holds for setOkText and setCancelText.
     */
    public DeleteWatchlistDialog setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        return this;
    }

    public DeleteWatchlistDialog setHint(String hint) {
        this.hint = hint;
        // Unlike the other text setters, a call before onCreate is tolerated: the value is stored
        // and the view update is skipped.
        if (hintView != null) {
            hintView.setText(hint);
        }
        return this;
    }


    public DeleteWatchlistDialog setOkText(String okText) {
        this.okText = okText;
        okTextView.setText(okText);
        return this;
    }

    public DeleteWatchlistDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        cancelTextView.setText(cancelText);
        return this;
    }

    /**
     * INVISIBLE keeps the ok button's space in the layout, and focus moves to cancel so that it
     * does not stay on the hidden button.
     */
    public DeleteWatchlistDialog onAutoPlayChanged() {
        okButton.setVisibility(View.INVISIBLE);
        cancelButton.requestFocus();
        return this;
    }

    /**
     * Only hides the cancel button; focus is not moved, so if cancel had focus it keeps it while
     * hidden.
     */
    public DeleteWatchlistDialog onRecommendClicked() {
        cancelButton.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * Blurs srcBitmap through the Monet loader with the parameters 15 and 10 and shows the result
     * in blurBackgroundView, which is only found in onCreate.
     */
    public DeleteWatchlistDialog setBlurBackground(Bitmap srcBitmap) {
        Monet.getLoader().load(new ImageRequestBuilder(this.getContext())
                .setBitmap(srcBitmap)
                .setBlur(15, 10)
                .setTarget(blurBackgroundView));
        return this;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.scaleByFlag(v, 1.15f, hasFocus);
        // Any view other than okButton is treated as the cancel button, because only these two
        // buttons register this listener.
        DBTextView textView = v == okButton ? okTextView : cancelTextView;
        textView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
    }

    public interface OnDeleteActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Returns the listener set by setListener, or null if none was set.
     */
    public OnDeleteActionListener onRetry() {
        return listener;
    }

}
