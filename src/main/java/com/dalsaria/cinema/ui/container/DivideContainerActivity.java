/*
 * Hosts a screen whose left menu of tabs and set of fragments are chosen by the integer "type"
 * passed in when the screen is opened: types 1, 2, 3, 4 and 6 build a tab list and a fragment list
 * of equal length in the same order, and type 5 hides the menu and shows one ticket fragment.
 * onCreate injects and binds, subscribes to bus events, reads the extras and then builds tabs and
 * fragments; every fragment is added and hidden at once, and currentIndex records the one shown.
 * Menu clicks arrive through selectPosition, which swaps the visible fragment. Ticket use and
 * gifting start in addTicket or a TicketSearchEvent, go through showTicketDialog to
 * assetManagePresenter, and end in the showTicketActivation or showActivationError callbacks,
 * which refresh the fragment, show a QR dialog or open a detail page.
 */
package com.dalsaria.cinema.ui.container;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.IdTitleEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PaySuccessEvent;
import com.dalsaria.cinema.provider.bll.rxevents.TicketSearchEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.assetmanage.AssetTicketContract;
import com.dalsaria.cinema.ui.assetmanage.AssetManageFragment;
import com.dalsaria.cinema.ui.assetmanage.AssetManagePresenter;
import com.dalsaria.cinema.ui.assetmanage.AssetTicketFragment;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.cinemahistory.CinemaHistoryFragment;
import com.dalsaria.cinema.ui.container.adapter.DivideContainerAdapter;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.dalsaria.cinema.ui.followlist.FollowWatchListFragment;
import com.dalsaria.cinema.ui.followup.FollowUpFragment;
import com.dalsaria.cinema.ui.mywatchlist.history.MyHistoryFragment;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragment;
import com.dalsaria.cinema.ui.play.dialog.PurchaseWithTicketDialog;
import com.dalsaria.cinema.ui.play.dialog.PurchaseWithTicketQrcodeDialog;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;
import com.wangjie.rapidrouter.core.RapidRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Each declared param reaches readIntent as an intent extra of the same name; "tvEpisodeId" is
 * also read there but is not declared in this list.
 */
@RRUri(uri = "container://divide", params = {@RRParam(name = "type", type = Integer.class),
        @RRParam(name = "position", type = Integer.class),
        @RRParam(name = "action", type = String.class),
        @RRParam(name = "is_viewing_ticket", type = Integer.class),
        @RRParam(name = "tvid", type = Integer.class),
        @RRParam(name = "img", type = String.class),
        @RRParam(name = "title", type = String.class),
        @RRParam(name = "tv_isvip", type = Integer.class),
        @RRParam(name = "power", type = Integer.class)})
public class DivideContainerActivity extends BaseActivity implements AssetTicketContract.Presenter,
        DivideContainerContract.ViewContract,
        DivideContainerCallback {

    // Static, so every instance of this activity shares one bitmap through getBitmap and
    // setBitmap; onDestroy sets it back to null.
    public static Bitmap sharedBitmap;

    @BindView(R.id.activity_divide_container_root_ll)
    CLinearLayout llRoot;

    @BindView(R.id.module_divide_container_rv)
    CVerticalRecyclerView rv;

    @BindView(R.id.left_menu)
    CLinearLayout left_menu;

    @Inject
    DivideContainerPresenter presenter;

    @Inject
    AssetManagePresenter assetManagePresenter;

    // Picks the tab set and fragment set in initTabs and setupFragments; it is 0 when the extra is
    // absent, and 0 matches no case, so no tabs and no fragments are built.
    int type;
    // Index of the tab to focus once the menu is laid out; 0 focuses the list as a whole.
    private int position;
    int tvId;
    String img;
    String title;
    String action;
    private DivideContainerAdapter adapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    // Index into fragments of the one being shown; it also names the active tab for onRetry, the
    // dialog callbacks and onDestroy.
    private int currentIndex;
    // Holds the last non-null entity passed to addTicket, so the dialog's confirm handler and the
    // result callbacks can read its viewing ticket id.
    private TicketEntity ticketEntity;
    // Set only when a gift ticket is used straight from addTicket; whenever it is non-zero,
    // statistics and the detail route use it in place of tvId.
    private int giftTvId;
    private int tvEpisodeId;
    private int tvIsVip;
    private int power;
    // Both subscriber holders are kept in fields so onDestroy can hand them back to
    // RxBus.unregister.
    private RxEventSubscriber<PaySuccessEvent> paySuccessHolder;
    RxEventSubscriber<TicketSearchEvent> ticketEventHolder;
    // Replaced by a new dialog each time showTicketDialog runs; the bus and result handlers act
    // only on the latest one.
    PurchaseWithTicketDialog ticketDialog;
    PurchaseWithTicketQrcodeDialog qrcodeDialog;
    private int isViewingTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before setContentView and binding, and events are subscribed
        // before the extras are read. readIntent must run before initTabs, because the tabs and
        // fragments depend on type.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_divide_container);
        ButterKnife.bind(this);
        llRoot.setBackgroundResource(!SpUtil.isChildrenMode() ? R.drawable.default_home_bg : R.drawable.img_bg);
        subscribeEvents();
        readIntent();
        initTabs();

    }

    private void readIntent() {
        // Every integer extra falls back to 0 or -1 and every string extra to null when the caller
        // did not supply it.
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
        isViewingTicket = getIntent().getIntExtra("is_viewing_ticket", 0);
        tvId = getIntent().getIntExtra("tvid", -1);
        tvEpisodeId = getIntent().getIntExtra("tvEpisodeId", -1);
        tvIsVip = getIntent().getIntExtra("tv_isvip", -1);
        power = getIntent().getIntExtra("power", -1);
        action = getIntent().getStringExtra("action");
        img = getIntent().getStringExtra("img");
        title = getIntent().getStringExtra("title");
        // Launching with this watchlist action overrides any type extra and forces the two-tab
        // history layout of type 6.
        if (TextUtils.equals(getIntent().getAction(), "com.kanhulu.video.business.watchlist")) {
            type = 6;
        }
    }

    private void initTabs() {
        // Type 5 shows a single fragment, so it gets no menu: the left column is removed and no
        // adapter is created.
        if (type != 5) {
            switch (type) {
                case 1:
                    tabTitles.add(getString(R.string.free_coupon));
                    tabTitles.add(getString(R.string.coupon));
                    tabTitles.add(getString(R.string.cinema_coupon));
                    tabTitles.add(getString(R.string.buy_one_movie));
                    break;
                case 2:
                    tabTitles.add(getString(R.string.my_follow_watch_list));
                    tabTitles.add(getString(R.string.my_follow_up));
                    break;
                case 3:
                    tabTitles.add(getString(R.string.history_record));
                    tabTitles.add(getString(R.string.short_video_history));
                    tabTitles.add(getString(R.string.screen));
                    break;
                case 4:
                    tabTitles.add(getString(R.string.my_collection));
                    tabTitles.add(getString(R.string.history_record));
                    break;
                case 6:
                    tabTitles.add(getString(R.string.history_record));
                    tabTitles.add(getString(R.string.short_video_history));
                    break;
            }
            // Posted so the focus request runs after the list has had a chance to lay out its
            // rows.
            setupAdapter();
            rv.post(this::focusSelectedItem);
        } else {
            left_menu.setVisibility(View.GONE);
        }
        // Runs for every type, including 5, so the fragment list is built even when there is no
        // menu.
        setupFragments();
    }

    private void focusSelectedItem() {
        try {
            // A non-zero position is applied only if it is a valid tab index; position 3 with two
            // tabs does nothing.
            if (position != 0) {
                if (tabTitles.size() > position) {
                    // The holder lookup can fail if the row is not laid out yet; the catch logs
                    // the exception instead of letting it escape the posted runnable.
                    rv.findViewHolderForAdapterPosition(position).itemView.requestFocus();
                }
            } else {
                rv.requestFocus();
            }
        } catch (Exception e) {
            Logger.error("DivideContainerActivity", e);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void subscribeEvents() {

        // Search results for a ticket come back over the bus and are handled on the main thread,
        // because they open a dialog.
        ticketEventHolder = RxBus.getInstance().register(TicketSearchEvent.class);
        ticketEventHolder.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(ticketEventHolder.new EventSubscriber<TicketSearchEvent>() {
                    @Override
                    public void onNext(Object o) {
                        onTicketEvent((TicketSearchEvent) o);
                    }

                    // Overwrites the current cover, title, video id and action with the search
                    // result before opening the dialog, so the dialog and its confirm call use the
                    // chosen video.
                    public void onTicketEvent(TicketSearchEvent ticketEvent) {
                        img = ticketEvent.getSearchResult().getCover_y_img();
                        title = ticketEvent.getSearchResult().getTitle_font();
                        tvId = ticketEvent.getSearchResult().getTv_id();
                        action = ticketEvent.getTitle();
                        showTicketDialog(action);
                    }
                });

        // Payment results are observed on the main thread because the handler touches the dialog
        // and may finish the activity.
        paySuccessHolder = RxBus.getInstance().register(PaySuccessEvent.class);
        paySuccessHolder.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(paySuccessHolder.new EventSubscriber<PaySuccessEvent>() {
                    @Override
                    public void onNext(Object o) {
                        onPaySuccess((PaySuccessEvent) o);
                    }

                    public void onPaySuccess(PaySuccessEvent event) {
                        // After any successful payment, the open-VIP part of a visible ticket
                        // dialog is hidden.
                        if (ticketDialog != null && ticketDialog.isShowing()) {
                            ticketDialog.hideOpenVip();
                        }
                        // Only the menu-less ticket screen closes on payment; tab screens stay
                        // open.
                        if(type == 5) {

                            if (ticketDialog != null && ticketDialog.isShowing()) {
                                ticketDialog.dismiss();
                            }
                        finish();
                    }
                    }
                });
    }

    private void setupAdapter() {
        // With no tabs (type 5 or an unknown type) adapter stays null, which setItemChecked checks
        // for.
        if (tabTitles.size() <= 0) {
            return;
        }
        adapter = new DivideContainerAdapter(this, type);
        adapter.setList(tabTitles);
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
        rv.setAdapter(wrapper);
        // The height is 80 per row plus 40 per gap between rows in design units; 4 tabs give 4*80
        // + 3*40 = 440, and 2 tabs give 2*80 + 1*40 = 200.
        rv.setGonHeight(tabTitles.size() * 80 + (tabTitles.size() - 1) * 40);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a 40 top offset in design units, which matches
                // the gap term in the height above.
                if (parent.findContainingViewHolder(view).getAdapterPosition() != 0) {
                    outRect.top = ScreenAdapter.scaleHeight(40);
                }
            }
        });
    }

    private void setupFragments() {
        // For each type that has tabs, fragments are added in the same order and number as the
        // titles in initTabs, so a tab index can be used directly as a fragment index.
        switch (type) {
            case 1:
                // In type 1 only the first tab receives the routed extras; the other three receive
                // just a tab type and the container callback.
                AssetManageFragment freeCouponFragment = new AssetManageFragment();
                freeCouponFragment.setTabType(0);
                freeCouponFragment.setKeyword(action);
                freeCouponFragment.setSubtitle(img);
                freeCouponFragment.setSortMode(tvIsVip);
                freeCouponFragment.setTag(title);
                freeCouponFragment.setDisplayType(power);
                freeCouponFragment.setContainer(this);
                AssetManageFragment couponFragment = new AssetManageFragment();
                couponFragment.setTabType(3);
                couponFragment.setContainer(this);
                AssetManageFragment cinemaCouponFragment = new AssetManageFragment();
                cinemaCouponFragment.setTabType(4);
                cinemaCouponFragment.setContainer(this);
                AssetManageFragment buyOneFragment = new AssetManageFragment();
                buyOneFragment.setTabType(1);
                buyOneFragment.setContainer(this);

                // Fragment order must stay in step with the titles in initTabs, because
                // selectPosition indexes fragments by tab position.
                fragments.add(freeCouponFragment); //免票
                fragments.add(couponFragment);
                fragments.add(cinemaCouponFragment);
                fragments.add(buyOneFragment); //买一送一
                break;
            case 2:
                FollowWatchListFragment watchListFragment = new FollowWatchListFragment();
                FollowUpFragment followUpFragment = new FollowUpFragment();
                fragments.add(watchListFragment);
                fragments.add(followUpFragment);
                break;
            case 3:
                MyHistoryFragment historyFragment = new MyHistoryFragment();
                historyFragment.setDivideCallback(this);
                AssetManageFragment shortVideoFragment = new AssetManageFragment();
                shortVideoFragment.setTabType(2);
                shortVideoFragment.setContainer(this);
                CinemaHistoryFragment screenFragment = new CinemaHistoryFragment();
                screenFragment.setContainerCallback(this);
                fragments.add(historyFragment);
                fragments.add(shortVideoFragment);
                fragments.add(screenFragment);
                break;
            case 4:
                MyFavouriteFragment favouriteFragment = new MyFavouriteFragment();
                MyHistoryFragment historyFragment2 = new MyHistoryFragment();
                historyFragment2.setDivideCallback(this);
                fragments.add(favouriteFragment);
                fragments.add(historyFragment2);
                break;

            case 5:
                // The single ticket fragment receives every routed extra, passed through setters
                // whose names do not all match the extras fed to them.
                AssetTicketFragment ticketFragment = new AssetTicketFragment();
                ticketFragment.setGridStyle(5);
                ticketFragment.setTicketAction(action);
                ticketFragment.setTvId(tvId);
                ticketFragment.setSourceType(tvEpisodeId);
                ticketFragment.setAssetType(isViewingTicket);
                ticketFragment.setTicketTitle(img);
                ticketFragment.setVipFlag(tvIsVip);
                ticketFragment.setTicketSubtitle(title);
                ticketFragment.setLayoutMode(power);
                ticketFragment.setContainerCallback(this);
                fragments.add(ticketFragment);
                break;
            case 6:
                MyHistoryFragment historyFragment3 = new MyHistoryFragment();
                historyFragment3.setDivideCallback(this);
                AssetManageFragment shortVideoFragment2 = new AssetManageFragment();
                shortVideoFragment2.setTabType(2);
                shortVideoFragment2.setContainer(this);
                fragments.add(historyFragment3);
                fragments.add(shortVideoFragment2);
                break;
            default:
                break;
        }
        // Every fragment is added and hidden in one transaction, so later tab switches only toggle
        // visibility and fragment state survives between tabs.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentIndex = 0;
        for (BaseFragment fragment : fragments) {
            fragmentTransaction.add(R.id.module_divide_container_rl, fragment);
            fragmentTransaction.hide(fragment);
        }
        if (fragments.size() > 0) {
            // commitNow applies the transaction immediately rather than queueing it; when the list
            // is empty, the transaction is never committed.
            fragmentTransaction.show(fragments.get(currentIndex)).commitNow();
        }
    }

    public Bitmap getBitmap() {
        return sharedBitmap;
    }

    // Writes the static field, so the bitmap stays visible to later instances until one of them is
    // destroyed.
    public void setBitmap(Bitmap mBitmap) {
        sharedBitmap = mBitmap;
    }

    @Override
    public void selectPosition(final int whichPosition) {
        // Focus returns to the menu list before anything else, including when the same tab is
        // chosen again.
        rv.requestFocus();
        // Choosing the tab already shown changes nothing, which avoids a redundant transaction and
        // a repeated exposure report.
        if (whichPosition == currentIndex) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.hide(fragments.get(currentIndex));
        currentIndex = whichPosition;
        // A fragment not yet added is added, which also makes it visible. One that is already
        // added is shown, and its exposure statistics are restarted.
        if (!fragments.get(currentIndex).isAdded()) {
            fragmentTransaction.add(R.id.module_divide_container_rl, fragments.get(currentIndex)).commit();
        } else {
            fragmentTransaction.show(fragments.get(currentIndex)).commit();
            // onRetry reads currentIndex, which now already points at the newly chosen fragment.
            onRetry();
        }
    }

    public void onRetry() {
        // Restarts the exposure statistics of the current fragment by its concrete class; a
        // fragment of any other class does nothing.
        if (fragments.get(currentIndex) instanceof AssetManageFragment) {
            ((AssetManageFragment) fragments.get(currentIndex)).initExposure();
        } else if (fragments.get(currentIndex) instanceof CinemaHistoryFragment) {
            ((CinemaHistoryFragment) fragments.get(currentIndex)).initExposure();
        } else if (fragments.get(currentIndex) instanceof FollowUpFragment) {
            ((FollowUpFragment) fragments.get(currentIndex)).startExposureStatistics();
        }
    }

    @Override
    public void setItemChecked(int whichPosition, boolean isChecked) {
        // adapter is null when no tabs were built, so the check drops these calls on the
        // ticket-only screen.
        if (adapter != null) {
            adapter.setChecked(whichPosition, isChecked);
        }
    }

    @Override
    public void removeItem(int whichPosition) {
        // The chosen position goes out as a CountFlagEvent through RxEventPoster rather than as an
        // activity result, and then the screen closes.
        CountFlagEvent countFlagEvent = new CountFlagEvent(whichPosition);
        RxEventPoster.getInstance().post(countFlagEvent);
        finish();
    }

    @Override
    public void setItemName(int videoId, String videoName) {
        // The chosen video id and name are posted on RxBus for whichever screen opened this one,
        // and then this screen closes.
        RxBus.getInstance().post(new IdTitleEvent(videoId, videoName));
        finish();
    }

    @Override
    public void addTicket(String actions, TicketEntity entity) {
        // A null entity leaves the previously stored one in place, while action is always
        // replaced.
        if (entity != null){
            ticketEntity = entity;
        }
        action = actions;
        // The statistics source is "1" on the ticket-only screen and "2" on tab screens; clickType
        // is "ticket_use" only when the action is "use".
        String source = type == 5 ? "1" : "2";
        String clickType = TextUtils.equals("use", actions) ? "ticket_use" : "ticket_send";
        if (entity != null) {
            // Reports giftTvId when it is non-zero, otherwise tvId; for example, giftTvId 0 and
            // tvId 42 report "42".
            StatiticsRelHelper.sendMainStatiticsSecondTicketClick(clickType, source, String.valueOf(giftTvId != 0 ? giftTvId : tvId), title, entity);
        }
        // On the ticket-only screen the video is already known, so the confirmation dialog opens
        // directly.
        if (type == 5) {
            showTicketDialog(actions);
        } else {
            // A "use" of an entity with status 5, a non-zero gift video id and a non-empty
            // landscape cover skips the search. It remembers giftTvId and asks the presenter for
            // the ticket count of that gift video.
            if (TextUtils.equals("use", actions) && entity != null && entity.getStatus() == 5 && entity.getGift_tv_id() != 0 && !FormatUtil.isEmpty(entity.getCover_x())) {
                giftTvId = entity.getGift_tv_id();
                assetManagePresenter.showTicketCount(entity.getGift_tv_id(), entity.getViewing_ticket_id());
            } else {
                // Any other case opens the tag search so the user can pick a video; the result is
                // expected back as a TicketSearchEvent.
                Intent intent = new Intent(this, SearchTagActivity.class);
                // The last field of link_str differs for a logged-in VIP user.
                if(UserHelper.isLogin() && UserHelper.isVip()){
                    intent.putExtra("link_str", "-1,0,0,0,1,2");
                }else{
                    intent.putExtra("link_str", "-1,0,0,0,1,1");
                }
                intent.putExtra("action", actions);
                startActivity(intent);
            }
        }
    }

    private void showQrcodeDialog(TicketActiveResponse.TicketMoiveData data) {
        // Without data or a QR code URL, only an error toast is shown and no dialog opens.
        if (data == null || TextUtils.isEmpty(data.getQrcode_url())) {
            showToast2("数据异常,请稍后重试！");
            return;
        }
        qrcodeDialog = new PurchaseWithTicketQrcodeDialog(this,
                img,
                title,
                data.getGift_ticket_day(),
                data.getGift_ticket_day_rule(),
                UserHelper.getUser().getMovie_ticket_count()
        );
        qrcodeDialog.hideTitle();
        // Instructions are shown only when the current action is "send".
        qrcodeDialog.setShowInstructions(TextUtils.equals("send", action));
        qrcodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the QR dialog also closes any ticket dialog still showing. It then calls
                // onResume directly on the current asset or ticket fragment so that it reloads.
                if (ticketDialog != null && ticketDialog.isShowing()) {
                    ticketDialog.dismiss();
                }
                if (fragments.get(currentIndex) instanceof AssetManageFragment) {
                    ((AssetManageFragment) fragments.get(currentIndex)).onResume();
                } else if (fragments.get(currentIndex) instanceof AssetTicketFragment) {
                    ((AssetTicketFragment) fragments.get(currentIndex)).onResume();
                }
            }
        });
        qrcodeDialog.showDialog(data.getQrcode_url(), "微信扫码 赠送好友");
    }

    public void showTicketDialog(final String actions) {
        // The dialog is built from the current img, title and the user's movie ticket count, so
        // the handlers that update these must run before it is shown.
        ticketDialog = new PurchaseWithTicketDialog(this, img, title, UserHelper.getUser().getMovie_ticket_count());
        ticketDialog.hideTitle();
        ticketDialog.setListener(new PurchaseWithTicketDialog.OnTicketDialogListener() {
            @Override
            public void onBuyWithTicket() {
                if (TextUtils.equals("use", actions)) {
                    // Both branches read the ticket id from the stored ticketEntity; "use" asks
                    // for the ticket count and "send" asks for the ticket list. Any other action
                    // sends no request.
                    assetManagePresenter.showTicketCount(tvId, ticketEntity.getViewing_ticket_id());
                } else if (TextUtils.equals("send", actions)) {
                    assetManagePresenter.showTicketList(tvId, ticketEntity.getViewing_ticket_id());
                }
                // source is computed from the activity's type field before the local variable
                // named type shadows it below.
                String source = type == 5 ? "1" : "2";
                String type = TextUtils.equals("use", actions) ? "ticket_sure" : "present_sure";
                if (ticketEntity != null) {
                    StatiticsRelHelper.sendMainStatiticsSecondTicketClick(type, source, String.valueOf(giftTvId != 0 ? giftTvId : tvId), title, ticketEntity);
                }
            }

            @Override
            public void onBuyVip() {
                // For "use", the secondary button opens the VIP payment page and logs the click;
                // for any other action it only closes the dialog.
                if (TextUtils.equals("use", actions)) {
                    RapidRouter.with(DivideContainerActivity.this).uri("vip://vippay").go();
                    StatiticsRelHelper.sendMainStatiticsDetailPayClick(
                            "enter_pay",
                            "4",
                            tvId + "",
                            title
                    );
                } else {
                    ticketDialog.dismiss();
                }
            }
        });
        ticketDialog.setAction(actions);
        // The "send" flow replaces both button labels.
        if (TextUtils.equals("send", actions)) {
            ticketDialog.setOkText("确认兑换");
            ticketDialog.setCancelText("取消");
        }
        ticketDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static bitmap so it is not held beyond this screen.
        if (sharedBitmap != null) {
            sharedBitmap = null;
        }
        // Unregisters both bus subscriptions so no handler runs against a destroyed activity.
        RxBus.getInstance().unregister(TicketSearchEvent.class, ticketEventHolder);
        RxBus.getInstance().unregister(PaySuccessEvent.class, paySuccessHolder);
        // The empty check guards fragments.get, because types with no fragments leave the list
        // empty while currentIndex is 0.
        if (!fragments.isEmpty() && fragments.get(currentIndex) != null) {
            if (fragments.get(currentIndex) instanceof AssetTicketFragment) {
                ((AssetTicketFragment) fragments.get(currentIndex)).dismissActiveDialog();
            }
        }
    }

    @Override
    public boolean shouldSubscribePageFinish() {
        return true;
    }

    @Override
    public void showCinemaCoupons(CinemaCouponResponse response) {

    }

    @Override
    public void showCoupons(CouponResponse response) {

    }

    @Override
    public void showSingleBuy(SingleBuyResponse response) {

    }

    @Override
    public void showTicket(TicketResponse response) {

    }

    @Override
    public void showTvInfo(VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tvInfo) {

    }

    @Override
    public void showShortVideoHistory(ShortVideoHistoryResponse response) {

    }

    @Override
    public void showTicketActivation(TicketActiveResponse response) {
        // This callback handles the result of a send request. The ticket dialog is closed first on
        // both the success and the failure path.
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        // Without a response, a fixed fallback message is shown; with a failed response, the
        // server's message is shown.
        if (response == null || !response.isBizSucceed(false)) {
            showToast2(response == null ? "优惠券赠送失败,请稍后重试!" : response.getMessage());
            return;
        }
        // On success, onResume is called on the current asset or ticket fragment so its list
        // reloads before the QR dialog is shown.
        if (fragments.get(currentIndex) instanceof AssetManageFragment) {
            ((AssetManageFragment) fragments.get(currentIndex)).onResume();
        } else if (fragments.get(currentIndex) instanceof AssetTicketFragment) {
            ((AssetTicketFragment) fragments.get(currentIndex)).onResume();
        }
        showQrcodeDialog(response.getData());
        Toast.makeText(getApplicationContext(), "兑换成功!", Toast.LENGTH_LONG).show();
        // The statistics source here is "1" on the ticket-only screen and "0" otherwise.
        String source = type == 5 ? "1" : "0";
        if (ticketEntity != null) {
            StatiticsRelHelper.sendMainStatiticsSecondTicketClick("ticket_send_succ", source, String.valueOf(giftTvId != 0 ? giftTvId : tvId), ticketEntity);
        }
    }

    @Override
    public void showActivationError(TicketActiveResponse response, String errorMsg) {
        // Despite its name, this method handles both outcomes of a use request; the dialog is
        // closed first in both cases.
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
        // On failure the caller's errorMsg is shown, or a fixed fallback when it is null.
        if (response == null || !response.isBizSucceed(false)) {
            showToast2(errorMsg == null ? "优惠券使用失败,请稍后重试!" : errorMsg);
            return;
        }
        showToast2("用券成功!");
        String source = type == 5 ? "1" : "0";
        if (ticketEntity != null) {
            StatiticsRelHelper.sendMainStatiticsSecondTicketClick("ticket_use_succ", source, String.valueOf(giftTvId != 0 ? giftTvId : tvId), ticketEntity);
        }
        if (type != 5){
            RapidRouter.with(this).uri("movie://detail?id=" + (giftTvId != 0 ? giftTvId : tvId) + "&source="+action).go();
        }
        // Every successful use closes this screen, whether or not a detail page was opened.
        finish();

    }

    @Override
    public void showActivationResult(TicketActiveResponse response, String errorMsg) {
        // Only the failure path is shown to the user; a successful result does nothing here.
        if (response == null || !response.isBizSucceed(false)) {
            showToast2(errorMsg);
        }
    }
}
