/*
 * Exit confirmation dialog with exit and cancel buttons above a content area filled from server
 * data. onCreate injects and binds the presenter, sets the layout, binds views, then wires both
 * buttons to the focus and click handlers. showExitContent picks one of three content views by the
 * data's type and the login state, falling back to a default view. The cancel button dismisses,
 * the exit button ends the process, and content views can call onExitRequested, which dismisses
 * and then notifies any ExitListener.
 */
package com.dalsaria.cinema.ui.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.account.LoginState;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.main.dialog.listener.ExitContentViewListener;
import com.dalsaria.cinema.ui.main.dialog.view.ExitContentOneView;
import com.dalsaria.cinema.ui.main.dialog.view.ExitContentThreeView;
import com.dalsaria.cinema.ui.main.dialog.view.ExitContentTwoView;
import com.dalsaria.cinema.util.DimenUtil;
import com.dalsaria.cinema.util.FocusAnimator;
import com.dalsaria.xlog.XLog;

import java.util.List;

import javax.inject.Inject;

/**
 * 退出按钮按下之后展示的界面。
 */
public class HuluExitDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener,
        HuluExitContract.IHuluExitViewer, ExitContentViewListener {

    private static final String TAG = "HuluExitDialog";

    /**
     * Notified only from onExitRequested; the exit button ends the process without calling it.
     */
    public interface ExitListener {
        void onExitConfirmed();
    }

    @Inject
    HuluExitPresenter presenter;

    @BindView(R.id.dialog_main_exit_tv_exit)
    TextView tvExit;

    @BindView(R.id.dialog_main_exit_button_exit_sl)
    ShadowLayout shadowLayoutExit;

    @BindView(R.id.dialog_main_exit_tv_exit_bg)
    View exitBg;

    @BindView(R.id.dialog_main_exit_tv_cancel)
    TextView tvCancel;

    @BindView(R.id.dialog_main_exit_button_cancel_sl)
    ShadowLayout shadowLayoutCancel;

    @BindView(R.id.dialog_main_exit_tv_cancel_bg)
    View cancelBg;

    @BindView(R.id.dialog_main_exit_content_view)
    ViewGroup contentView;

    @BindView(R.id.dialog_main_exit_bg_iv)
    ImageView bgIv;

    /**
     * Optional; when null, onExitRequested only dismisses.
     */
    private ExitListener exitListener;

    public HuluExitDialog(Context context) {
        super(context);
    }

    public void setExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features can't be requested once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getViewerComponent().inject(this);
        presenter.bind(this);
        setContentView(R.layout.dialog_main_exit);
        // Binding comes after setContentView because the binding looks views up in the window's
        // decor view, which holds them only once the layout is set.
        ButterKnife.bind(this);
        Glide.with(DBCinemaApplication.instance).load(R.drawable.bg_main_exit).into(bgIv);

        // Listeners are attached after binding because the fields are null before it.
        shadowLayoutExit.setOnFocusChangeListener(this);
        shadowLayoutExit.setOnClickListener(this);
        shadowLayoutCancel.setOnFocusChangeListener(this);
        shadowLayoutCancel.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons get the same styling: when focused, a shadow, the scale animation, the
        // focus background and white text; when unfocused, the normal background and
        // alpha_80_white text.
        switch (v.getId()) {
            case R.id.dialog_main_exit_button_cancel_sl:
                shadowLayoutCancel.showShadow(hasFocus);
                shadowLayoutCancel.setRect(true);
                FocusAnimator.startFocusAnimation(cancelBg, DimenUtil.scale(16), hasFocus);
                cancelBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                tvCancel.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                break;
            case R.id.dialog_main_exit_button_exit_sl:
                shadowLayoutExit.showShadow(hasFocus);
                shadowLayoutExit.setRect(true);
                FocusAnimator.startFocusAnimation(exitBg, DimenUtil.scale(16), hasFocus);
                exitBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                tvExit.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_main_exit_button_cancel_sl:
                dismiss();
                break;
            case R.id.dialog_main_exit_button_exit_sl:
                // Ends the process directly with status 0, without dismissing or notifying
                // exitListener.
                System.exit(0);
                break;
            default:
                break;

        }
    }

    private void showDefaultContent() {
        // Default content uses mode 0 when logged in and mode 1 otherwise.
        ExitContentThreeView contentView = new ExitContentThreeView(getContext(), LoginState.isLoggedIn() ? 0 : 1);
        contentView.setExitContentViewListener(this);
        contentView.setData(null);
        this.contentView.addView(contentView);
    }

    /**
     * 展示数据
     */
    public void showExitContent(MainExitEntity data) {
        // Clearing first keeps repeated calls from stacking content views.
        contentView.removeAllViews();
        if (data == null || data.getData() == null) {
            showDefaultContent();
            return;
        }
        // Logged-out users always get the three view in mode 1, whatever the data type.
        if (!LoginState.isLoggedIn()) {// 未登录，则。。。。
            ExitContentThreeView contentView = new ExitContentThreeView(getContext(), 1);
            contentView.setExitContentViewListener(this);
            contentView.setData(null);
            this.contentView.addView(contentView);
            return;
        }
        // Each case casts data.getData() to what its content view expects, so the payload class
        // must fit the type: 3 a single three entity, 2 a list, 1 a one entity. Any other type
        // leaves the area empty.
        switch (data.getType()) {
            case 3:
                MainExitContentEntityThree entityThree = (MainExitContentEntityThree) data.getData();
                ExitContentThreeView contentView = new ExitContentThreeView(getContext());
                contentView.setExitContentViewListener(this);
                contentView.setData(entityThree);
                this.contentView.addView(contentView);
                break;
            case 2:
                // A failure while building or filling the list view is logged and leaves the area
                // empty.
                try {
                    ExitContentTwoView childContentView = new ExitContentTwoView(getContext());
                    childContentView.setExitContentViewListener(this);
                    childContentView.setData((List) data.getData());
                    this.contentView.addView(childContentView);
                    break;
                } catch (Exception e) {
                    XLog.e(TAG, e);
                }
                break;
            case 1:
                ExitContentOneView oneContentView = new ExitContentOneView(getContext());
                oneContentView.setExitContentViewListener(this);
                oneContentView.setData((MainExitContentEntityOne) data.getData());
                this.contentView.addView(oneContentView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onExitRequested() {
        // Dismiss is called first, so the listener runs after the dialog has been told to close.
        dismiss();
        if (exitListener != null) {
            exitListener.onExitConfirmed();
        }
    }
}
