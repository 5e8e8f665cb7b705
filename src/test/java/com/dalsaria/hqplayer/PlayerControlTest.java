package com.dalsaria.hqplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.PlayerControl;
import com.dalsaria.hqplayer.options.PlayerOptions;
import com.dalsaria.hqplayer.view.HqVideoView;
import com.dalsaria.hqplayer.player.ExoPlayerImpl;
import com.dalsaria.hqplayer.player.IjkPlayerImpl;
import com.dalsaria.hqplayer.player.LeradPlayerAdapter;
import com.dalsaria.hqplayer.player.MediaPlayerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlTest {
    private static final String URL = "http://127.0.0.1:1/films/1/index.m3u8";

    private List<String> drive(PlayerControl player) throws Exception {
        List<String> events = new ArrayList<>();
        player.setPreparedListener(p -> events.add("prepared"));
        player.setFirstFrameListener(() -> events.add("first frame"));
        player.setCompletionListener(p -> events.add("completed"));
        player.setErrorListener(e -> events.add("error " + e.getMessage()));
        player.setDataSource(URL);
        player.prepare();
        player.start();
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), player.isPlaying());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        long position = player.getCurrentPosition();
        assertTrue("position " + position, position >= 4000 && position <= 6000);
        player.pause();
        assertFalse(player.isPlaying());
        player.seekTo(player.getDuration() - 1000);
        player.start();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        return events;
    }

    /** Each player the video views choose plays a source: prepared, first frame, position, completion. */
    @Test
    public void playersReportPreparedPlayingPositionAndCompletion() throws Exception {
        List<String> exo = drive(new ExoPlayerImpl(RuntimeEnvironment.getApplication()));
        assertEquals("[prepared, first frame, completed]", exo.toString());
        List<String> ijk = drive(new IjkPlayerImpl(true));
        assertEquals("[prepared, first frame, completed]", ijk.toString());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<String> system = drive(new MediaPlayerImpl());
        assertTrue(system.toString(), system.contains("prepared") && system.contains("completed"));
    }

    /** The native Lerad player (its stand-in library) reports prepared, first frame, playing and completion too. */
    @Test
    public void leradPlayerPlaysThroughItsNativeLibrary() throws Exception {
        System.setProperty("player.standin.duration", "1500");
        try {
            PlayerControl player = new LeradPlayerAdapter(HqPlayerType.LERAD_PLAYER_SOFT);
            List<String> events = new ArrayList<>();
            player.setPreparedListener(p -> events.add("prepared"));
            player.setFirstFrameListener(() -> events.add("first frame"));
            player.setBufferingListener((p, what) -> events.add("info " + what));
            player.setCompletionListener(p -> events.add("completed"));
            player.setDataSource(URL);
            player.setSurface(new android.view.Surface(new android.graphics.SurfaceTexture(0)));
            player.prepare();
            long end = System.currentTimeMillis() + 10000;
            while (!events.contains("completed") && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertEquals("[prepared, first frame, completed]", events.toString());
            assertEquals(1500, player.getDuration());
            player.release();
        } finally {
            System.clearProperty("player.standin.duration");
        }
    }

    /** A source the Lerad player cannot open reaches the error listener. */
    @Test
    public void leradPlayerReportsASourceItCannotOpen() throws Exception {
        PlayerControl player = new LeradPlayerAdapter(HqPlayerType.LERAD_PLAYER_SOFT);
        List<String> events = new ArrayList<>();
        player.setErrorListener(e -> events.add("error"));
        player.setSurface(new android.view.Surface(new android.graphics.SurfaceTexture(0)));
        player.prepare();
        long end = System.currentTimeMillis() + 5000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("[error]", events.toString());
        player.release();
    }

    /** The video view plays in the player the options choose and goes through the player's states. */
    @Test
    public void videoViewPlaysInTheChosenPlayer() {
        HqPlayerManager.getInstance().init(new PlayerOptions.Builder().setPlayerTypes(HqPlayerType.IJK_PLAYER_SOFT).build());
        List<HqPlayerState> states = new ArrayList<>();
        HqVideoView view = new HqVideoView(RuntimeEnvironment.getApplication(), null) {
            @Override
            public void onPlayerStateChanged(HqPlayerState state) {
                states.add(state);
            }
        };
        view.play(URL);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(view.getCurrentPosition() >= 2500);
        view.pause();
        ShadowLooper.idleMainLooper(80, java.util.concurrent.TimeUnit.SECONDS);
        view.resume();
        ShadowLooper.idleMainLooper(80, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("[PLAYER_STATE_PREPARING, PLAYER_STATE_PREPARED, PLAYER_STATE_PLAYING_CLEAR, PLAYER_STATE_PAUSED, "
                + "PLAYER_STATE_PLAYING_CLEAR, PLAYER_STATE_COMPLETED]", states.toString());
    }
}
