/*
 * Shows one paged list of a user's assets, chosen by tabType, inside a container that is told
 * whether that list is empty. onResume resets paging and asks the presenter for page 1; the
 * presenter answers through one of the show methods, which builds the adapter on the first
 * non-empty page, appends items, stores the page count and clears loadingMore. A selection
 * listener asks for the next page as the focus nears the end, and an item decoration fades the
 * list's top edge once focus moves down. setTabType and setContainer must be called before the
 * view is created and resumed, since onViewCreated, onResume and every show method read them.
 */
package com.dalsaria.cinema.ui.assetmanage;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.TicketSearchEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.assetmanage.adapter.AssetManageAdapter;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.statistics.core.ExposureScrollListener;

import java.util.List;

import javax.inject.Inject;

public class AssetManageFragment extends BaseFragment implements AssetTicketContract.Presenter {
    @Inject
    AssetManagePresenter presenter;

    @BindView(R.id.module_asset_manage_av)
    GonLottieAnimationView avEmpty;


    /**
     * Null until the first non-empty response after each resume; later pages are appended to the
     * same instance.
     */
    private AssetManageAdapter adapter;
    /**
     * Picks the presenter query, empty-state text and title-image visibility; only 0 to 4 are
     * handled, and any other value loads nothing.
     */
    private int tabType;
    @BindView(R.id.module_asset_manage_rv)
    CVerticalRecyclerView rv;
    @BindView(R.id.module_asset_manage_ll_empty)
    CLinearLayout llEmpty;
    @BindView(R.id.module_asset_manage_tv_empty)
    CTextView tvEmpty;
    /**
     * One-based page counter, pre-incremented before each next-page request; the next page is
     * asked for only while it is below totalPages.
     */
    private int currentPage = 1;
    /**
     * Copied from the response pagination on every non-empty page; starting at 1 blocks paging
     * until the first page arrives.
     */
    private int totalPages = 1;
    private View rootView;

    ExposureScrollListener exposureHelper;
    /**
     * Set once a next-page request is sent and cleared by the show methods on data; it blocks
     * duplicate requests and changes the last item's bottom offset.
     */
    private volatile boolean loadingMore;
    /**
     * Passed to the adapter as its VIP flag, in showTicket only.
     */
    private int sortMode;
    private int displayType;

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * Paint, gradient and layer id are shared by the decoration's onDraw and onDrawOver; paint and
     * gradient are created in onViewCreated, after initRecyclerView.
     */
    private Paint paint;
    private int saveLayerId;
    private Xfermode xfermode;
    private LinearGradient gradient;

    private void initRecyclerView() {

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 30 top and 90 left and right; the last item also gets 90 bottom,
                // unless loadingMore is set. With 25 items and no load pending, position 24 gets
                // top 30 and bottom 90.
                int adapterPosition = parent.findContainingViewHolder(view).getAdapterPosition();
                if (adapterPosition == 0) {
                    outRect.top = 30;
                } else {
                    if (AssetManageFragment.this.loadingMore) {
                        outRect.top = 30;
                    } else {
                        if (AssetManageFragment.this.adapter != null && parent.findContainingViewHolder(view).getAdapterPosition() == AssetManageFragment.this.adapter.getItemCount() - 1) {
                            outRect.top = 30;
                            outRect.bottom = 90;
                        } else {
                            outRect.top = 30;
                        }

                    }
                }
                outRect.left = 90;
                outRect.right = 90;
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // Fade out the top edge once the list has scrolled past the first rows
                if (AssetManageFragment.this.showSideShadow) {
                    // DST_IN keeps the layer's pixels scaled by the gradient's alpha, so rows fade
                    // from transparent at y 0 to opaque at y 80 (clamped below that), between the
                    // scaled 90-pixel side margins.
                    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                    paint.setXfermode(xfermode);
                    paint.setShader(gradient);
                    c.drawRect(ScreenAdapter.scaleWidth(90), 0, (parent.getRight() - ScreenAdapter.scaleWidth(90)), parent.getBottom(), paint);
                    paint.setXfermode(null);
                    // Composites and pops the layer saved in onDraw; since children are drawn
                    // between onDraw and onDrawOver, they land in that layer, and each save must
                    // be matched here.
                    c.restoreToCount(saveLayerId);
                } else {
                    // With no fade, the zero-size rect draws nothing and the layer is only
                    // restored, so rows show unmasked.
                    paint.setXfermode(null);
                    paint.setShader(null);
                    c.drawRect(0, 0, 0, 0, paint);
                    paint.setXfermode(null);
                    c.restoreToCount(saveLayerId);

                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Opens an offscreen layer the size of the list before children are drawn, so
                // onDrawOver can mask them as one image.
                saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
        });

        rv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                // The top fade starts once focus reaches position 3 or more.
                if (position >= 3) {
                    showSideShadow = true;
                } else {
                    showSideShadow = false;
                }

                // Load the next page when the selection nears the end of the list
                if (adapter != null && !loadingMore && currentPage < totalPages && adapter.getItemCount() - position < 10) {
                    switch (tabType) {
                        case 0:
                            presenter.showTicketRange(++currentPage, 20, -1, -1);
                            break;
                        case 1:
                            presenter.showCouponCount(++currentPage, 20);
                            break;
                        case 2:
                            presenter.showVipStatus(++currentPage, 20);
                            break;
                        case 3:
                            presenter.showEmptyState(++currentPage, 20);
                            break;
                        case 4:
                            presenter.showRedeemResult(++currentPage, 20);
                            break;

                        default:
                            break;
                    }

                    // Stays set until a show method receives data, so focus moves in the meantime
                    // send no further requests.
                    loadingMore = true;
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so onViewCreated can bind views against it.
        rootView = inflater.inflate(R.layout.fragment_asset_manage, container, false);
        return rootView;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills presenter, and attachView registers this fragment to get the show
        // callbacks; both must precede onResume, which calls the presenter.
        buildComponent().inject(this);
        presenter.attachView(this);
    }

    public void setContainer(DivideContainerCallback container) {
        this.container = container;
    }

    private DivideContainerCallback container;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initRecyclerView and the avEmpty call, since those bound fields are null
        // until then.
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        avEmpty.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        paint = new Paint();
        // Vertical gradient, transparent at y 0 to black at y 80, used as the DST_IN mask for the
        // top fade.
        gradient = new LinearGradient(0, 0, 0, 80, new int[]{Color.TRANSPARENT, Color.BLACK},
                null, Shader.TileMode.CLAMP);
        // The title image stays only for tab 0.
        if (tabType != 0) {
           ticket_title_ad.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.ticket_title_ad)
    CImageView ticket_title_ad;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards the old adapter and paging state, so the list is rebuilt from page
        // 1 with a fresh adapter on the first non-empty response.
        adapter = null;
        currentPage = 1;
        totalPages = 1;
        loadingMore = false;
        switch (tabType) {
            case 0:


                // Tab 0 alone hides the list and shows a loading animation and text until
                // showTicket either shows rows or swaps in the no-ticket text.
                rv.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                avEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.VISIBLE);
                avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
                tvEmpty.setText("列表加载中...");
                avEmpty.playAnimation();
                presenter.showTicketRange(currentPage, 20, -1, -1);
                break;
            case 1:
                // Other tabs only set their empty-state animation and text here; the empty view is
                // made visible by the show method's empty branch.
                presenter.showCouponCount(currentPage, 20);
                avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
                tvEmpty.setText(getContext().getResources().getString(R.string.no_single_movie));
                break;
            case 2:
                presenter.showVipStatus(currentPage, 20);
                avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_history.json"));
                tvEmpty.setText(getContext().getResources().getString(R.string.no_short_video_history));
                break;
            case 3:
                presenter.showEmptyState(currentPage, 20);
                avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
                tvEmpty.setText(getContext().getResources().getString(R.string.no_coupon));
                break;
            case 4:
                presenter.showRedeemResult(currentPage, 20);
                avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
                tvEmpty.setText(getContext().getResources().getString(R.string.no_cinema_coupon));
                break;
            default:
                break;
        }
    }

    //券包
    @Override
    public void showTicket(TicketResponse response) {
        // Data counts as present only when the response is non-null, its list is non-empty and the
        // pagination total is above zero; anything else takes the empty branch.
        if (response != null && !CollectionUtil.isEmpty(response.getData()) && response.getPagination().getTotal() > 0) {
            totalPages = response.getPagination().getTotal_pages();
            if (adapter == null) {
                // The adapter is built once, receives keyword, subtitle, tag and sortMode, and is
                // wrapped before being set on the list; later pages only go through addList.
                adapter = new AssetManageAdapter<>(tabType, container);
                adapter.setTag(keyword);
                adapter.setTitle(subtitle);
                adapter.setSubtitle(tag);
                adapter.setVipFlag(sortMode);
                AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
                rv.setAdapter(wrapper);

            }
            // Reports state to the container at index 0: false here with data, true in the empty
            // branch. The other show methods use index 3, 1, 1 and 2.
            container.setItemChecked(0, false);
            List<TicketEntity> data = response.getData();

            adapter.addList(data);
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            loadingMore = false;
        } else {
            // The empty branch leaves loadingMore and the adapter untouched and also hides the
            // title image.
            ticket_title_ad.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(getResources().getString(R.string.no_ticket));
            container.setItemChecked(0, true);
        }
    }

    @Override
    public void showTvInfo(VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tvInfoBean) {

    }

    @Override
    public void showTicketActivation(TicketActiveResponse response) {
    }

    @Override
    public void showActivationResult(TicketActiveResponse response, String movieId) {
    }

    @Override
    public void showActivationError(TicketActiveResponse response, String movieId) {
    }

    //单片购买
    @Override
    public void showSingleBuy(SingleBuyResponse response) {
        // Same page handling as showTicket, but without the adapter labels and without switching
        // the list and empty-view visibility.
        if (response != null && !CollectionUtil.isEmpty(response.getData()) && response.getPagination().getTotal() > 0) {

            totalPages = response.getPagination().getTotal_pages();
            if (adapter == null) {
                adapter = new AssetManageAdapter<>(tabType, container);
                AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
                rv.setAdapter(wrapper);
            }
            container.setItemChecked(3, false);
            adapter.addList(response.getData());
            loadingMore = false;
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            avEmpty.playAnimation();
            container.setItemChecked(3, true);
        }
    }

    //短视频
    @Override
    public void showShortVideoHistory(ShortVideoHistoryResponse response) {
        // Same page handling as showSingleBuy, reporting to the container at index 1.
        if (response != null && !CollectionUtil.isEmpty(response.getData()) && response.getPagination().getTotal() > 0) {
            totalPages = response.getPagination().getTotal_pages();
            if (adapter == null) {
                adapter = new AssetManageAdapter<>(tabType, container);
                AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
                rv.setAdapter(wrapper);
            }
            container.setItemChecked(1, false);
            adapter.addList(response.getData());
            loadingMore = false;
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            avEmpty.playAnimation();
            container.setItemChecked(1, true);
        }
    }

    RxEventSubscriber<TicketSearchEvent> rxEventHolder;
    /**
     * Written by the selection listener and read by the decoration on each draw.
     */
    private boolean showSideShadow;

    /**
     * Builds the exposure listener once and reuses it on later calls, sets it as the list's scroll
     * listener, then schedules a visibility check.
     */
    public void initExposure() {
        if (exposureHelper == null) {
            exposureHelper = new ExposureScrollListener(rv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposeItems) {
                    // Only tab 2 reports exposed positions, together with the adapter's current
                    // list, and only once an adapter exists.
                    switch (tabType) {
                        case 2:
                            if (adapter != null) {
                                StatiticsRelHelper.sendMainStatiticsShortVideoShow("view_history", exposeItems, adapter.getList());
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        rv.setOnScrollListener(exposureHelper);
        exposureHelper.scheduleCheck();

    }

    //电影券
    @Override
    public void showCoupons(CouponResponse response) {
        // Same page handling as the other lists, reporting to the container at index 1.
        if (response != null && !CollectionUtil.isEmpty(response.getData()) && response.getPagination().getTotal() > 0) {

            totalPages = response.getPagination().getTotal_pages();
            if (adapter == null) {
                adapter = new AssetManageAdapter<>(tabType, container);
                AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
                rv.setAdapter(wrapper);
            }

            container.setItemChecked(1, false);
            adapter.addList(response.getData());
            loadingMore = false;
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            avEmpty.playAnimation();
            container.setItemChecked(1, true);
        }
    }


    /**
     * These three strings reach the adapter only through showTicket, when it first builds the
     * adapter.
     */
    private String keyword;
    private String subtitle;
    private String tag;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag2() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    //影院券
    @Override
    public void showCinemaCoupons(CinemaCouponResponse response) {
        // Same page handling as the other lists, reporting to the container at index 2.
        if (response != null && !CollectionUtil.isEmpty(response.getData()) && response.getPagination().getTotal() > 0) {
            totalPages = response.getPagination().getTotal_pages();
            if (adapter == null) {
                adapter = new AssetManageAdapter<>(tabType, container);
                AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
                rv.setAdapter(wrapper);
            }

            container.setItemChecked(2, false);
            adapter.addList(response.getData());
            loadingMore = false;
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            avEmpty.playAnimation();
            container.setItemChecked(2, true);
        }
    }


}
