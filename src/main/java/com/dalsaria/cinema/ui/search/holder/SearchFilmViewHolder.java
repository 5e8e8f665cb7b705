/*
 * Shows one search result as a FilmPlayBillView poster in a four-column grid and handles its
 * focus, key and click events. bind fills only the title, and bindRest clears the poster and
 * refills all of its data. Both store the source position that the focus and key logic use. Focus
 * reports the first row, second row and fourth-from-last row to the OnSearchFilmListener, and up
 * or back moves focus to the adapter's footer. A click opens the detail page and sends three
 * reports inside an AspectJ join point handed to the click interceptor.
 */
package com.dalsaria.cinema.ui.search.holder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.SearchTag;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchFilmViewHolder extends com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private final static String TAG = "a";

    /**
     * Describes the public void onClick(View v) method-execution join point. It is built once in
     * the static block, and each click makes a JoinPoint from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Source position stored at bind; position / 4 gives the zero-based grid row.
     */
    private int position;
    private SearchFilmAdapter adapter;
    private SearchFilmAdapter.OnSearchFilmListener listener;

    static {
        initOnClickPointcut();
    }

    private static void initOnClickPointcut() {
        Factory factory = new Factory("SearchFilmViewHolder.java", SearchFilmViewHolder.class);
        // Builds the static part from a method signature: public onClick on this class, taking
        // View v and returning void.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dalsaria.cinema.ui.search.holder.SearchFilmViewHolder", "android.view.View", "v", "", "void"), 94);
    }

    public SearchFilmViewHolder(ViewGroup group, SearchFilmAdapter adapter, SearchFilmAdapter.OnSearchFilmListener listener) {
        super(new FilmPlayBillView(group.getContext()));
        this.adapter = adapter;
        this.listener = listener;

        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this::onKey);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Integer division by the column count picks the row. Positions 0 to 3 give row 0
            // (onRetry), and positions 4 to 7 give row 1, so position 5 calls onSecondRowFocus.
            if (position / 4 == 0 && listener != null) {
                listener.onRetry();
            }

            if (position / 4 == 1 && listener != null) {
                listener.onSecondRowFocus();
            }

            // This runs on every focus gain, independently of the first and second row checks
            // above.
            scrollRowsIfNeeded();

            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_search_results");
        }
    }

    /**
     * 聚焦在倒数第四排时通知监听
     */
    private void scrollRowsIfNeeded() {
        // With fewer than 24 items (six rows of four), the fourth-from-last row is too close to
        // the top, so no callback fires.
        if (adapter.getCount() < 24) {
            return;
        }
        int end = 0;
        int start = 0;
        // The code counts back from the last full row. With 30 items, the remainder is 2, so end =
        // 30 - 2 - 8 = 20 and start = 16. Positions 16 to 19 then form row 4 of rows 0 to 7, which
        // is the fourth from the end.
        int remainder = adapter.getCount() % 4;
        if (remainder > 0) {
            end = adapter.getCount() - remainder - 4 - 4;
            start = end - 4;
        } else {
            // With a full last row, for example 24 items, end = 24 - 12 = 12 and start = 8, so
            // positions 8 to 11 trigger onMiddleRowFocus.
            end = adapter.getCount() - 4 - 4 - 4;
            start = end - 4;
        }
        if (position >= start && position < end && listener != null) {
            listener.onMiddleRowFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is made before the try so the finally block can always pass it to the
        // interceptor, even if routing or reporting throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Opens the detail page for the clicked bean's tv_id, with source video_res.
            RapidRouter.with(v.getContext())
                    .uri("movie://detail?id=" + adapter.getItem(getAdapterPosition()).getTv_id() + "&source=video_res")
                    .go();

            // The column is the position plus one minus the cells in the earlier rows. For
            // example, if getRow gives 2 for position 5, the column is 5 + 1 - 4 = 2.
            StatiticsRelHelper.sendMainStatiticsSearchClick("home_res", buildTagUrl(), StatiticsRelHelper.getRow(getAdapterPosition(), 4) + "", (getAdapterPosition() + 1 - (StatiticsRelHelper.getRow(getAdapterPosition(), 4) - 1) * 4) + "", adapter.getItem(position));
            StatReporter.getInstance().reportFindRes(adapter.getKeyword(), adapter.getItem(position).getTv_id() + "", adapter.getItem(position).getTitle_font(), adapter.getItem(position).getType() + "");
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_search_results");
        } finally {
            // Runs after the click work whether or not it completed.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Serializes the names of regions 0 to 4 of the adapter's tag group to JSON with Gson. The tag
     * group must already be set.
     */
    protected String buildTagUrl() {
        SearchTag tag = new SearchTag();
        tag.setType(adapter.getTagGroup().getRegionName(0));
        tag.setSort(adapter.getTagGroup().getRegionName(1));
        tag.setTag(adapter.getTagGroup().getRegionName(2));
        tag.setArea(adapter.getTagGroup().getRegionName(3));
        tag.setYear(adapter.getTagGroup().getRegionName(4));
        return GsonHelper.getInstance().toJson(tag);
    }

    @Override
    public void bind(SeizeViewHolder holder, SeizePosition position) {
        // Fills only the title and turns off the focus animation. bindRest loads the full data and
        // turns the animation back on.
        this.position = position.getSourcePosition();
        SearchResultResponse.SearchResultBean searchResultBean = adapter.getItem(this.position);

        DBFilmPlayBillViewModule billViewModule = new DBFilmPlayBillViewModule();
        billViewModule.setTxtTitle(searchResultBean.getTitle_font());

        ((FilmPlayBillView) holder.itemView).setNoFocusChangeAnim(true);
        ((FilmPlayBillView) holder.itemView).setData(billViewModule);
    }

    @Override
    public void bindRest(SeizeViewHolder holder, SeizePosition position) {
        this.position = position.getSourcePosition();
        SearchResultResponse.SearchResultBean searchResultBean = adapter.getItem(this.position);

        DBFilmPlayBillViewModule billViewModule = new DBFilmPlayBillViewModule();

        ((FilmPlayBillView) holder.itemView).clearData();
        // For a null bean, the view stays cleared and no data is set.
        if (searchResultBean != null) {
            String tag = "";
            String tagColorB = "";
            String tagColorE = "";
            // Without an attribute tag, the tag text and both gradient colors stay empty strings.
            if (searchResultBean.getAttr_tag() != null) {
                tag = searchResultBean.getAttr_tag().getName();
                tagColorB = searchResultBean.getAttr_tag().getBackcolor_begin();
                tagColorE = searchResultBean.getAttr_tag().getBackcolor_end();
            }
            String episode = "";
            if (searchResultBean.getTv_episode_data() != null) {
                // Equal counts mean the series is finished. A total of 40 with 40 complete gives
                // "全40集", and 12 complete gives "更新至12集". Missing episode data leaves the text
                // empty.
                if (searchResultBean.getTv_episode_data().getTotal_episode() == searchResultBean.getTv_episode_data().getComplete_episode()) {
                    episode = "全" + searchResultBean.getTv_episode_data().getTotal_episode() + "集";
                } else {
                    episode = "更新至" + searchResultBean.getTv_episode_data().getComplete_episode() + "集";
                }
            }
            String score = searchResultBean.getScore();
            billViewModule.setTxtTitle(searchResultBean.getTitle_font());
            billViewModule.setTxtUrl(searchResultBean.getCover_y_img());
            billViewModule.setTxtScore(score);
            billViewModule.setTxtEpisode(episode);
            billViewModule.setTxtTag(tag);
            billViewModule.setTxtTagColorB(tagColorB);
            billViewModule.setTxtTagColorE(tagColorE);
            ((FilmPlayBillView) holder.itemView).setNoFocusChangeAnim(false);
            ((FilmPlayBillView) holder.itemView).setData(billViewModule);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up and all other keys return false and fall to default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // 第一排
                    if (position < 4) {
                        // Up from positions 0 to 3 jumps to the footer view. Without one, the key
                        // is not consumed.
                        if (adapter.getFooterView() != null) {
                            adapter.getFooterView().requestFocus();
                            return true;
                        }
                    }
                    return false;

                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    // Back and escape reset the selection to position 0, fire onRetry and move
                    // focus to the footer. The key is consumed only when a recycler view is set.
                    if (adapter.getRecyclerView() != null) {
                        adapter.getRecyclerView().setSelectedPosition(0);
                        if (listener != null) {
                            listener.onRetry();
                        }

                        if (adapter.getFooterView() != null) {
                            adapter.getFooterView().requestFocus();
                        }

                        return true;
                    }
                    return false;
            }
        }
        return false;
    }
}
