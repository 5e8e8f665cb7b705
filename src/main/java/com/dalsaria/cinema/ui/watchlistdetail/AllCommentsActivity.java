/*
 * Shows all comments of one watchlist in a vertical list and fetches them page by page through the
 * presenter. start puts the watchlist id and comment count into the intent. onCreate injects and
 * attaches the presenter, binds the views, sets up the list and then asks for page 1. Each page
 * arrives in showCommentList, which appends it to the adapter and keeps its pagination. The
 * selection listener asks for the next page when focus reaches the last row, and both paths share
 * the loading flag so that only one page request is pending at a time.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.watchlistdetail.adapter.CommentsAdapter;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;

import javax.inject.Inject;

public class AllCommentsActivity extends BaseActivity implements AllCommentsContract.CommentsView {
    private static final String TAG = AllCommentsActivity.class.getSimpleName();

    /**
     * Page number for the next request. It starts at 1 and grows by one for each request the
     * selection listener sends.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * True from the moment a page is requested until showCommentList runs. While it is set, the
     * listener sends no further request.
     */
    private boolean loading = false;
    private boolean autoLoadEnabled = true;
    @BindView(R.id.all_comments_count)
    DBTextView allCommentsCount;
    @BindView(R.id.all_comments_rv)
    CVerticalRecyclerView commentsRv;
    @Inject
    AllCommentsPresenter presenter;
    private CommentsAdapter commentsAdapter;
    /**
     * Set from each response, and its total page count caps how far currentPage may grow. It stays
     * null until the first response is handled.
     */
    PaginationEntity pagination;

    private int watchlistId;
    private int commentsCount;

    /**
     * The two extra keys must match the ones onCreate reads back. A missing extra reads as 0
     * there.
     */
    public static void start(Context context, int watchlistId, int commentCount) {
        Intent intent = new Intent(context, AllCommentsActivity.class);
        intent.putExtra("watchlist_id", watchlistId);
        intent.putExtra("comments_count", commentCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Injection has to come before attachView and the first load, because the presenter field
        // is null until the component fills it.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.dialog_check_all_comments);
        ButterKnife.bind(this);
        // Builds the listener and adapter before the first request, so both exist by the time a
        // response is delivered.
        onRetry();
        watchlistId = getIntent().getIntExtra("watchlist_id", 0);
        commentsCount = getIntent().getIntExtra("comments_count", 0);
        presenter.loadCommentList(watchlistId, currentPage, pageSize);
        allCommentsCount.setText(String.format(getResources().getString(R.string.comments_count), commentsCount));
        // Marks page 1 as pending, so the selection listener cannot request page 2 before page 1
        // has arrived.
        loading = true;
    }

    private void onRetry() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                this, R.anim.default_recyclerview_item_animation);
        commentsRv.setLayoutAnimation(controller);
        commentsRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Example: with 20 rows loaded on page 1 of 3, selecting position 19 (size − 1)
                // requests page 2. Once currentPage equals the total page count, no further page
                // is fetched.
                if (!loading && position >= commentsAdapter.getListSize() - 1 && currentPage < pagination.getTotal_pages()) {
                    Log.d(TAG, "loading next page: ");
                    loading = true;
                    currentPage++;
                    presenter.loadCommentList(watchlistId, currentPage, pageSize);
                }
            }
        });

        commentsAdapter = new CommentsAdapter();

        // The comments adapter is wrapped in a SeizeRecyclerAdapter, and that wrapper is what the
        // RecyclerView holds.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter wrapperAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        wrapperAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{commentsAdapter});
        commentsRv.setAdapter(wrapperAdapter);
    }


    @Override
    public void showCommentList(WatchlistCommentListResponse watchlistCommentListResponse) {
        // Cleared before the null check, so the next page can still be requested after a null
        // response.
        loading = false;
        if (watchlistCommentListResponse != null) {
            pagination = watchlistCommentListResponse.getPagination();
            // The list size before and after the append marks where the new rows start and end. On
            // page 2 with a page size of 20, these are 20 and 40.
            int startIndex = commentsAdapter.getListSize();
            commentsAdapter.getList().addAll(watchlistCommentListResponse.getCommentEntityList());
            int endIndex = commentsAdapter.getListSize();
            commentsAdapter.notifyItemRangeChanged(startIndex, endIndex);
            Log.d(TAG, "onGetWatchlistCommentList: startIndex = " + startIndex + "endIndex = " + endIndex);
            // The layout animation plays only for the first page, when the list was empty before
            // the append.
            if (startIndex == 0) {
                commentsRv.scheduleLayoutAnimation();
            }
        }
    }
}
