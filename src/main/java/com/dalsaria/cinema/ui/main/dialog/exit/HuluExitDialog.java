/*
 * Shows the exit confirmation dialog, with two focusable buttons and a middle panel whose content
 * comes from the MainExitEntity handed in through setExitEntity. onCreate injects and attaches the
 * presenter, inflates and binds the layout, loads the background image and wires focus and click
 * handling. show then rebuilds the panel from the stored entity each time the dialog appears.
 * Focus changes restyle the focused button. Clicks and the panel's retry callback report to the
 * ExitDialogListener as onExit, onCancel or onContinue. Set the entity and the listener before
 * calling show.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.main.dialog.exit.listener.ExitContentViewListener;
import com.dalsaria.cinema.ui.main.dialog.exit.view.ExitContentType1View;
import com.dalsaria.cinema.ui.main.dialog.exit.view.ExitContentType2View;
import com.dalsaria.cinema.ui.main.dialog.exit.view.ExitContentType3View;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 退出对话框
 */

public class HuluExitDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, HuluExitContract.View, ExitContentViewListener {

    private static final String TAG = HuluExitDialog.class.getSimpleName();
    /**
     * Assigned by buildComponent().inject in onCreate and null before that, so attachView has to
     * come after the injection.
     */
    @Inject
    HuluExitPresenter presenter;
    /**
     * The bound fields are package-private because HuluExitDialog_ViewBinding assigns them
     * directly, and they stay null until ButterKnife.bind runs in onCreate.
     */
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
     * show reads this every time it runs, so a value set after show takes effect only at the next
     * show; null selects the fallback panel.
     */
    MainExitEntity exitEntity;
    /**
     * Optional, and every use is null-checked: with no listener the buttons only restyle, and
     * cancel still dismisses.
     */
    private ExitDialogListener listener;

    public void setListener(ExitDialogListener listener) {
        this.listener = listener;
    }

    public HuluExitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildComponent().inject(this);
        presenter.attachView(this);
        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's decor view and throws when a required view is missing.
        setContentView(R.layout.dialog_main_exit);
        ButterKnife.bind(this);
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setResourceId(R.drawable.bg_main_exit).setTarget(bgIv));
        shadowLayoutExit.setOnFocusChangeListener(this);
        shadowLayoutExit.setOnClickListener(this);
        shadowLayoutCancel.setOnFocusChangeListener(this);
        shadowLayoutCancel.setOnClickListener(this);
        // Records one dialog-shown event per instance, since Android runs onCreate only on a
        // dialog's first show.
        new ClickRecord().addParam("model", "self_start").addParam("function", "end_pop").addParam("type", "1").send();
    }

    /**
     * Styles whichever button changed focus: its shadow is turned on or off, its background is
     * scaled and swapped between the focus and normal drawables, and its text switches between
     * white bold and alpha_80_white normal.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.dialog_main_exit_button_exit_sl:
                shadowLayoutExit.showShadow(hasFocus);
                shadowLayoutExit.setRect(true);
                AnimationUtil.scaleByFlag(exitBg, ScreenAdapter.scaleWidth(16), hasFocus);
                exitBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                tvExit.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                tvExit.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
                break;
            case R.id.dialog_main_exit_button_cancel_sl:
                shadowLayoutCancel.showShadow(hasFocus);
                shadowLayoutCancel.setRect(true);
                AnimationUtil.scaleByFlag(cancelBg, ScreenAdapter.scaleWidth(16), hasFocus);
                cancelBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                tvCancel.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                tvCancel.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
                break;
            default:
                break;
        }
    }

    /**
     * Static description of onClick, built once in the static initializer; each onClick call
     * combines it with this dialog and the clicked view into a JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HuluExitDialog.java", HuluExitDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialog", "android.view.View", "view", "", "void"), 151);
    }

    /**
     * The exit branch only notifies the listener and does not dismiss here; the cancel branch
     * notifies first and then dismisses, so onCancel runs while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.dialog_main_exit_button_exit_sl:
                    if (listener != null) {
                        listener.onExit();
                    }
                    break;
                case R.id.dialog_main_exit_button_cancel_sl:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismiss();
                    break;
                default:
                    break;
            }
        } finally {
            // Placed in finally so the click hook receives every click, including one whose
            // handler throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Callbacks to the dialog's owner: onExit comes from the exit button, onCancel from the cancel
     * button, and onContinue from the content panel's retry callback after the dialog is
     * dismissed.
     */
    public interface ExitDialogListener {
        void onContinue();

        void onExit();

        void onCancel();
    }

    /**
     * Fallback panel used when no usable entity exists: a type-3 view with no data, built with 0
     * when a user is logged in and with 1 otherwise.
     */
    private void onAutoPlayChanged() {
        ExitContentType3View mExitContentView = new ExitContentType3View(getContext(), UserHelper.isLogin() ? 0 : 1);
        mExitContentView.setExitContentViewListener(this);
        mExitContentView.setData(null);
        contentView.addView(mExitContentView);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first showing, so contentView is bound before
        // showContent uses it.
        super.show();
        showContent(exitEntity);
    }

    public void setExitEntity(MainExitEntity exitEntity) {
        this.exitEntity = exitEntity;
    }

    /**
     * removeAllViews clears the previous panel on each call, so showing the dialog again does not
     * stack panels.
     */
    private void showContent(MainExitEntity data) {
        // contentView is null until ButterKnife.bind has run in onCreate; returning here leaves
        // the panel untouched.
        if (contentView == null) {
            return;
        }
        contentView.removeAllViews();
        // A null entity or a null payload goes to the fallback panel rather than reaching the
        // casts below.
        if (data == null || data.getData() == null) {
            onAutoPlayChanged();
            return;
        }
        // The type selects both the view class and the cast applied to getData; any type other
        // than 1, 2 or 3 leaves the panel empty after the earlier removeAllViews.
        switch (data.getType()) {
            case 1:
                ExitContentType1View mExitContentView1 = new ExitContentType1View(getContext());
                mExitContentView1.setExitContentViewListener(this);
                mExitContentView1.setData((MainExitContentEntityOne) data.getData());
                contentView.addView(mExitContentView1);
                // Each branch first adds its panel and then sends the show statistic, a
                // ClickRecord carrying pop_type, and a Umeng event; type 1 records the movie id
                // and title from its single entity.
                StatiticsRelHelper.sendMainStatiticsMainExitShow("advert", "2", "1", (MainExitContentEntityOne) data.getData());
                new ClickRecord().addParam("model", "self_start").addParam("function", "end_pop").addParam("pop_type", "0").addParam("video_id", ((MainExitContentEntityOne) data.getData()).getMovieId() + "").addParam("video_name", ((MainExitContentEntityOne) data.getData()).getTitle()).sendWithTag("1");
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "popup_exit_app_recommend");
                break;
            case 2:
                // Type 2 needs a list holding at least two units. The record reads entries 0 and
                // 1, so a shorter list throws there, after the panel and the show statistic are
                // already in place. A payload that is not a list throws at the cast before
                // anything is added. In both cases the catch only logs the error.
                try {
                    ExitContentType2View mExitContentView2 = new ExitContentType2View(getContext());
                    mExitContentView2.setExitContentViewListener(this);
                    mExitContentView2.setData((List<ExitContentEntityTwoUnit>) data.getData());
                    contentView.addView(mExitContentView2);
                    StatiticsRelHelper.sendMainStatiticsMainExitShow("advert", "2", "2", (List<ExitContentEntityTwoUnit>) data.getData());
                    new ClickRecord().addParam("model", "self_start").addParam("function", "end_pop").addParam("pop_type", "0").addParam("video_id", ((ExitContentEntityTwoUnit) ((List) data.getData()).get(0)).getListId() + "," + ((ExitContentEntityTwoUnit) ((List) data.getData()).get(1)).getListId()).addParam("video_name", ((ExitContentEntityTwoUnit) ((List) data.getData()).get(0)).getNickname() + "," + ((ExitContentEntityTwoUnit) ((List) data.getData()).get(1)).getNickname()).sendWithTag("1");
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "popup_exit_app_watch_list");
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                break;
            case 3:
                // Type 3 uses the one-argument constructor, unlike the fallback panel, and records
                // pop_type 1 where the other types record 0.
                MainExitContentEntityThree entityThree = (MainExitContentEntityThree) data.getData();
                ExitContentType3View mExitContentView3 = new ExitContentType3View(getContext());
                mExitContentView3.setExitContentViewListener(this);
                mExitContentView3.setData(entityThree);
                contentView.addView(mExitContentView3);
                StatiticsRelHelper.sendMainStatiticsMainExitShow("advert", "2", "3", entityThree);
                new ClickRecord().addParam("model", "self_start").addParam("function", "end_pop").addParam("pop_type", "1").sendWithTag("1");
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "popup_exit_vip");
                break;
            default:
                break;
        }
    }

    /**
     * Called by the content panel: the dialog is dismissed first, and then the owner is told to
     * continue.
     */
    @Override
    public void onRetry() {
        dismiss();
        if (listener != null) {
            listener.onContinue();
        }
    }
}
