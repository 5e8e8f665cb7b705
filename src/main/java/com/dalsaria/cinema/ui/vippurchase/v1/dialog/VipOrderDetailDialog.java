/*
 * Shows a dialog that lists VIP order records in a vertical list and pages them in from the
 * presenter. onCreate injects and attaches the presenter, finds the views, installs the selection
 * listener and decorations, then requests page 1 with a page size of 10. The presenter calls back
 * showOrders for the first page, which either shows an empty-state view or builds a new adapter,
 * and appendOrders for later pages. currentPage, totalPages, loadingPage and orderCount are shared
 * between the selection listener and these callbacks.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.orderdetail.VIPOrderDetailEntity;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.NoDataView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.adapter.VipOrderDetailAdapter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;

import java.util.List;

import javax.inject.Inject;

public class VipOrderDetailDialog extends BaseDialog implements VipOrderDetailContract.View {

    @Inject
    VIPOrderDetailPresenter presenter;

    private DBVerticalRecyclerView recyclerView;
    private DBFrameLayout emptyLayout;
    private VipOrderDetailAdapter adapter;
    /**
     * Running sum of the count values received from pagination. The selection listener compares it
     * with the selected position to decide when to fetch more.
     */
    private int orderCount;
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * Set when the listener requests a page and cleared only in appendOrders, so the listener
     * waits for that page before asking again.
     */
    private boolean loadingPage;

    public VipOrderDetailDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before attachView and loadOrderDetail, because presenter stays null until
        // injection.
        buildComponent().inject(this);
        presenter.attachView(this);

        setContentView(R.layout.dialog_viporder_detail);
        // The views must be looked up before onRetry, which adds a listener and a decoration to
        // recyclerView.
        onAutoPlayChanged();
        onRetry();
        presenter.loadOrderDetail(currentPage, 10);
    }

    private void onRetry() {
        // Loads the next page when the selection gets close to the end of the list
        recyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                // Example: with orderCount at 10, the next page is requested once position 5 or
                // higher is selected, since 10 - 5 <= 5.
                if (loadingPage || currentPage >= totalPages) return;
                if (orderCount - position <= 5) {
                    currentPage = currentPage + 1;
                    loadingPage = true;
                    presenter.loadOrderDetail(currentPage, 10);
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 90 pixels of bottom offset below the last data item.
                if (parent.findContainingViewHolder(view).getAdapterPosition() == adapter.getDataCount() - 1) {
                    outRect.bottom = 90;
                }
            }
        });
    }

    private void onAutoPlayChanged() {
        recyclerView = findViewById(R.id.order_detail_rv);
        emptyLayout = findViewById(R.id.order_detail_fl_empty);
    }

    @Override
    public void showOrders(List<VIPOrderDetailEntity> data, int totalPages, int totalCount) {
        // The empty state appears only when nothing has been counted yet and the response reports
        // a count of zero. Clicking the empty view dismisses the dialog.
        if (orderCount == 0 && totalCount == 0) {
            emptyLayout.removeAllViews();
            NoDataView noDataView = new NoDataView(getContext(), "no_order.json", this::onEmptyClick,
                    getContext().getResources().getString(R.string.non_vip_order), getContext().getResources().getString(R.string.main_exit_cancel));
            emptyLayout.addView(noDataView);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        this.totalPages = totalPages;
        orderCount += totalCount;
        // A fresh adapter replaces any earlier one, so the list restarts from this page's data.
        adapter = new VipOrderDetailAdapter();
        adapter.addList(data);
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
        recyclerView.setAdapter(adapterWrapper);

        recyclerView.requestFocus();

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == adapter.getDataCount() - 1) {
                    outRect.bottom = AutoLayoutHelper.getInstance().scaleY(30);
                }
            }
        });
    }

    private void onEmptyClick(View view) {
        this.dismiss();
    }

    @Override
    public void appendOrders(List<VIPOrderDetailEntity> data, int totalCount) {
        orderCount += totalCount;
        // Clearing the flag lets the selection listener request the following page.
        loadingPage = false;

        adapter.addList(data);
        adapter.notifyDataChanged();
    }
}
