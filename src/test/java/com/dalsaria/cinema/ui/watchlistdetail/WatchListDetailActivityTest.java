package com.dalsaria.cinema.ui.watchlistdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.common.dialog.ScoreDialog;
import com.dalsaria.cinema.ui.mywatchlist.FullscreenQrcodeDialog;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A watch list opened by its route watchlist://detail: title and films come from the stand-in,
 * the follow button follows the list on the server, the score panel's score is kept there, and the
 * comment button shows the comment page's QR code; the comments page lists the list's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListDetailActivityTest {

    @Test
    public void routeShowsTheListAndFollowsIt() throws Exception {
        SettingActivityTest.signIn("13600136001");
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri("watchlist://detail?watchlist_id=301").go();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<WatchListDetailActivity> controller = Robolectric.buildActivity(WatchListDetailActivity.class, started).setup();
        WatchListDetailActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.watch_list_title);
        RecyclerView films = activity.findViewById(R.id.watch_list_films_rv);
        SettingActivityTest.await(() -> "Rainy evenings".equals(title.getText().toString())
                && films.getAdapter() != null && films.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.watch_list_add_favorite_sl).performClick();
        SettingActivityTest.await(() -> app.serviceComponent.getWatchlistApi().getWatchlistDetail(301)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getTvlistDetail().getHas_follow() == 1);
        // Left running, its subscriptions and requests would slow the tests after it.
        controller.pause().stop().destroy();
    }

    @Test
    public void unknownListShowsTheServersMessage() throws Exception {
        SettingActivityTest.signIn("13600136001");
        Intent intent = new Intent(DBCinemaApplication.instance, WatchListDetailActivity.class)
                .putExtra(WatchListDetailActivity.EXTRA_WATCHLIST_ID, 999);
        ActivityController<WatchListDetailActivity> controller = Robolectric.buildActivity(WatchListDetailActivity.class, intent).setup();
        WatchListDetailActivity activity = controller.get();
        SettingActivityTest.await(() -> "watchlists 999 not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) activity.findViewById(R.id.watch_list_title)).getText().toString());
        assertFalse(activity.isFinishing());
        // Left running, its subscriptions and requests would slow the tests after it.
        controller.pause().stop().destroy();
    }

    @Test
    public void scorePanelsScoreIsKeptOnTheServer() throws Exception {
        SettingActivityTest.signIn("13600136025");
        DBCinemaApplication app = DBCinemaApplication.instance;
        int before = app.serviceComponent.getWatchlistApi().getWatchlistDetail(302)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getTvlistDetail().getScore_count();
        // the page's animations would keep the looper busy: frames run as the clock is moved on
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app, WatchListDetailActivity.class).putExtra(WatchListDetailActivity.EXTRA_WATCHLIST_ID, 302);
        ActivityController<WatchListDetailActivity> controller = Robolectric.buildActivity(WatchListDetailActivity.class, intent).setup();
        try {
            WatchListDetailActivity activity = controller.get();
            waitFor(() -> activity.findViewById(R.id.watch_list_score_rl) != null);
            activity.findViewById(R.id.watch_list_score_rl).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScoreDialog);
            // the panel's starting score, 7 of 10
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_score_shadow_submit).performClick();
            waitFor(() -> activity.getString(R.string.score_successful).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(before + 1, app.serviceComponent.getWatchlistApi().getWatchlistDetail(302)
                    .timeout(20, TimeUnit.SECONDS).blockingFirst().getTvlistDetail().getScore_count());
        } finally {
            controller.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void commentButtonShowsTheCommentPagesQrCode() throws Exception {
        SettingActivityTest.signIn("13600136025");
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(DBCinemaApplication.instance, WatchListDetailActivity.class).putExtra(WatchListDetailActivity.EXTRA_WATCHLIST_ID, 301);
        ActivityController<WatchListDetailActivity> controller = Robolectric.buildActivity(WatchListDetailActivity.class, intent).setup();
        try {
            WatchListDetailActivity activity = controller.get();
            waitFor(() -> activity.findViewById(R.id.watch_list_commit_comments) != null);
            activity.findViewById(R.id.watch_list_commit_comments).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof FullscreenQrcodeDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            controller.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void commentsPageListsTheListsComments() throws Exception {
        SettingActivityTest.signIn("13600136021");
        DBCinemaApplication app = DBCinemaApplication.instance;
        int comments = app.serviceComponent.getWatchlistCommentApi().getCommentList(301, 1, 20)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getCommentEntityList().size();
        // as AllCommentsActivity.start puts them
        Intent intent = new Intent(app, AllCommentsActivity.class).putExtra("watchlist_id", 301).putExtra("comments_count", comments);
        ActivityController<AllCommentsActivity> controller = Robolectric.buildActivity(AllCommentsActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.all_comments_rv);
        SettingActivityTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == comments);
        assertTrue(comments > 0);
        controller.pause().stop().destroy();
    }
}
