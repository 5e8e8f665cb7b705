package com.dalsaria.cinema.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.standin.StandIns;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.cinema.ui.base.player.CVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Settings of a signed-in user: the skip-intro choice and the codec are read from and saved to the
 * stand-in server through the screen's own rows; the player row picks the player of the next plays,
 * and a playback error leaves the system player chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Starts the stand-ins and points the app's requests at them (its test server switch). */
    public static void useStandIns() throws Exception {
        StandIns.start();
        AppContext.isRelease = false;
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        DBCinemaApplication.instance.configureRequestProxy();
    }

    public static void signIn(String mobile) throws Exception {
        useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication app = DBCinemaApplication.instance;
        app.serviceComponent.getLoginApi().loginByToken(mobile).timeout(20, TimeUnit.SECONDS).blockingFirst();
        app.serviceComponent.getLoginApi().getAccountInfo(true).timeout(20, TimeUnit.SECONDS).blockingFirst();
        assertTrue(UserHelper.isLogin());
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void skipIntroChoiceIsSavedOnTheServer() throws Exception {
        signIn("13900139000");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.activity_setting_skip_tv);
        String skipText = activity.getString(R.string.activity_setting_skip_tag);
        String noSkipText = activity.getString(R.string.activity_setting_not_skip_tag);
        int before = DBCinemaApplication.instance.serviceComponent.getMainApi().getSkip()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getIs_skip();
        await(() -> skip.getText().toString().equals(before == 1 ? skipText : noSkipText));

        View row = activity.findViewById(R.id.activity_setting_skip_rl);
        row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(before == 1 ? noSkipText : skipText, skip.getText().toString());
        await(() -> DBCinemaApplication.instance.serviceComponent.getMainApi().getSkip()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getIs_skip() == (before == 1 ? -1 : 1));
    }

    @Test
    public void logRowOpensTheLogCapture() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = activity.findViewById(R.id.activity_setting_log_rl);
        row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LogCatActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LogCatActivity> logCatController = Robolectric.buildActivity(LogCatActivity.class, next).setup();
        assertNotNull(logCatController.get().findViewById(R.id.log_cat_view));
        logCatController.pause().stop().destroy();
    }

    /** Submitting the recorded log reports the upload's end only, not a recording start. */
    @Test
    public void submittingTheLogShowsNoRecordingStartedToast() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        ActivityController<LogCatActivity> controller = Robolectric.buildActivity(LogCatActivity.class).setup();
        LogCatActivity logCat = controller.get();
        ViewGroup logView = logCat.findViewById(R.id.log_cat_view);
        Button record = null, submit = null;
        for (int i = 0; i < logView.getChildCount(); i++) {
            View child = logView.getChildAt(i);
            if (child instanceof Button && "开启日志".contentEquals(((Button) child).getText())) record = (Button) child;
            if (child instanceof Button && "提交".contentEquals(((Button) child).getText())) submit = (Button) child;
        }
        record.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("开始录制，请再次操作", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast("开始录制，请再次操作"));
        assertEquals("日志上报失败，请再次操作", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    private static int codec() {
        return DBCinemaApplication.instance.serviceComponent.getMainApi().getCodec()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getTranscode_type();
    }

    @Test
    public void playerAndCodecChoicesTakeEffect() throws Exception {
        signIn("13900139001");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        try {
            // OK on the player row: from the default (ExoPlayer) to soft decoding, the player of the next plays
            TextView player = activity.findViewById(R.id.activity_setting_player_tv);
            View row = activity.findViewById(R.id.activity_setting_player_rl);
            row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            assertEquals("软解", player.getText().toString());
            assertEquals(HqPlayerType.IJK_PLAYER_SOFT, HqPlayerManager.getInstance().getOptions().getPlayerTypes()[0]);

            // RIGHT on the codec row switches the codec kept on the server
            TextView codec = activity.findViewById(R.id.activity_setting_codec_tv);
            int before = codec();
            await(() -> codec.getText().toString().equals(activity.getString(before == 0 ? R.string.setting_codec_264 : R.string.setting_codec_265)));
            assertTrue(activity.findViewById(R.id.activity_setting_codec_rl).requestFocusFromTouch());
            View decor = activity.getWindow().getDecorView();
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            await(() -> codec.getText().toString().equals(activity.getString(before == 0 ? R.string.setting_codec_265 : R.string.setting_codec_264)));
            assertEquals(before == 0 ? 1 : 0, codec());
        } finally {
            controller.pause().stop().destroy();
            DBCinemaApplication.instance.initPlayer(false);
        }
    }

    @Test
    public void cacheRowClearsTheImageCache() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        // Glide starts again on this test's cache folder (its instance outlives the folders of earlier tests)
        com.bumptech.glide.Glide.tearDown();
        File image = new File(com.bumptech.glide.Glide.getPhotoCacheDir(DBCinemaApplication.instance), "cover.0");
        Files.write(image.toPath(), new byte[2000]);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        try {
            TextView size = controller.get().findViewById(R.id.activity_setting_cache_tv);
            assertEquals(android.text.format.Formatter.formatFileSize(controller.get(), 2000), size.getText().toString());
            View row = controller.get().findViewById(R.id.activity_setting_cache_rl);
            row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            row.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            assertEquals("0.0MB", size.getText().toString());
            await(() -> !image.exists());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void playbackErrorLeavesTheSystemPlayerChosen() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        ActivityController<android.app.Activity> host = Robolectric.buildActivity(android.app.Activity.class).setup();
        ActivityController<SettingActivity> settings = null;
        try {
            CVideoView video = new CVideoView(host.get(), null);
            host.get().setContentView(video);
            video.play(new File(host.get().getFilesDir(), "missing.mp4").getPath());
            await(() -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR);
            assertEquals(HqPlayerType.SYSTEM_PLAYER, HqPlayerManager.getInstance().getOptions().getPlayerTypes()[0]);
            // the settings show the system player as the one chosen
            settings = Robolectric.buildActivity(SettingActivity.class).setup();
            assertEquals("系统", ((TextView) settings.get().findViewById(R.id.activity_setting_player_tv)).getText().toString());
        } finally {
            host.pause().stop().destroy();
            if (settings != null) {
                settings.pause().stop().destroy();
            }
            DBCinemaApplication.instance.initPlayer(false);
        }
    }

    /** A saved player type the row has no label for keeps the row on its own choices: LEFT goes on from the default. */
    @Test
    public void unknownSavedPlayerTypeLeavesThePlayerRowWorking() throws Exception {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication.instance.serviceComponent.getPlayApi().saveEpisodeId(HqPlayerType.LERAD_PLAYER_HARD.ordinal());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        try {
            assertTrue(activity.findViewById(R.id.activity_setting_player_rl).requestFocusFromTouch());
            View decor = activity.getWindow().getDecorView();
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
            assertEquals("系统", ((TextView) activity.findViewById(R.id.activity_setting_player_tv)).getText().toString());
            assertEquals(HqPlayerType.SYSTEM_PLAYER, HqPlayerManager.getInstance().getOptions().getPlayerTypes()[0]);
        } finally {
            controller.pause().stop().destroy();
            DBCinemaApplication.instance.initPlayer(false);
        }
    }
}
