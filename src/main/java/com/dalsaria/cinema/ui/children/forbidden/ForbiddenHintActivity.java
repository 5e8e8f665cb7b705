/*
 * Full-screen block shown while children's mode forbids watching. The back key is swallowed, so
 * the screen is left only through the home button, the unlock flow, or the end of a countdown. In
 * key mode it shows a rest countdown derived from the rest timestamp in SpUtil. That countdown is
 * restarted on each onResume and disposed in onPause, so time spent in the background still
 * counts. Leaving by unlock or by countdown completion clears the stored timestamp and returns
 * RESULT_OK, with EXTRA_TEMPERATE_UNLOCK set to true or false respectively.
 */
package com.dalsaria.cinema.ui.children.forbidden;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.alps.util.StringUtils;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 儿童看片模式-禁止观影
 */
public class ForbiddenHintActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = ForbiddenHintActivity.class.getSimpleName();

    /**
     * Boolean intent extra read in onCreate; true selects the countdown layout, false the
     * see-you-tomorrow text.
     */
    public static final String EXTRA_KEY_MODE = "key_mode";

    /**
     * Put on this activity's own intent, which is returned as the result: true after an unlock,
     * false after the countdown ends.
     */
    public static final String EXTRA_TEMPERATE_UNLOCK = "temperate_unlock";

    public static final int REQUEST_CHILDREN_UNLOCK = 0x8b;

    /**
     * Length of the rest period; the remaining time is measured from the stored rest timestamp
     * plus this value.
     */
    private static final int ONE_HOUR_SECONDS = 3600;

    @BindView(R.id.forbidden_time_tv)
    CTextView countdownTv;

    @BindView(R.id.countdown_hint_tv)
    DBTextView countdownHintTv;

    @BindView(R.id.forbidden_watching_hint_tv)
    DBTextView haveRestHintTv;

    @BindView(R.id.back_to_home_sl)
    ShadowLayout backToHomeSl;

    @BindView(R.id.unlock_sl)
    ShadowLayout unlockSl;

    @BindView(R.id.unlock_foc)
    DBView unlockSlFoc;

    @BindView(R.id.back_to_home_foc)
    DBView backToHomeSlFoc;

    // KeyCode模式
    private boolean keyMode;

    /**
     * Seconds left in the rest period, recomputed in onResume and decremented once per tick.
     */
    private int remainSeconds;

    /**
     * Kept so onPause can stop the ticks, which otherwise would keep updating the text and reach
     * doComplete while the screen is paused.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_forbidden_hint);

        ButterKnife.bind(this);

        keyMode = getIntent().getBooleanExtra(EXTRA_KEY_MODE, false);

        backToHomeSl.setOnFocusChangeListener(this);
        unlockSl.setOnFocusChangeListener(this);

        backToHomeSl.setOnClickListener(this);
        unlockSl.setOnClickListener(this);

        backToHomeSl.setRect(true);
        backToHomeSl.setShadowOffsetY(18);

        unlockSl.setRect(true);
        unlockSl.setShadowOffsetY(18);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String childrenName = SpUtil.getString(SpUtil.SpKey.KEY_CHILDREN_NAME, "");
        long restTimestamp = SpUtil.getLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, 0);
        Log.d(TAG, "onResume: restTimestamp = " + restTimestamp);
        if (StringUtils.isEmpty(childrenName)) {
            childrenName = "";
        }
        // KeyCode模式会显示倒计时
        if (keyMode) {
            countdownTv.setVisibility(View.VISIBLE);
            countdownHintTv.setVisibility(View.VISIBLE);
            haveRestHintTv.setText(String.format(getResources().getString(R.string.rest_a_while_hint), childrenName));

            // 根据存储在手机的时间戳算出相隔的时间
            remainSeconds = (int) (ONE_HOUR_SECONDS - ((System.currentTimeMillis() / 1000L) - restTimestamp));

            // A timestamp of 0 yields a large negative value and a future timestamp yields a value
            // above 3600. Both, like an expired rest, clear the timestamp and close the screen.
            if (remainSeconds <= ONE_HOUR_SECONDS && remainSeconds > 0) {
                Log.d(TAG, "onResume: remainSeconds = " + remainSeconds);
                // The text is set right after starting because the first tick arrives only one
                // second later.
                startCountDown(remainSeconds);
                countdownTv.setText(TimeUtil.formatSecondsHms(remainSeconds));
            } else {
                Logger.log(TAG, "onResume: don't need rest");
                // 0表示无需进行休息
                SpUtil.putLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, 0);
                finish();
            }
        } else {
            haveRestHintTv.setText(String.format(getResources().getString(R.string.see_you_tomorrow), childrenName));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume recomputes remainSeconds from the wall clock, so stopping here loses no time.
        if (null != countdownDisposable && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 拦截按键事件, 只拦截返回键, 让用户必须点击"返回首页"按钮或"临时解锁"按钮
     * @param keyCode 按键标识
     * @param keyEvent 按键
     * @return true: 拦截按键, false: 不拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // 点击返回键
            if (KeyCodeUtil.isBackKey(keyCode)) {
                // Returning true consumes the back key; all other keys go to the default handling.
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    // Join point handed to the click filter aspect
    private static JoinPoint.StaticPart CLICK_JOIN_POINT;

    /**
     * Builds the static join point once at class load; onClick pairs it with each call so the
     * click filter aspect receives the method signature.
     */
    private static void initJoinPoints() {
        Factory JoinPointFactory = new Factory("ForbiddenHintActivity.java", ForbiddenHintActivity.class);
        CLICK_JOIN_POINT = JoinPointFactory.makeSJP("method-execution", JoinPointFactory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity", "android.view.View", "", "", "void"), 128);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        // The hook runs in finally, so the click filter sees every click even if starting an
        // activity throws.
        JoinPoint JoinPointFactory = Factory.makeJP(CLICK_JOIN_POINT, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.unlock_sl:
                    // onActivityResult reacts to any RESULT_OK without checking which request code
                    // came back.
                    startActivityForResult(new Intent(this, ChildrenLockActivity.class), REQUEST_CHILDREN_UNLOCK - 5);
                    break;
                case R.id.back_to_home_sl:
                    // back to home page
                    startActivity(new Intent(this, MainActivity.class));
                    // Finishing removes this screen from the back stack, so going back from home
                    // does not return here.
                    finish();
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(JoinPointFactory);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.unlock_sl:
                unlockSlFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(unlockSlFoc, 12, 12, hasFocus);
                break;
            case R.id.back_to_home_sl:
                backToHomeSlFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(backToHomeSlFoc, 12, 12, hasFocus);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // unlock_state is only logged; the result is handled the same way whatever its value.
            boolean unlockState = data.getExtras().getBoolean("unlock_state");
            Log.d(TAG, "onActivityResult: unlockState = " + unlockState);
            // clear rest timestamp
            SpUtil.putLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, 0);
            getIntent().putExtra(EXTRA_TEMPERATE_UNLOCK, true);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    private void startCountDown(int seconds) {
        Log.d(TAG, "startCountDown: " + seconds);
        if (seconds < 0) {
            return;
        }
        // interval first emits after one second and take stops after the given number of ticks, so
        // remainSeconds reaches exactly 0 at completion. Starting from 3, the ticks show 2, 1, 0
        // and then doComplete runs.
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .take(seconds)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        countDown((Long) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    // The tick index is ignored; the field is decremented instead, so a resumed
                    // countdown continues from the recomputed value.
                    public void countDown(Long index) {
                        remainSeconds--;
                        countdownTv.setText(TimeUtil.formatSecondsHms(remainSeconds));
                    }

                    @Override
                    public void doComplete() {
                        super.doComplete();
                        // clear rest timestamp
                        SpUtil.putLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, 0);
                        getIntent().putExtra(EXTRA_TEMPERATE_UNLOCK, false);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
    }
}
