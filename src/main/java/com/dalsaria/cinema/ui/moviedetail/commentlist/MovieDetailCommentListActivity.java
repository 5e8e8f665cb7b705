/*
 * Shows a movie's comment list and its total count. start passes the movie id under the "id"
 * extra, and onCreate injects and attaches the presenter, shows a loading dialog, reads the id and
 * prepares the list. Each onStart resets paging and asks the presenter for page 1 with 30 items
 * per page. Every onRequestComments callback updates the list, then requests the next page while
 * pages remain, so all pages are fetched one after another.
 */
package com.dalsaria.cinema.ui.moviedetail.commentlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.moviedetail.commentlist.adapter.MovieDetailCommentAdapter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

import java.util.List;

import javax.inject.Inject;

/**
 * 影片评论列表
 */
public class MovieDetailCommentListActivity extends BaseActivity implements MovieDetailCommentContract.MovieDetailCommentView {
    private DBTextView countText;
    private DBVerticalRecyclerView recyclerView;
    /**
     * 0 if the "id" extra is absent.
     */
    private int movieId;
    /**
     * Pages are 1-based; the value is incremented right before each follow-up request.
     */
    private int currentPage = 1;
    /**
     * Created only on a refresh callback; the non-refresh branch and the item decoration both
     * dereference it.
     */
    private MovieDetailCommentAdapter commentAdapter;
    @Inject
    MovieDetailCommentPresenter presenter;


    public static void start(@NonNull Context context, @NonNull int movieId) {
        Intent intent = new Intent(context, MovieDetailCommentListActivity.class);
        // The key must match the one readIntent reads.
        intent.putExtra("id", movieId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since presenter is null until then.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_movie_detail_comment_list);
        // Dismissed in onRequestComments.
        showLoadingDialog("");
        readIntent();
        bindViews();
        // Needs recyclerView, so it must run after bindViews.
        initItemDecoration();
    }

    private void readIntent() {
        movieId = getIntent().getIntExtra("id", 0);
    }

    private void bindViews() {
        countText = (DBTextView) findViewById(R.id.movie_detail_comment_list_tv_count);
        recyclerView = (DBVerticalRecyclerView) findViewById(R.id.movie_detail_comment_list_rv);
    }

    private void initItemDecoration() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 30 unscaled pixels below it; only the last adapter item gets a
                // scaled 60 instead, e.g. with 5 comments only position 4.
                outRect.bottom = 30;
                int pos = parent.getChildAdapterPosition(view);
                if (pos == (commentAdapter.getItemCount() - 1)) {
                    outRect.bottom = AutoLayoutHelper.getInstance().scaleHeight(60);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resetting here makes a return to the activity reload from the first page.
        currentPage = 1;
        presenter.requestComments(movieId, 1, 30);
    }

    @Override
    public void onRequestComments(List<MovieDetailCommentVM> movieDetailCommentVMS, boolean isRefresh, int totalPrice, int count, int pageCount) {
        // Runs on every page, so the dialog shown in onCreate is closed by the first response.
        dismissLoading();
        // A refresh rebuilds the count text and installs a fresh wrapped adapter; otherwise the
        // existing adapter receives the new page's list and notifyDataSetChanged redraws all rows.
        if (isRefresh) {
            countText.setText("(" + count + getResources().getString(R.string.tiao) + ")");
            commentAdapter = new MovieDetailCommentAdapter();
            commentAdapter.setList(movieDetailCommentVMS);
            AdapterWrapper adapterWrapper = AdapterWrapper.wrap(commentAdapter);
            recyclerView.setAdapter(adapterWrapper);
        } else {
            commentAdapter.setList(movieDetailCommentVMS);
            commentAdapter.notifyDataSetChanged();
        }
        // With pageCount 3, the callback for page 1 requests page 2, the callback for page 2
        // requests page 3, and the callback for page 3 stops the chain.
        if (currentPage < pageCount) {
            presenter.requestComments(movieId, ++currentPage, 30);
        }
    }
}
