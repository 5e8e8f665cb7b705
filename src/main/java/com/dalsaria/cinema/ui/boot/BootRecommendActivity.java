/*
 * Full-screen popup shown after boot that displays one recommendation image and, when clicked,
 * forwards its jump URI to the app's main screen. onCreate injects and attaches the presenter,
 * binds the image view, then asks the presenter to load. The presenter answers with showRecommend
 * or with onLoadFailed, which closes the activity. showRecommend loads the image, remembers the
 * jump URI and stores the next time the boot receiver may show the popup. Analytics events record
 * the popup being shown, opened and closed.
 */
package com.dalsaria.cinema.ui.boot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.boot.BootRecommendEntity;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class BootRecommendActivity extends BaseActivity implements BootRecommendContract.Viewer {

    @Inject
    BootRecommendPresenter presenter;

    private DBImageView bootImageView;
    private String jumpUri;
    private static final String TAG = "BootRecommendActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Injection must precede attachView, since the presenter field is filled by the injector.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_boot_recommend);
        // The image view must be found before listeners are set and before the load can reach
        // showRecommend, since both use it. Requesting focus lets key presses reach it.
        onRetry();
        initListeners();
        presenter.loadRecommend();
        new ClickRecord()
                .addParam("model", "self_start")
                .addParam("function", "pop_up")
                .addParam("type", "1")
                .send();
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "popup_self_starting");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The close event is recorded after the default back handling has started finishing the
        // activity.
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_self_starting_close");
    }

    private void onRetry() {
        bootImageView = findViewById(R.id.boot_iv);
        bootImageView.requestFocus();
    }

    private void initListeners() {
        bootImageView.setOnClickListener(v -> onImageClick(v));
    }

    private void onImageClick(View v) {
        // Until showRecommend has set a non-empty jump URI, clicks do nothing.
        if (!FormatUtil.isEmpty(jumpUri)) {
            try {
                new ClickRecord()
                        .addParam("model", "self_start")
                        .addParam("function", "pop_up")
                        .addParam("type", "2")
                        .send();
                Intent intent = new Intent();
                // The implicit intent is limited to this app's package and carries the URI as the
                // "uri" extra. If nothing handles the action, startActivity throws and the catch
                // below closes the popup.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(getPackageName());
                intent.setAction(".MainActivity");
                intent.putExtra("uri", jumpUri);
                startActivity(intent);
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_self_starting_open");
                finish();
            } catch (Exception e) {
                Logger.error(TAG, e);
                finish();
            }
        }
    }

    @Override
    public void showRecommend(BootRecommendEntity data) {
        try {
            String imgUrl = data.getNotice_img().getPath();
            Monet.getLoader().load(new ImageRequestBuilder(this)
                    .setUrl(imgUrl)
                    .setErrorResId(R.color.transparent)
                    .setPlaceholderResId(R.color.transparent)
                    .setListener(new EmptyImageCallback() {
                        @Override
                        public void onLoaded(@NonNull Bitmap bitmap) {
                            super.onLoaded(bitmap);
                        }
                    }).setTarget(bootImageView));
            // For example, a gap value of 86400000 at a current time T stores T + 86400000, which
            // BootBroadcastReceiver later compares with the clock.
            jumpUri = data.getJump();
            long daySec = SpUtil.getLong(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE_GAPTIME, 0L);
            long timeSec = System.currentTimeMillis() + daySec;
            SpUtil.putLong(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE, timeSec);
        } catch (Exception e) {
            Logger.error(TAG, e);
            // Any failure above, such as a missing notice image, closes the popup without updating
            // the next-show time.
            finish();
        }
    }

    @Override
    public void onLoadFailed() {
        // Reached both for request errors and for responses without data.
        finish();
    }
}
