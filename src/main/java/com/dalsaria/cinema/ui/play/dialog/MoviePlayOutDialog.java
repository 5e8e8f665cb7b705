/*
 * Shows an end-of-play dialog with a title, a horizontal list of recommended next movies and a
 * button that exits playback. onCreate binds the views and calls initialize, which looks up the
 * remaining views by id and builds the list through onRecommendClicked. Picking a movie or
 * pressing the exit button dismisses the dialog, then forwards openMovie or exitPlay to the
 * PlayerNoticeListener if one is set. updateMovies replaces the title and the list after creation.
 * show loads the background and gives focus to the exit button.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.play.dialog.adapter.RecommendNextAdapter;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.ui.play.view2.PlayerNoticeListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoviePlayOutDialog extends BaseDialog implements PlayControlListener {

    private String title;
    /**
     * The dialog's own list; callers' lists are copied into it with addAll and never stored
     * directly.
     */
    private List<RecommendNextResponse.RecommendNexMovie> movies;
    @BindView(R.id.dialog_movie_play_out_bg_iv)
    CImageView bgIv;
    @BindView(R.id.maskView)
    View maskView;
    /**
     * Backdrop from setBackgroundBitmap, read in show.
     */
    Bitmap background;

    private DBTextView titleTv;
    private DBHorizontalRecyclerView recommendList;
    private ShadowLayout tryAgainLayout;
    private View exitBg;
    private DBTextView backTv;

    private RecommendNextAdapter adapter;
    private Context context;


    /**
     * May be null; both forwarding paths check it before calling.
     */
    private PlayerNoticeListener listener;

    public MoviePlayOutDialog(Context context, String title, List<RecommendNextResponse.RecommendNexMovie> movies) {
        super(context);
        this.context = context;
        if (this.movies == null) {
            this.movies = new ArrayList<>();
        } else {
            this.movies.clear();
        }
        // A null movies argument leaves the copy empty.
        if (movies != null) {
            this.movies.addAll(movies);
        }
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_play_out);
        ButterKnife.bind(this);
        initialize();
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.background = backgroundBitmap;
    }

    public void setListener(PlayerNoticeListener listener) {
        this.listener = listener;
    }

    /**
     * Sets titleTv directly, so onCreate must have run first; the adapter check guards only the
     * list refresh.
     */
    public void updateMovies(String title, List<RecommendNextResponse.RecommendNexMovie> movies) {
        this.title = title;
        titleTv.setText(title);
        if (this.movies == null) {
            this.movies = new ArrayList<>();
        } else {
            this.movies.clear();
        }
        if (movies != null) {
            this.movies.addAll(movies);
        }
        if (adapter != null) {
            adapter.setList(this.movies);
            // notifyDataSetChanged makes the list redraw its rows from the refilled copy.
            adapter.notifyDataSetChanged();
        }
    }

    private void initialize() {
        titleTv = findViewById(R.id.dialog_movie_play_out_tv_title);
        recommendList = findViewById(R.id.dialog_movie_play_out_recommend_rv);
        // The list asks for focus here, but show later moves focus to the exit button.
        recommendList.requestFocus();
        tryAgainLayout = findViewById(R.id.dialog_movie_play_out_try_again_sl);
        exitBg = findViewById(R.id.dialog_movie_play_out_exit_bg);
        backTv = findViewById(R.id.dialog_movie_play_out_back);
        tryAgainLayout.setRect(true);

        tryAgainLayout.setOnClickListener((View view) -> onTryAgainClick(view));
        tryAgainLayout.setOnFocusChangeListener((View view, boolean hasFocus) -> onTryAgainFocusChange(view, hasFocus));

        onRecommendClicked();
    }

    /**
     * Dismisses before calling exitPlay, so the dialog is closed whatever the listener does.
     */
    private void onTryAgainClick(View view) {
        dismiss();
        if (listener != null) {
            listener.exitPlay();
        }
    }

    private void onTryAgainFocusChange(View view, boolean hasFocus) {
        // Focus grows exitBg by 16 screen-scaled pixels and bolds the label; losing focus reverses
        // both.
        AnimationUtil.scalePixelsByFlag(exitBg, ScreenAdapter.scaleWidth(16), hasFocus);
        backTv.setTypeface(hasFocus ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void show() {
        super.show();
        // A usable bitmap keeps the mask visible; otherwise the bundled image loads without the
        // mask, with that image as placeholder in both cases.
        if (background != null && !background.isRecycled()) {
            maskView.setVisibility(View.VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setPreloadOnly().setBitmap(background).setPlaceholderResId(R.mipmap.img_shikan_bg).setTarget(bgIv));
        } else {
            maskView.setVisibility(View.GONE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setPreloadOnly().setResourceId(R.mipmap.img_shikan_bg).setPlaceholderResId(R.mipmap.img_shikan_bg).setTarget(bgIv));
        }
        if (tryAgainLayout != null) {
            tryAgainLayout.requestFocus();
            // Pre-scales exitBg so the focused button starts enlarged, e.g. a width of 200 gives
            // 216 / 200 = 1.08.
            float scaleW = (tryAgainLayout.getGonWidth() + 16) * 1f / tryAgainLayout.getGonWidth();
            float scaleH = (tryAgainLayout.getGonHeight() + 16) * 1f / tryAgainLayout.getGonHeight();
            exitBg.setScaleX(scaleW);
            exitBg.setScaleY(scaleH);
        }
    }

    private void onRecommendClicked() {
        titleTv.setText(title);
        recommendList.setClipToPadding(false);
        recommendList.setClipChildren(false);

        recommendList.setGravity(Gravity.CENTER);
        // The inner listener dismisses this dialog before passing the pick on; its exitPlay does
        // nothing.
        adapter = new RecommendNextAdapter(null, new PlayerNoticeListener() {
            @Override
            public void openMovie(int position, String playId) {
                dismiss();
                if (listener != null) {
                    listener.openMovie(position, playId);
                }
            }

            @Override
            public void exitPlay() {

            }
        }, "find_comd");
        adapter.setList(movies);

        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter recyclerAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        recyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{adapter});
        recommendList.setAdapter(recyclerAdapter);

        // Rows animate in with the default item layout animation.
        LayoutAnimationController layoutAnimationController = AnimationUtils
                .loadLayoutAnimation(getContext(), R.anim.default_recyclerview_item_animation);
        recommendList.setLayoutAnimation(layoutAnimationController);
    }

    @Override
    public void onAutoPlayChanged() {
        // Any exception from the redisplay is swallowed, so the method never throws.
        try {
            if (bgIv == null) {
                return;
            }
            Monet.getLoader().display(bgIv.getContext(), bgIv);
        } catch (Exception e) {
        }
    }
}
