package com.dalsaria.cinema.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.standin.StandIns;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog;
import com.dalsaria.cinema.ui.play.view.CinemaVideoView;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.statistics.core.StatisticsManager;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
        StandIns.start();
        AppContext.isRelease = false;
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication.instance.configureRequestProxy();
        StatisticsManager.init(DBCinemaApplication.instance, WebApi.DATA_ST_SERVER, "", "", false);
    }

    private ActivityController<PlayDetailActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowChoreographer.setPaused(false);
    }

    private ActivityController<PlayDetailActivity> open(String uri) {
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri(uri).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(PlayDetailActivity.class, started).setup();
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
}
