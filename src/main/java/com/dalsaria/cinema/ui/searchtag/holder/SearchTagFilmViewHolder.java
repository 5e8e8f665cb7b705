/*
 * Shows one film card in the search result grid and turns its focus, click and key events into
 * ResultListener calls. Positions are grouped by six: focus in group 0 or 1 fires the row
 * callbacks, onEdgeChanged reports whether the group is 4 or later, and focus inside a band near
 * the end of the data fires onBottomReached. bind sets only the title, while bindRest clears the
 * card and fills every field. Back and up keys send selection or focus to the top of the grid or
 * to the view above it.
 */
package com.dalsaria.cinema.ui.searchtag.holder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.searchtag.adapter.SearchResultAdapter;
import com.dalsaria.cinema.ui.searchtag.adapter.SearchResultAdapter.ResultListener;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.widget.DBFilmPlayBillTwoView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchTagFilmViewHolder extends BaseSeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener,View.OnKeyListener {

    private static final String TAG = "a";
    // 点击统计切面的连接点
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART = createOnClickStaticPart();

    /**
     * Source position of the bound item, set by both bind methods. Focus, click and the first key
     * checks use it.
     */
    private int position;
    private SearchResultAdapter adapter;
    /**
     * Receives focus when up is pressed at the top of the grid. If it is null, that key is not
     * consumed.
     */
    private View upView;

    private ResultListener listener;

    /**
     * Describes onClick for the AspectJ click hook. It is built once into the static field and
     * reused for every click.
     */
    private static JoinPoint.StaticPart createOnClickStaticPart() {
        Factory factory = new Factory("SearchTagFilmViewHolder.java", SearchTagFilmViewHolder.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.searchtag.holder.SearchTagFilmViewHolder",
                        "android.view.View", "v", "", "void"), 95);
    }

    public SearchTagFilmViewHolder(ViewGroup parent, SearchResultAdapter adapter, View upView, ResultListener listener) {
        super(new DBFilmPlayBillTwoView(parent.getContext()));
        this.adapter = adapter;
        this.upView = upView;
        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gain is handled. position / 6 picks the group: position 3 gives 0 and calls
        // onFirstRow, 8 gives 1 and calls onLastRow, 27 gives 4 and calls onEdgeChanged(true), and
        // 13 gives 2 and calls onEdgeChanged(false).
        if (hasFocus) {
            //顶部
            if (position / 6 == 0 && listener != null) {
                listener.onFirstRow();
            }
            if (position / 6 == 1 && listener != null) {
                listener.onLastRow();
            }
            if ((position / 6 >= 4) && listener != null) {
                listener.onEdgeChanged(true);
            } else if (listener != null) {
                listener.onEdgeChanged(false);
            }
            updateFocusState();
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_filter_results");
        }
    }

    /**
     * 焦点移到接近末尾的行时回调
     */
    private void updateFocusState() {
        //余数
        adapter.getDataCount();
        // The band's upper end depends on whether the count fills its last group of six. With 40
        // items, mod is 4 and rowFlag is 40 - 4 - 12 = 24, so focus on 18 to 23 fires. With 36
        // items, mod is 0, rowFlag is 18, and the band is 12 to 17.
        int mod = adapter.getDataCount() % 6;
        int rowFlag;
        if (mod > 0) {
            rowFlag = adapter.getDataCount() - mod - 6 - 6;
        } else {
            rowFlag = adapter.getDataCount() - 6 - 6 - 6;
        }
        int rowFrag = rowFlag - 6;
        // With 18 or fewer items rowFlag is at most 0, so the band lies below every position and
        // onBottomReached never fires.
        if ((position >= rowFrag && position < rowFlag) && listener != null) {
            listener.onBottomReached();
        }
    }

    @Override
    public void onClick(View v) {
        // The hook runs in finally, so clickFilterHook sees every click even if the listener
        // throws.
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
        try {
            if (listener != null) {
                listener.onItemSelected(this.position);
            }
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_filter_results");
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void bind(SeizeViewHolder seizedViewHolder, SeizePosition ps) {
        // Sets only the title and turns the focus-change animation off. bindRest fills the whole
        // card and turns the animation back on.
        position = ps.getSourcePosition();
        SearchResultResponse.SearchResultBean viewModel = adapter.getItem(position);
        DBFilmPlayBillViewModule dbFilmPlayBillViewModule = new DBFilmPlayBillViewModule();
        dbFilmPlayBillViewModule.setTxtTitle(viewModel.getTitle_font());
        ((DBFilmPlayBillTwoView) seizedViewHolder.itemView).setNoFocusChangeAnim(true);
        ((DBFilmPlayBillTwoView) seizedViewHolder.itemView).setData(dbFilmPlayBillViewModule);
    }

    @Override
    public void bindRest(SeizeViewHolder seizedViewHolder, SeizePosition ps) {
        position = ps.getSourcePosition();
        Logger.debug("zdd","加载状态：" + position);
        SearchResultResponse.SearchResultBean viewModel = adapter.getItem(position);
        DBFilmPlayBillViewModule dbFilmPlayBillViewModule = new DBFilmPlayBillViewModule();
        ((DBFilmPlayBillTwoView) seizedViewHolder.itemView).clearData();
        // A null item leaves the card as clearData left it.
        if (viewModel != null) {
            String tagText = "";
            String tagColorB = "";
            String tagColorE = "";
            // Without an attribute tag, the text and both colours stay empty strings.
            if (viewModel.getAttr_tag() != null) {
                tagText = viewModel.getAttr_tag().getName();
                tagColorB = viewModel.getAttr_tag().getBackcolor_begin();
                tagColorE = viewModel.getAttr_tag().getBackcolor_end();
            }
            String episodeText = "";
            if (viewModel.getTv_episode_data() != null) {
                // Equal total and completed counts give the full-series label, so 40 of 40 gives
                // 全40集. Otherwise the completed count is shown, so 12 of 40 gives 更新至12集.
                if (viewModel.getTv_episode_data().getTotal_episode() == viewModel.getTv_episode_data().getComplete_episode()) {
                    episodeText = "全" + viewModel.getTv_episode_data().getTotal_episode() + "集";
                } else {
                    episodeText = "更新至" + viewModel.getTv_episode_data().getComplete_episode() + "集";
                }
            }
            String scoreText = viewModel.getScore();
            dbFilmPlayBillViewModule.setTxtTitle(viewModel.getTitle_font());
            dbFilmPlayBillViewModule.setTxtUrl(viewModel.getCover_y_img());
            dbFilmPlayBillViewModule.setTxtScore(scoreText);
            dbFilmPlayBillViewModule.setTxtEpisode(episodeText);
            dbFilmPlayBillViewModule.setTxtTag(tagText);
            dbFilmPlayBillViewModule.setTxtTagColorB(tagColorB);
            dbFilmPlayBillViewModule.setTxtTagColorE(tagColorE);
            ((DBFilmPlayBillTwoView) seizedViewHolder.itemView).setNoFocusChangeAnim(false);
            ((DBFilmPlayBillTwoView) seizedViewHolder.itemView).setData(dbFilmPlayBillViewModule);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back from position 6 onward selects position 0 of the result list on key down and
        // consumes the event. Back from positions 0 to 5, or with no recycler view, falls through
        // unconsumed.
        if (KeyCodeUtil.isBackKey(keyCode) && position > 5) {
            if (adapter.getRecyclerView() != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    adapter.getRecyclerView().setSelectedPosition(0);
                    return true;
                }
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                if (upView != null){
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        upView.requestFocus();
                        return true;
                    }
                }
            }
        }


        // This second up check uses getAdapterPosition rather than the bound position. Up on key
        // down from any of the first six adapter positions moves focus to upView.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && getAdapterPosition() < 6) {
                if (upView != null) {
                    upView.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

}
