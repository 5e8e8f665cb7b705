/*
 * Shows the signed-in user's avatar, name, phone, WeChat binding, family members and VIP level,
 * and offers three focusable buttons: bind or unbind WeChat, log out, and build, manage or exit a
 * family. updateUserInfo fills the views from UserHelper; it runs in onCreate, on every ResetEvent
 * from RxBus, and whenever the presenter calls refreshUserInfo. Button clicks go to
 * AccountManagePresenter, mostly after a DeleteWatchlistDialog confirmation. The presenter answers
 * through the contract callbacks (onRetry, onFamilyExited, onSignOut, showBindQrcode,
 * onLogoutSuccess). The fields wechatBound and familyState are set by updateUserInfo and those
 * callbacks, and they decide what the unbind and family buttons do on the next click.
 */
package com.dalsaria.cinema.ui.accountmanage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.ResetEvent;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.accountmanage.dialog.BindQrcodeDialog;
import com.dalsaria.cinema.ui.accountmanage.listener.AccountChangeListener;
import com.dalsaria.cinema.ui.accountmanage.view.FamilyMemberView;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.family.FamilyManageActivity;
import com.dalsaria.cinema.ui.mywatchlist.DeleteWatchlistDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description: <账号管理><br/>
 */

public class AccountManageActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, AccountChangeListener, AccountManageContract.View {

    // Join point handed to the click filter aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Filled by getComponent().inject(this) in onCreate and null before that, so nothing may touch
     * the presenter earlier.
     */
    @Inject
    AccountManagePresenter presenter;

    private DBImageView personImage;
    private DBImageView wechatIcon;
    private DBImageView vipImage;
    private DBImageView wechatNameIcon;
    private DBTextView nameText;
    private DBTextView phoneText;
    private DBTextView wechatText;
    private DBTextView unbindText;
    private DBTextView logoutText;
    private DBTextView familyText;
    private ShadowLayout unbindShadow;
    private ShadowLayout logoutShadow;
    private ShadowLayout familyShadow;
    private DBView unbindView;
    private DBView logoutView;
    private DBView familyView;
    private DBView lineView;
    private DBLinearLayout familyLayout;
    private DBLinearLayout familyContainer;

    /**
     * Kept so that onDestroy can unregister this exact subscriber from RxBus.
     */
    private RxEventSubscriber<ResetEvent> userUpdateSubscriber;
    /**
     * Holds the confirmation dialog shown last (unbind, logout or exit family). onRetry,
     * onFamilyExited and onSignOut dismiss it without a null check, so they rely on a dialog
     * having been shown first.
     */
    private DeleteWatchlistDialog mywatchlistDialog;

    private String wechatName;
    /**
     * True when the user has a union id or a QR bind has just completed. In onClick it chooses
     * between the unbind confirmation and starting a bind.
     */
    private boolean wechatBound;
    /**
     * 1 means no family members (build), 2 means the user belongs to another user's family (exit),
     * and 3 means the user's family id is their own or 0 (manage). It stays 0 until the first
     * successful update, and a family click in state 0 does nothing.
     */
    private int familyState;
    /**
     * Created on the first showBindQrcode and reused afterwards; onDestroy releases it if it
     * exists.
     */
    private BindQrcodeDialog bindQrcodeDialog;
    /**
     * Only the very first focus change has its scale animation delayed; see onFocusChange.
     */
    private boolean firstFocus = true;

    static {
        // Builds the static join point once, when the class loads, so that every onClick can use
        // it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AccountManageActivity.java", AccountManageActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.accountmanage.AccountManageActivity",
                        "android.view.View", "v", "", "void"), 269);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until then.
        getComponent().inject(this);
        presenter.attachView(this);
        // The layout must be set before bindViews, because findViewById only finds views in the
        // content view.
        setContentView(R.layout.activity_account_manage);
        bindViews();
        // The subscription is made before the first updateUserInfo, so that later ResetEvents
        // refresh the already-bound views.
        subscribeUserUpdate();
        // Also gives the unbind button its initial focus, which triggers the first, delayed
        // onFocusChange.
        bindListeners();
        updateUserInfo();
    }

    private void bindViews() {
        personImage = findViewById(R.id.account_manage_iv_person_img);
        wechatIcon = findViewById(R.id.account_manage_iv_wechat);
        vipImage = findViewById(R.id.account_manage_iv_vip_img);
        wechatNameIcon = findViewById(R.id.account_manage_iv_wechat_name);
        nameText = findViewById(R.id.account_manage_tv_name);
        phoneText = findViewById(R.id.account_manage_tv_phone);
        wechatText = findViewById(R.id.account_manage_tv_wechat);
        unbindText = findViewById(R.id.account_manage_tv_unbind);
        logoutText = findViewById(R.id.account_manage_tv_logout);
        familyText = findViewById(R.id.account_manage_tv_family);

        unbindShadow = findViewById(R.id.account_manage_shadow_unbind);
        logoutShadow = findViewById(R.id.account_manage_shadow_logout);
        familyShadow = findViewById(R.id.account_manage_shadow_family);

        unbindView = findViewById(R.id.account_manage_view_unbind);
        logoutView = findViewById(R.id.account_manage_view_logout);
        familyView = findViewById(R.id.account_manage_view_family);

        lineView = findViewById(R.id.account_manage_view_line);
        familyLayout = findViewById(R.id.account_manage_ll_family);
        familyContainer = findViewById(R.id.account_manage_ll_family_container);

        unbindShadow.setRect(true);
        familyShadow.setRect(true);
        logoutShadow.setRect(true);
    }

    private void bindListeners() {
        unbindView.setOnFocusChangeListener(this);
        logoutView.setOnFocusChangeListener(this);
        familyView.setOnFocusChangeListener(this);
        unbindView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        familyView.setOnClickListener(this);
        // This first focus request is the one that goes through the 300 ms delayed path in
        // onFocusChange.
        unbindView.requestFocus();
    }

    private void subscribeUserUpdate() {
        userUpdateSubscriber = RxBus.getInstance().register(ResetEvent.class);
        // Events pass through SchedulerConfig.applySchedulers, and each ResetEvent reruns
        // updateUserInfo.
        userUpdateSubscriber.toObservable().compose(SchedulerConfig.applySchedulers()).subscribe(userUpdateSubscriber.new EventSubscriber<ResetEvent>() {
            @Override
            public void onEvent(@android.support.annotation.NonNull ResetEvent event) {
                updateUserInfo();
            }
        });
    }

    /**
     * Rebuilds the screen from UserHelper's user. Any exception, such as a null user or id, is
     * logged, and views after the failing step keep their old state. wechatBound follows the
     * union id here; onRetry also clears it.
     */
    @SuppressLint("SetTextI18n")
    final void updateUserInfo() {
        try {
            User user = UserHelper.getUser();
            // When there is an avatar URL, it is loaded as an oval with the default icon as
            // placeholder; otherwise the default icon resource is shown directly.
            if (!FormatUtil.isEmpty(user.getAvatarUrl())) {
                Monet.getLoader().load(new ImageRequestBuilder(this).setUrl(user.getAvatarUrl()).setPlaceholderResId(R.mipmap.icon_user_b).setShapeMode(ShapeMode.OVAL).setTarget(personImage));
            } else {
                Monet.getLoader().load(new ImageRequestBuilder(this).setResourceId(R.mipmap.icon_user_b).setTarget(personImage));
            }
            nameText.setText(user.getNickName());
            phoneText.setText(user.getMobile());
            phoneText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

            // The VIP icon margin depends on nameText's width after the new name is laid out, so
            // it is posted to run on a later pass of the message queue.
            logoutShadow.post(this::adjustVipIconMargin);

            // An empty union id means WeChat is not bound, so the button offers binding and the
            // WeChat icons are hidden.
            if (FormatUtil.isEmpty(user.getUnionId())) {
                wechatBound = false;
                wechatName = "";
                wechatText.setText("");
                wechatIcon.setVisibility(View.GONE);
                wechatNameIcon.setVisibility(View.GONE);
                unbindText.setText(getResources().getString(R.string.bind_wechat));
            } else {
                wechatBound = true;
                // The displayed WeChat name is the user's nick name.
                wechatName = user.getNickName();
                wechatIcon.setVisibility(View.VISIBLE);
                wechatNameIcon.setVisibility(View.VISIBLE);
                unbindText.setText(getResources().getString(R.string.unbind_wechat));
                wechatText.setText(getResources().getString(R.string.wechat_number) + " " + wechatName);
            }

            // If there are no family members the state is 1. Otherwise the ids decide: for
            // example, userId 10 with familyId 20 gives state 2 (exit), and familyId 10 or 0 gives
            // state 3 (manage).
            if (CollectionUtil.isEmpty(UserHelper.getFamilyMembers())) {
                lineView.setVisibility(View.VISIBLE);
                familyLayout.setVisibility(View.GONE);
                familyText.setText(getString(R.string.build_family));
                familyState = 1;
            } else if (!user.getUserId().equals(user.getFamilyId()) && user.getFamilyId() != 0) {
                lineView.setVisibility(View.GONE);
                familyLayout.setVisibility(View.VISIBLE);
                familyText.setText(getString(R.string.exit_family));
                // The member views are cleared before being re-added, so repeated updates do not
                // duplicate them.
                familyContainer.removeAllViews();
                for (FamilyMember member : UserHelper.getFamilyMembers()) {
                    FamilyMemberView familyMemberView = new FamilyMemberView(this, member);
                    familyContainer.addView(familyMemberView);
                }
                familyState = 2;
            } else {
                lineView.setVisibility(View.GONE);
                familyLayout.setVisibility(View.VISIBLE);
                familyText.setText(getString(R.string.manage_family));
                familyContainer.removeAllViews();
                for (FamilyMember member : UserHelper.getFamilyMembers()) {
                    FamilyMemberView familyMemberView = new FamilyMemberView(this, member);
                    familyContainer.addView(familyMemberView);
                }
                familyState = 3;
            }

            // VIP levels 1 to 4 pick the active or expired icon according to isVip. Any other
            // level leaves the previous image in place.
            switch (UserHelper.getUser().getVip_level()) {
                default:
                    break;
                case 1:
                    vipImage.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v1 : R.mipmap.icon_v1_lose);
                    break;
                case 2:
                    vipImage.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v2 : R.mipmap.icon_v2_lose);
                    break;
                case 3:
                    vipImage.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v3 : R.mipmap.icon_v3_lose);
                    break;
                case 4:
                    vipImage.setImageResource(UserHelper.isVip() ? R.mipmap.icon_v4 : R.mipmap.icon_v4_lose);
                    break;
            }

            // The family button is shown above level 1, or for any user who already has family
            // members. It is hidden only at level 1 or below when there are no members.
            if (UserHelper.getUser().getVip_level() > 1) {
                familyShadow.setVisibility(View.VISIBLE);
            } else if (CollectionUtil.isEmpty(UserHelper.getFamilyMembers())) {
                familyShadow.setVisibility(View.GONE);
            } else {
                familyShadow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error("updateUserInfo", e);
        }
    }

    /**
     * Runs as a post from updateUserInfo, once nameText has its new width.
     */
    private void adjustVipIconMargin() {
        // Offsets the icon from half the name width in design units, like the margin, e.g. a name
        // 200 wide gives 200 / 2 + 65 = 165. Odd widths lose half a unit to integer division.
        vipImage.setGonMarginLeft(nameText.getGonWidth() / 2 + 65);
        vipImage.requestLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling updateUserInfo on a destroyed activity. The QR
        // dialog, if it was ever created, is released.
        RxBus.getInstance().unregister(ResetEvent.class, userUpdateSubscriber);
        if (bindQrcodeDialog != null) {
            bindQrcodeDialog.releaseResources();
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the switch and handed to clickFilterHook in finally, so
        // the hook runs after every click, even one whose handler throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.account_manage_view_unbind:
                    // If WeChat is bound, a confirmation is shown, and confirming calls
                    // unbindWechat; success returns as onRetry. If it is not bound, bindWechat is
                    // called directly, and its reply arrives as showBindQrcode.
                    if (wechatBound) {
                        mywatchlistDialog = DeleteWatchlistDialog.showDialog(this).setHint(getString(R.string.confirm_unbind_wechat_info)).setOkText(getString(R.string.confirm_unbind_wechat)).
                                setCancelText(getString(R.string.cancel_unbind_wechat)).
                                setListener(new DeleteWatchlistDialog.OnDeleteActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        presenter.unbindWechat();
                                    }

                                    @Override
                                    public void onCancel() {
                                        mywatchlistDialog.dismiss();
                                    }
                                });
                    } else {
                        presenter.bindWechat();
                    }
                    break;
                case R.id.account_manage_view_logout:
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_account_signout");
                    // Confirming calls presenter.logout. Success then goes through
                    // onLogoutSuccess, loadGuestInfo and onSignOut, which closes the screen.
                    mywatchlistDialog = DeleteWatchlistDialog.showDialog(this).setHint(getString(R.string.confirm_logout_info)).setOkText(getString(R.string.confirm_logout)).
                            setCancelText(getString(R.string.cancel_logout)).
                            setListener(new DeleteWatchlistDialog.OnDeleteActionListener() {
                                @Override
                                public void onConfirm() {
                                    presenter.logout();
                                }

                                @Override
                                public void onCancel() {
                                    mywatchlistDialog.dismiss();
                                }
                            });
                    break;
                case R.id.account_manage_view_family:
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_account_family");
                    // States 1 and 3 open FamilyManageActivity. State 2 asks for confirmation,
                    // then exitFamily, which answers with onFamilyExited.
                    switch (familyState) {
                        case 1:
                        case 3:
                            startActivity(new Intent(this, FamilyManageActivity.class));
                            break;
                        case 2:
                            mywatchlistDialog = DeleteWatchlistDialog.showDialog(this).setHint(getString(R.string.confirm_exit_family_info)).setOkText(getString(R.string.confirm_exit)).
                                    setCancelText(getString(R.string.cancel)).
                                    setListener(new DeleteWatchlistDialog.OnDeleteActionListener() {
                                        @Override
                                        public void onConfirm() {
                                            presenter.exitFamily();
                                        }

                                        @Override
                                        public void onCancel() {
                                            mywatchlistDialog.dismiss();
                                        }
                                    });
                            break;
                    }
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The first focus change, caused by the requestFocus in bindListeners, is scaled after 300
        // ms through logoutView's queue. Every later change is scaled at once.
        if (firstFocus) {
            firstFocus = false;
            // hasFocus is captured when the event fires, so the delayed scale uses the focus state
            // of that moment.
            logoutView.postDelayed(() -> scaleFocus(v, hasFocus), 300);
        } else {
            AnimationUtil.scaleByFlag(v, 1.15f, hasFocus);
        }
        // A focused button gets white bold text and its shadow. Losing focus restores
        // alpha_80_white, normal text and no shadow.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.account_manage_view_unbind:
                    unbindText.setTextColor(getResources().getColor(R.color.colorWhite));
                    unbindText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    unbindShadow.showShadow(true);
                    break;
                case R.id.account_manage_view_logout:
                    logoutText.setTextColor(getResources().getColor(R.color.colorWhite));
                    logoutText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    logoutShadow.showShadow(true);
                    break;
                case R.id.account_manage_view_family:
                    familyText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    familyText.setTextColor(getResources().getColor(R.color.colorWhite));
                    familyShadow.showShadow(true);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.account_manage_view_unbind:
                    unbindText.setTextColor(getResources().getColor(R.color.alpha_80_white));
                    unbindText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    unbindShadow.showShadow(false);
                    break;
                case R.id.account_manage_view_logout:
                    logoutText.setTextColor(getResources().getColor(R.color.alpha_80_white));
                    logoutText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    logoutShadow.showShadow(false);
                    break;
                case R.id.account_manage_view_family:
                    familyText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    familyText.setTextColor(getResources().getColor(R.color.alpha_80_white));
                    familyShadow.showShadow(false);
                    break;
            }
        }
    }

    /**
     * Static so that the delayed lambda holds only the view and the flag it needs.
     */
    private static void scaleFocus(View v, boolean hasFocus) {
        AnimationUtil.scaleByFlag(v, 1.15f, hasFocus);
    }

    @Override
    public void onLogoutSuccess() {
        // The screen does not close here: the guest info request triggers onSignOut. The two
        // preference keys are cleared right away.
        presenter.loadGuestInfo();
        SpUtil.remove(SpUtil.SpKey.KEY_IS_CLOSE_BULLET);
        SpUtil.remove(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT);
    }

    @Override
    public void onRetry() {
        // Callback for a successful unbind. The WeChat views are reset immediately, and
        // loadUserInfo then refreshes the whole screen through refreshUserInfo.
        MobclickAgent.onEvent(this, "click_user_account_unbind_weichat");
        mywatchlistDialog.dismiss();
        showToast2(getResources().getString(R.string.unbind_successful));

        wechatBound = false;
        wechatName = "";
        unbindText.setText(getResources().getString(R.string.bind_wechat));

        wechatIcon.setVisibility(View.GONE);
        wechatNameIcon.setVisibility(View.GONE);
        wechatText.setText("");
        presenter.loadUserInfo();
    }

    @Override
    public void showBindQrcode(String codeUrl) {
        //埋点
        StatReporter.getInstance().reportLogin("binding", "" + UserHelper.getUserId2());
        MobclickAgent.onEvent(this, "click_user_account_bind_weichat");

        // Built once, with this codeUrl and the user's mobile; later calls only show the same
        // instance.
        if (bindQrcodeDialog == null) {
            // The activity is passed as the AccountChangeListener, so the dialog reports a
            // completed bind through onAccountChanged.
            bindQrcodeDialog = new BindQrcodeDialog(this, UserHelper.getUser().getMobile(), codeUrl, this);
        }
        bindQrcodeDialog.show();
    }

    @Override
    public void refreshUserInfo() {
        updateUserInfo();
    }

    @Override
    public void onFamilyExited() {
        // The presenter has already started loadUserInfo before calling this, so the family views
        // are reset now and rebuilt once the reload finishes. Focus returns to the family button.
        mywatchlistDialog.dismiss();
        familyView.requestFocus();
        lineView.setVisibility(View.VISIBLE);
        familyLayout.setVisibility(View.GONE);
        // Above VIP level 1 the button stays and offers building a family. At level 1 or below it
        // is hidden, and its text is left unchanged.
        if (UserHelper.getUser().getVip_level() > 1) {
            familyText.setText(getString(R.string.build_family));
        } else {
            familyShadow.setVisibility(View.GONE);
        }
        // State 1 makes the next family click open FamilyManageActivity.
        familyState = 1;
    }

    /**
     * Last step of logout (logout, onLogoutSuccess, loadGuestInfo, here). Closes the confirmation
     * dialog and the screen.
     */
    @Override
    public void onSignOut() {
        //埋点
        StatReporter.getInstance().reportLogin("sign_out", "" + UserHelper.getUserId2());
        MobclickAgent.onEvent(this, "click_user_account_signout");

        mywatchlistDialog.dismiss();
        finish();
    }

    /**
     * Called when the QR bind completes, and requires the dialog created in showBindQrcode. The
     * dismissal and flag run on the calling thread; only the view changes are posted to the UI
     * thread. The WeChat name text is filled later by the reload's refreshUserInfo.
     */
    @Override
    public void onAccountChanged() {
        presenter.loadUserInfo();
        bindQrcodeDialog.dismiss();
        wechatBound = true;
        runOnUiThread(this::showBindSuccess);
    }

    /**
     * Runs on the UI thread from onAccountChanged. It switches the button to unbinding and shows
     * the WeChat icons; wechatText is left for the following refresh.
     */
    private void showBindSuccess() {
        showToast2(getResources().getString(R.string.bind_successful));
        unbindText.setText(getResources().getString(R.string.unbind_wechat));
        wechatIcon.setVisibility(View.VISIBLE);
        wechatNameIcon.setVisibility(View.VISIBLE);
    }
}
