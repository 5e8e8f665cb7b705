package com.dalsaria.cinema.ui.watchtogether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.andes.chatroom.ChatWanClient;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.standin.StandIns;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.watchtogether.adapter.BottomNavAdapter;
import com.dalsaria.cinema.ui.watchtogether.view.InteractiveEmojiView;
import com.dalsaria.cinema.ui.watchtogether.view.WatchAndChatSwitch;
import com.dalsaria.cinema.ui.watchtogether.view.WatchUpOwnerSwitchView;

import org.java_websocket.client.WebSocketClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Watch together, opened by its own start(): the hall of the stand-in plays, the chat socket joins
 * the room, an emoji sent from the interactive tab comes back over the socket as a bullet on the
 * danmaku view, and the hall's owner is followed.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTogetherActivityTest {

    static Object field(Object owner, Class<?> type, String name) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object field(WatchTogetherActivity activity, String name) {
        return field(activity, WatchTogetherActivity.class, name);
    }

    /**
     * As the other screen tests wait, with room for a slow machine; the main looper's clock (which the
     * player and the page's timers follow) moves on with the time waited.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static ActivityController<WatchTogetherActivity> open(int hallId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WatchTogetherActivity.start(host, hallId, "Hall One");
        Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<WatchTogetherActivity> controller = Robolectric.buildActivity(WatchTogetherActivity.class, started).setup();
        WatchTogetherActivity activity = controller.get();
        await(() -> field(activity, "movieHallDetail") != null && field(activity, "chatClient") != null);
        return controller;
    }

    /** The chat socket the activity opened, connected to the stand-in (the start command names its host in a hosts file). */
    static void connectChat(WatchTogetherActivity activity) throws Exception {
        ChatWanClient chat = (ChatWanClient) field(activity, "chatClient");
        WebSocketClient socket = (WebSocketClient) field(chat, ChatWanClient.class, "webSocketClient");
        Method reset = WebSocketClient.class.getDeclaredMethod("reset");
        reset.setAccessible(true);
        reset.invoke(socket);
        socket.setSocket(new Socket("127.0.0.1", StandIns.wan().getPort()));
        socket.connect();
    }

    /** Ends the looping animations of a closed page's views, so later tests' looper idles finish. */
    public static void stopAnimations(View view) {
        if (view instanceof com.airbnb.lottie.LottieAnimationView) {
            ((com.airbnb.lottie.LottieAnimationView) view).cancelAnimation();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                stopAnimations(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void hallPlaysChatsAndFollowsTheOwner() throws Exception {
        SettingActivityTest.signIn("13500135000");
        // the app's own players, as after the splash (an earlier test may have left the system player)
        DBCinemaApplication.instance.initPlayer(false);
        // the hall's loading and buffering animations run on when hidden: unpaused, each frame would move the
        // clock on and every idle of the main looper would play the hall's clips through, one after another
        ShadowChoreographer.setPaused(true);
        ActivityController<WatchTogetherActivity> controller = open(201);
        WatchTogetherActivity activity = controller.get();
        try {
        MovieHallDetail hall = (MovieHallDetail) field(activity, "movieHallDetail");
        assertEquals(201, hall.getMovie_hall_channel_id());
        assertNotNull(((ImageView) activity.findViewById(R.id.chat_room_qrcode)).getDrawable());
        // once the hall plays, its loading group hides with the animation inside it
        await(() -> (long) field(activity, "playStartTime") > 0 && !activity.findViewById(R.id.live_video_loading_view).isShown());

        connectChat(activity);
        // the viewer's own join comes back over the socket as the welcome toast
        String welcome = activity.getString(R.string.welcom_enter_screen_hint, "");
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(welcome.substring(0, 2)));

        // the interactive tab: an emoji sent comes back over the socket as a picture bullet
        BottomNavAdapter nav = (BottomNavAdapter) field(activity, "bottomNavAdapter");
        nav.getNavListener().onItemFocusChanged(true, 1);
        InteractiveEmojiView emojis = (InteractiveEmojiView) field(activity, "bulletEmojiView");
        RecyclerView list = emojis.findViewById(R.id.interactive_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        DanmakuView danmaku = activity.findViewById(R.id.watch_together_danma);
        await(() -> !danmaku.getShownDanmakus().isEmpty());

        // follow the hall's owner
        View owner = activity.findViewById(R.id.watch_together_owner_viewgroup);
        owner.getOnFocusChangeListener().onFocusChange(owner, true);
        WatchUpOwnerSwitchView follow = (WatchUpOwnerSwitchView) field(activity, "upOwnerFollowView");
        follow.getSwitchListener().onSwitchChange(true);
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // leaving the hall stops its player and socket; its looping animations end with the window
            controller.pause().stop().destroy();
            stopAnimations(activity.getWindow().getDecorView());
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void chatConnectsAgainWhenBulletsTurnOnAfterTheSocketDropped() throws Exception {
        SettingActivityTest.signIn("13500135001");
        DBCinemaApplication.instance.initPlayer(false);
        ShadowChoreographer.setPaused(true);
        ActivityController<WatchTogetherActivity> controller = open(201);
        WatchTogetherActivity activity = controller.get();
        try {
            connectChat(activity);
            ChatWanClient dropped = (ChatWanClient) field(activity, "chatClient");
            WebSocketClient socket = (WebSocketClient) field(dropped, ChatWanClient.class, "webSocketClient");
            await(socket::isOpen);
            // bullets off with the switch's close option
            WatchAndChatSwitch chatSwitch = (WatchAndChatSwitch) field(activity, "chatSwitchView");
            ((CRelativeLayout) chatSwitch.findViewById(R.id.watch_and_chat_close)).invokeClick();
            await(() -> !(boolean) field(activity, "isBulletVisible"));
            // the connection is lost without a closing handshake (1006)
            socket.getSocket().close();
            await(socket::isClosed);
            // returns once the close has been handed to the page
            socket.closeBlocking();
            // bullets on again: a new chat connection is made
            ((CRelativeLayout) chatSwitch.findViewById(R.id.watch_and_chat_open)).invokeClick();
            await(() -> (boolean) field(activity, "isBulletVisible")
                    && field(activity, "chatClient") != null && field(activity, "chatClient") != dropped);
        } finally {
            controller.pause().stop().destroy();
            stopAnimations(activity.getWindow().getDecorView());
            ShadowChoreographer.setPaused(false);
        }
    }
}
