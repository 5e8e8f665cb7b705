/*
 * Shows the viewing history in a four-column grid that the presenter loads 20 entries per page.
 * Page 1 replaces the adapter through showHistory. Later pages are requested when the selection
 * comes within six entries of the loaded end, and they are appended through appendHistory.
 * totalCount, totalPages, currentPage and loadingNextPage form the shared paging state. remainder,
 * the size of the last partial grid row, sets the bottom spacing of the final items. Deleting one
 * entry or clearing all goes through the presenter, and onDeleteResult either removes the saved
 * entry or empties the screen.
 */
package com.dalsaria.cinema.ui.cinemahistory;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory.CinemaHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.cinemahistory.CinemaHistoryResponse;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.cinemahistory.adapter.CinemaHistoryAdapter;
import com.dalsaria.cinema.ui.cinemahistory.callback.CinemaHistoryCallback;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;

import java.util.List;

import javax.inject.Inject;

/**
 * @desc：观影历史
 */
public class CinemaHistoryFragment extends BaseFragment implements CinemaHistoryContract.View, CinemaHistoryCallback {

    @Inject CinemaHistoryPresenter        presenter;
    @BindView(R.id.cinema_history_tv_title) DBTextView                    tvTitle;
    @BindView(R.id.cinema_history_rv) DBVerticalRecyclerView     rv;
    @BindView(R.id.cinema_history_ll_container) DBLinearLayout             llEmpty;
    @BindView(R.id.cinema_history_av_empty) GonLottieAnimationView avEmpty;

    private CinemaHistoryAdapter adapter;

    private int totalPages; //分页总页数

    private int totalCount; //已加载数据总数

    ExposureScrollListener exposureHelper;
    private DivideContainerCallback containerCallback;
    /**
     * Entries in the last partial grid row once more than 8 are loaded, and -1 before that. For
     * example, 22 entries give 22 - 20 = 2, and any multiple of 4 gives 0.
     */
    private int remainder = -1;
    /**
     * Adapter position of the entry whose delete request is pending.
     */
    private int pendingDeletePosition = RecyclerView.NO_POSITION;
    /**
     * The number of grid columns, which is also the divisor used for remainder.
     */
    private final int spanCount = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView because presenter is an injected field.
        buildComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_cinema_history, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * The 1-based number of the page most recently requested. It is advanced before that page's
     * response arrives.
     */
    private int currentPage;
    /**
     * Set while a next page is in flight so that further selection changes do not request it
     * again. Any page response clears it.
     */
    private boolean loadingNextPage;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentPage = 1;

        // The first request is sent before the listeners are set up, and its response arrives in
        // showHistory.
        presenter.loadPage(currentPage, 20);
        rv.setNumColumns(spanCount);

        avEmpty.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("img_default_noresult_json.json"));
        setupListeners();
    }

    private void setupListeners() {
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) 48;
                // With 8 or fewer entries no item gets bottom space. Otherwise the last remainder
                // items get 90 pixels, or the last full row of 4 when remainder is 0. For example,
                // with 22 entries and remainder 2, position 20 gives 22 - 20 = 2 and position 21
                // gives 1, so both get the space, while position 19 gives 3 and does not.
                if (totalCount <= 8){
                    outRect.bottom = 0;
                }else {
                    if ((totalCount - parent.findContainingViewHolder(view).getAdapterPosition()) <= remainder){
                        outRect.bottom = (int) 90;
                    }else if(remainder == 0 && (totalCount - parent.findContainingViewHolder(view).getAdapterPosition()) <= 4){
                        outRect.bottom = (int) 90;
                    }else {
                        outRect.bottom = (int) 0;
                    }
                }
            }
        });
        rv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);


                // Nothing happens once the last known page has been requested or while a page is
                // loading.
                if (currentPage >= totalPages || loadingNextPage) { // 已经是最后一页
                    return;
                }
                // The prefetch threshold: with 20 entries loaded, selecting position 14 or later
                // (20 - 14 = 6) requests page 2.
                if (totalCount - position <= 6) {
                    loadingNextPage = true;
                    // The pre-increment sends the page after the one last requested.
                    presenter.loadPage(++currentPage, 20);
                }
            }
        });
    }

    public void setContainerCallback(DivideContainerCallback containerCallback) {
        this.containerCallback = containerCallback;
    }

    @Override
    public void showHistory(CinemaHistoryResponse data) {
        // The empty state covers a null response, an empty list or a total of zero. It also has
        // the container callback check its item at index 2.
        if (data == null || CollectionUtil.isEmpty(data.getData()) || data.getPagination().getTotal() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            avEmpty.playAnimation();
            rv.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
            containerCallback.setItemChecked(2, true);
        } else {
            llEmpty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Paging state is reset from the first page.
        totalPages = data.getPagination().getTotal_pages();
        loadingNextPage = false;
        totalCount = CollectionUtil.isEmpty(data.getData()) ? 0 : data.getData().size();
        // remainder only changes above 8 entries. At 8 or fewer it keeps its old value, which the
        // item decoration ignores in that range.
        if (totalCount > 8){
            remainder = (int) (totalCount - (totalCount / spanCount * spanCount));
        }
        // A new adapter for each first page drops all earlier entries. The layout animation and
        // the slide along Y play on each such reset.
        adapter = new CinemaHistoryAdapter(this);
        adapter.addList(data.getData());
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);

        rv.setAdapter(wrapper);
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.default_recyclerview_item_animation);
        rv.setLayoutAnimation(layoutAnimationController);

        AnimationUtil.translateYWithDurationInterpolator(rv, 60, 0, 4, new DecelerateInterpolator());
    }

    /**
     * Safe to call more than once in sequence: the listener is created once and re-attached on
     * each call. adapter.getList() is read when exposure fires, so it includes pages appended
     * since.
     */
    public void initExposure() {

        if (exposureHelper == null) {
            exposureHelper = new ExposureScrollListener(rv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedPosition) {
                    StatiticsRelHelper.sendMainStatiticsCinemaHistoryShow("view_history", exposedPosition, adapter.getList());
                }
            });
        }
        rv.setOnScrollListener(exposureHelper);
        exposureHelper.scheduleCheck();
    }

    @Override
    public void appendHistory(CinemaHistoryResponse data) {
        adapter.addList(data.getData());
        // refreshAll redraws the whole grid. totalCount then grows by the page size, so both
        // prefetching and row spacing see the new end.
        adapter.refreshAll();
        loadingNextPage = false;
        totalCount += data.getData().size();
        if (totalCount > 8){
            remainder = (int) (totalCount - (totalCount / spanCount * spanCount));
        }
    }

    @Override
    public void onDeleteResult(int code) {
        // 0 is the code for a single delete. For a clear-all request the presenter reports 1.
        if (code == 0) { //删除成功
            // The deleted entry is the one that held focus when the delete was requested.
            int position =  pendingDeletePosition;
            List<CinemaHistoryEntity> data = adapter.getList();
            // The entry is removed at the position saved in deleteItem, then the list is written
            // back and the grid redrawn.
            data.remove(position);
            adapter.setList(data);
            adapter.notifyDataChanged();

            if (adapter.getDataCount() <= 0) {
                llEmpty.setVisibility(View.VISIBLE);
                avEmpty.playAnimation();
                rv.setVisibility(View.INVISIBLE);
                tvTitle.setVisibility(View.INVISIBLE);
                containerCallback.setItemChecked(2, true);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
            // remainder is recomputed for one entry fewer, and falling to 8 or below resets it to
            // -1. For example, going from 21 to 20 entries gives remainder 0, so the last full row
            // of 4 keeps its extra space.
            totalCount -= 1;
            if (totalCount <= 8){
                remainder = -1;
            } else {
                remainder = (int) (totalCount - (totalCount / spanCount * spanCount));
            }
            showToast(getString(R.string.unup_succeed));
        } else {
            // The clear-all path empties the list and resets paging to a single page, so the
            // selection listener stops requesting more.
            adapter.setList((List) null);
            adapter.refreshAll();

            currentPage = 1;
            totalPages = 1;
            totalCount = 0;

            llEmpty.setVisibility(View.VISIBLE);
            avEmpty.playAnimation();
            rv.setVisibility(View.GONE);
            tvTitle.setVisibility(View.INVISIBLE);
            containerCallback.setItemChecked(2, true);
        }
    }

    @Override
    public void deleteItem(int id) {
        // The focused entry's adapter position is saved before the request, because onDeleteResult
        // receives only a code and removes whatever position was saved here.
        pendingDeletePosition = rv.findContainingViewHolder(rv.findFocus()).getAdapterPosition();
        presenter.deleteHistory(id);

    }

    @Override
    public void clearAll() {
        // -1 asks to clear everything, and the presenter turns any id that is not positive into
        // result code 1.
        presenter.deleteHistory(-1);
    }
}
