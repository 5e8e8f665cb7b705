/*
 * Parent-control settings screen for a child profile: it shows the nickname, birthday and gender,
 * a single-session watching limit and a forbidden time window, and lets each be edited in a
 * dialog. onCreate attaches the screen to the injected presenter and asks it to load the settings;
 * the presenter returns them through showParentControlInfo, which stores them in controlInfo and
 * fills the labels. Each submit callback writes the edited fields into controlInfo, sends the
 * whole record through updateSettingInfo, and mirrors some values into SpUtil preferences. Until
 * controlInfo arrives, the birthday, watching-time and forbidden-time items do nothing on click,
 * and edits are not sent.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.children.ParentControlInfoBean;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.dialog.BirthdayDialog;
import com.dalsaria.cinema.ui.children.parentcontrol.dialog.FrobiddenWatchingSettingDialog;
import com.dalsaria.cinema.ui.children.parentcontrol.dialog.NicknameDialog;
import com.dalsaria.cinema.ui.children.parentcontrol.dialog.SingleWatchingTimeSettingDialog;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ServiceInfoDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the click and focus listener for all six items and as the presenter's view.
 */
public class ParentCenterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ParentCenterContract.View {

    @Inject
    ParentCenterPresenter presenter;
    private static final String TAG = "ParentCenterActivity";

    // Static join point handed to the click interception aspect
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Null until showParentControlInfo runs; every submit edits this same object before sending
     * it.
     */
    private ParentControlInfoBean controlInfo;

    /*声明控件及对话框*/
    @BindView(R.id.child_nickname_gp)
    DBRelativeLayout childNickName;
    @BindView(R.id.child_nickname_gp_foc)
    DBView childNickNameFoc;
    @BindView(R.id.child_nickname_tv)
    DBTextView nicknameTv;
    /**
     * Each dialog field holds the latest dialog of its kind; every click builds a new one and
     * replaces the reference.
     */
    private NicknameDialog nicknameDialog;

    @BindView(R.id.child_birth_gp)
    DBRelativeLayout childBirthday;
    @BindView(R.id.child_birth_gp_foc)
    DBView childBirthdayFoc;
    @BindView(R.id.birthday_setting)
    DBTextView birthdayTv;
    private BirthdayDialog birthdayDialog;


    @BindView(R.id.child_once_watching_time_gp)
    DBRelativeLayout onceWatchingTime;
    @BindView(R.id.child_once_watching_time_gp_foc)
    DBView onceWatchingTimeFoc;
    @BindView(R.id.once_watching_time)
    DBTextView onceWatchingTimeTv;
    private SingleWatchingTimeSettingDialog watchingTimeDialog;

    @BindView(R.id.child_forbidden_time_gp)
    DBRelativeLayout firbiddenWatchintTime;
    @BindView(R.id.child_forbidden_time_gp_foc)
    DBView firbiddenWatchintTimeFoc;
    @BindView(R.id.forbidden_time)
    DBTextView forbiddenTimeTv;
    private FrobiddenWatchingSettingDialog forbiddenTimeDialog;


    @BindView(R.id.suggestion_gp)
    DBRelativeLayout suggestion;
    @BindView(R.id.suggestion_gp_foc)
    DBView suggestionFoc;

    @BindView(R.id.protocol_gp)
    DBRelativeLayout protocol;
    @BindView(R.id.protocol_gp_foc)
    DBView protocolFoc;


    private static void initJoinPoints() {
        Factory factory = new Factory("ParentCenterActivity.java", ParentCenterActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity",
                        "android.view.View", "v", "", "void"), 148);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        // The load call comes last, after ButterKnife.bind, since showParentControlInfo writes to
        // the bound text views.
        presenter.attachView(this);
        setContentView(R.layout.activity_parent_center);
        ButterKnife.bind(this);
        childNickName.setOnFocusChangeListener(this);
        childBirthday.setOnFocusChangeListener(this);
        onceWatchingTime.setOnFocusChangeListener(this);
        firbiddenWatchintTime.setOnFocusChangeListener(this);
        suggestion.setOnFocusChangeListener(this);
        protocol.setOnFocusChangeListener(this);

        childNickName.setOnClickListener(this);
        childBirthday.setOnClickListener(this);
        onceWatchingTime.setOnClickListener(this);
        firbiddenWatchintTime.setOnClickListener(this);
        suggestion.setOnClickListener(this);
        protocol.setOnClickListener(this);
        presenter.loadParentControlInfo();
    }


    public static void start(Context c) {
        // Launches the screen with a plain intent that carries no extras.
        c.startActivity(new Intent(c, ParentCenterActivity.class));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.child_nickname_gp:
                // Each item shows its focus frame only while focused and scales it through
                // AnimationUtil with 12 and 12 for x and y.
                childNickNameFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(childNickNameFoc, 12, 12, hasFocus);
                break;
            case R.id.child_birth_gp:
                childBirthdayFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(childBirthdayFoc, 12, 12, hasFocus);
                break;
            case R.id.child_once_watching_time_gp:
                onceWatchingTimeFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(onceWatchingTimeFoc, 12, 12, hasFocus);
                break;
            case R.id.child_forbidden_time_gp:
                firbiddenWatchintTimeFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(firbiddenWatchintTimeFoc, 12, 12, hasFocus);
                break;
            case R.id.suggestion_gp:
                suggestionFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(suggestionFoc, 12, 12, hasFocus);
                break;
            case R.id.protocol_gp:
                protocolFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(protocolFoc, 12, 12, hasFocus);
                break;


            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.child_nickname_gp:
                    // Opens even before the settings load, prefilled with the label's current
                    // text.
                    nicknameDialog = new NicknameDialog(this, nicknameTv.getText().toString());
                    nicknameDialog.setListener(this::submitNickname);
                    nicknameDialog.show();
                    break;
                case R.id.child_birth_gp:
                    // Birthday, watching time and forbidden time take their initial values from
                    // the loaded record, so clicks that come before showParentControlInfo are
                    // ignored.
                    if (null == controlInfo) {
                        break;
                    }
                    birthdayDialog = new BirthdayDialog(this, controlInfo.getBirthday(), controlInfo.getSex());
                    birthdayDialog.setOnSubmitBirthdayListener(this::submitBirthday);
                    birthdayDialog.show();
                    break;
                case R.id.child_once_watching_time_gp:
                    if (null == controlInfo) {
                        break;
                    }
                    watchingTimeDialog = new SingleWatchingTimeSettingDialog(this, controlInfo.getSingle_watch_time());
                    // This dialog reports through its dismiss listener, so submitWatchingTime runs
                    // on every dismissal, however the dialog was closed.
                    watchingTimeDialog.setOnDismissListener(this::submitWatchingTime);
                    watchingTimeDialog.show();
                    break;
                case R.id.child_forbidden_time_gp:
                    if (null == controlInfo) {
                        break;
                    }
                    forbiddenTimeDialog = new FrobiddenWatchingSettingDialog(this, controlInfo.getStop_start_time(), controlInfo.getStop_end_time());
                    forbiddenTimeDialog.setListener(this::submitForbiddenTime);
                    forbiddenTimeDialog.show();
                    break;
                case R.id.suggestion_gp:
                    new ServiceInfoDialog(this, true).show();
                    break;
                case R.id.protocol_gp:
                    // Opens the address stored under KEY_BUY_EXPLAIN with "?index=1" appended; if
                    // nothing is stored, only "?index=1" is passed.
                    HtmlActivity.start(this, SpUtil.getString(SpUtil.SpKey.KEY_BUY_EXPLAIN, "") + "?index=1");
                    break;
                default:
                    break;


            }
        } finally {
            // Runs after the click body even if it throws, handing the join point to
            // InterceptClickAOP.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    private void submitNickname(String name) {
        Log.d(TAG, "submit nickname =  " + name);
        // The label changes even when controlInfo is null, but the name is then neither sent nor
        // saved to preferences.
        nicknameTv.setText(name);

        if (null != controlInfo) {
            // Set before updateSettingInfo, which reads every value it sends from controlInfo.
            controlInfo.setBaby_name(name);
            updateSettingInfo();
            SpUtil.putString(SpUtil.SpKey.KEY_CHILDREN_NAME, name);
        }
    }

    private void submitBirthday(long birthday, int gender, String selected) {
        // Unlike the nickname, the birthday label only changes once the record has loaded.
        if (null != controlInfo) {
            birthdayTv.setText(selected);
            controlInfo.setBirthday(birthday);
            controlInfo.setSex(gender);
            updateSettingInfo();
        }
        Log.d(TAG, "onSubmitBirthday() called with: birthday = [" + birthday + "], gender = [" + gender + "]");

    }

    private void submitWatchingTime(DialogInterface dialog) {
        if (dialog instanceof SingleWatchingTimeSettingDialog){
            // The chosen value comes from the dialog's onRetry() and the label text from its
            // onAutoPlayChanged().
            int selected = ((SingleWatchingTimeSettingDialog) dialog).onRetry();
            String tips =  ((SingleWatchingTimeSettingDialog) dialog).onAutoPlayChanged();

            onceWatchingTimeTv.setText(tips);

            Log.d(TAG, "selected = " + selected);
            if (null != controlInfo) {
                // The stored value is selected × 60, and showParentControlInfo divides by 60 for
                // display: selected 30 is saved as 1800 and shown through
                // formatMinutesDuration(30).
                controlInfo.setSingle_watch_time(selected*60);
                updateSettingInfo();
                SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_SINGLE_WATCHING_DURATION,selected*60);
                // Zero is what showParentControlInfo displays as no_limited; choosing it also
                // resets the rest timestamp in preferences to 0.
                if (selected==0){
                    SpUtil.putLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP,0L);
                }
            }
        }

    }

    private void submitForbiddenTime(int startTime, int endTime, String timeStart,String timeEnd) {
        // Both times zero means no forbidden window; any other pair is shown as "start至end" using
        // the dialog's formatted strings.
        if (startTime != 0 || endTime != 0) {
            forbiddenTimeTv.setText(timeStart + "至" + timeEnd);
        } else {
            forbiddenTimeTv.setText(R.string.no_limited);
        }
        Log.d(TAG, "onSubmitForbiddenTime() called with: startTime = [" + startTime + "], endTime = [" + endTime + "]"+ timeStart +"to" +timeEnd);
        if (null != controlInfo) {
            controlInfo.setStop_start_time(startTime);
            controlInfo.setStop_end_time(endTime);
            updateSettingInfo();
            SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START, startTime);
            SpUtil.putInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END, endTime);
        }
    }

    /**
     * Sends the full record, not only the changed field. Every argument is read from controlInfo,
     * so callers check it for null first.
     */
    private void updateSettingInfo() {
        Log.d(TAG, "updateSettingInfo: ");
        presenter.updateParentControl(
                controlInfo.getUser_baby_id()
                , controlInfo.getBaby_name()
                , controlInfo.getSex()
                , controlInfo.getBirthday()
                , controlInfo.getSingle_watch_time()
                , controlInfo.getStop_start_time()
                , controlInfo.getStop_end_time()
        );
    }

    @Override
    public void showParentControlInfo(ParentControlInfoBean controlInfo) {
        // controlInfo must be non-null here, since toString is called on it right away.
        Log.d(TAG, "onRequestControlInfo: " + controlInfo.toString());
        this.controlInfo = controlInfo;
        nicknameTv.setText(controlInfo.getBaby_name());

        // The birthday is shown only when positive. formatDate's result is split on "-" and needs
        // at least three parts, rendered as year年month月day日 followed by the gender text; sex 0
        // gives female and any other value gives male.
        if (this.controlInfo.getBirthday() > 0 ){
            String[] strs = TimeUtil.formatDate(this.controlInfo.getBirthday()).split("-");
            String birthdayText = strs[0]+"年"+strs[1]+"月"+strs[2]+"日 ";
            String genderText =this.controlInfo.getSex() == 0 ? getResources().getString(R.string.female): getResources().getString(R.string.male);
            birthdayTv.setText(birthdayText +  genderText);
        }

        // Zero is shown as no_limited; otherwise the value is divided by 60 before formatting,
        // e.g. 1800 becomes 30.
        if (controlInfo.getSingle_watch_time() == 0) {
            onceWatchingTimeTv.setText(R.string.no_limited);
        } else {
            onceWatchingTimeTv.setText(TimeUtil.formatMinutesDuration(controlInfo.getSingle_watch_time()/60));
        }
        // Same rule as submitForbiddenTime, but the labels come from formatHoursMinutesChinese
        // applied to the stored times.
        if (controlInfo.getStop_start_time() != 0 || controlInfo.getStop_end_time() != 0) {
            forbiddenTimeTv.setText(TimeUtil.formatHoursMinutesChinese(controlInfo.getStop_start_time()) + "至" + TimeUtil.formatHoursMinutesChinese(controlInfo.getStop_end_time()));
        } else {
            forbiddenTimeTv.setText(R.string.no_limited);
        }
    }

    @Override
    public void onSubmitControlInfo() {
        Log.d(TAG, "onSubmitControlInfo: ");
    }
}
