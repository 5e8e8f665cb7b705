package com.dalsaria.cinema.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.support.rx.RxBusSubscription;
import com.dalsaria.cinema.ui.account.AccountFragment;
import com.dalsaria.cinema.ui.main.adapter.NavPagerAdapter;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragment;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendInfoAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendRowViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendViewHolder;
import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.SelectFilmFragment2;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2Fragment;
import com.dalsaria.cinema.ui.main.dialog.ReserveActivity;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialog;
import com.dalsaria.cinema.ui.main.dialog.open.HuluOpenDialog;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.MainHomeMessageEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.util.FastClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The main screen opened by its own action (behind the licence check, as the boot popup opens it):
 * the tabs come from the stand-in's nav list, the default tab shows its recommend rows, and Back
 * on the default tab asks before leaving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MainActivityTest {

    @Before
    public void startServers() throws Exception {
        // each test starts as a new process does: FastClickUtil's last click is a static, which outlives
        // the clock that Robolectric starts anew for each test (a later click would seem too soon)
        Field lastClick = FastClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // and the signed-out user is a static too: a sign-in keeps its token there, which would make
        // this test's guest calls those of an earlier test's user
        User.USER_NOT_LOGIN.setUtoken(null);
        // and the players are static options, which a playback error elsewhere turns to the system player
        // (the splash screen sets the default ones up)
        DBCinemaApplication.instance.initPlayer(false);
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
    }

    /** Opens the screen by its action and waits for the eleven tabs of the stand-in's nav list. */
    private ActivityController<MainActivity> controller;

    /**
     * Closes the screen so that its pages and presenter stop before the next test. Its onDestroy
     * ends the process, as the app's exit does; the test stops that call.
     */
    @After
    public void close() throws Exception {
        if (controller == null) {
            ShadowChoreographer.setPaused(false);
            return;
        }
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            controller.pause().stop().destroy();
        } catch (SecurityException exit) {
            // the screen has closed; the rest of its onDestroy: the push socket and its two RxBus
            // subscriptions (left on the bus, they would answer later tests' login and push events)
            WanSocketManager.getInstance().disconnect();
            for (String name : new String[] {"userLoginSubscriber", "huluMessageSubscriber"}) {
                Field field = MainActivity.class.getDeclaredField(name);
                field.setAccessible(true);
                RxBus.getInstance().unregister(Object.class, (RxBusSubscription<Object>) field.get(controller.get()));
            }
        } finally {
            System.setSecurityManager(before);
            // a test that paused the choreographer resumes it once the screen's animations have ended
            ShadowChoreographer.setPaused(false);
        }
    }

    MainActivity open() throws Exception {
        Intent intent = new Intent(".MainActivity").setPackage(DBCinemaApplication.instance.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        MainActivity activity = controller.get();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        SettingActivityTest.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 11);
        closeOpeningPopup();
        return activity;
    }

    /** The stand-in recommends an unwatched film on opening; Back closes that popup. */
    void closeOpeningPopup() throws Exception {
        SettingActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof HuluOpenDialog);
        Dialog open = ShadowDialog.getLatestDialog();
        open.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        open.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(!open.isShowing());
        controller.windowFocusChanged(true);
    }

    static void press(MainActivity activity, int keyCode) {
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        ShadowLooper.idleMainLooper();
    }

    /** A D-pad key through the window, which moves the focus as the system does. */
    static void dpad(MainActivity activity, int keyCode) {
        View decor = activity.getWindow().getDecorView();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** BACK with the focus on the given tab, once the tabs are there; answers the tab list. */
    private static RecyclerView backOnTab(MainActivity activity, int tab) throws InterruptedException {
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        SettingActivityTest.await(() -> tabs.getChildCount() > tab);
        tabs.getChildAt(tab).requestFocusFromTouch();
        press(activity, KeyEvent.KEYCODE_BACK);
        return tabs;
    }

    @Test
    public void tabsComeFromTheNavList() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // the default tab of the nav list ("Recommend", the second) is the page shown
        SettingActivityTest.await(() -> activity.findViewById(R.id.fragment_recommend_rv) != null);
    }

    @Test
    public void eachTabGetsThePageOfItsLinkType() throws Exception {
        MainActivity activity = open();
        NavPagerAdapter pages = (NavPagerAdapter) ((ViewPager) activity.findViewById(R.id.main_home_container_vp)).getAdapter();
        // the stand-in's tabs: top_search, normal, limitedfree, top_screen, top_look_around,
        // watch_list, rank, top_child, hi_max, filter, my
        Class<?>[] expected = {SelectFilmFragment2.class, RecommendFragment.class, LimitedFreeFragment.class,
                TogetherLookFragment.class, LookAroundFragment.class, WatchListV2Fragment.class, RankFragment.class,
                com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.class, HimaxRecommendFragment.class,
                SearchFilmFragment.class, AccountFragment.class};
        assertEquals(expected.length, pages.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], pages.createFragment(i).getClass());
        }
    }

    @Test
    public void rightOnTheTabsTurnsToTheNextPage() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        ViewPager pager = activity.findViewById(R.id.main_home_container_vp);
        SettingActivityTest.await(() -> tabs.getChildCount() > activity.defaultTabIndex + 1);
        tabs.getChildAt(activity.defaultTabIndex).requestFocusFromTouch();
        dpad(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getChildAt(activity.defaultTabIndex + 1).hasFocus());
        // the page follows once the tab has stayed selected for 300 ms
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(activity.defaultTabIndex + 1, pager.getCurrentItem());
    }

    @Test
    public void leftOutOfAPageKeepsThePageOfItsTab() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        ViewPager pager = activity.findViewById(R.id.main_home_container_vp);
        // the look-around tab; its first clip has nothing on its left
        SettingActivityTest.await(() -> tabs.getChildCount() > 4);
        tabs.getChildAt(4).requestFocusFromTouch();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SettingActivityTest.await(() -> activity.findViewById(R.id.look_around_pager) != null
                && ((ViewPager) activity.findViewById(R.id.look_around_pager)).getAdapter().getCount() > 0);
        activity.findViewById(R.id.look_around_pager).requestFocus();
        dpad(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the tab bar turns the pages; a key out of a page leaves the page of the marked tab
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void recommendTabShowsItsRows() throws Exception {
        MainActivity activity = open();
        SettingActivityTest.await(() -> {
            RecyclerView rows = activity.findViewById(R.id.fragment_recommend_rv);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
        });
        // the first answer's rows, then page 1 of the others: each row once
        RecommendInfoAdapter rowAdapter = (RecommendInfoAdapter) ((AdapterWrapper<?>) ((RecyclerView) activity
                .findViewById(R.id.fragment_recommend_rv)).getAdapter()).getSeizeAdapters()[0];
        MainApi api = DBCinemaApplication.instance.serviceComponent.getMainApi();
        String nav = rowAdapter.getNav().getNavId();
        int count = api.getNewRecommendOtherByTag(nav).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size()
                + api.getNewRecommendOtherPage(nav, 1).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();
        SettingActivityTest.await(() -> rowAdapter.getList().size() >= count);
        assertEquals(rowAdapter.getList().size(), rowAdapter.getList().stream()
                .map(row -> row.getModel().getNav_recommend_type_id()).distinct().count());
    }

    /** Back to the tabs (row index -1) while the hi_max page reloads its rows, before they have come. */
    @Test
    public void backToTheTabsWhileTheHimaxRowsReloadKeepsThePage() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        ViewPager pager = activity.findViewById(R.id.main_home_container_vp);
        SettingActivityTest.await(() -> tabs.getChildCount() > 8);
        tabs.getChildAt(8).requestFocusFromTouch();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        HimaxRecommendFragment page = (HimaxRecommendFragment) ((NavPagerAdapter) pager.getAdapter()).getFragment(8);
        SettingActivityTest.await(() -> page != null && page.isVisibleToUser());
        page.reloadRows(true);
        page.onRowIndexChanged(new RecommendRowIndexEvent(-1));
        RecyclerView rows = page.getView().findViewById(R.id.fragment_recommend_rv);
        SettingActivityTest.await(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void backOnTheDefaultTabOpensTheExitDialogWhoseExitQuits() throws Exception {
        MainActivity activity = open();
        backOnTab(activity, activity.defaultTabIndex);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HuluExitDialog);
        assertTrue(dialog.isShowing());
        // Exit in the dialog quits the screen
        dialog.findViewById(R.id.dialog_main_exit_button_exit_sl).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reservedFilmIsAnnouncedByTheReservePopup() throws Exception {
        // reservations are shown to signed-in users only
        SettingActivityTest.signIn("13900139008");
        DBCinemaApplication.instance.serviceComponent.getMainApi().commitReserve("101")
                .timeout(20, TimeUnit.SECONDS).blockingFirst();
        MainActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        // the reservation is asked for 1 s after the tabs are shown
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SettingActivityTest.await(() -> shadow.peekNextStartedActivity() != null
                && ReserveActivity.class.getName().equals(shadow.peekNextStartedActivity().getComponent().getClassName()));
        ReserveActivity popup = Robolectric.buildActivity(ReserveActivity.class, shadow.getNextStartedActivity()).setup().get();
        TextView name = popup.findViewById(R.id.tv_movie_name);
        assertEquals(DBCinemaApplication.instance.serviceComponent.getMainApi().getReserveInfo()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getTitle_font(), name.getText().toString());
    }

    @Test
    public void backFromAnotherTabReturnsToTheDefaultTab() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = backOnTab(activity, activity.defaultTabIndex + 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HuluOpenDialog);
        assertTrue(tabs.hasFocus());
    }

    /**
     * Waits while the main looper's clock moves on: with the choreographer paused, frames (and so the
     * layout of the rows) wait for it, and the cards' endless animations can't keep an idle running.
     * Up to 20 s, as the other waits: a preview's player loads on its own threads in real time, which
     * took more than 10 s on a loaded machine.
     */
    static void awaitFrames(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The laid-out card of the recommend rows that shows the film, or null. */
    static RecommendViewHolder card(MainActivity activity, RecommendTodayInfo film) {
        RecyclerView rows = activity.findViewById(R.id.fragment_recommend_rv);
        for (int r = 0; r < rows.getChildCount(); r++) {
            RecommendRowViewHolder row = (RecommendRowViewHolder) rows.getChildViewHolder(rows.getChildAt(r));
            List<RecommendTodayInfo> films = row.getListAdapter().getList();
            for (int c = 0; c < row.recyclerView.getChildCount(); c++) {
                RecommendViewHolder card = (RecommendViewHolder) row.recyclerView.getChildViewHolder(row.recyclerView.getChildAt(c));
                if (card.getSeizePosition() != null && films.get(card.getSeizePosition().getSourcePosition() % films.size()) == film) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Down from the default tab enters the recommend rows; Right presses walk the first row to the
     * first film that passes the test and OK on the remote presses its card. Answers the film.
     */
    static RecommendTodayInfo pressOk(MainActivity activity, Predicate<RecommendTodayInfo> wanted) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.fragment_recommend_rv);
        awaitFrames(() -> rows.getChildCount() > 0);
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        tabs.getChildAt(activity.defaultTabIndex).requestFocusFromTouch();
        dpad(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        awaitFrames(() -> rows.hasFocus());
        RecommendRowViewHolder row = (RecommendRowViewHolder) rows.getChildViewHolder(rows.getFocusedChild());
        List<RecommendTodayInfo> films = row.getListAdapter().getList();
        RecommendTodayInfo film = films.stream().filter(wanted).findFirst().get();
        for (int f = row.recyclerView.getSelectedPosition(); f < films.indexOf(film); f++) {
            dpad(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            int next = f + 1;
            awaitFrames(() -> row.recyclerView.getSelectedPosition() == next);
        }
        RecommendTodayInfo chosen = film;
        awaitFrames(() -> card(activity, chosen) != null && card(activity, chosen).getBodyLayout().hasFocus());
        // OK comes once the focus, which counts as a click, is more than 300 ms old
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        return film;
    }

    @Test
    public void okOnARecommendCardOpensItsFilmsDetail() throws Exception {
        MainActivity activity = open();
        ShadowChoreographer.setPaused(true);
        RecommendTodayInfo film = pressOk(activity, info -> info.getIs_foreshow() == 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(film.getTv_id(), detail.getIntExtra("id", -1));
    }

    /** The Hi-Max page's history row: a series' card tells the episode watched, a film's its progress only. */
    @Test
    public void historyRowTellsASeriesEpisodeAndAFilmsProgress() throws Exception {
        SettingActivityTest.signIn("13900139012");
        PlayApi play = DBCinemaApplication.instance.serviceComponent.getPlayApi();
        play.requestAddHistory(103, 60, 60, 10301).timeout(20, TimeUnit.SECONDS).blockingFirst();
        play.requestAddHistory(101, 60, 60, 10101).timeout(20, TimeUnit.SECONDS).blockingFirst();
        MainActivity activity = open();
        ShadowChoreographer.setPaused(true);
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        ViewPager pager = activity.findViewById(R.id.main_home_container_vp);
        tabs.getChildAt(8).requestFocusFromTouch();
        awaitFrames(() -> pager.getCurrentItem() == 8 && ((NavPagerAdapter) pager.getAdapter()).getFragment(8).getView() != null);
        RecyclerView rows = ((NavPagerAdapter) pager.getAdapter()).getFragment(8).getView().findViewById(R.id.fragment_recommend_rv);
        Map<Integer, View> cards = new HashMap<>();
        awaitFrames(() -> {
            for (int r = 0; r < rows.getChildCount(); r++) {
                RecommendRowViewHolder row = (RecommendRowViewHolder) rows.getChildViewHolder(rows.getChildAt(r));
                for (int c = 0; c < row.recyclerView.getChildCount(); c++) {
                    RecommendViewHolder card = (RecommendViewHolder) row.recyclerView.getChildViewHolder(row.recyclerView.getChildAt(c));
                    RecommendTodayInfo film = card.getSeizePosition() == null ? null : row.getListAdapter().getList().get(card.getSeizePosition().getSourcePosition() % row.getListAdapter().getList().size());
                    if (film != null && film.getEnd_time() > 0) {
                        cards.put(film.getTv_id(), card.itemView);
                    }
                }
            }
            return cards.size() == 2;
        });
        assertEquals("观看至1集", ((TextView) cards.get(103).findViewById(R.id.tv_show_tv)).getText().toString());
        assertEquals(View.VISIBLE, cards.get(103).findViewById(R.id.tv_show_tv).getVisibility());
        assertEquals(View.GONE, cards.get(101).findViewById(R.id.tv_show_tv).getVisibility());
        assertEquals(View.VISIBLE, cards.get(101).findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void okOnAForeshowCardReservesTheFilm() throws Exception {
        SettingActivityTest.signIn("13900139010");
        MainActivity activity = open();
        ShadowChoreographer.setPaused(true);
        RecommendTodayInfo film = pressOk(activity, info -> info.getIs_foreshow() == 1);
        // the stand-in holds the reservation, which the reserve popup then announces
        awaitFrames(() -> {
            ReserveInfoResponse.ReserveInfo reserved = DBCinemaApplication.instance.serviceComponent.getMainApi()
                    .getReserveInfo().timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
            return reserved != null && reserved.getTv_id() == film.getTv_id();
        });
    }

    @Test
    public void okOnTheOpeningRecommendationOpensItsFilm() throws Exception {
        Intent intent = new Intent(".MainActivity").setPackage(DBCinemaApplication.instance.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        SettingActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof HuluOpenDialog);
        Dialog open = ShadowDialog.getLatestDialog();
        open.findViewById(R.id.dialog_main_open_bg_iv).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(DBCinemaApplication.instance.serviceComponent.getMainApi().getOpenRecommend()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getOpen_recommend_id(), detail.getIntExtra("id", 0));
        assertTrue(!open.isShowing());
    }

    @Test
    public void exitDialogRecommendsAFilmWhosePlayOpensIt() throws Exception {
        MainActivity activity = open();
        backOnTab(activity, activity.defaultTabIndex);
        Dialog exit = ShadowDialog.getLatestDialog();
        MainExitContentEntityOne film = (MainExitContentEntityOne) DBCinemaApplication.instance.serviceComponent.getMainApi()
                .getMainExit().timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
        assertEquals(film.getTitle(), ((TextView) exit.findViewById(R.id.view_exit_content_type1_title_tv)).getText().toString());
        exit.findViewById(R.id.view_exit_content_type1_btn_play_sl).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(film.getMovieId(), detail.getIntExtra("id", 0));
        assertTrue(!exit.isShowing());
    }

    @Test
    public void guestSeesNoSignInError() throws Exception {
        open();
        // the update check, 1 s after the tabs, and the requests that follow it
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertNotEquals("您的账号登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleNoticesTheVipExpiry() throws Exception {
        // a guest has no VIP time left: the title tells that it has expired
        MainActivity activity = open();
        TextView notice = activity.findViewById(R.id.main_title_vip_text);
        SettingActivityTest.await(() -> activity.findViewById(R.id.main_title_vip_expire).getVisibility() == View.VISIBLE);
        assertEquals("您的会员已过期，联系管理员进行开通", notice.getText().toString());
    }

    private static boolean playing(CVideoView view) {
        return view.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || view.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR;
    }

    @Test
    public void focusedCardPlaysItsPreview() throws Exception {
        MainActivity activity = open();
        ShadowChoreographer.setPaused(true);
        RecyclerView rows = activity.findViewById(R.id.fragment_recommend_rv);
        awaitFrames(() -> rows.getChildCount() > 0);
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        tabs.getChildAt(activity.defaultTabIndex).requestFocusFromTouch();
        // Down from the tabs puts the focus on the first card; once it has stayed there its clip plays
        dpad(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        CVideoView preview = activity.findViewById(R.id.fragment_recommend_vv);
        CVideoView clip = activity.findViewById(R.id.fragment_recommend_short_vv);
        awaitFrames(() -> playing(preview) || playing(clip));
    }

    /** The top row's clip ends, and the page closes before the row moves on to its next card. */
    @Test
    public void limitedFreePageClosedAsItsTopClipEndsStaysClosed() throws Exception {
        MainActivity activity = open();
        ShadowChoreographer.setPaused(true);
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        ViewPager pager = activity.findViewById(R.id.main_home_container_vp);
        awaitFrames(() -> tabs.getChildCount() > 2);
        tabs.getChildAt(2).requestFocusFromTouch();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        LimitedFreeFragment page = (LimitedFreeFragment) ((NavPagerAdapter) pager.getAdapter()).getFragment(2);
        awaitFrames(() -> page.isVisibleToUser() && page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.fragment_recommend_rv)).getChildCount() > 0);
        RecyclerView rows = page.getView().findViewById(R.id.fragment_recommend_rv);
        dpad(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        awaitFrames(rows::hasFocus);
        page.onCompleted();
        // the cover fades in; 1.7 s after that the top row would move on
        View cover = page.getView().findViewById(R.id.fragment_recommend_cover_iv);
        awaitFrames(() -> cover.getAlpha() == 1f);
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void childModeFromTheTitleShowsTheChildrenPageUntilTheGateIsPassed() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        ViewPager pager = activity.findViewById(R.id.main_home_container_vp);
        View toggle = activity.findViewById(R.id.main_title_children_layout);
        toggle.performClick();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(SpUtil.isChildrenMode());
        assertEquals(View.GONE, tabs.getVisibility());
        // the nav list's top_child tab
        assertEquals(7, pager.getCurrentItem());

        // leaving asks the parent's arithmetic gate
        toggle.performClick();
        Intent gate = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChildrenLockActivity.class.getName(), gate.getComponent().getClassName());
        shadowOf(activity).receiveResult(gate, Activity.RESULT_OK, new Intent().putExtra(ChildrenLockActivity.UNLOCK_STATE_KEY, true));
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertTrue(!SpUtil.isChildrenMode());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(activity.defaultTabIndex, pager.getCurrentItem());
    }

    @Test
    public void signedInChildModeKeepsTheTitleEntriesRightAligned() throws Exception {
        SettingActivityTest.signIn("13900139011");
        MainActivity activity = open();
        activity.findViewById(R.id.main_title_children_layout).performClick();
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // signed in, 我的 is gone; in children mode 家长设置 takes its place at the right end of the bar
        View title = activity.findViewById(R.id.main_home_title_bar);
        assertEquals(View.GONE, activity.findViewById(R.id.main_title_user_sl).getVisibility());
        assertEquals(title.getWidth(), activity.findViewById(R.id.main_title_parent_setting_sl).getRight());
        // and the entries chained to its left stay inside the bar
        assertTrue(activity.findViewById(R.id.main_title_search_sl).getLeft() > 0);
    }

    @Test
    public void downFromTheTitleHandsTheKeysToTheOnlyTabsHall() throws Exception {
        String channel = AppChannel.getChannel();
        // on this channel the stand-in's nav list makes its TV entry the default: one tab, the programme hall
        AppChannel.channel = "tvhall";
        try {
            // the hall's endless loading animations would keep every idle running frames
            ShadowChoreographer.setPaused(true);
            Intent intent = new Intent(".MainActivity").setPackage(DBCinemaApplication.instance.getPackageName());
            controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
            MainActivity activity = controller.get();
            awaitFrames(() -> activity.findViewById(R.id.screenview) != null && activity.findViewById(R.id.screenview).isLaidOut()
                    && ShadowDialog.getLatestDialog() instanceof HuluOpenDialog && ShadowDialog.getLatestDialog().getWindow().getDecorView().isLaidOut());
            closeOpeningPopup();
            View hall = activity.findViewById(R.id.screenview);
            // with one tab the screen puts the focus on the title (a guest's on 我的)
            activity.findViewById(R.id.main_title_user_sl).requestFocusFromTouch();
            dpad(activity, KeyEvent.KEYCODE_DPAD_DOWN);
            ShadowLooper.idleMainLooper();
            assertTrue(hall.isFocused());
            // two keys take the first-start guide away, then OK opens the hall's navigation
            View guide = activity.findViewById(R.id.screen_new_guide);
            assertEquals(View.VISIBLE, guide.getVisibility());
            dpad(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            dpad(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, guide.getVisibility());
            dpad(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.three_level_nav).getVisibility());
        } finally {
            AppChannel.channel = channel;
        }
    }

    @Test
    public void hotelBoxSignsInByItsMacBeforeTheTabs() throws Exception {
        String channel = AppChannel.getChannel();
        // TestActivity's hotel channel switch
        AppChannel.channel = "hotel_yunju";
        try {
            Intent intent = new Intent(".MainActivity").setPackage(DBCinemaApplication.instance.getPackageName());
            controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
            RecyclerView tabs = controller.get().findViewById(R.id.main_home_tab_rv);
            SettingActivityTest.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 11);
            assertTrue(UserHelper.isLogin());
        } finally {
            AppChannel.channel = channel;
        }
    }

    @Test
    public void titleMessageLinksToItsFilm() throws Exception {
        MainActivity activity = open();
        MainHomeMessageEntity notice = DBCinemaApplication.instance.serviceComponent
                .getMainApi().getMainHomeMessage().timeout(20, TimeUnit.SECONDS).blockingFirst().getData().get(0);
        TextView message = activity.findViewById(R.id.main_title_message_text);
        SettingActivityTest.await(() -> notice.getTitle().equals(message.getText().toString()));
        activity.findViewById(R.id.main_title_message_sl).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(notice.getAction_url(), "movie://detail?id=" + link.getIntExtra("id", 0));
    }
}
