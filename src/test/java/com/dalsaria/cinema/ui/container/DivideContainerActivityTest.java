package com.dalsaria.cinema.ui.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CouponEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyHistoryEntity;
import com.dalsaria.cinema.standin.TicketPaths;
import com.dalsaria.cinema.standin.VipPaths;
import com.dalsaria.cinema.ui.assetmanage.AssetManageFragment;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivityTest;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.play.dialog.PurchaseWithTicketDialog;
import com.dalsaria.cinema.ui.play.dialog.PurchaseWithTicketQrcodeDialog;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ActiveCodeDialog;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.wangjie.rapidrouter.core.RapidRouter;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/**
 * The container opened by its route container://divide?type=1..6, with the stand-in server's
 * state: follows, assets (tickets, bought films), history, and the use or gift of a ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class DivideContainerActivityTest {

    /** Type 2: the watch list the user follows is listed, and MENU's delete-all clears the follows. */
    @Test
    public void followsPageListsTheFollowedListAndClearsIt() throws Exception {
        SettingActivityTest.signIn("13600136003");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // the watch-list detail screen follows through this call (path follow_tvlist)
        await(app.serviceComponent.getWatchlistApi().deleteWatchlist(302));

        DivideContainerActivity activity = open("container://divide?type=2");
        RecyclerView lists = list(activity, 0, R.id.follow_watch_list_rv);
        waitFor(() -> lists.getChildCount() == 1);
        menuOption(lists.getChildAt(0).findViewById(R.id.item_follow_list_rl_container), 1);

        waitFor(() -> rows(lists) == 0);
        assertTrue(await(app.serviceComponent.getFollowWatchlistApi().followWatchlist(1, 20)).getData().isEmpty());
    }

    /** Type 2's second tab: the uploader followed is listed, and MENU's delete-all clears the follows. */
    @Test
    public void followsPageClearsTheFollowedUploaders() throws Exception {
        SettingActivityTest.signIn("13600136023");
        DBCinemaApplication app = DBCinemaApplication.instance;
        await(app.serviceComponent.getUpApi().requestFollow(501));

        DivideContainerActivity activity = open("container://divide?type=2");
        activity.selectPosition(1);
        RecyclerView ups = list(activity, 1, R.id.follow_up_rv);
        waitFor(() -> ups.getChildCount() == 1);
        menuOption(ups.getChildAt(0).findViewById(R.id.item_follow_up_rl_container), 1);

        waitFor(() -> rows(ups) == 0);
        assertTrue(await(app.serviceComponent.getFollowUpApi().followUser(1, 20)).getData().isEmpty());
    }

    private ActivityController<DivideContainerActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Opens the page by its route. An empty list loops its Lottie picture: frames run only as the
     * waits below move the clock on.
     */
    private DivideContainerActivity open(String uri) {
        ShadowChoreographer.setPaused(true);
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri(uri).go();
        controller = Robolectric.buildActivity(DivideContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return controller.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(DivideContainerActivity activity, int tab, int id) {
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(id);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** MENU on a row's view that listens for keys, once it has the focus. */
    private static void menu(View row) {
        row.requestFocusFromTouch();
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    }

    /** MENU on the row, then the menu's option at the given place (0 delete, 1 delete all). */
    private static void menuOption(View row, int option) throws InterruptedException {
        menu(row);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeleteOptionDialog && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_auto_location_list_option_rv);
        waitFor(() -> options.findViewHolderForAdapterPosition(option) != null);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    private static <T> T await(Observable<T> call) {
        return call.timeout(20, TimeUnit.SECONDS).blockingFirst();
    }

    private static List<TicketEntity> tickets() {
        return await(DBCinemaApplication.instance.serviceComponent.getTicketApi().getTickets(1, 20, -1, -1)).getData();
    }

    private static int power(int film) {
        return await(DBCinemaApplication.instance.serviceComponent.getTicketApi().getVideoPositive(film, 0)).getData().getTv_info().getPower();
    }

    /** Type 1: the user's viewing ticket and the film bought are listed on their tabs. */
    @Test
    public void assetsPageListsTicketsAndBoughtFilms() throws Exception {
        SettingActivityTest.signIn("13600136011");
        TicketPaths.Tickets.grant("13600136011");
        await(DBCinemaApplication.instance.serviceComponent.getPlayApi().requestSinglePay(106, "", "", ""));
        List<String> orders = VipPaths.Orders.numbers();
        VipPaths.Orders.markPaid(orders.get(orders.size() - 1));

        DivideContainerActivity activity = open("container://divide?type=1");
        RecyclerView tickets = list(activity, 0, R.id.module_asset_manage_rv);
        waitFor(() -> tickets.getChildCount() > 0);
        assertEquals(1, rows(tickets));

        activity.selectPosition(3);
        RecyclerView bought = list(activity, 3, R.id.module_asset_manage_rv);
        waitFor(() -> rows(bought) == 1);
    }

    /** Type 1's coupon tab: an expired coupon's date line shows when it expired. */
    @Test
    public void expiredCouponShowsItsExpiryTime() throws Exception {
        SettingActivityTest.signIn("13600136031");
        DivideContainerActivity activity = open("container://divide?type=1");
        activity.selectPosition(1);
        AssetManageFragment coupons = (AssetManageFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // the stand-in has no coupons: the tab answers with its empty state first
        waitFor(() -> coupons.getView().findViewById(R.id.module_asset_manage_ll_empty).getVisibility() == View.VISIBLE);
        CouponEntity coupon = new CouponEntity();
        coupon.setName("coupon");
        coupon.setStatus(2);
        coupon.setExpired_at(1700000000L);
        PaginationEntity pagination = new PaginationEntity();
        pagination.setTotal(1);
        pagination.setTotal_pages(1);
        CouponResponse response = new CouponResponse();
        response.setData(new ArrayList<>(Collections.singletonList(coupon)));
        response.setPagination(pagination);
        coupons.showCoupons(response);

        RecyclerView list = list(activity, 1, R.id.module_asset_manage_rv);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(activity.getString(R.string.expire_at) + " 2023-11-15 06:13:20",
                ((TextView) list.getChildAt(0).findViewById(R.id.item_asset_manage_tv_date)).getText().toString());
    }

    /** Type 3: the films the player committed are listed, and MENU deletes one on the server. */
    @Test
    public void historyPageListsWatchedFilmsAndDeletesOne() throws Exception {
        SettingActivityTest.signIn("13600136012");
        PlayApi play = DBCinemaApplication.instance.serviceComponent.getPlayApi();
        await(play.requestAddHistory(101, 60, 60, 10101));
        await(play.requestAddHistory(103, 60, 60, 10302));
        await(play.getShortUrl(105));

        DivideContainerActivity activity = open("container://divide?type=3");
        RecyclerView films = list(activity, 0, R.id.my_favourite_rv);
        waitFor(() -> films.getChildCount() > 0);
        assertEquals(2, rows(films));
        // the newest, 103, shows the episode watched (2 of its 4)
        assertEquals("观看至2集", ((TextView) films.getChildAt(0).findViewById(R.id.view_playbill_tv_episode)).getText().toString());
        RecyclerView clips = list(activity, 1, R.id.module_asset_manage_rv);
        waitFor(() -> rows(clips) == 1);

        menuOption(films.getChildAt(0).findViewById(R.id.view_playbill_v_body), 0);

        waitFor(() -> rows(films) == 1);
        List<MyHistoryEntity> left = await(DBCinemaApplication.instance.serviceComponent.getHistoryApi().getMyHistory(1, 20)).getMyHistoryList();
        assertEquals(1, left.size());
        assertEquals(101, left.get(0).getTv_id());
    }

    /** Type 3's hall tab: the halls the user joined are listed, and MENU's delete-all clears them. */
    @Test
    public void hallHistoryTabClearsAll() throws Exception {
        SettingActivityTest.signIn("13600136017");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // as the hall page reports the user coming in
        await(app.serviceComponent.getScreenApi().updateScreenChannel(201, 1));

        DivideContainerActivity activity = open("container://divide?type=3");
        activity.selectPosition(2);
        RecyclerView halls = list(activity, 2, R.id.cinema_history_rv);
        waitFor(() -> halls.getChildCount() > 0);
        menuOption(halls.getChildAt(0).findViewById(R.id.view_playbill_v_body), 1);

        waitFor(() -> rows(halls) == 0);
        assertTrue(await(app.serviceComponent.getCinemaHistoryApi().getCinemaHistory(1, 20)).getData().isEmpty());
    }

    /** Type 4: the favourites are listed, and MENU deletes one, then all, on the server. */
    @Test
    public void favouritesPageDeletesOneThenAll() throws Exception {
        SettingActivityTest.signIn("13600136018");
        DBCinemaApplication app = DBCinemaApplication.instance;
        await(app.serviceComponent.getMovieDetailApi().addFavorite(101));
        await(app.serviceComponent.getMovieDetailApi().addFavorite(102));

        DivideContainerActivity activity = open("container://divide?type=4");
        RecyclerView films = list(activity, 0, R.id.my_favourite_rv);
        waitFor(() -> films.getChildCount() == 2);
        menuOption(films.getChildAt(0).findViewById(R.id.view_playbill_v_body), 0);

        waitFor(() -> rows(films) == 1);
        assertEquals(1, await(app.serviceComponent.getFavoriteApi().getMyFavorites(1, 20)).getData().getTvlist_data().size());

        // and the menu's delete-all empties them
        waitFor(() -> films.getChildCount() == 1);
        menuOption(films.getChildAt(0).findViewById(R.id.view_playbill_v_body), 1);
        waitFor(() -> activity.getString(R.string.delete_all_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(await(app.serviceComponent.getFavoriteApi().getMyFavorites(1, 20)).getData().getTvlist_data().isEmpty());
    }

    /** Type 6: the history page's delete-all empties the history on the server. */
    @Test
    public void historyPageDeletesAll() throws Exception {
        SettingActivityTest.signIn("13600136013");
        await(DBCinemaApplication.instance.serviceComponent.getPlayApi().requestAddHistory(102, 60, 60, 10201));

        DivideContainerActivity activity = open("container://divide?type=6");
        RecyclerView films = list(activity, 0, R.id.my_favourite_rv);
        waitFor(() -> films.getChildCount() > 0);
        menuOption(films.getChildAt(0).findViewById(R.id.view_playbill_v_body), 1);

        waitFor(() -> rows(films) == 0);
        assertTrue(await(DBCinemaApplication.instance.serviceComponent.getHistoryApi().getMyHistory(1, 20)).getMyHistoryList().isEmpty());
    }

    /** Type 5 from a film's "use a ticket": the ticket, used on the film, unlocks it on the server. */
    @Test
    public void ticketUsedOnAFilmUnlocksIt() throws Exception {
        SettingActivityTest.signIn("13600136014");
        int ticket = TicketPaths.Tickets.grant("13600136014");
        assertEquals(0, power(104));

        DivideContainerActivity activity = open("container://divide?type=5&action=use&tvid=104&tv_isvip=1&power=0&title=Cold");
        RecyclerView tickets = list(activity, 0, R.id.module_asset_manage_rv);
        waitFor(() -> tickets.getChildCount() > 0);
        MyWatchListActivityTest.press(tickets.getChildAt(0).findViewById(R.id.item_asset_manage_tv_option));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PurchaseWithTicketDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_buy_with_ticket).performClick();

        waitFor(activity::isFinishing);
        TicketEntity used = tickets().get(0);
        assertEquals(ticket, used.getViewing_ticket_id());
        assertEquals(104, used.getTv_id());
        assertEquals(1, used.getStatus());
        assertEquals(1, power(104));
    }

    /** Type 5 from a film's "give a ticket": the ticket is spent and the friend's QR is shown. */
    @Test
    public void ticketGivenShowsTheQrCode() throws Exception {
        SettingActivityTest.signIn("13600136015");
        TicketPaths.Tickets.grant("13600136015");

        DivideContainerActivity activity = open("container://divide?type=5&action=send&tvid=106&tv_isvip=1&power=0&title=Letters");
        RecyclerView tickets = list(activity, 0, R.id.module_asset_manage_rv);
        waitFor(() -> tickets.getChildCount() > 0);
        MyWatchListActivityTest.press(tickets.getChildAt(0).findViewById(R.id.item_ticket_tv_zz));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PurchaseWithTicketDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sl_buy_with_ticket).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PurchaseWithTicketQrcodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, tickets().get(0).getStatus());
        assertEquals(0, power(106));
    }

    /** Type 5's viewing code: the code entered turns into a ticket used on the film. */
    @Test
    public void viewingCodeUnlocksTheFilm() throws Exception {
        SettingActivityTest.signIn("13600136016");
        String code = TicketPaths.Tickets.issueCode();

        DivideContainerActivity activity = open("container://divide?type=5&action=use&tvid=104&tv_isvip=1&power=0&title=Cold");
        waitFor(() -> activity.findViewById(R.id.rightTicket) != null);
        MyWatchListActivityTest.press(activity.findViewById(R.id.rightTicket));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ActiveCodeDialog);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_code_et)).setText(code);
        // the clock starts anew in each test, while the last click time stays from the tests before
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_code_bt).performClick();

        waitFor(activity::isFinishing);
        assertEquals(104, tickets().get(0).getTv_id());
        assertEquals(1, power(104));
    }

    /** A code the server never issued is refused: the page stays open and the film locked. */
    @Test
    public void unknownViewingCodeIsRefused() throws Exception {
        SettingActivityTest.signIn("13600136022");

        DivideContainerActivity activity = open("container://divide?type=5&action=use&tvid=104&tv_isvip=1&power=0&title=Cold");
        waitFor(() -> activity.findViewById(R.id.rightTicket) != null);
        MyWatchListActivityTest.press(activity.findViewById(R.id.rightTicket));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ActiveCodeDialog);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_code_et)).setText("999999");
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_code_bt).performClick();

        waitFor(() -> "invalid viewing code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!activity.isFinishing());
        assertTrue(tickets().isEmpty());
        assertEquals(0, power(104));
    }

    /** A film whose rights bar tickets (is_viewing_ticket=1) lists none, though the user has one. */
    @Test
    public void filmBarredFromTicketsListsNone() throws Exception {
        SettingActivityTest.signIn("13600136026");
        TicketPaths.Tickets.grant("13600136026");

        DivideContainerActivity activity = open("container://divide?type=5&action=use&is_viewing_ticket=1&tvid=104&tv_isvip=1&power=0&title=Cold");
        TextView hint = activity.findViewById(R.id.module_asset_manage_tv_empty);
        waitFor(() -> "因版权限制，该内容暂无法使用观影券~".equals(hint.getText().toString()));
        assertEquals(0, rows(list(activity, 0, R.id.module_asset_manage_rv)));
    }
}
