package com.dalsaria.cinema.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.alps.Alps;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity;
import com.dalsaria.cinema.ui.play.dialog.HotelPayDialog;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog;
import com.dalsaria.cinema.ui.play.dialog.adapter.HotelPayAdapter;
import com.dalsaria.cinema.ui.play.view.CinemaVideoView;
import com.dalsaria.cinema.ui.play.view.menu.PlayMenuDialog;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.standin.Catalog;
import com.dalsaria.cinema.standin.TicketPaths;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.statistics.core.StatisticsManager;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The play detail screen opened by its route movie://detail?id=, behind the agreement, with the
 * stand-in API server answering and the player stand-in playing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailActivityTest {

    @Before
    public void standIns() throws Exception {
        // The player's loading animations repeat endlessly: frames run only when the test moves
        // the clock.
        ShadowChoreographer.setPaused(true);
        // A guest, as in a new process: the signed-out user is a static that keeps the token of an
        // earlier test's sign-in.
        User.USER_NOT_LOGIN.setUtoken(null);
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        StatisticsManager.init(DBCinemaApplication.instance, WebApi.DATA_ST_SERVER, "", "", false);
    }

    private ActivityController<PlayDetailActivity> controller;

    private String channel;
    private boolean alpsStarted;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowChoreographer.setPaused(false);
        // the screen picks the player and its surface for its films (static options): later tests
        // start with the default players
        DBCinemaApplication.instance.initPlayer(false);
        if (channel != null) {
            AppChannel.channel = channel;
            SpUtil.remove(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL);
            // The hotel player starts the event collector when it is not running; later tests start
            // their own.
            ReflectionHelpers.setField(Alps.getInstance(), "initialized", alpsStarted);
        }
        SpUtil.setStandardMode();
        SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START);
        SpUtil.remove(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END);
    }

    /**
     * TestActivity's hotel channel switch, applied as TestActivity applies it. The hotel channel
     * plays on the system player: the box's media player plays each source as a clip of a minute.
     */
    private void hotelChannel() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        channel = AppChannel.getChannel();
        alpsStarted = ReflectionHelpers.getField(Alps.getInstance(), "initialized");
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_yunju");
        AppChannel.channel = SpUtil.getString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "");
    }

    private static boolean playing(CinemaVideoView video) {
        return video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW
                || video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR;
    }

    private ActivityController<PlayDetailActivity> open(String uri) {
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri(uri).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(PlayDetailActivity.class, started).setup();
        // The player's view gets its surface as from a display: Robolectric's SurfaceView never
        // has one, and the Lerad player opens its source only on a surface.
        controller.get().videoView.onSurfaceAvailable(new Surface(new SurfaceTexture(0)));
        return controller;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void routeOpensTheFilmAndPlaysIt() throws Exception {
        PlayDetailActivity activity = open("movie://detail?id=101").get();
        assertEquals(101, activity.movieId);
        CinemaVideoView video = activity.videoView;
        waitFor(() -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW
                || video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        assertTrue(String.valueOf(video.getPlayerState()), video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW
                || video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        assertEquals(1, activity.power);
        // the film's facts show its catalog year
        assertTrue(((TextView) activity.findViewById(R.id.view_movie_detail_tv_type)).getText().toString().contains("2019"));
    }

    /**
     * A film without play permission plays its trial; when the trial ends the single-film pay
     * dialog shows the stand-in's order QR, and the unpaid order keeps the film locked.
     */
    @Test
    public void trialEndsInThePayDialogAndStaysUnpaid() throws Exception {
        PlayDetailActivity activity = open("movie://detail?id=104").get();
        CinemaVideoView video = activity.videoView;
        waitFor(() -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW
                || video.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        assertEquals(0, activity.power);
        waitFor(() -> activity.singlePayData != null);

        // The trial clip ends as the player reports it.
        video.onPlayerStateChanged(HqPlayerState.PLAYER_STATE_COMPLETED);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SinglePayDialog);

        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof SinglePayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.singlePayData.getData().getCurrent_pay_status());
        assertEquals(0, activity.power);
    }

    /**
     * The trial ends in the single-film pay dialog; once the film is paid (the server unlocks it,
     * here through a viewing ticket, and the dialog reports the payment as on pay_finish), the
     * film plays on.
     */
    @Test
    public void paidInThePayDialogTheFilmPlaysOn() throws Exception {
        SettingActivityTest.signIn("13600136203");
        PlayDetailActivity activity = open("movie://detail?id=104").get();
        CinemaVideoView video = activity.videoView;
        waitFor(() -> playing(video) && activity.singlePayData != null);
        video.onPlayerStateChanged(HqPlayerState.PLAYER_STATE_COMPLETED);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SinglePayDialog);
        assertFalse(playing(video));

        int ticket = TicketPaths.Tickets.grant("13600136203");
        DBCinemaApplication.instance.serviceComponent.getTicketApi().getTicketActive(104, ticket).timeout(20, TimeUnit.SECONDS).blockingFirst();
        // only this dialog: the pay dialogs earlier tests left open would hear a pushed pay_finish too
        SinglePayDialog.PayListener dialog = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "listener");
        dialog.onPayed(true);
        waitFor(() -> activity.power == 1 && playing(video));

        assertEquals(1, activity.power);
        assertTrue(playing(video));
    }

    /**
     * Child mode with forbidden hours set in the parent centre (a start equal to the end forbids the
     * whole day): the film that starts playing opens the forbidden-hours notice, and playback stops
     * once the notice covers the player.
     */
    @Test
    public void childModeInForbiddenHoursShowsTheNoticeAndStopsPlayback() throws Exception {
        // The parent centre's wheels take keys once laid out and focused; a television's windows
        // are not in touch mode.
        ShadowChoreographer.setPaused(false);
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        SettingActivityTest.signIn("13800138417");
        ActivityController<ParentCenterActivity> center = Robolectric.buildActivity(ParentCenterActivity.class).setup();
        SettingActivityTest.await(() -> ReflectionHelpers.getField(center.get(), "controlInfo") != null);
        center.get().onClick(center.get().findViewById(R.id.child_forbidden_time_gp));
        Dialog hours = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Start and end hour 01:00, then the action wheel's first entry, submit.
        scrollTo(hours, R.id.dialog_select_date_view1, 1);
        scrollTo(hours, R.id.dialog_select_date_view3, 1);
        hours.findViewById(R.id.dialog_select_date_view5).requestFocus();
        hours.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper();
        center.pause().stop().destroy();
        ShadowChoreographer.setPaused(true);
        assertEquals(3600, SpUtil.getInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START, 0));
        // The title bar's child-mode switch stores the mode as this does.
        SpUtil.setChildrenMode();

        PlayDetailActivity activity = open("movie://detail?id=101").get();
        CinemaVideoView video = activity.videoView;
        waitFor(() -> playing(video));

        Intent notice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ForbiddenHintActivity.class.getName(), notice.getComponent().getClassName());
        assertFalse(notice.getBooleanExtra(ForbiddenHintActivity.EXTRA_KEY_MODE, true));
        controller.pause();
        assertEquals(HqPlayerState.PLAYER_STATE_PAUSED, video.getPlayerState());
    }

    /** Moves a wheel down to the row (a wheel may have no row selected yet). */
    private static void scrollTo(Dialog dialog, int wheel, int row) {
        dialog.findViewById(wheel).requestFocus();
        BaseGridView rows = dialog.findViewById(wheel).findViewById(R.id.view_select_scroll_rl);
        for (int i = 0; i <= row && rows.getSelectedPosition() < row; i++) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        }
    }

    /**
     * The hotel channel's remote control: a seek and a pause broadcast reach the playing film, and
     * the player's states go back out as info broadcasts.
     */
    @Test
    public void hotelBroadcastsSeekAndPauseThePlayingFilm() throws Exception {
        hotelChannel();
        PlayDetailActivity activity = open("movie://detail?id=101").get();
        CinemaVideoView video = activity.videoView;
        waitFor(() -> playing(video));
        assertTrue(playing(video));
        DBCinemaApplication app = DBCinemaApplication.instance;

        app.sendBroadcast(new Intent("com.hulu.api.receive.player.seek").putExtra("position", 30000L));
        waitFor(() -> video.getCurrentPosition() >= 30000L);
        assertTrue(String.valueOf(video.getCurrentPosition()), video.getCurrentPosition() >= 30000L);
        app.sendBroadcast(new Intent("com.hulu.api.receive.player.event").putExtra("type", "pause"));
        waitFor(() -> video.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED);

        assertEquals(HqPlayerState.PLAYER_STATE_PAUSED, video.getPlayerState());
        List<Integer> states = shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "com.hulu.api.send.player.info".equals(intent.getAction()))
                .map(intent -> intent.getIntExtra("what", 0)).collect(Collectors.toList());
        // prepared, playing, paused; a pause is no stop (4), which closes the player
        assertTrue(states.toString(), states.contains(1) && states.contains(2) && states.contains(3) && !states.contains(4));
    }

    /**
     * In the hotel channel a second film opened over the first keeps the remote control: the
     * first screen, stopped under it, lets go of its receiver, and a seek reaches the second film.
     */
    @Test
    public void hotelBroadcastsSeekTheFilmOpenedOverAnother() throws Exception {
        hotelChannel();
        ActivityController<PlayDetailActivity> first = open("movie://detail?id=101");
        waitFor(() -> playing(first.get().videoView));
        // as Android runs them: the first is paused, the second starts, then the first stops
        first.pause();
        PlayDetailActivity second = open("movie://detail?id=102").get();
        first.stop();
        CinemaVideoView video = second.videoView;
        waitFor(() -> playing(video));

        DBCinemaApplication.instance.sendBroadcast(new Intent("com.hulu.api.receive.player.seek").putExtra("position", 30000L));
        waitFor(() -> video.getCurrentPosition() >= 30000L);
        first.destroy();

        assertTrue(String.valueOf(video.getCurrentPosition()), video.getCurrentPosition() >= 30000L);
    }

    /**
     * In the hotel channel a trial ends in the hotel pay dialog with the film's offers from the
     * stand-in; the unpaid order keeps the film locked.
     */
    @Test
    public void hotelTrialEndsInTheHotelPayDialogAndStaysUnpaid() throws Exception {
        hotelChannel();
        PlayDetailActivity activity = open("movie://detail?id=104").get();
        CinemaVideoView video = activity.videoView;
        waitFor(() -> playing(video));
        assertEquals(0, activity.power);

        // The trial clip ends as the player reports it.
        video.onPlayerStateChanged(HqPlayerState.PLAYER_STATE_COMPLETED);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof HotelPayDialog));
        HotelPayDialog dialog = (HotelPayDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof HotelPayDialog).findFirst().orElse(null);

        assertTrue(dialog != null && dialog.isShowing());
        RecyclerView options = dialog.findViewById(R.id.choose_list);
        assertEquals(1, options.getAdapter().getItemCount());
        HotelPayAdapter offers = ReflectionHelpers.getField(dialog, "infoAdapter");
        assertEquals("5.00", offers.getItem(0).getMoney());
        assertEquals(0, activity.power);
    }

    /**
     * In the hotel channel a stream that breaks off while the film plays is a playback error, no end
     * of the film: the screen asks for the film again and stays open.
     */
    @Test
    public void hotelPlaybackErrorDoesNotEndTheFilm() throws Exception {
        hotelChannel();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            info.scheduleErrorAtOffset(2000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        PlayDetailActivity activity = open("movie://detail?id=101").get();
        waitFor(() -> activity.retryCount > 0);
        assertTrue(activity.retryCount > 0);
        waitFor(2000);

        assertFalse(activity.playEnded);
        assertFalse(activity.isFinishing());
    }

    /** The television's screen, on which the menu and the detail lay out their rows. */
    private static final String TV = "w960dp-h540dp-land-television-mdpi";

    /** A key on the window in front, which has the input focus as the window manager gives it. */
    private static void press(View window, int code) {
        if (!window.hasWindowFocus()) {
            ReflectionHelpers.callInstanceMethod(window.getViewRootImpl(), "windowFocusChanged",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        window.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        window.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // a second passes, as between a user's presses: the press animations run as the clock moves
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void waitFor(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** OK on the detail's play button plays the film full screen, then MENU opens the play menu. */
    private PlayMenuDialog openMenu(String uri) throws InterruptedException {
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        PlayDetailActivity activity = open(uri).get();
        waitFor(() -> playing(activity.videoView) && activity.playMenu != null);
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> !activity.movieDetailView.isShowing());
        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        // its frames attach its window and lay out its rows
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.playMenu.isShowing());
        return activity.playMenu;
    }

    /** Signed in, OK on the menu's 添加收藏 makes the film a favourite on the server. */
    @Test
    @Config(qualifiers = TV)
    public void menuFavouriteAddsTheFilmToTheFavourites() throws Exception {
        SettingActivityTest.signIn("13600136201");
        PlayMenuDialog menu = openMenu("movie://detail?id=101");
        View window = menu.getWindow().getDecorView();
        press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(window, KeyEvent.KEYCODE_DPAD_CENTER);

        Catalog.User user = Catalog.INSTANCE.users.values().stream().filter(u -> "13600136201".equals(u.mobile)).findFirst().get();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.favourites.contains(101));
        assertTrue(controller.get().isCollected);
    }

    /** The watch history records the episode played (108's first, 10801). */
    @Test
    public void historyRecordsTheEpisodePlayed() throws Exception {
        SettingActivityTest.signIn("13600136202");
        PlayDetailActivity activity = open("movie://detail?id=108").get();
        waitFor(() -> playing(activity.videoView));
        activity.recordWatchHistory();

        Catalog.User user = Catalog.INSTANCE.users.values().stream().filter(u -> "13600136202".equals(u.mobile)).findFirst().get();
        waitFor(() -> user.history.containsKey(108));
        assertEquals(10801, user.history.get(108)[0]);
    }

    /**
     * Keys in the menu leave the film playing and keep the menu up: each restarts its five-second
     * dismissal.
     */
    @Test
    @Config(qualifiers = TV)
    public void keysInTheMenuKeepItOpen() throws Exception {
        PlayMenuDialog menu = openMenu("movie://detail?id=101");
        waitFor(3000);
        press(menu.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(3000);

        assertTrue(menu.isShowing());
        assertSame(menu, controller.get().playMenu);
        assertTrue(playing(controller.get().videoView));
    }

    /**
     * In the menu's episodes of a series, the focused episode widens to show its title, and the one
     * focus left shrinks back to the width of the others.
     */
    @Test
    @Config(qualifiers = TV)
    public void menuEpisodesWidenWhenFocusedAndShrinkBack() throws Exception {
        PlayMenuDialog menu = openMenu("movie://detail?id=103");
        View window = menu.getWindow().getDecorView();
        // an episode widens 300 ms after it takes focus and shrinks 300 ms after it loses it
        press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(2000);
        press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(2000);

        RecyclerView episodes = menu.findViewById(R.id.view_play_menu_drama_rv);
        int left = episodes.getChildAt(0).findViewById(R.id.item_play_menu_drama_rl_rec).getWidth();
        int focused = episodes.getChildAt(1).findViewById(R.id.item_play_menu_drama_rl_rec).getWidth();
        int other = episodes.getChildAt(2).findViewById(R.id.item_play_menu_drama_rl_rec).getWidth();
        assertTrue(episodes.getChildAt(1).hasFocus());
        assertEquals(other, left);
        assertTrue(focused + " > " + other, focused > other);
    }

    /** DOWN from the play button of a series reaches its episodes. */
    @Test
    @Config(qualifiers = TV)
    public void downFromThePlayButtonReachesTheEpisodes() throws Exception {
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        PlayDetailActivity activity = open("movie://detail?id=103").get();
        waitFor(() -> playing(activity.videoView) && activity.movieDetailView.isDetailShown());
        assertTrue(activity.findViewById(R.id.view_movie_detail_rl_bt).hasFocus());

        press(activity.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_DOWN);

        assertTrue(activity.findViewById(R.id.view_movie_detail_rv_item).hasFocus());
    }
}
