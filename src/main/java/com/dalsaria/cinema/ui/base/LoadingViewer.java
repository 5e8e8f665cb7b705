/*
 * Shows a full-screen loading dialog with a looping Lottie animation and a tip text, and themed
 * toasts, for the MVP layouts that delegate to it. showLoadingDialog builds the dialog on first
 * use and stamps the show time on the animation view. cancelLoadingDialog reads that stamp to keep
 * the dialog up for at least one second. Every dismissal is passed to an optional DismissListener.
 */
package com.dalsaria.cinema.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ResourceUtils;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.mvparchitecture.viewer.BaseViewer;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;

public class LoadingViewer extends BaseViewer implements DialogInterface.OnDismissListener {

    /**
     * Null until the first showLoading with an available context; reused after that.
     */
    private Dialog dialog;

    /**
     * Also stores the show timestamp in its tag, which cancelLoadingDialog reads.
     */
    private GonLottieAnimationView lottieView;

    public LoadingViewer(Context context) {
        super(context);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    @Override
    public void showLoadingDialog(int resId) {
        // The resource id is resolved to text before showing, the same path as the String
        // overload.
        showLoading(ResourceUtils.getString(resId));
    }

    private void showLoading(String msg) {
        // Does nothing while the context is unavailable, and the dialog stays unbuilt.
        if (!isContextAvailable()) {
            return;
        }
        // The dialog and its views are built only once; later calls update the tip text and show
        // the same dialog again.
        if (dialog == null) {
            Context context = contextRef.get();
            // Because the root is non-null, inflate attaches the layout to the new
            // GonRelativeLayout and returns that wrapper, so findViewById searches the whole
            // layout.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_base, new GonRelativeLayout(context));
            lottieView = dialogView.findViewById(R.id.loading);
            // The animation view is given a fixed 160 by 160 size in gon units.
            lottieView.setGonHeight(160);
            lottieView.setGonWidth(160);
            lottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            lottieView.setAnimation(LottiePathUtil.getLottieFilePath("loading.json"));
            lottieView.loop(true);
            lottieView.playAnimation();
            dialog = new Dialog(contextRef.get(), R.style.DialogBase);
            dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Touching outside cannot close the dialog; only cancelLoadingDialog or other code
            // closes it.
            dialog.setCanceledOnTouchOutside(false);
            // Routes every dismissal, including cancel, to onDismiss below.
            dialog.setOnDismissListener(this);
        }
        if (dialog != null) {
            ((GonTextView) dialog.findViewById(R.id.tipTextView)).setText(msg);
            dialog.show();
            // Started again on each show because the dialog can be shown again after being
            // cancelled.
            lottieView.playAnimation();
            // remember when the dialog was shown so it stays visible for at least one second
            lottieView.setTag(System.currentTimeMillis());
        }
    }

    /**
     * Example: if the dialog was shown at t = 0 and cancelled at 400 ms, elapsed is 400 and the
     * cancel is posted 600 ms later. At 1500 ms it cancels at once. At exactly 1000 the delay is
     * 0.
     */
    @Override
    public void cancelLoadingDialog() {
        if (dialog != null) {
            try {
                long time = (Long) lottieView.getTag();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1000) {
                    dialog.cancel();
                } else {
                    lottieView.postDelayed(() -> dismissDialog(), 1000 - elapsed);
                }
            } catch (Exception e) {
                Logger.error("BaseViewer", e);
                dialog.cancel();
            }
        }
    }

    /**
     * Runs on the animation view's handler after the delay; cancel also fires onDismiss.
     */
    private void dismissDialog() {
        dialog.cancel();
    }


    /**
     * Only one listener is held, so each set replaces the previous one.
     */
    private DismissListener listener;

    public void setDismissListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed();
        }
    }


    @Override
    public void showToast(int resId) {
        showToast(ResourceUtils.getString(resId));
    }

    /**
     * The message is logged even when the context is gone and no toast appears.
     */
    @Override
    public void showToast(String msg) {
        Logger.log("dev", "showToast:"+msg);
        if(!isContextAvailable()){
            return;
        }
        // These static calls set the shared ToastUtils gravity, a y offset of 100 scaled, and the
        // layout again before every toast.
        ToastUtils.setGravity(Gravity.FILL, 0, ResourceUtils.scaleHeight(100));
        ToastUtils.setView(R.layout.view_custom_toast);
        ToastUtils.show(msg);
    }
    public interface DismissListener {
        /**
         * dialog dismiss event
         */
        void onDismissed();
    }
}
