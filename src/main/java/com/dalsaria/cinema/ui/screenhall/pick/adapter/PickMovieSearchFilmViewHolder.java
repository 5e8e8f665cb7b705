/*
 * Binds one search result to a PickMovieItemView cell in a grid with three cells per row, and
 * turns its focus, click and remote-key events into calls on the search listener. Both bind
 * methods record the item's source position. Focus handling reads that position to choose a
 * listener call and to detect the row that should be re-centred. Key handling reads it to find the
 * top row. bind shows only the title with the focus animation off, while bindRest clears the cell
 * and then fills in the title, cover, tag and tag colours with the animation on.
 */
package com.dalsaria.cinema.ui.screenhall.pick.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.ui.screenhall.pick.item.PickMovieItemView;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class PickMovieSearchFilmViewHolder extends com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "b";
    private SearchFilmAdapter.OnSearchFilmListener listener;
    private PickMovieSearchAdapter adapter;
    /**
     * Source position from the latest bind or bindRest; the focus and key handlers depend on it
     * being current.
     */
    private int position;

    public PickMovieSearchFilmViewHolder(ViewGroup parent, PickMovieSearchAdapter adapter, SearchFilmAdapter.OnSearchFilmListener listener) {
        super(new PickMovieItemView(parent.getContext()));
        this.adapter = adapter;
        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Positions 0 to 2 form the first row and 3 to 5 the second, so this fires from the
            // third row onward.
            if (this.position >= 6 && listener != null) {
                listener.onSecondRowFocus();//滚动attr_tag
            } else if (adapter.getListSize() > 9) {
                listener.onRetry();//置顶tag
            }
            // Runs on every focus gain, whichever branch above was taken.
            adjustScrollPosition();
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_search_results");
        }
    }

    private void adjustScrollPosition() {
        // Grids with fewer than 24 items never ask to re-centre.
        if (adapter.getDataCount() < 24) {
            return;
        }
        // Number of items in a partly filled last row, 0 when the last row is full.
        int h = adapter.getDataCount() % 3;
        int adjustPosition = 0, adjustStartPosition = 0;
        if (h > 0) {
            // Steps back over the partial row and two full rows, so the trigger window is the
            // fourth row from the end, counting a partial last row.
            adjustPosition = adapter.getDataCount() - h - 3 - 3;
            adjustStartPosition = adjustPosition - 3;
        } else {
            adjustPosition = adapter.getDataCount() - 3 - 3 - 3;
            adjustStartPosition = adjustPosition - 3;
        }

        // Example: with 25 items, h=1, adjustPosition=18 and adjustStartPosition=15, so positions 15
        // to 17 trigger this. With 24 items, positions 12 to 14 do.
        if (this.position >= adjustStartPosition && this.position < adjustPosition && listener != null) {
            listener.onMiddleRowFocus();//回中间位置
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the holder's live adapter position rather than the stored position field.
        PickMovieSearchResultResponse.PickMovieSearchBean vodFilmBean = adapter.getItem(this.getAdapterPosition());
        String vodUrl = vodFilmBean.getCover_x();
        int id = vodFilmBean.getTv_id();
        String backUrl = vodFilmBean.getTitle_font();
        // Passes the id, the title and the cover in that order.
        listener.onFilmClick(id, backUrl, vodUrl);
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_search_results");
    }

    @Override
    public void bind(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        // Light pass that shows the title only, without the focus animation.
        this.position = seizePosition.getSourcePosition();
        PickMovieSearchResultResponse.PickMovieSearchBean filmBilBean = adapter.getItem(this.position);

        DBFilmPlayBillViewModule filmPlayBillViewModule = new DBFilmPlayBillViewModule();
        filmPlayBillViewModule.setTxtTitle(filmBilBean.getTitle_font());
        ((PickMovieItemView) viewHolder.itemView).setNoFocusChangeAnim(true);
        ((PickMovieItemView) viewHolder.itemView).setData(filmPlayBillViewModule);
    }

    @Override
    public void bindRest(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        this.position = seizePosition.getSourcePosition();
        PickMovieSearchResultResponse.PickMovieSearchBean filmBilBean = adapter.getItem(this.position);
        DBFilmPlayBillViewModule filmPlayBillViewModule = new DBFilmPlayBillViewModule();
        ((PickMovieItemView) viewHolder.itemView).clearData();
        if (filmBilBean != null) {
            // A missing attr_tag leaves the tag and both colours as empty strings.
            String tag = "";
            String tagColorB = "";
            String tagColorE = "";
            if (filmBilBean.getAttr_tag() != null) {
                tag = filmBilBean.getAttr_tag().getName();
                tagColorB = filmBilBean.getAttr_tag().getBackcolor_begin();
                tagColorE = filmBilBean.getAttr_tag().getBackcolor_end();
            }

            filmPlayBillViewModule.setTxtTitle(filmBilBean.getTitle_font());
            // The episode text is always blank in this grid.
            filmPlayBillViewModule.setTxtEpisode("");
            filmPlayBillViewModule.setTxtUrl(filmBilBean.getCover_x());
            filmPlayBillViewModule.setTxtTag(tag);
            filmPlayBillViewModule.setTxtTagColorB(tagColorB);
            filmPlayBillViewModule.setTxtTagColorE(tagColorE);
            ((PickMovieItemView) viewHolder.itemView).setNoFocusChangeAnim(false);
            ((PickMovieItemView) viewHolder.itemView).setData(filmPlayBillViewModule);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled, so each press acts once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP://上
                    // Top-row cells send Up to the loading view and consume it. Without a loading
                    // view the key falls through and returns false.
                    if (this.position < 3) {
                        if (adapter.getLoadingView() != null) {
                            adapter.getLoadingView().requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    // Back or Escape returns the grid selection to 0, notifies the listener and
                    // moves focus to the loading view. The key is consumed only when a grid view
                    // is set, so otherwise Back propagates.
                    if (adapter.getRecyclerView() != null) {
                        adapter.getRecyclerView().setSelectedPosition(0);
                        if (listener != null) {
                            listener.onRetry();
                        }
                        if (adapter.getLoadingView() != null) {
                            adapter.getLoadingView().requestFocus();
                        }
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
