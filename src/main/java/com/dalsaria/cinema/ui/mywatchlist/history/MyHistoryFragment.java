/*
 * Shows the user's watch history in a five-column grid, loads it page by page through the
 * presenter, and removes entries when delete events arrive on the RxBus. onStart resets to page 1,
 * clears the adapter and requests the first page. showHistory appends each returned page, and the
 * selection listener asks for the next page once focus nears the end. The page counter and loading
 * flag are shared by these paths so the listener fires only one page request at a time. A delete
 * event is stored in deleteEvent before the presenter is called, and showDeleteResult later reads
 * it to decide whether to drop one item or all of them.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.DeleteFilmEvent;
import com.dalsaria.cinema.provider.bll.rxevents.FlagEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyHistoryResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.dalsaria.cinema.ui.mywatchlist.history.adapter.MyHistoryAdapter;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class MyHistoryFragment extends BaseFragment implements View.OnFocusChangeListener, MyHistoryContract.View {
    /**
     * Set by member injection in onCreate and attached to this view there, before any load is
     * requested.
     */
    @Inject
    MyHistoryPresenter presenter;

    @BindView(R.id.my_favourite_rv)
    DBVerticalRecyclerView myHistoryRv;
    @BindView(R.id.menu_hint)
    DBTextView menuHint;
    @BindView(R.id.default_iv)
    GonLottieAnimationView noHistoryIv;
    @BindView(R.id.empty_connent_rl)
    DBRelativeLayout emptyRl;
    @BindView(R.id.jump_to_watch_tv_sl)
    ShadowLayout watchTv;

    /**
     * Created on the first non-null history response and reused after that; it reports exposed
     * positions together with the adapter's items.
     */
    ExposureScrollListener exposureListener;

    private static final String TAG = "MyHistoryFragment";
    public static final int COLUMN_COUNT = 5;
    /**
     * Entries per request; the selection listener asks for another page while fewer than 15 loaded
     * items lie past the focused one.
     */
    public static final int PAGE_SIZE = 40;
    private MyHistoryAdapter adapter;
    private DeleteFilmEvent deleteEvent;
    /**
     * Taken only from non-empty responses; its total page count caps the page counter in the
     * selection listener.
     */
    private PaginationEntity pagination;

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * The page last requested, counting from 1; onStart sets it back to 1.
     */
    private int page = 1;
    /**
     * True from a page request until showHistory runs, so repeated focus moves near the end don't
     * send duplicate requests.
     */
    private boolean loading = false;

    private RxEventSubscriber<DeleteFilmEvent> subscriber;
    private DivideContainerCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because presenter stays null until it runs.
        buildComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_history, container, false);
        ButterKnife.bind(this, view);
        // The menu hint is shown only to logged-in users; showEmptyState hides it again.
        if (UserHelper.isLogin()) {
            SpannableString content = new SpannableString(getResources().getString(R.string.my_favourite_menu_hint));
            // Colors the characters from index 1 up to the length of the quoted literal (5), so
            // index 0 and everything from index 5 on keep the default color.
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 1, "「菜单键」".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            menuHint.setText(content);
            menuHint.setVisibility(View.VISIBLE);
        }
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.default_recyclerview_item_animation);
        myHistoryRv.setLayoutAnimation(animation);
        horizontalSpacing = AutoLayoutHelper.getInstance().toPxWidth(15);
        verticalSpacing = AutoLayoutHelper.getInstance().toPxHeight(36);
        adapter = new MyHistoryAdapter();
        // The history adapter is wrapped as the only sub-adapter of a SeizeRecyclerAdapter, which
        // is the adapter the grid actually uses.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seizeAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{adapter});

        myHistoryRv.setNumColumns(COLUMN_COUNT);
        myHistoryRv.setVerticalSpacing(verticalSpacing);
        myHistoryRv.setHorizontalSpacing(horizontalSpacing);
        myHistoryRv.setAdapter(seizeAdapter);
        //焦点监听
        myHistoryRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                if (!UserHelper.isLogin()) {
                    return;
                }
                //是否接近最后一条
                if (adapter.getItemCount() - position < 15 && page < pagination.getTotal_pages()) {
                    //是否在加载中
                    if (!loading) {
                        page++;
                        presenter.loadHistory(page, PAGE_SIZE);
                        // showHistory clears this again; until then, further selections near the
                        // end request nothing.
                        loading = true;
                    }
                }
            }
        });
    }

    private void setupExposure() {
        // Built only once; the scroll listener is set again and a check is scheduled on every
        // call.
        if (exposureListener == null) {
            exposureListener = new ExposureScrollListener(myHistoryRv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> positions) {
                    StatiticsRelHelper.sendMainStatiticsHistoryShow("view_history", positions, adapter.getItems());
                }
            });
        }
        myHistoryRv.setOnScrollListener(exposureListener);
        exposureListener.scheduleCheck();
    }

    public void setDivideCallback(DivideContainerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subscriber is kept so that onDestroy can unregister it from the bus.
        subscriber = RxBus.getInstance().register(DeleteFilmEvent.class);
        // Events are handled on the main thread because the handler shows a dialog and later leads
        // to adapter changes.
        subscriber.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(event -> handleDeleteEvent(event));
    }

    /**
     * The event is kept for showDeleteResult, which needs its tvid and source type once the server
     * answers; a second event arriving before that answer replaces it.
     */
    private void handleDeleteEvent(DeleteFilmEvent event) throws Exception {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingDialog("");
        }
        deleteEvent = event;
        presenter.deleteHistory(event.getTvid());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from scratch: page goes back to 1 and old items are cleared so the
        // first page isn't appended after stale rows.
        if (page != 1) {
            page = 1;
        }
        if (adapter.getItemCount() > 0) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadHistory(page, PAGE_SIZE);
        loading = true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that the bus stops delivering delete events to
        // this fragment.
        RxBus.getInstance().unregister(DeleteFilmEvent.class, subscriber);
        super.onDestroy();
    }

    @Override
    public void showHistory(MyHistoryResponse result) {
        // Cleared before any check, so a null or empty response still lets the next page request
        // go out.
        loading = false;
        if (result != null) {
            setupExposure();
            // Only a non-empty page updates pagination; an empty later page leaves the list and
            // the earlier values as they are.
            if (result.getMyHistoryList().size() > 0) {
                pagination = result.getPagination();
                myHistoryRv.setVisibility(View.VISIBLE);
                emptyRl.setVisibility(View.GONE);
                int oldCount = adapter.getItemCount();
                adapter.getItems().addAll(result.getMyHistoryList());
                int newCount = adapter.getItemCount();
                // Example: 40 existing items plus 40 new ones give oldCount 40 and newCount 80, so
                // 40 items are reported as inserted at position 40.
                adapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                if (oldCount == 0) {
                    // The layout animation runs only when the grid was empty, which is the first
                    // page after onStart.
                    myHistoryRv.scheduleLayoutAnimation();
                }
                callback.setItemChecked(0, false);
            } else if (adapter.getItemCount() == 0) {
                // An empty first page switches to the empty view and checks item 0 in the container.
                showEmptyState();
                callback.setItemChecked(0, true);
            }
        }
    }

    @Override
    public void showDeleteResult(BaseHttpResponse response) {
        ((BaseActivity) getActivity()).dismissLoading();
        // isBizSucceed(false) decides success; any other outcome leaves the list unchanged, and
        // the loading dialog has already been dismissed.
        if (response == null || !response.isBizSucceed(false)) {
            return;
        }
        Log.d(TAG, "onDeleteHistory: " + deleteEvent.toString());
        // A nonzero tvid removes a single entry, at the adapter position given by getSourceType().
        if (deleteEvent.getTvid() != 0) {
            //删除某一项
            adapter.getItems().remove(deleteEvent.getSourceType());
            adapter.onItemRemoved(deleteEvent.getSourceType());
            showToast(R.string.delete_succeed);
            // Removing the last remaining entry also switches to the empty view.
            if (adapter.getItems().size() == 0) {
                showEmptyState();
            }
        } else {
            //传入0是全部删除
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
            showEmptyState();
            showToast(R.string.delete_all_succeed);
        }
        // Posted after every successful deletion, whether one entry or all of them.
        RxBus.getInstance().post(new FlagEvent(true));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Delegates to AnimationUtil with 8 and the focus state; the fragment registers itself
        // only on the empty state's watch button.
        AnimationUtil.scalePixelsByFlag(v, 8, hasFocus);
    }

    private void showEmptyState() {
        menuHint.setVisibility(View.GONE);
        myHistoryRv.setVisibility(View.GONE);
        emptyRl.setVisibility(View.VISIBLE);
        // The image folder is set before the animation file, and the repeat count of
        // Integer.MAX_VALUE keeps the animation looping.
        noHistoryIv.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        noHistoryIv.setAnimation(LottiePathUtil.getLottieFilePath("no_history.json"));
        noHistoryIv.setRepeatCount(Integer.MAX_VALUE);
        noHistoryIv.playAnimation();
        watchTv.setRect(true);
        watchTv.setShadowOffsetY(18);
        // A click opens SearchActivity and reports the click to both MobclickAgent and
        // StatReporter.
        watchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                Context context = v.getContext();
                MobclickAgent.onEvent(context, "click_user_my_list_go_to_vedio");
                StatReporter.getInstance().reportPlayerAction("my_list_content", "go_to_video", "", "", "click");
            }
        });
        watchTv.setOnFocusChangeListener(this);
    }
}
