/*
 * Runs a settings screen driven by remote keys, where each setting row is a focusable layout whose
 * focus listener records which row is active. Left/right key presses in onKeyDown and clicks in
 * onClick then change that row's setting. onCreate injects two presenters, attaches this activity
 * as their view, binds the layout and then asks them for cache size, skip state, transcode type
 * and video info. Their results come back through the show* callbacks, which fill the labels and
 * seed the skipEnabled, isH264Codec and playerType fields that later toggles start from. Player
 * changes are pushed into the player manager's options and saved through both presenters, and
 * every click is passed to a click hook after it is handled.
 */
package com.dalsaria.cinema.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.video.VideoUrlContract;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.UpdateUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.options.PlayerOptions;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import javax.inject.Inject;

/**
 * Serves as the view for both SettingContract and VideoUrlContract and is itself the click and
 * focus listener of every row, so one instance dispatches all row events by comparing the view or
 * its id.
 */
public class SettingActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, SettingContract.View, VideoUrlContract.View {


    private static final String logTag = SettingActivity.class.getName();
    //测试版本
    private static final String BETA_TAG = "Beta";
    /**
     * view
     */
    @BindView(R.id.activity_setting_cache_rl)
    CRelativeLayout cacheRl;
    @BindView(R.id.activity_setting_skip_rl)
    CRelativeLayout skipRl;
    @BindView(R.id.activity_setting_player_rl)
    CRelativeLayout playerRl;
    @BindView(R.id.activity_setting_version_rl)
    CRelativeLayout versionRl;
    @BindView(R.id.activity_setting_recommend_rl)
    CRelativeLayout recommendRl;
    @BindView(R.id.activity_setting_codec_rl)
    CRelativeLayout codecRl;
    @BindView(R.id.activity_setting_agreement_rl)
    CRelativeLayout agreementRl;
    @BindView(R.id.activity_setting_log_rl)
    CRelativeLayout logRl;


    @BindView(R.id.activity_setting_cache_tv)
    CTextView cacheTv;
    @BindView(R.id.activity_setting_skip_tv)
    CTextView skipTv;
    @BindView(R.id.activity_setting_player_tv)
    CTextView playerTv;
    @BindView(R.id.activity_setting_version_tv)
    CTextView versionStatusTv;
    @BindView(R.id.activity_setting_codec_tv)
    CTextView codecTv;
    @BindView(R.id.activity_agreement_tv)
    CTextView agreementTv;
    @BindView(R.id.activity_setting_version_status_tv)
    CTextView versionTv;
    @BindView(R.id.activity_setting_version_circle_tag)
    View updateTagView;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.activity_setting_skip_name_tv)
    CTextView skipNameTv;
    @BindView(R.id.activity_setting_player_setting_tv)
    //播放器设置
            TextView settingTv;
    @BindView(R.id.activity_setting_recommend_name_tv)
    // 推荐设置
            CTextView recommendNameTv;
    @BindView(R.id.activity_setting_recommend_tv)
    CTextView recommendTv;
    @BindView(R.id.activity_setting_cache_name_tv)
    TextView cacheNameTv;
    @BindView(R.id.activity_setting_codec_name_tv)
    CTextView codecNameTv;
    @BindView(R.id.activity_setting_agreement_name_tv)
    //服务支持
            CTextView agreementNameTv;
    @BindView(R.id.activity_setting_log_tv)
    CTextView logTv;
    /**
     * Both presenters are null until getComponent().inject(this) runs in onCreate, so nothing may
     * touch them before that call.
     */
    @Inject
    SettingPresenter settingPresenter;
    @Inject
    VideoUrlPresenter videoUrlPresenter;
    /**
     * logic
     */
    boolean skipEnabled, isH264Codec;
    /**
     * Index into playerTypeNames, kept within 0..3 by the wrap logic and by showVideoInfo
     * assigning only after a successful lookup; the same index is compared with HqPlayerType
     * ordinals to pick the engine and is saved through both presenters.
     */
    int playerType;
    /**
     * Row codes written by onFocusChange: 0 player, 1 version, 2 cache, 3 skip, 4 recommend, 5
     * codec, 6 agreement, 7 log; onKeyDown acts only on 0, 3, 4 and 5.
     */
    int focusedItem;
    /**
     * Compared with keySequenceTotal on every key-down; an exact match shows a toast and calls
     * settingPresenter.toggleSkip.
     */
    int debugUnlockCode = 164;
    /**
     * Running sum of every key code onKeyDown receives in this instance, so the match fires only
     * when the sum lands exactly on debugUnlockCode.
     */
    int keySequenceTotal = 0;
    /**
     * Order matters: playerType indexes this array for the label, so entry i must describe the
     * engine that index i selects.
     */
    String[] playerTypeNames = new String[]{"默认", "软解", "硬解", "系统"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView, because the presenter fields are filled in by
        // this call.
        getComponent().inject(this);
        settingPresenter.attachView(this);
        videoUrlPresenter.attachView(this);
        setContentView(R.layout.activity_setting);
        // setContentView must precede bind, and bind must precede onRetry, which dereferences the
        // bound row views.
        ButterKnife.bind(this);
        onRetry();

        // The loads run last, after the views are bound, because their results arrive through the
        // show* callbacks that write into those views.
        settingPresenter.showVersion();
        settingPresenter.loadSkipState();
        settingPresenter.loadTranscodeType();
        videoUrlPresenter.loadVideoInfo();
    }

    /**
     * Registers this activity as focus and click listener on all eight rows, sets the update badge
     * and version label, picks the row that gets initial focus and shows the stored recommend
     * state.
     */
    private void onRetry() {
        skipRl.setOnFocusChangeListener(this);
        cacheRl.setOnFocusChangeListener(this);
        playerRl.setOnFocusChangeListener(this);
        versionRl.setOnFocusChangeListener(this);
        codecRl.setOnFocusChangeListener(this);
        recommendRl.setOnFocusChangeListener(this);
        agreementRl.setOnFocusChangeListener(this);
        logRl.setOnFocusChangeListener(this);
        cacheRl.setOnClickListener(this);
        playerRl.setOnClickListener(this);
        versionRl.setOnClickListener(this);
        skipRl.setOnClickListener(this);
        recommendRl.setOnClickListener(this);
        codecRl.setOnClickListener(this);
        agreementRl.setOnClickListener(this);
        logRl.setOnClickListener(this);


        // needUpdate is read once here, so the badge shows its value at the time the screen was
        // created.
        if (UpdateUtil.needUpdate) {
            updateTagView.setVisibility(View.VISIBLE);
            versionStatusTv.setText(getString(R.string.activity_setting_version_update));
        } else {
            updateTagView.setVisibility(View.GONE);
            versionStatusTv.setText(getString(R.string.activity_setting_version));
        }
        String versionName = AppContext.getInstance().getAppInfo().getVersionName();
        // A version name containing "Beta" has that substring replaced by the localized beta label
        // before it is formatted into the version text.
        if (versionName.contains(BETA_TAG)) {
            versionName = versionName.replace(BETA_TAG, getResources().getString(R.string.app_version_name_beta));
        }
        versionTv.setText(getString(R.string.vcode_name_format, versionName));

        // INVISIBLE keeps the player row's space in the layout while hiding it, and initial focus
        // goes to the version row instead.
        if (ChannelUtil.isPlayerSettingHidden()) {
            playerRl.setVisibility(View.INVISIBLE);
            versionRl.requestFocus();
        } else {
            playerRl.setVisibility(View.VISIBLE);
            playerRl.requestFocus();
        }

        // With no stored value, recommendation counts as on. toggleRecommend uses the same default so
        // the two stay consistent.
        boolean recommendFlag = SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true);
        recommendTv.setText(recommendFlag ? getResources().getString(R.string.state_toggle_true) : getResources().getString(R.string.state_toggle_false));

    }

    /**
     * The cast relies on the listener being registered only on CRelativeLayout rows, as onRetry
     * does. Gaining focus widens the row (1320 instead of 1200), scales its first child up and
     * swaps its background; losing focus restores all three. focusedItem is written on both gain
     * and loss, so it ends up on the new row only if the gaining row's callback runs after the
     * losing row's.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CRelativeLayout parentLayout = (CRelativeLayout) v;
        parentLayout.getChildAt(0).setBackgroundResource(hasFocus ? R.drawable.activity_setting_item_foc : R.drawable.activity_setting_item_nor);
        parentLayout.setGonWidth(hasFocus ? 1320 : 1200);
        // requestLayout is needed so the width set through setGonWidth is applied.
        parentLayout.requestLayout();
        AnimationUtil.scaleTo(parentLayout.getChildAt(0), hasFocus ? 1.01212f : 1.0f, hasFocus ? 1.113f : 1.0f);

        switch (v.getId()) {
            case R.id.activity_setting_cache_rl:
                focusedItem = 2;
                cacheNameTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                cacheTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;
            case R.id.activity_setting_skip_rl:
                focusedItem = 3;
                skipNameTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;
            case R.id.activity_setting_player_rl:
                focusedItem = 0;
                settingTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                playerTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;
            case R.id.activity_setting_version_rl:
                focusedItem = 1;
                versionTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                versionStatusTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;
            case R.id.activity_setting_recommend_rl:
                focusedItem = 4;
                recommendTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                recommendNameTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;
            case R.id.activity_setting_codec_rl:
                focusedItem = 5;
                codecNameTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                codecTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;

            case R.id.activity_setting_agreement_rl:
                focusedItem = 6;
                agreementNameTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                agreementTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));
                break;

            case R.id.activity_setting_log_rl:
                focusedItem = 7;
                logTv.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.alpha_85_white));

                break;


        }
    }

    /**
     * Every key, whatever row is focused, is added to keySequenceTotal before the left/right
     * handling. On the skip, recommend and codec rows left and right do the same thing, since each
     * is a two-way setting; on the player row left steps backwards and right forwards through the
     * four types. The return value always comes from super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keySequenceTotal += keyCode;

        // 按键码累加值命中解锁码时触发调试模式
        if (keySequenceTotal == debugUnlockCode) {
            showToast("触动播放器调试模式,重启生效");
            settingPresenter.toggleSkip();
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (focusedItem == 0) {
                // Wraps 0 to the last index (3), mirroring switchPlayer's wrap from 3 to 0.
                if (playerType == 0) {
                    playerType = playerTypeNames.length - 1;
                } else {
                    playerType--;
                }
                playerTv.setText(playerTypeNames[playerType]);
                PlayerOptions playerOptions = HqPlayerManager.getInstance().getOptions();
                // copyFrom keeps the other current options; the chained ordinal checks pick an
                // engine, and any index that matches none of the first three ordinals falls
                // through to SYSTEM_PLAYER.
                HqPlayerManager.getInstance().setOptions(
                        new PlayerOptions.Builder()
                                .copyFrom(playerOptions)
                                .setPlayerTypes(new HqPlayerType[]{
                                        HqPlayerType.EXO_PLAYER.ordinal() == playerType ? HqPlayerType.EXO_PLAYER :
                                                HqPlayerType.IJK_PLAYER_SOFT.ordinal() == playerType ? HqPlayerType.IJK_PLAYER_SOFT :
                                                        HqPlayerType.IJK_PLAYER_HARD.ordinal() == playerType ? HqPlayerType.IJK_PLAYER_HARD : HqPlayerType.SYSTEM_PLAYER
                                })
                                .build()
                );
                // Unlike switchPlayer, this path reports under "player" rather than "play_status"
                // and sends no MobclickAgent event.
                videoUrlPresenter.saveSelection(-1, playerType);
                settingPresenter.saveTranscodeType(playerType);
                StatReporter.getInstance().reportAdPlayer("settings", "player", playerType + "", "0");

                new ClickRecord().addParam("model", "settings")
                        .addParam("function", "settings")
                        .addParam("setcontent", "playerset")
                        .send();
            } else if (focusedItem == 3) {
                toggleSkip();
            } else if (focusedItem == 4) {
                toggleRecommend();
            } else if (focusedItem == 5) {
                applyCodec();
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (focusedItem == 0) {
                switchPlayer();
            } else if (focusedItem == 3) {
                toggleSkip();
            } else if (focusedItem == 4) {
                toggleRecommend();
            } else if (focusedItem == 5) {
                applyCodec();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flips the cached flag and then persists it, so the field must already hold the value
     * delivered by showSkipState; before that callback it starts from false.
     */
    private void toggleSkip() {
        skipEnabled = !skipEnabled;
        settingPresenter.setSkipEnabled(skipEnabled);
        skipTv.setText(skipEnabled ? getString(R.string.activity_setting_skip_tag)
                : getString(R.string.activity_setting_not_skip_tag));
    }

    /**
     * Requests the opposite codec: showTranscodeType treats 0 as H.264, so while isH264Codec is
     * true this asks for 1, otherwise 0. The flag and label change only when showCodecSaved(true)
     * comes back.
     */
    private void applyCodec() {
        settingPresenter.applyTranscodeType(isH264Codec ? 1 : 0);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Steps forward with wrap (3 becomes 0), applies and saves the new type in the same way as the
     * left-key path, then reports it and logs a per-type analytics event.
     */
    private void switchPlayer() {
        if (playerType == 3) {
            playerType = 0;
        } else {
            playerType++;
        }
        playerTv.setText(playerTypeNames[playerType]);
        PlayerOptions playerOptions = HqPlayerManager.getInstance().getOptions();
        HqPlayerManager.getInstance().setOptions(
                new PlayerOptions.Builder()
                        .copyFrom(playerOptions)
                        .setPlayerTypes(new HqPlayerType[]{
                                HqPlayerType.EXO_PLAYER.ordinal() == playerType ? HqPlayerType.EXO_PLAYER :
                                        HqPlayerType.IJK_PLAYER_SOFT.ordinal() == playerType ? HqPlayerType.IJK_PLAYER_SOFT :
                                                HqPlayerType.IJK_PLAYER_HARD.ordinal() == playerType ? HqPlayerType.IJK_PLAYER_HARD : HqPlayerType.SYSTEM_PLAYER
                        })
                        .build()
        );
        settingPresenter.saveTranscodeType(playerType);
        videoUrlPresenter.saveSelection(-1, playerType);

        StatReporter.getInstance().reportAdPlayer("settings", "play_status", playerType + "", "0");
        String event = "";
        // Maps the index to its analytics event name, e.g. playerType 2 gives
        // "select_user_setting_player_hardware".
        switch (playerType) {
            case 0:
                event = "select_user_setting_player_default";
                break;
            case 1:
                event = "select_user_setting_player_soft";
                break;
            case 2:
                event = "select_user_setting_player_hardware";
                break;
            case 3:
                event = "select_user_setting_player_system";
                break;
            default:
                break;
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), event);

        new ClickRecord().addParam("model", "settings")
                .addParam("function", "settings")
                .addParam("setcontent", "playerset")
                .send();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Required by VideoUrlContract.View; this screen uses only showVideoInfo from that contract,
     * so URL results are ignored.
     */
    @Override
    public void showPositiveUrl(VideoPositiveResponse response, String videoId) {

    }

    @Override
    public void showShortUrl(VideoShortResponse response) {

    }



    /*
    刷新播放器类型
     */

    @Override
    public void showVideoInfo(int videoType, int newPlayerType) {
        // playerType is assigned after the array lookup. An out-of-range index throws there, is
        // logged, and leaves the label and playerType unchanged.
        try {
            playerTv.setText(playerTypeNames[newPlayerType]);
            this.playerType = newPlayerType;
            // Reports the value just assigned; a failed lookup skips the report as well.
            StatReporter.getInstance().reportAdPlayer("settings", "play_status", playerType + "", "0");

        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /*
    更换编码结果
     */
    @Override
    public void showCodecSaved(boolean isH264) {
        if (isH264) {
            isH264Codec = !isH264Codec;
            codecTv.setText(isH264Codec ? getString(R.string.setting_codec_264)
                    : getString(R.string.setting_codec_265));
        } else {
            Logger.debug(logTag, "onSetCodec: " + isH264);
        }
    }

    /*
    查询编码
     */
    @Override
    public void showTranscodeType(int isH264) {
        if (isH264 >= 0) {
            isH264Codec = isH264 == 0;
            codecTv.setText(isH264Codec ? getString(R.string.setting_codec_264)
                    : getString(R.string.setting_codec_265));
        } else {
            Logger.debug(logTag, "onGetCodec: " + isH264);
        }
    }

    /*
    获取跳过片头状态
     */
    @Override
    public void showSkipState(boolean state) {
        // Seeds skipEnabled so the first toggleSkip flips the loaded value rather than the default
        // false.
        this.skipEnabled = state;
        skipTv.setText(skipEnabled ? "跳过" : "不跳过");
    }

    /*
    刷新缓存大小
     */
    @Override
    public void showVersion(String clearCache) {
        // Receives the cache size text and writes it into the cache row's label.
        cacheTv.setText(clearCache);
    }

    /*
    切换推荐播放开关
     */

    public void toggleRecommend() {
        // Reads the stored flag with the same default true as onRetry, flips it and writes it
        // back, so the preference is the only copy of this state and no field has to be kept in
        // step.
        boolean toggle = !SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true);
        SpUtil.putBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, toggle);
        recommendTv.setText(toggle ? getResources().getString(R.string.state_toggle_true) : getResources().getString(R.string.state_toggle_false));
    }

    /**
     * Built once in the static initializer; every onClick creates its join point from this shared
     * static part.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        // Describes onClick as a public void method taking one View, which the click hook receives
        // through the join point.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.setting.SettingActivity", "android.view.View", "v", "", "void"), 442);
    }

    @Override
    public void onClick(View v) {
        // The join point carries this activity and the clicked view and is created before any
        // branch runs.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);

        // Rows are matched by identity against the bound fields; the hook call sits in finally, so
        // it runs after every click, even when a branch throws.
        try {
            if (v == cacheRl) {
                settingPresenter.clearCache();
                // The toast text is read from the label before it is reset, so it shows the size
                // that was just cleared.
                showToast(getString(R.string.clean_cache) + cacheTv.getText());
                cacheTv.setText("0.0MB");
                MobclickAgent.onEvent(this, "click_settings_clear");

                new ClickRecord().addParam("model", "settings")
                        .addParam("function", "settings")
                        .addParam("setcontent", "clear")
                        .send();
            } else if (v == playerRl) {
                switchPlayer();
            } else if (v == versionRl) {
                // Passes null as the second argument to checkUpdate.
                UpdateUtil.checkUpdate(this, null);
                new ClickRecord().addParam("model", "settings")
                        .addParam("function", "settings")
                        .addParam("setcontent", "curcode")
                        .send();
            } else if (v == skipRl) {
                toggleSkip();

            } else if (v == agreementRl) {
                String url = SpUtil.getString(SpUtil.SpKey.KEY_SERVICES, "");
                // Nothing opens when no services URL is stored; otherwise the fixed query
                // parameters are appended to the stored URL.
                if (!TextUtils.isEmpty(url)) {
                    HtmlActivity.start(SettingActivity.this, url + "?index=0&version=125");
                }
            } else if (v == recommendRl) {
                toggleRecommend();
            } else if (v == logRl) {
                LogCatActivity.launch(this);
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


}
