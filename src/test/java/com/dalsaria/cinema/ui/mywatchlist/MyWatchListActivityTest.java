package com.dalsaria.cinema.ui.mywatchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/**
 * My lists: the create tile makes a new list on the stand-in server, and the list shows in the
 * navigation next to favourites and follows; a list takes films from the favourites picker, MENU
 * deletes one of its films or all, its share button makes it public or private, and its delete button deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWatchListActivityTest {

    /** OK on a view: the C* views take clicks from the key, through their ClickHelper. */
    public static void press(View view) {
        view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    @Test
    public void createTileMakesAList() throws Exception {
        SettingActivityTest.signIn("13600136002");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // A favourite first: an empty favourites page loops its Lottie picture, which keeps
        // Robolectric's looper busy for ever.
        app.serviceComponent.getMovieDetailApi().addFavorite(101).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ActivityController<MyWatchListActivity> controller = Robolectric.buildActivity(MyWatchListActivity.class).setup();
        MyWatchListActivity activity = controller.get();
        int before = activity.getNavigationEntities().size();

        press(activity.findViewById(R.id.create_watchlist_cl));
        SettingActivityTest.await(() -> activity.getNavigationEntities().size() == before + 1);
        List<MyWatchListEntity> mine = app.serviceComponent.getWatchlistManageApi().getMyWatchlist(1, 20)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
        SettingActivityTest.await(() -> mine.size() == 1 && mine.get(0).getTvlist_id()
                == activity.getNavigationEntities().get(1).getTvlistId());
        // Left running, its subscriptions and requests would slow the tests after it.
        controller.pause().stop().destroy();
    }

    private ActivityController<MyWatchListActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowChoreographer.setPaused(false);
    }

    private static <T> T await(Observable<T> call) {
        return call.timeout(20, TimeUnit.SECONDS).blockingFirst();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A key on a film card's body, which takes keys once it has the focus. The card drops an OK
     * within 300 ms of its last one by the clock, which starts near 0 here: it is moved on first.
     */
    private static void key(View card, int code) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View body = card.findViewById(R.id.view_playbill_v_body);
        body.requestFocusFromTouch();
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * Opens the screen on the user's new list (navigation row 1). Empty pages loop their Lottie
     * pictures: frames run only as the waits move the clock on.
     */
    private RecyclerView openList() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MyWatchListActivity.class).setup();
        MyWatchListActivity activity = controller.get();
        waitFor(() -> activity.getNavigationEntities().size() == 2);
        ((DBVerticalRecyclerView) activity.findViewById(R.id.watch_list_navigation_rv)).setSelectedPosition(1);
        waitFor(() -> activity.findViewById(R.id.watch_list_films_added_rv) != null
                && ((RecyclerView) activity.findViewById(R.id.watch_list_films_added_rv)).getChildCount() > 0);
        return activity.findViewById(R.id.watch_list_films_added_rv);
    }

    /** MENU on a film card, then a row of its delete menu. */
    private static void menuRow(View card, int row) throws InterruptedException {
        View body = card.findViewById(R.id.view_playbill_v_body);
        body.requestFocusFromTouch();
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeleteOptionDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_auto_location_list_option_rv);
        waitFor(() -> options.findViewHolderForAdapterPosition(row) != null);
        press(options.findViewHolderForAdapterPosition(row).itemView);
    }

    private static List<WatchlistFilmEntity> films(int list) {
        return await(DBCinemaApplication.instance.serviceComponent.getWatchlistDetailApi().getWatchlistFilmsPage(list, 1, 40)).getFlimsEntityList();
    }

    @Test
    public void addTileAddsAFavouriteToTheList() throws Exception {
        SettingActivityTest.signIn("13600136019");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // a movie (the picker leaves out series, type 1)
        await(app.serviceComponent.getMovieDetailApi().addFavorite(101));
        int list = await(app.serviceComponent.getWatchlistManageApi().createWatchlist()).getEntity().getTvlist_id();

        RecyclerView films = openList();
        key(films.getChildAt(0), KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> controller.get().findViewById(R.id.select_films_rv) != null
                && ((RecyclerView) controller.get().findViewById(R.id.select_films_rv)).getChildCount() > 0);
        key(((RecyclerView) controller.get().findViewById(R.id.select_films_rv)).getChildAt(0), KeyEvent.KEYCODE_DPAD_CENTER);

        waitFor(() -> films(list).size() == 1);
        assertEquals(101, films(list).get(0).getTv_id());
    }

    @Test
    public void menuDeletesAFilmThenAllAndDeleteButtonTheList() throws Exception {
        SettingActivityTest.signIn("13600136020");
        DBCinemaApplication app = DBCinemaApplication.instance;
        int list = await(app.serviceComponent.getWatchlistManageApi().createWatchlist()).getEntity().getTvlist_id();
        // as the favourites picker adds them
        await(app.serviceComponent.getFavouriteApi().requestAddFilm(list, "101"));
        await(app.serviceComponent.getFavouriteApi().requestAddFilm(list, "102"));

        RecyclerView films = openList();
        waitFor(() -> films.getChildCount() == 3);
        // the menu's first row deletes the film, the second all of them
        menuRow(films.getChildAt(1), 0);
        waitFor(() -> films(list).size() == 1);
        waitFor(() -> controller.get().getString(R.string.delete_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // one OK deletes one card: the other film stays
        waitFor(() -> films.getChildCount() == 2);
        menuRow(films.getChildAt(1), 1);
        waitFor(() -> films.getAdapter().getItemCount() == 1);
        assertTrue(films(list).isEmpty());

        controller.get().findViewById(R.id.watch_list_delete_watchlist_sl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeleteWatchlistDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_watchlist_ok).performClick();
        waitFor(() -> controller.get().getNavigationEntities().size() == 1);
        assertTrue(await(app.serviceComponent.getWatchlistManageApi().getMyWatchlist(1, 20)).getData().isEmpty());
    }

    /**
     * Opened a second time (as from the account page again) with an uploader followed: a list made
     * there goes right below the follow page.
     */
    @Test
    public void reopenedScreenPutsANewListBelowTheFollows() throws Exception {
        SettingActivityTest.signIn("13600136031");
        DBCinemaApplication app = DBCinemaApplication.instance;
        await(app.serviceComponent.getMovieDetailApi().addFavorite(101));
        await(app.serviceComponent.getUpApi().requestFollow(501));
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 2; i++) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            controller = Robolectric.buildActivity(MyWatchListActivity.class).setup();
            MyWatchListActivity opened = controller.get();
            waitFor(() -> opened.getNavigationEntities().size() == 2);
        }
        MyWatchListActivity activity = controller.get();

        press(activity.findViewById(R.id.create_watchlist_cl));
        waitFor(() -> activity.getNavigationEntities().size() == 3);
        int list = await(app.serviceComponent.getWatchlistManageApi().getMyWatchlist(1, 20)).getData().get(0).getTvlist_id();
        assertEquals(list, activity.getNavigationEntities().get(2).getTvlistId());
    }

    /**
     * No favourites yet, then one added while away (as from a film's detail): back on the screen,
     * the reload shows the favourites in place of the empty page.
     */
    @Test
    public void favouriteAddedWhileAwayShowsOnReturn() throws Exception {
        SettingActivityTest.signIn("13600136032");
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(MyWatchListActivity.class).setup();
        View empty = controller.get().findViewById(R.id.empty_connent_rl);
        View favourites = controller.get().findViewById(R.id.my_favourite_rv);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        await(DBCinemaApplication.instance.serviceComponent.getMovieDetailApi().addFavorite(101));
        controller.pause().stop();
        controller.restart().resume();
        waitFor(() -> favourites.getVisibility() == View.VISIBLE && empty.getVisibility() == View.GONE);
    }

    private static int shared() {
        return await(DBCinemaApplication.instance.serviceComponent.getWatchlistManageApi().getMyWatchlist(1, 20)).getData().get(0).getIs_share();
    }

    @Test
    public void shareButtonTurnsTheListPublicOrPrivate() throws Exception {
        SettingActivityTest.signIn("13600136024");
        await(DBCinemaApplication.instance.serviceComponent.getWatchlistManageApi().createWatchlist());
        int before = shared();

        openList();
        controller.get().findViewById(R.id.watch_list_share_sl).performClick();
        waitFor(() -> shared() == 1 - before);
    }
}
